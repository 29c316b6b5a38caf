/*
 * Carries a response whose data, Present, holds an ArrayList of PresentDetail rows, each a
 * datetime string, a mode string, a float money amount and two int codes; accessors only store and
 * return fields.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class PresentDetailResponse extends HttpBaseResponse
{
    private Present data;
    
    public Present getData ()
    {
        return data;
    }
    
    public void setData (Present data)
    {
        this.data = data;
    }
    
    public class Present
    {
        /**
         * Declared as ArrayList rather than List, so setList accepts only ArrayList instances, and
         * the getter returns that same list.
         */
        private ArrayList<PresentDetail> list;
        
        public ArrayList<PresentDetail> getList ()
        {
            return list;
        }
        
        public void setList (ArrayList<PresentDetail> list)
        {
            this.list = list;
        }
        
    }
    
    public class PresentDetail
    {
        private String datetime;
        
        private String mode;
        
        /**
         * A 32-bit float keeps about seven significant decimal digits; 12345.67 is stored as the
         * nearest float, which new BigDecimal on it shows as 12345.669921875.
         */
        private float money;
        
        /**
         * state and type are raw ints with no constants here; both read 0 until set.
         */
        private int state;
        
        private int type;
        
        public String getDatetime ()
        {
            return datetime;
        }
        
        public String getMode ()
        {
            return mode;
        }
        
        public float getMoney ()
        {
            return money;
        }
        
        public int getState ()
        {
            return state;
        }
        
        public int getType ()
        {
            return type;
        }
        
        public void setDatetime (String datetime)
        {
            this.datetime = datetime;
        }
        
        public void setMode (String mode)
        {
            this.mode = mode;
        }
        
        public void setMoney (float money)
        {
            this.money = money;
        }
        
        public void setState (int state)
        {
            this.state = state;
        }
        
        public void setType (int type)
        {
            this.type = type;
        }
        
    }
}
