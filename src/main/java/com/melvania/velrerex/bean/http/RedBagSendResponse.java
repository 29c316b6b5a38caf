/*
 * Wraps one list of RichMessage items from the anim notice package as its only data.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RedBagSendResponse extends HttpBaseResponse
{
    private RedBagSend data;
    
    public RedBagSend getData ()
    {
        return data;
    }
    
    public void setData (RedBagSend data)
    {
        this.data = data;
    }
    
    public class RedBagSend
    {
        /**
         * Returned as the stored list itself and null until setRichText runs.
         */
        private List<RichMessage> richText;
        
        public List<RichMessage> getRichText ()
        {
            return richText;
        }
        
        public void setRichText (List<RichMessage> richText)
        {
            this.richText = richText;
        }
        
    }
}
