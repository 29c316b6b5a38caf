/*
 * Holds the signed-in user's profile and login values in one lazily created shared object. It
 * answers questions about sex by comparing the sex code with 1 and 2.
 */
package app.state;

/**
 * 会话状态类 - 存储当前会话的动态状态
 */
public class SessionState {
    
    /**
     * The field is public, so code can read or replace the instance without going through
     * getInstance.
     */
    public static SessionState instance;                     // 单例实例
    
    /** 动态状态数据 */
    public int sex;                                          // 性别：1 男，2 女
    public String appface;                                   // 头像地址
    public int uid;                                          // 当前登录用户的 uid
    public String nickname;                                  // 昵称
    public String token;                                     // 登录 token
    /**
     * Starts at Long.MAX_VALUE instead of 0 until a value is assigned.
     */
    public long giftQuota = Long.MAX_VALUE;                  // 礼物额度 (gift_quota)
    public long newUserGuideStatus;                          // 新手引导状态 (new_user_guide_status)
    public String openid;                                    // 登录帐号 openid
    public boolean signedIn;                                 // 是否已登录
    public boolean visible;                                  // 可见状态
    
    /**
     * 获取单例实例（双重检查锁定）
     */
    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) {
                    instance = new SessionState();
                }
            }
        }
        return instance;
    }

    // =====================================================================
    // 状态查询方法
    // =====================================================================
    public boolean isMan() {
        // While sex is still at its default of 0, isMan and isWoman both return false.
        return sex == 1;
    }
    
    public boolean isWoman() {
        return sex == 2;
    }

    /** The signed-in user is a man (sex: 1 man, 2 woman). */
    public boolean isMale() {
        return sex == 1;
    }


    public boolean isManUser() {
        return sex == 1;
    }

    /**
     * Both negated checks are true for the unset code 0. Sex 0 gives true here and from
     * isNotStateTwo, while sex 2 gives false here.
     */
    public boolean isNotStateOne() {
        return sex != 1;
    }

    public boolean isNotStateTwo() {
        return sex != 2;
    }
}
