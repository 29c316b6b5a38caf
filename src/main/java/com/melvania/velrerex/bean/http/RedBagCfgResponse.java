/*
 * Describes red bag options: data, RedBagData, pairs a list of RedBagPrice options with a list of
 * RedBagTask entries and a tips string. Prices carry a long coin amount with an int priceid, tasks
 * an int taskid with a title, and nothing here relates the two lists to each other.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RedBagCfgResponse extends HttpBaseResponse
{
    private RedBagData data;
    
    public RedBagData getData ()
    {
        return data;
    }
    
    public void setData (RedBagData data)
    {
        this.data = data;
    }
    
    public class RedBagData
    {
        /**
         * Both lists are returned as stored and are null until set, so each needs its own null
         * check.
         */
        private List<RedBagPrice> price;
        
        private List<RedBagTask> task;
        
        private String tips;
        
        public List<RedBagPrice> getPrice ()
        {
            return price;
        }
        
        public List<RedBagTask> getTask ()
        {
            return task;
        }
        
        public String getTips ()
        {
            return tips;
        }
        
        public void setPrice (List<RedBagPrice> price)
        {
            this.price = price;
        }
        
        public void setTask (List<RedBagTask> task)
        {
            this.task = task;
        }
        
        public void setTips (String tips)
        {
            this.tips = tips;
        }
        
    }
    
    public class RedBagTask
    {
        /**
         * Same int type as RedBag.taskid in the list response.
         */
        private int taskid;
        
        private String title;
        
        public int getTaskid ()
        {
            return taskid;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public void setTaskid (int taskid)
        {
            this.taskid = taskid;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
    }
    
    public class RedBagPrice
    {
        /**
         * A long, unlike the int coin fields elsewhere in this package, so values above 2147483647
         * fit; narrowing one to int would wrap it.
         */
        private long coin;
        
        /**
         * Reads 0 until set, so 0 does not mark an unset choice apart from a real one.
         */
        private int priceid;
        
        private String tips;
        
        private String title;
        
        public long getCoin ()
        {
            return coin;
        }
        
        public int getPriceid ()
        {
            return priceid;
        }
        
        public String getTips ()
        {
            return tips;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public void setCoin (long coin)
        {
            this.coin = coin;
        }
        
        public void setPriceid (int priceid)
        {
            this.priceid = priceid;
        }
        
        public void setTips (String tips)
        {
            this.tips = tips;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
    }
}
