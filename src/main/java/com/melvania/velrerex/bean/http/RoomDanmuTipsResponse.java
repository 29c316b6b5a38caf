/*
 * Wraps a single dan_tips string as its data, stored and returned without changes.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RoomDanmuTipsResponse extends HttpBaseResponse
{
    private RoomDanmuTips data;
    
    public RoomDanmuTips getData ()
    {
        return data;
    }
    
    public void setData (RoomDanmuTips data)
    {
        this.data = data;
    }
    
    public class RoomDanmuTips
    {
        /**
         * Null until setDan_tips runs; reaching it through getData also needs data to be non-null
         * first.
         */
        private String dan_tips;
        
        public String getDan_tips ()
        {
            return dan_tips;
        }
        
        public void setDan_tips (String dan_tips)
        {
            this.dan_tips = dan_tips;
        }
        
    }
}
