/*
 * Carries an EnergyQMDBean as the data payload of an HttpBaseResponse; getData returns null until
 * setData stores one.
 */
package com.netease.nim.uikit.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class EnergyQMDResponse extends HttpBaseResponse {
    private EnergyQMDBean data;

    public EnergyQMDBean getData() {
        return data;
    }

    public void setData(EnergyQMDBean data) {
        this.data = data;
    }
}
