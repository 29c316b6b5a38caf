/*
 * Models a user-profile HTTP response whose data is one ToUserInfo. That object gathers identity,
 * profile, status and button-flag fields, and lists of Answer, Skill and Photos. A TableTag array
 * groups Table entries one level further. Accessors read or write one field each; the only derived
 * values are isGirl and isBoy, both computed from sex. ToUserInfo, Photos, Table and TableTag are
 * static nested Serializable classes. Answer and Trade are inner classes, so each instance holds a
 * reference to an enclosing UserInfoResponse.
 */
package com.melvania.velrerex.bean.http.like;

import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.VoiceShowInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse extends HttpBaseResponse {

    /**
     * Null until setData runs; every read of profile fields goes through this one reference.
     */
    private ToUserInfo data;

    public ToUserInfo getData() {
        return data;
    }

    public void setData(ToUserInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a response. Fields are declared among the
     * methods, but their order has no effect on how they behave.
     */
    public static class ToUserInfo implements Serializable {

        private String chatRoomid;

        private int age;
        private int beforeSecond;
        private String appface;
        private String birthday;
        private String intro;
        private int distance;
        private int isLive;
        private int isFollow;
        private int status;
        private int isVerfy;
        private int realtime_status;
        private String location;
        private String nickname;
        /**
         * The annotation sits on the private field only, so getNickname_only and setNickname_only
         * carry no deprecation and callers get no warning.
         */
        @Deprecated
        private int nickname_only;
        private String original_name;
        private String remark_name;
        private int numid;
        private int sex;
        private String starname;
        private Trade trade;
        private int uid;
        private String verfy_video;
        private VoiceShowInfo voiceintro;
        /**
         * Stored and returned as the same list reference; null when unset.
         */
        private List<String> same_hobby;

        /**
         * btn_audio and btn_video are public with no accessors, unlike the other btn_ fields, so
         * code reads and writes them directly.
         */
        public int btn_audio;

        private int isfeed;
        public int btn_video;

        /**
         * getTag and setTag pass this array itself, not a copy. Each TableTag in turn holds a list
         * of Table, so tags form a two-level grouping.
         */
        private TableTag[] tag;

        private int isfriend;

        private int btn_msg;

        public int getBeforeSecond() {
            return beforeSecond;
        }

        public void setBeforeSecond(int beforeSecond) {
            this.beforeSecond = beforeSecond;
        }

        public int getBtn_msg() {
            return btn_msg;
        }

        public void setBtn_msg(int btn_msg) {
            this.btn_msg = btn_msg;
        }

        /**
         * Reads btn_panel, which is declared below; Java resolves fields anywhere in the class, so
         * the order is harmless.
         */
        public int getBtn_panel() {
            return btn_panel;
        }

        public void setBtn_panel(int btn_panel) {
            this.btn_panel = btn_panel;
        }

        private int btn_panel;

        /**
         * A boolean, read through isOnline_state rather than a get-prefixed method; false when
         * unset.
         */
        private boolean online_state;

        private int btn_chatup;

        public List<String> getSame_hobby() {
            return same_hobby;
        }

        public void setSame_hobby(List<String> same_hobby) {
            this.same_hobby = same_hobby;
        }

        public int getBtn_chatup() {
            return btn_chatup;
        }

        public void setBtn_chatup(int btn_chatup) {
            this.btn_chatup = btn_chatup;
        }

        public String getChatRoomid() {
            return chatRoomid;

        }

        public void setChatRoomid(String chatRoomid) {
            this.chatRoomid = chatRoomid;
        }

        public VoiceShowInfo getVoiceintro() {
            return voiceintro;
           }

        public void setVoiceintro(VoiceShowInfo voiceintro) {
            this.voiceintro = voiceintro;
        }


        /**
         * Held as plain ints with no range check, and 0 when unset; the same goes for wealthLevel
         * below.
         */
        private int charmLevel;

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        private RoomHonor honor;// 荣誉徽章

        public RoomHonor getHonor() {
            return honor;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        private int wealthLevel;

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public int getIsfriend() {
            return isfriend;
        }

        public void setIsfriend(int isfriend) {
            this.isfriend = isfriend;
        }

        public int getIsfeed() {
            return isfeed;
        }

        public void setIsfeed(int isfeed) {
            this.isfeed = isfeed;
        }

        public TableTag[] getTag() {
            return tag;
        }

        public void setTag(TableTag[] tag) {
            this.tag = tag;
        }

        private List<Answer> answer;

        private List<Skill> skills;

        private List<Photos> photo;


        public int getAge() {
            return age;
        }

        public List<Answer> getAnswer() {
            return answer;
        }

        /**
         * True only when sex is 2. With sex unset (0) or any value other than 1 or 2, both isGirl
         * and isBoy return false.
         */
        public boolean isGirl() {
            return sex == 2;
        }

        public String getAppface() {
            return appface;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIntro() {
            return intro;
        }

        public int getDistance() {
            return distance;
        }

        public int getIsLive() {
            return isLive;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getStatus() {
            return status;
        }

        public int getIsVerfy() {
            return isVerfy;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Still a working accessor for the deprecated field; it returns 0 unless the setter was
         * called.
         */
        public int getNickname_only() {
            return nickname_only;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public int getNumid() {
            return numid;
        }

        public List<Photos> getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public List<Skill> getSkills() {
            return skills;
        }

        public String getStarname() {
            return starname;
        }

        public Trade getTrade() {
            return trade;
        }

        public int getUid() {
            return uid;
        }

        public String getVerfy_video() {
            return verfy_video;
        }

        /**
         * Declared apart from the other fields but behaves like them: null until setPullStream
         * runs.
         */
        private String pullStream;

        public String getPullStream() {
            return pullStream;
        }

        public void setPullStream(String pullStream) {
            this.pullStream = pullStream;
        }

        public boolean isOnline_state() {
            return online_state;
        }

        public void setOnline_state(boolean online_state) {
            this.online_state = online_state;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAnswer(List<Answer> answer) {
            this.answer = answer;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIsVerfy(int isVerfy) {
            this.isVerfy = isVerfy;
        }

        public int getRealtime_status() {
            return realtime_status;
        }

        public void setRealtime_status(int realtime_status) {
            this.realtime_status = realtime_status;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickname_only(int nickname_only) {
            this.nickname_only = nickname_only;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public void setPhoto(List<Photos> photo) {
            this.photo = photo;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSkills(List<Skill> skills) {
            this.skills = skills;
        }

        public void setStarname(String starname) {
            this.starname = starname;
        }

        public void setTrade(Trade trade) {
            this.trade = trade;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVerfy_video(String verfy_video) {
            this.verfy_video = verfy_video;
        }

        /**
         * True only when sex is 1; see isGirl for values that match neither.
         */
        public boolean isBoy() {
            return sex == 1;
        }


        /**
         * Same pattern as nickname_only: deprecated on the field, while its getter and setter stay
         * unmarked.
         */
        @Deprecated
        private int invisible;

        public int getInvisible() {
            return invisible;
        }

        public void setInvisible(int mInvisible) {
            this.invisible = mInvisible;
        }
    }

    /**
     * Static nested Serializable holder with img_url, url and an int type. No code here ties type
     * to which URL is filled.
     */
    public static class Photos implements Serializable {
        private String img_url;
        private int type;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Inner class, so each Answer needs an enclosing UserInfoResponse, as in response.new
     * Answer(). query_id reads 0 when unset.
     */
    public class Answer implements Serializable {
        private String answer;
        private String query;
        private int query_id;

        public String getAnswer() {
            return answer;
        }

        public String getQuery() {
            return query;
        }

        public int getQuery_id() {
            return query_id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setQuery_id(int query_id) {
            this.query_id = query_id;
        }
    }

    /**
     * A separate class from LikeResponse.Trade, though both have the same fields, so an instance
     * of one cannot be assigned to the other.
     */
    public class Trade implements Serializable {
        private int trade_id;
        private String name;

        public int getTrade_id() {
            return trade_id;
        }

        public String getName() {
            return name;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Its id is a String, while TableTag's id is an int, so matching the two needs a conversion.
     */
    public static class Table implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Groups a list of Table entries under an int id and a name; tags is null until set.
     */
    public static class TableTag implements Serializable {
        private int id;
        private String name;

        private List<Table> tags;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Table> getTags() {
            return tags;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(List<Table> tags) {
            this.tags = tags;
        }
    }
}
