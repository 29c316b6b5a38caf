/*
 * Holds a response whose data, RealName, is a flat set of identity and bank fields, all Strings
 * except the int uid. The class only stores and returns them, with no format checks, masking or
 * parsing.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RealNameResponse extends HttpBaseResponse
{
    private RealName data;
    
    public RealName getData ()
    {
        return data;
    }
    
    public void setData (RealName data)
    {
        this.data = data;
    }
    
    /**
     * Inner and non-static, so creating a RealName with new needs an enclosing RealNameResponse.
     */
    public class RealName
    {
        private String account;
        
        private String bankName;
        
        /**
         * bankNum and card_num are Strings, which keeps leading zeros and digit runs longer than
         * an int or long can hold exactly as given.
         */
        private String bankNum;
        
        private String card_num;
        
        /**
         * IDstats, state and videoVerifyState are status values kept as Strings, so compare them
         * with equals; an unset one is null.
         */
        private String IDstats;
        
        /**
         * phone is a String too, so any leading plus sign or spaces are kept as given.
         */
        private String phone;
        
        private String realname;
        
        private String state;
        
        /**
         * timeline stays an unparsed String; no date handling is done here.
         */
        private String timeline;
        
        /**
         * The only numeric field; reads 0 until setUid runs.
         */
        private int uid;
        
        private String videoVerifyState;
        
        public String getAccount ()
        {
            return account;
        }
        
        public String getBankName ()
        {
            return bankName;
        }
        
        public String getBankNum ()
        {
            return bankNum;
        }
        
        public String getCard_num ()
        {
            return card_num;
        }
        
        public String getIDstats ()
        {
            return IDstats;
        }
        
        public String getPhone ()
        {
            return phone;
        }
        
        public String getRealname ()
        {
            return realname;
        }
        
        public String getState ()
        {
            return state;
        }
        
        public String getTimeline ()
        {
            return timeline;
        }
        
        public int getUid ()
        {
            return uid;
        }
        
        public String getVideoVerifyState ()
        {
            return videoVerifyState;
        }
        
        public void setAccount (String account)
        {
            this.account = account;
        }
        
        public void setBankName (String bankName)
        {
            this.bankName = bankName;
        }
        
        public void setBankNum (String bankNum)
        {
            this.bankNum = bankNum;
        }
        
        public void setCard_num (String card_num)
        {
            this.card_num = card_num;
        }
        
        public void setIDstats (String IDstats)
        {
            this.IDstats = IDstats;
        }
        
        public void setPhone (String phone)
        {
            this.phone = phone;
        }
        
        public void setRealname (String realname)
        {
            this.realname = realname;
        }
        
        public void setState (String state)
        {
            this.state = state;
        }
        
        public void setTimeline (String timeline)
        {
            this.timeline = timeline;
        }
        
        public void setUid (int uid)
        {
            this.uid = uid;
        }
        
        public void setVideoVerifyState (String videoVerifyState)
        {
            this.videoVerifyState = videoVerifyState;
        }
        
    }
}
