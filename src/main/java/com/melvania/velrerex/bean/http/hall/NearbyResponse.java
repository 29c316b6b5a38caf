/*
 * Models a response whose data object, FollowItemData, holds two separate HallMasterData lists,
 * guess_rooms and nearby_rooms.
 */
package com.melvania.velrerex.bean.http.hall;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class NearbyResponse extends HttpBaseResponse{

     private FollowItemData data;

     /**
      * Inner class, so creation needs an enclosing NearbyResponse, as in response.new
      * FollowItemData(). Each list is null until its setter runs, and no code here combines the
      * two.
      */
     public class FollowItemData{
          private List<HallMasterData> guess_rooms;
          private List<HallMasterData> nearby_rooms;

          public List<HallMasterData> getGuess_rooms() {
               return guess_rooms;
          }

          public List<HallMasterData> getNearby_rooms() {
               return nearby_rooms;
          }

          public void setGuess_rooms(List<HallMasterData> guess_rooms) {
               this.guess_rooms = guess_rooms;
          }

          public void setNearby_rooms(List<HallMasterData> nearby_rooms) {
               this.nearby_rooms = nearby_rooms;
          }
     }

     public FollowItemData getData() {
          return data;
     }

     public void setData(FollowItemData data) {
          this.data = data;
     }
}
