/*
 * Models a response body as a tree of plain holders: MySignGirl carries int flags, two rate
 * limits, a Banner and a SignInfoData; SignInfoData carries a list of targetData; each targetData
 * a list of targetDetailV2; each of those a list of Tasks. Every class only stores and returns
 * values through paired getters and setters, with no checks, copying or derived state. Getters
 * hand back the stored array or list itself, so a caller that changes it changes this object.
 * Unset ints read 0 and unset references read null, so walking the tree needs a null check at each
 * level.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.Banner;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MySignGirlResponse extends HttpBaseResponse
{
    /**
     * Null until setData runs, and nothing in this class fills it, so callers must test it before
     * walking down to signinfo or banner.
     */
    private MySignGirl data;
    
    public MySignGirl getData ()
    {
        return data;
    }
    
    public void setData (MySignGirl data)
    {
        this.data = data;
    }
    
    /**
     * A non-static inner class, so building one with new needs an enclosing MySignGirlResponse
     * instance, unlike the static Tasks further down.
     */
    public class MySignGirl
    {
        /**
         * The approve, photo, qq, realname, state and status values are bare ints with no named
         * constants here; each reads 0 until its setter runs, so 0 cannot be told apart from never
         * set.
         */
        private int approve;
        
        private String award;
        
        private Banner banner;
        
        /**
         * Stored independently of code_rate_min with no ordering check; setter calls giving min 10
         * and max 5 are kept exactly as given.
         */
        private int code_rate_max;
        
        private int code_rate_min;
        
        private int high_px;
        
        private int photo;
        
        private int qq;
        
        private int realname;
        
        /**
         * Entry to the nested task tree; when it is null, none of SignInfoData, targetData,
         * targetDetailV2 or Tasks is reachable from this object.
         */
        private SignInfoData signinfo;
        
        private int state;
        
        private int status;
        
        public int getApprove ()
        {
            return approve;
        }
        
        public String getAward ()
        {
            return award;
        }
        
        public Banner getBanner ()
        {
            return banner;
        }
        
        public int getCode_rate_max ()
        {
            return code_rate_max;
        }
        
        public int getCode_rate_min ()
        {
            return code_rate_min;
        }
        
        public int getHigh_px ()
        {
            return high_px;
        }
        
        public int getPhoto ()
        {
            return photo;
        }
        
        public int getQq ()
        {
            return qq;
        }
        
        public int getRealname ()
        {
            return realname;
        }
        
        public SignInfoData getSigninfo ()
        {
            return signinfo;
        }
        
        public int getState ()
        {
            return state;
        }
        
        public int getStatus ()
        {
            return status;
        }
        
        public void setApprove (int approve)
        {
            this.approve = approve;
        }
        
        public void setAward (String award)
        {
            this.award = award;
        }
        
        public void setBanner (Banner banner)
        {
            this.banner = banner;
        }
        
        public void setCode_rate_max (int code_rate_max)
        {
            this.code_rate_max = code_rate_max;
        }
        
        public void setCode_rate_min (int code_rate_min)
        {
            this.code_rate_min = code_rate_min;
        }
        
        public void setHigh_px (int high_px)
        {
            this.high_px = high_px;
        }
        
        public void setPhoto (int photo)
        {
            this.photo = photo;
        }
        
        public void setQq (int qq)
        {
            this.qq = qq;
        }
        
        public void setRealname (int realname)
        {
            this.realname = realname;
        }
        
        public void setSigninfo (SignInfoData signinfo)
        {
            this.signinfo = signinfo;
        }
        
        public void setState (int state)
        {
            this.state = state;
        }
        
        public void setStatus (int status)
        {
            this.status = status;
        }
        
    }
    
    /**
     * Also an inner class bound to an outer MySignGirlResponse instance; start and end are kept as
     * raw strings with no parsing or comparison.
     */
    public class SignInfoData
    {
        private String end;
        
        /**
         * Both ps and tips_content are returned as the same array reference that was set, so
         * writing into an element alters this holder.
         */
        private String[] ps;
        
        private String start;
        
        /**
         * The element type targetData is declared below; an empty list and a null list are both
         * possible and are not told apart here.
         */
        private List<targetData> target;
        
        private String[] tips_content;
        
        private String tips_title;
        
        public String getEnd ()
        {
            return end;
        }
        
        public String[] getPs ()
        {
            return ps;
        }
        
        public String getStart ()
        {
            return start;
        }
        
        public List<targetData> getTarget ()
        {
            return target;
        }
        
        public String[] getTips_content ()
        {
            return tips_content;
        }
        
        public String getTips_title ()
        {
            return tips_title;
        }
        
        public void setEnd (String end)
        {
            this.end = end;
        }
        
        public void setPs (String[] ps)
        {
            this.ps = ps;
        }
        
        public void setStart (String start)
        {
            this.start = start;
        }
        
        public void setTarget (List<targetData> target)
        {
            this.target = target;
        }
        
        public void setTips_content (String[] tips_content)
        {
            this.tips_content = tips_content;
        }
        
        public void setTips_title (String tips_title)
        {
            this.tips_title = tips_title;
        }
        
    }
    
    public class targetData
    {
        /**
         * Each targetData groups its own ordered list of targetDetailV2 entries under one title.
         */
        private List<targetDetailV2> detail_v2;
        
        private String title;
        
        public List<targetDetailV2> getDetail_v2 ()
        {
            return detail_v2;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public void setDetail_v2 (List<targetDetailV2> detail_v2)
        {
            this.detail_v2 = detail_v2;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
    }
    
    public class targetDetailV2
    {
        private List<Tasks> tasks;
        
        private String tips;
        
        private String title;
        
        /**
         * Plain int with no mapping to a meaning inside this file; reads 0 when unset.
         */
        private int type;
        
        public List<Tasks> getTasks ()
        {
            return tasks;
        }
        
        public String getTips ()
        {
            return tips;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public int getType ()
        {
            return type;
        }
        
        public void setTasks (List<Tasks> tasks)
        {
            this.tasks = tasks;
        }
        
        public void setTips (String tips)
        {
            this.tips = tips;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
        public void setType (int type)
        {
            this.type = type;
        }
        
    }
    
    /**
     * Declared static, unlike the other nested holders, so it can be created without any
     * MySignGirlResponse instance.
     */
    public static class Tasks
    {
        private String content;
        
        /**
         * Int field named get, exposed through getGet and setGet; reads 0 until set.
         */
        private int get;
        
        /**
         * Kept as a String, while ids such as RedBag.id and RedBagTask.taskid in neighbouring
         * responses are ints, so compare it with equals rather than ==.
         */
        private String id;
        
        private String tips;
        
        private String title;
        
        private String title_tips;
        
        public String getContent ()
        {
            return content;
        }
        
        public int getGet ()
        {
            return get;
        }
        
        public String getId ()
        {
            return id;
        }
        
        public String getTips ()
        {
            return tips;
        }
        
        public String getTitle ()
        {
            return title;
        }
        
        public String getTitle_tips ()
        {
            return title_tips;
        }
        
        public void setContent (String content)
        {
            this.content = content;
        }
        
        public void setGet (int get)
        {
            this.get = get;
        }
        
        public void setId (String id)
        {
            this.id = id;
        }
        
        public void setTips (String tips)
        {
            this.tips = tips;
        }
        
        public void setTitle (String title)
        {
            this.title = title;
        }
        
        public void setTitle_tips (String title_tips)
        {
            this.title_tips = title_tips;
        }
        
    }
}
