/*
 * Models a response whose data is an ArrayList of LikeUser entries. Each entry stores profile
 * fields, a public imgUrl and a nested Trade. As a Card it reports isEmpty as false and prints its
 * fields through toString. LikeUser is static and can be built alone, while Trade is an inner
 * class that needs an enclosing LikeResponse.
 */
package com.melvania.velrerex.bean.http.like;

import com.melvania.velrerex.bean.Card;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class LikeResponse extends HttpBaseResponse {

   /**
    * Typed as ArrayList rather than List, so the setter accepts only an ArrayList, and the getter
    * returns that same instance.
    */
   private ArrayList<LikeUser> data;

   public ArrayList<LikeUser> getData() {
      return data;
   }

   public void setData(ArrayList<LikeUser> data) {
      this.data = data;
   }

   /**
    * Static nested class, so new LikeResponse.LikeUser() works without an enclosing response.
    */
   public static class LikeUser implements Card {

      private int age;
      private String appface;
      private int isVerfy;
      private int level;
      private int likeRelation;
      private String nickname;
      private int photoCount;
      private int sex;
      private String starname;
      private Trade trade;
      private int uid;

      public int getAge() {
         return age;
      }

      public String getAppface() {
         return appface;
      }

      public int getIsVerfy() {
         return isVerfy;
      }

      public int getLevel() {
         return level;
      }

      public int getLikeRelation() {
         return likeRelation;
      }

      public String getNickname() {
         return nickname;
      }

      public int getPhotoCount() {
         return photoCount;
      }

      public int getSex() {
         return sex;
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

      public void setAge(int age) {
         this.age = age;
      }

      public void setAppface(String appface) {
         this.appface = appface;
      }

      public void setIsVerfy(int isVerfy) {
         this.isVerfy = isVerfy;
      }

      public void setLevel(int level) {
         this.level = level;
      }

      public void setLikeRelation(int likeRelation) {
         this.likeRelation = likeRelation;
      }

      public void setNickname(String nickname) {
         this.nickname = nickname;
      }

      public void setPhotoCount(int photoCount) {
         this.photoCount = photoCount;
      }

      public void setSex(int sex) {
         this.sex = sex;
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

      /**
       * Public and with no accessors; set or read it directly. toString includes it.
       */
      public String imgUrl;

      /**
       * Every LikeUser reports false, whatever its fields hold, even when all are unset.
       */
      @Override
      public boolean isEmpty() {
         return false;
      }

      @Override
      public String toString() {
         // String concatenation calls String.valueOf on trade. Trade does not override toString,
         // so this prints Object's ClassName@hash form, or null when trade is unset.
         return "LikeUser{" +
               "nickname='" + nickname + '\'' +
               ", likeRelation=" + likeRelation +
               ", sex=" + sex +
               ", age=" + age +
               ", isVerfy=" + isVerfy +
               ", photoCount=" + photoCount +
               ", uid=" + uid +
               ", level=" + level +
               ", appface='" + appface + '\'' +
               ", imgUrl='" + imgUrl + '\'' +
               ", starname='" + starname + '\'' +
               ", trade='" + trade + '\'' +
               '}';
      }
   }

   /**
    * Inner class holding a name and an id; its trade_id reads 0 when unset.
    */
   public class Trade {
      private String name;
      private int trade_id;

      public String getName() {
         return name;
      }

      public int getTrade_id() {
         return trade_id;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setTrade_id(int trade_id) {
         this.trade_id = trade_id;
      }
   }
}
