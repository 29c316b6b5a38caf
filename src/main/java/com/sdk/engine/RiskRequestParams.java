/*
 * Carries the inputs of a risk-token request: IP, scene, timeout and user account. The nested
 * Builder's setters write straight into one instance and return the builder for chaining. scene
 * starts at -1, outside the 1 to 5 range of the SCENE_ constants, and timeout starts at 0.
 */
package com.sdk.engine;

public class RiskRequestParams {

    private String ip;
    /**
     * -1 means a request built without setScene carries none of the defined scene values.
     */
    private int scene = -1;
    private long timeout;
    private String userAccount;

    /**
     * 购买数量
     */
    public static final int SCENE_BUY_QUANTITY = 1;
    /**
     * 提现
     */
    public static final int SCENE_WITHDRAWAL = 2;
    /**
     * 注册
     */
    public static final int SCENE_REGISTER = 3;
    /**
     * 登录
     */
    public static final int SCENE_LOGIN = 4;
    /**
     * 充值
     */
    public static final int SCENE_RECHARGE = 5;

    public String getIp() {
        return ip;
    }

    public int getScene() {
        return scene;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public static final class Builder {
        /**
         * The builder owns a single instance and build returns that same object, so a setter
         * called after build changes params that were already handed out.
         */
        private final RiskRequestParams params = new RiskRequestParams();

        public Builder setIp(String ip) {
            params.ip = ip;
            return this;
        }

        /**
         * @param scene {@link #SCENE_BUY_QUANTITY}
		 *              {@link #SCENE_WITHDRAWAL}
		 *              {@link #SCENE_REGISTER}
		 *              {@link #SCENE_LOGIN}
		 *              {@link #SCENE_RECHARGE}
         */
        public Builder setScene(int scene) {
            params.scene = scene;
            return this;
        }

        public Builder setTimeout(long timeout) {
            params.timeout = timeout;
            return this;
        }

        public Builder setUserAccount(String userAccount) {
            params.userAccount = userAccount;
            return this;
        }

        public RiskRequestParams build() {
            return params;
        }
    }
}
