/*
 * Models the payload of a chat-room user-info HTTP response. ChatRoomUserInfoResponse adds a
 * single data object to HttpBaseResponse. That ChatRoomUserInfo extends RoomUserBean with room
 * identifiers, stream fields, counters and lists, plus one WheelSurfBao, one EffectRank and one
 * StreamInfo. No class here has logic: each accessor reads or writes exactly one field, so
 * anything never set keeps the Java default (0, 0L, or null for strings, lists and nested
 * objects). All four nested types are inner classes, so building one by hand needs an enclosing
 * response, as in response.new StreamInfo().
 */
package com.melvania.velrerex.bean.http.chatroom;

import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.RedBagMsg;
import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.bean.RoomUserBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class ChatRoomUserInfoResponse extends HttpBaseResponse {
   /**
    * The whole payload hangs off this one reference, which stays null until setData runs, so any
    * caller walking getData().getX() must check it first.
    */
   private ChatRoomUserInfo data;

   public ChatRoomUserInfo getData() {
      return data;
   }

   public void setData(ChatRoomUserInfo data) {
      this.data = data;
   }

   /**
    * Inherits every RoomUserBean member and adds the room-level fields below. Being an inner
    * class, each instance holds an implicit reference to the ChatRoomUserInfoResponse that created
    * it.
    */
   public class ChatRoomUserInfo extends RoomUserBean {

      /**
       * Lists here are kept as given, so an absent list is null rather than empty.
       */
      private List<String> admins;
      private int broadcast_err;
      private int islive;
      private String pushStream;
      private int effect;
      private EffectRank effectRank;
      private int coin;
      private int firstPay;
      private int follow;
      /**
       * Room identifiers come in mixed types: numid and roomid are int while room_numid and
       * chatRoomid are String, so comparing them needs an explicit conversion.
       */
      private int numid;
      private String pushMsg;
      private int rocketExpire;
      private String masterName;
      private String masterIcon;
      private String levelBgColor;
      private int historyLikeNum;
      private List<String> dayGirlGod;
      private int appid;
      private String chatRoomid;
      private String roombg;
      private String room_numid;
      private String sig;
      private int roomid;
      private String roomname;
      private int sort;
      private RedBagMsg.RedBagInfo redbag; // 红包
      private List<RoomBox> treasure; // 宝箱
      private int car;  // 载具
      private List<Event> event;
      private String royal_msg;
      private WheelSurfBao wheel_bao;   // 转盘数据
      /**
       * One nested object with its own content and status; null when none was set.
       */
      private StreamInfo streamInfo;
      private int accountType;
      private int likeFlag;

      //历史音浪值
      private long historyBeanNum;

      public int getAppid() {
         return appid;
      }

      public void setAppid(int appid) {
         this.appid = appid;
      }

      public String getChatRoomid() {
         return chatRoomid;
      }

      public void setChatRoomid(String chatRoomid) {
         this.chatRoomid = chatRoomid;
      }

      public String getRoombg() {
         return roombg;
      }

      public void setRoombg(String roombg) {
         this.roombg = roombg;
      }

      public String getRoom_numid() {
         return room_numid;
      }

      public void setRoom_numid(String room_numid) {
         this.room_numid = room_numid;
      }

      public String getSig() {
         return sig;
      }

      public void setSig(String sig) {
         this.sig = sig;
      }

      /**
       * Returns 0 when no room id was set, so 0 cannot be told apart from an absent value here.
       */
      public int getRoomid() {
         return roomid;
      }

      public void setRoomid(int roomid) {
         this.roomid = roomid;
      }

      public String getRoomname() {
         return roomname;
      }

      public void setRoomname(String roomname) {
         this.roomname = roomname;
      }

      public RedBagMsg.RedBagInfo getRedbag() {
         return redbag;
      }

      public void setRedbag(RedBagMsg.RedBagInfo redbag) {
         this.redbag = redbag;
      }

      public int getCar() {
         return car;
      }

      public void setCar(int car) {
         this.car = car;
      }

      public int getLikeFlag() {
         return likeFlag;
      }

      public void setLikeFlag(int likeFlag) {
         this.likeFlag = likeFlag;
      }

      /**
       * The only long in this class, so it holds totals past int's 2,147,483,647 limit; narrowing
       * it to int when copying elsewhere would wrap large values.
       */
      public long getHistoryBeanNum() {
         return historyBeanNum;
      }

      public void setHistoryBeanNum(long historyBeanNum) {
         this.historyBeanNum = historyBeanNum;
      }




      public int getRocketExpire() {
         return rocketExpire;
      }

      public void setRocketExpire(int rocketExpire) {
         this.rocketExpire = rocketExpire;
      }

      public List<String> getAdmins() {
         return admins;
      }

      /**
       * Stores the caller's list reference itself, so later edits to that list show up here and in
       * getAdmins.
       */
      public void setAdmins(List<String> admins) {
         this.admins = admins;
      }

      public int getBroadcast_err() {
         return broadcast_err;
      }

      public void setBroadcast_err(int broadcast_err) {
         this.broadcast_err = broadcast_err;
      }

      /**
       * Kept as an int flag, not a boolean; when never set it reads 0.
       */
      public int getIslive() {
         return islive;
      }

      public void setIslive(int islive) {
         this.islive = islive;
      }

      public String getPushStream() {
         return pushStream;
      }

      public void setPushStream(String pushStream) {
         this.pushStream = pushStream;
      }

      public int getEffect() {
         return effect;
      }

      public void setEffect(int effect) {
         this.effect = effect;
      }

      /**
       * Null unless setEffectRank was called, so read bgType, rank or tips only after a null
       * check.
       */
      public EffectRank getEffectRank() {
         return effectRank;
      }

      public void setEffectRank(EffectRank effectRank) {
         this.effectRank = effectRank;
      }

      public int getCoin() {
         return coin;
      }

      public void setCoin(int coin) {
         this.coin = coin;
      }

      public int getFirstPay() {
         return firstPay;
      }

      public void setFirstPay(int firstPay) {
         this.firstPay = firstPay;
      }

      public int getFollow() {
         return follow;
      }

      public void setFollow(int follow) {
         this.follow = follow;
      }

      public int getNumid() {
         return numid;
      }

      public void setNumid(int numid) {
         this.numid = numid;
      }

      public String getPushMsg() {
         return pushMsg;
      }

      public void setPushMsg(String pushMsg) {
         this.pushMsg = pushMsg;
      }

      public String getMasterName() {
         return masterName;
      }

      public void setMasterName(String masterName) {
         this.masterName = masterName;
      }

      public String getMasterIcon() {
         return masterIcon;
      }

      public void setMasterIcon(String masterIcon) {
         this.masterIcon = masterIcon;
      }

      public int getHistoryLikeNum() {
         return historyLikeNum;
      }

      public void setHistoryLikeNum(int historyLikeNum) {
         this.historyLikeNum = historyLikeNum;
      }

      public List<String> getDayGirlGod() {
         return dayGirlGod;
      }

      public void setDayGirlGod(List<String> dayGirlGod) {
         this.dayGirlGod = dayGirlGod;
      }

      public int getSort() {
         return sort;
      }

      public void setSort(int sort) {
         this.sort = sort;
      }

      /**
       * Returns the stored list reference; changes made through it alter this object's list.
       */
      public List<RoomBox> getTreasure() {
         return treasure;
      }

      public void setTreasure(List<RoomBox> treasure) {
         this.treasure = treasure;
      }

      public String getRoyal_msg() {
         return royal_msg;
      }

      public void setRoyal_msg(String royal_msg) {
         this.royal_msg = royal_msg;
      }

      /**
       * Null unless setWheel_bao was called; countdown and giftid read 0 in an unset WheelSurfBao.
       */
      public WheelSurfBao getWheel_bao() {
         return wheel_bao;
      }

      public void setWheel_bao(WheelSurfBao wheel_bao) {
         this.wheel_bao = wheel_bao;
      }

      public String getLevelBgColor() {
         return levelBgColor;
      }

      public void setLevelBgColor(String levelBgColor) {
         this.levelBgColor = levelBgColor;
      }

      /**
       * Null unless setStreamInfo was called.
       */
      public StreamInfo getStreamInfo() {
         return streamInfo;
      }

      public void setStreamInfo(StreamInfo streamInfo) {
         this.streamInfo = streamInfo;
      }

      public List<Event> getEvent() {
         return event;
      }

      public void setEvent(List<Event> event) {
         this.event = event;
      }

      public int getAccountType() {
         return accountType;
      }

      public void setAccountType(int accountType) {
         this.accountType = accountType;
      }

   }

   /**
    * Three plain fields with paired accessors; ints default to 0 and msg to null.
    */
   public class WheelSurfBao {
      private int countdown;
      private int giftid;
      private String msg;

      public int getCountdown() {
         return countdown;
      }

      public int getGiftid() {
         return giftid;
      }

      public String getMsg() {
         return msg;
      }

      public void setCountdown(int countdown) {
         this.countdown = countdown;
      }

      public void setGiftid(int giftid) {
         this.giftid = giftid;
      }

      public void setMsg(String msg) {
         this.msg = msg;
      }
   }

   /**
    * Holds a background type, a rank number and a tips string; rank reads 0 when unset.
    */
   public class EffectRank {
      private int bgType;
      private int rank;
      private String tips;

      public int getBgType() {
         return bgType;
      }

      public void setBgType(int bgType) {
         this.bgType = bgType;
      }

      public int getRank() {
         return rank;
      }

      public void setRank(int rank) {
         this.rank = rank;
      }

      public String getTips() {
         return tips;
      }

      public void setTips(String tips) {
         this.tips = tips;
      }
   }

   /**
    * Inner class, so standalone creation needs an enclosing ChatRoomUserInfoResponse instance.
    */
   public class StreamInfo {
      private String content;  // 推流公告
      /**
       * Plain int code with no range check; 0 when unset.
       */
      private int status;

      public String getContent() {
         return content;
      }

      public int getStatus() {
         return status;
      }

      public void setContent(String content) {
         this.content = content;
      }

      public void setStatus(int status) {
         this.status = status;
      }
   }
}
