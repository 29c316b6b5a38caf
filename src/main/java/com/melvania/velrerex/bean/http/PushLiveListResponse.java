/*
 * Wraps a list of PushLive entries, each an avatar string, a nickname, a uid, a status and level
 * values. getLevel is the only accessor with logic: it prefers wealthLevel and falls back to level
 * while wealthLevel still holds its -1 default.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class PushLiveListResponse extends HttpBaseResponse
{
    private PushLiveList data;
    
    public class PushLiveList
    {
        private List<PushLive> list;
        
        public List<PushLive> getList ()
        {
            return list;
        }
        
        public void setList (List<PushLive> list)
        {
            this.list = list;
        }
        
    }
    
    public PushLiveList getData ()
    {
        return data;
    }
    
    public void setData (PushLiveList data)
    {
        this.data = data;
    }
    
    /**
     * Static, so entries can be created without an enclosing response.
     */
    public static class PushLive
    {
        private String appface;
        
        private int level;
        
        /**
         * -1 marks not set; both this and charmLevel start there, so a reader sees -1 rather than
         * 0 when the value was never provided.
         */
        private int wealthLevel = -1;
        
        private int charmLevel = -1;
        
        private String nickname;
        
        private int status;
        
        private int uid;
        
        public String getAppface ()
        {
            return appface;
        }
        
        public int getCharmLevel ()
        {
            return charmLevel;
        }
        
        public int getLevel ()
        {
            // With level 5 and wealthLevel left at -1 this returns 5; after setWealthLevel(3) it
            // returns 3; a wealthLevel of 0 also wins, since only -1 triggers the fallback, and
            // setWealthLevel(-1) restores it.
            return wealthLevel != -1 ? wealthLevel : level;
        }
        
        public String getNickname ()
        {
            return nickname;
        }
        
        public int getStatus ()
        {
            return status;
        }
        
        public int getUid ()
        {
            return uid;
        }
        
        public int getWealthLevel ()
        {
            return wealthLevel;
        }
        
        public void setAppface (String appface)
        {
            this.appface = appface;
        }
        
        public void setCharmLevel (int charmLevel)
        {
            this.charmLevel = charmLevel;
        }
        
        public void setLevel (int level)
        {
            this.level = level;
        }
        
        public void setNickname (String nickname)
        {
            this.nickname = nickname;
        }
        
        public void setStatus (int status)
        {
            this.status = status;
        }
        
        public void setUid (int uid)
        {
            this.uid = uid;
        }
        
        public void setWealthLevel (int wealthLevel)
        {
            this.wealthLevel = wealthLevel;
        }
        
    }
}
