/*
 * Binds a voice-show reply to the shared VoiceShowInfo type as its data, with no nested class of
 * its own. data is null until set.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.VoiceShowInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class VoiceShowGetResponse extends HttpBaseResponse {

    private VoiceShowInfo data;

    public VoiceShowInfo getData() {
        return data;
    }

    public void setData(VoiceShowInfo data) {
        this.data = data;
    }

}
