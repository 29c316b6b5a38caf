/*
 * Delivers its data as a bare list of RecordDetails rows with no wrapper object, each row pairing
 * amounts with a message and two time strings; accessors only store and return fields.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RecordDetailsResponse extends HttpBaseResponse
{
    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<RecordDetails> data;
    
    public List<RecordDetails> getData ()
    {
        return data;
    }
    
    public void setData (List<RecordDetails> data)
    {
        this.data = data;
    }
    
    public class RecordDetails
    {
        private int bean;
        
        /**
         * coin is a String while bean and gold are ints, so summing coin values needs parsing, and
         * a non-numeric coin makes Integer.parseInt throw NumberFormatException.
         */
        private String coin;
        
        private int coin_type;
        
        private int gold;
        
        private String msg;
        
        /**
         * timeline and ymd are both raw Strings, and nothing here checks that they describe the
         * same moment.
         */
        private String timeline;
        
        private String ymd;
        
        public int getBean ()
        {
            return bean;
        }
        
        public String getCoin ()
        {
            return coin;
        }
        
        public int getCoin_type ()
        {
            return coin_type;
        }
        
        public int getGold ()
        {
            return gold;
        }
        
        public String getMsg ()
        {
            return msg;
        }
        
        public String getTimeline ()
        {
            return timeline;
        }
        
        public String getYmd ()
        {
            return ymd;
        }
        
        public void setBean (int bean)
        {
            this.bean = bean;
        }
        
        public void setCoin (String coin)
        {
            this.coin = coin;
        }
        
        public void setCoin_type (int coin_type)
        {
            this.coin_type = coin_type;
        }
        
        public void setGold (int gold)
        {
            this.gold = gold;
        }
        
        public void setMsg (String msg)
        {
            this.msg = msg;
        }
        
        public void setTimeline (String timeline)
        {
            this.timeline = timeline;
        }
        
        public void setYmd (String ymd)
        {
            this.ymd = ymd;
        }
        
    }
}
