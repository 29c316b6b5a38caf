/*
 * Models a response whose data holds one list of HallMasterData entries under HallItemList.
 */
package com.melvania.velrerex.bean.http.hall;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class HallResponse extends HttpBaseResponse {


     private HallItemList data;
     /**
      * Inner class; an instance needs an enclosing HallResponse. list stays null until setList
      * runs.
      */
     public class HallItemList{

          private List<HallMasterData> list;

          public List<HallMasterData> getList() {
               return list;
          }

          public void setList(List<HallMasterData> list) {
               this.list = list;
          }
     }

     public HallItemList getData() {
          return data;
     }

     public void setData(HallItemList data) {
          this.data = data;
     }


}
