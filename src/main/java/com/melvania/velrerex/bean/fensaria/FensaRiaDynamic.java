/*
 * Data holder for one feed post: the author's identity and levels, the text, images or video,
 * display flags, counters and comments, plus a local isExpand flag for whether the text is shown
 * in full. Most accessors just read or write a field. getLevel prefers wealthLevel over level once
 * wealthLevel has been set, and isGirl and isBoy read sex. Because the class is Serializable, the
 * lists and the FensaRiaImg and FensaRiaComment objects it holds must also be serializable for a
 * whole post to serialize.
 */
package com.melvania.velrerex.bean.fensaria;

import app.fensaria.FensaRiaItem;

import java.io.Serializable;
import java.util.List;

public class FensaRiaDynamic extends FensaRiaItem implements Serializable{

    private String dynamic_id;//动态id

    private String type;//类型

    private String uid;//发表人id

    private String uname;//发表人名字

    private int sex;//1：男，2：女

    private String appface;//发表人头像url

    private int level;//贵族等级
    /**
     * Starting at -1 lets getLevel tell a wealthLevel that was never set apart from a real level
     * of 0.
     */
    private int wealthLevel = -1;//财富等级，-1 表示未设置
    private int charmLevel = -1;//魅力等级，-1 表示未设置
    private String content;//发表文字

    private int visible;//是否可见

    private String time;//发表时间
    /**
     * imgs and comments stay null, not empty lists, until they are set, so readers must check for
     * null before iterating.
     */
    private List<FensaRiaImg> imgs;//发表图片数组

    private FensaRiaImg video;//视频

    private int onlineflg;//在线状态

    private int tjflg;//推荐

    private int noticeflg;//关注

    private int liveflg;//直播标志

    private int commentsflg;//评论状态

    private int viewnum;//阅读数

    private int zannum;//点赞数

    private int zanflg;//点赞状态

    private List<FensaRiaComment> comments;//评论列表

    /**
     * This flag defaults to false, so a post starts collapsed until setExpand(true) is called.
     */
    private boolean isExpand;//内容是否展开


    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns wealthLevel whenever it is not -1, and otherwise the plain level. For example, level
     * 3 with wealthLevel -1 gives 3, with wealthLevel 5 gives 5, and wealthLevel 0 also wins and
     * gives 0. charmLevel never affects the result.
     */
    public int getLevel() {
        if (wealthLevel != -1) {
            return wealthLevel;
        }
        return level;
    }

    /**
     * This only stores level; if wealthLevel is already set, getLevel keeps returning wealthLevel
     * and ignores this value.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public List<FensaRiaImg> getImgs() {
        return imgs;
    }

    public void setImgs(List<FensaRiaImg> imgs) {
        this.imgs = imgs;
    }

    public FensaRiaImg getVideo() {
        return video;
    }

    public void setVideo(FensaRiaImg video) {
        this.video = video;
    }

    public int getOnlineflg() {
        return onlineflg;
    }

    public void setOnlineflg(int onlineflg) {
        this.onlineflg = onlineflg;
    }

    public int getTjflg() {
        return tjflg;
    }

    public void setTjflg(int tjflg) {
        this.tjflg = tjflg;
    }

    public int getNoticeflg() {
        return noticeflg;
    }

    public void setNoticeflg(int noticeflg) {
        this.noticeflg = noticeflg;
    }

    public int getLiveflg() {
        return liveflg;
    }

    public void setLiveflg(int liveflg) {
        this.liveflg = liveflg;
    }

    public int getCommentsflg() {
        return commentsflg;
    }

    public void setCommentsflg(int commentsflg) {
        this.commentsflg = commentsflg;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public int getZanflg() {
        return zanflg;
    }

    public void setZanflg(int zanflg) {
        this.zanflg = zanflg;
    }

    public List<FensaRiaComment> getComments() {
        return comments;
    }

    public void setComments(List<FensaRiaComment> comments) {
        this.comments = comments;
    }

    /**
     * isGirl and isBoy compare sex only to 2 and 1, so any other value, including the default 0,
     * makes both return false.
     */
    public boolean isGirl() {
        return sex == 2;
    }

    public boolean isBoy() {
        return sex == 1;
    }

}
