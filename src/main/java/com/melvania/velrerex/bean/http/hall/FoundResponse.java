/*
 * Models a response whose data carries two HallMasterData lists, new_room and room_list, each null
 * until set.
 */
package com.melvania.velrerex.bean.http.hall;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FoundResponse extends HttpBaseResponse{

    private NearbyInfoData data;

    public NearbyInfoData getData() {
        return data;
    }

    public void setData(NearbyInfoData data) {
        this.data = data;
    }

    /**
     * Inner class, so building one directly needs an enclosing response, as in response.new
     * NearbyInfoData(). Its two lists are independent fields; no code here merges them or checks
     * them for overlap.
     */
    public class NearbyInfoData {
        private List<HallMasterData> new_room;
        private List<HallMasterData> room_list;

        public List<HallMasterData> getNew_room() {
            return new_room;
        }

        public List<HallMasterData> getRoom_list() {
            return room_list;
        }

        public void setNew_room(List<HallMasterData> new_room) {
            this.new_room = new_room;
        }

        public void setRoom_list(List<HallMasterData> room_list) {
            this.room_list = room_list;
        }
    }
}
