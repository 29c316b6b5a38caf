/*
 * Data holder for one user in a recommendation list: profile fields, live and pricing values,
 * skills, voice intro, trade info and honor, each read and written through plain getters and
 * setters. Only getLevel has logic: it returns wealthLevel once that has been set, and otherwise
 * the stored level, the same rule FensaRiaDynamic uses. Unlike the feed beans it is not
 * Serializable. Its uid is an int while the feed beans use String ids, so converting between them
 * needs a parse or String.valueOf.
 */
package com.melvania.velrerex.bean.recyclerview.recommend;

import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.VoiceShowInfo;
import com.melvania.velrerex.bean.http.NewLikeResponse;

import java.util.List;

public class RecommendItem {

    private String appface;
    private int sex;
    private int age;
    private String nickname;
    private String starname;
    private String skill;
    private String screenshot;
    private int uid;
    private int isLive;
    private String facescore;
    private int isVerfy;
    private int beforeSecond;
    private String pullStream;
    private String location;
    private String verfy_video;
    private int price_video;
    private int price_voice;
    private int fast_chat_video;
    private int fast_chat_voice;

    /**
     * paylevel and intro_rank are Strings while level is an int; getLevel works only from level
     * and wealthLevel and never looks at paylevel.
     */
    private String paylevel;
    private String intro_rank;
    private String intro;
    private int level;
    /**
     * 交易信息
     */
    private NewLikeResponse.Trade trade;
    //用户拥有的技能列表
private List<Skill> skills;

    //交友宣言
    private String trait;

    //语音秀语音
    private VoiceShowInfo voiceintro;

    private RoomHonor honor;
    /**
     * Both start at -1 to mark "not set". Because getLevel relies on that sentinel, an incoming
     * value of -1 cannot be told apart from an absent one.
     */
    private int wealthLevel = -1;
    private int charmLevel = -1;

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


    /**
     * These fields are declared after the level accessors but are ordinary state like the rest;
     * appface_webp is a separate string from appface, and neither falls back to the other.
     */
    private String appface_webp;
    private int online;
    private int distance;

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    /**
     * sex is an int here as in FensaRiaDynamic, but this class has no isGirl or isBoy helpers, so
     * callers compare the value themselves.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStarname() {
        return starname;
    }

    public void setStarname(String starname) {
        this.starname = starname;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getFacescore() {
        return facescore;
    }

    public void setFacescore(String facescore) {
        this.facescore = facescore;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public int getBeforeSecond() {
        return beforeSecond;
    }

    public void setBeforeSecond(int beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    public String getPullStream() {
        return pullStream;
    }

    public void setPullStream(String pullStream) {
        this.pullStream = pullStream;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVerfy_video() {
        return verfy_video;
    }

    public void setVerfy_video(String verfy_video) {
        this.verfy_video = verfy_video;
    }

    public int getPrice_video() {
        return price_video;
    }

    public void setPrice_video(int price_video) {
        this.price_video = price_video;
    }

    public int getPrice_voice() {
        return price_voice;
    }

    public void setPrice_voice(int price_voice) {
        this.price_voice = price_voice;
    }

    public int getFast_chat_video() {
        return fast_chat_video;
    }

    public void setFast_chat_video(int fast_chat_video) {
        this.fast_chat_video = fast_chat_video;
    }

    public int getFast_chat_voice() {
        return fast_chat_voice;
    }

    public void setFast_chat_voice(int fast_chat_voice) {
        this.fast_chat_voice = fast_chat_voice;
    }

    public String getPaylevel() {
        return paylevel;
    }

    public void setPaylevel(String paylevel) {
        this.paylevel = paylevel;
    }

    public String getIntro_rank() {
        return intro_rank;
    }

    public void setIntro_rank(String intro_rank) {
        this.intro_rank = intro_rank;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * For example, level 4 with wealthLevel -1 returns 4; after setWealthLevel(7) it returns 7
     * even though level is still 4; setWealthLevel(-1) makes it return 4 again. charmLevel is
     * never consulted.
     */
    public int getLevel() {
        if (wealthLevel != -1) {
            return wealthLevel;
        }
        return level;
    }

    /**
     * setLevel alone does not change what getLevel returns while wealthLevel is set, so code that
     * wants to force a level must also reset wealthLevel to -1.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getAppface_webp() {
        return appface_webp;
    }

    public void setAppface_webp(String appface_webp) {
        this.appface_webp = appface_webp;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * skills stays null until set, and the getter hands back the stored list itself, so changes
     * made through the returned list are seen by this item.
     */
    public List<Skill> getSkills() {
        return skills;
    }

    public void setSkills(List<Skill> skills) {
        this.skills = skills;
    }


    public String getTrait() {
        return trait;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }

    public VoiceShowInfo getVoiceintro() {
        return voiceintro;
    }

    public void setVoiceintro(VoiceShowInfo voiceintro) {
        this.voiceintro = voiceintro;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    /**
     * trade, voiceintro and honor stay null until set, and their getters return the stored object
     * with no default, so callers need a null check before reading their fields.
     */
    public NewLikeResponse.Trade getTrade() {
        return trade;
    }

    public void setTrade(NewLikeResponse.Trade trade) {
        this.trade = trade;
    }
}
