/*
 * Carries a response whose data wraps a single list of RecommendItem, next to a separate Trade
 * holder that pairs a name with an int trade_id; every accessor is a direct field read or write.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class NewLikeResponse extends HttpBaseResponse
{
    private NewLikeData data;
    
    public NewLikeData getData ()
    {
        return data;
    }
    
    public void setData (NewLikeData data)
    {
        this.data = data;
    }
    
    public class NewLikeData
    {
        /**
         * Returned as the stored list itself and null until setList runs, so iterate only after a
         * null check.
         */
        private List<RecommendItem> list;
        
        public List<RecommendItem> getList ()
        {
            return list;
        }
        
        public void setList (List<RecommendItem> list)
        {
            this.list = list;
        }
        
    }
    
    /**
     * Inner and non-static, so new Trade needs an enclosing NewLikeResponse.
     */
    public class Trade
    {
        private String name;
        
        private int trade_id;
        
        public String getName ()
        {
            return name;
        }
        
        public int getTrade_id ()
        {
            return trade_id;
        }
        
        public void setName (String name)
        {
            this.name = name;
        }
        
        public void setTrade_id (int trade_id)
        {
            this.trade_id = trade_id;
        }
        
    }
}
