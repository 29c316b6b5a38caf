/*
 * Returns its data as a bare list of RedBag entries, each carrying avatar and nickname strings,
 * int id, countdown, snatched and taskid values, and two title strings; accessors only store and
 * return fields.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RedBagListResponse extends HttpBaseResponse
{
    /**
     * Returned as the stored list itself; null until setData runs.
     */
    private List<RedBag> data;
    
    public List<RedBag> getData ()
    {
        return data;
    }
    
    public void setData (List<RedBag> data)
    {
        this.data = data;
    }
    
    /**
     * Inner and non-static, so new RedBag needs an enclosing RedBagListResponse.
     */
    public class RedBag
    {
        private String appface;
        
        /**
         * A plain int snapshot; nothing here decrements it, so it stays at the value last set.
         */
        private int countdown;
        
        private int id;
        
        private String nickname;
        
        /**
         * An int rather than a boolean, so any value is accepted, and 0 is also what an unset
         * field reads.
         */
        private int snatched;
        
        /**
         * taskid and tasktitle are set independently, so nothing keeps the title in step with the
         * id.
         */
        private int taskid;
        
        private String tasktitle;
        
        private String title;
        
        public String getAppface ()
        {
            return appface;
        }
        
        public int getCountdown ()
        {
            return countdown;
        }
        
        public int getId ()
        {
            return id;
        }
        
        public String getNickname ()
        {
            return nickname;
        }
        
        public int getSnatched ()
        {
            return snatched;
        }
        
        public int getTaskid ()
        {
            return taskid;
        }
        
        public String getTasktitle ()
        {
            return tasktitle;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public void setAppface (String appface)
        {
            this.appface = appface;
        }
        
        public void setCountdown (int countdown)
        {
            this.countdown = countdown;
        }
        
        public void setId (int id)
        {
            this.id = id;
        }
        
        public void setNickname (String nickname)
        {
            this.nickname = nickname;
        }
        
        public void setSnatched (int snatched)
        {
            this.snatched = snatched;
        }
        
        public void setTaskid (int taskid)
        {
            this.taskid = taskid;
        }
        
        public void setTasktitle (String tasktitle)
        {
            this.tasktitle = tasktitle;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
    }
}
