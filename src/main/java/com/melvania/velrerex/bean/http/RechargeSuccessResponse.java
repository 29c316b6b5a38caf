/*
 * Wraps a RechargeSuccessBean from the imported uikit bean package as its data, read and written
 * only through getData and setData.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.RechargeSuccessBean;

public class RechargeSuccessResponse extends HttpBaseResponse
{
    private RechargeSuccessBean data;
    
    public RechargeSuccessBean getData ()
    {
        return data;
    }
    
    public void setData (RechargeSuccessBean data)
    {
        this.data = data;
    }
    
}
