/*
 * Carries a list of OfficialBean entries directly as the data payload. getData returns the stored
 * list itself, or null if none was set.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.OfficialBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class SystemMessageResponse extends HttpBaseResponse
{
    private List<OfficialBean> data;

    public List<OfficialBean> getData()
    {
        return data;
    }

    public void setData(List<OfficialBean> data)
    {
        this.data = data;
    }
}
