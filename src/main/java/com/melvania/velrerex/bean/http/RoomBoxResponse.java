/*
 * Returns a RoomBox as its data; RoomBox extends RoomUserBean and adds an int coin and a msg
 * string, so it exposes whatever RoomUserBean declares plus these two.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.RoomUserBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RoomBoxResponse extends HttpBaseResponse
{
    private RoomBox data;
    
    public RoomBox getData ()
    {
        return data;
    }
    
    public void setData (RoomBox data)
    {
        this.data = data;
    }
    
    /**
     * Inner and non-static, so new RoomBox needs an enclosing RoomBoxResponse.
     */
    public class RoomBox extends RoomUserBean
    {
        private int coin;
        
        private String msg;
        
        public int getCoin ()
        {
            return coin;
        }
        
        public String getMsg ()
        {
            return msg;
        }
        
        public void setCoin (int coin)
        {
            this.coin = coin;
        }
        
        public void setMsg (String msg)
        {
            this.msg = msg;
        }
        
    }
}
