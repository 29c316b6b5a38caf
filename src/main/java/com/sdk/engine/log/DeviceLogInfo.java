/*
 * Builds a one-line device status record: a semicolon-separated prefix with a marker, the log
 * version, the SDK version and the device id, followed by the Base64 form of a small JSON object
 * holding the OAID state and error code. Callers fill the fields through the setters before
 * serialize runs.
 */
package com.sdk.engine.log;

import android.util.Base64;

import app.util.text.StringBuildHelper;

import com.sdk.engine.core.SdkVersion;
import com.sdk.engine.log.status.ConfResult;
import com.sdk.engine.log2.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceLogInfo extends ConfResult {
    private String deviceId;
    private int oaidState;
    private int errorCode;

    @Override
    public final String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("oaid_state", Integer.valueOf(this.oaidState));
            json.putOpt("code", Integer.valueOf(this.errorCode));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        String info = json.toString();
        StringBuilder sb = new StringBuilder("#FB");
        sb.append(';');
        sb.append(ConfResult.getLogVersion());
        sb.append(';');
        sb.append(SdkVersion.getVersion());
        sb.append(';');
        StringBuildHelper.appendEncodedAndChar(this.deviceId, sb, ';');
        // NO_WRAP keeps the Base64 payload free of line breaks, so the record stays on a single
        // line when LogFileStore.write appends it with a trailing newline.
        sb.append(Base64.encodeToString(info.getBytes(Charsets.UTF8), Base64.NO_WRAP));
        return sb.toString();
    }

    public final void setOaidState(int state) {
        this.oaidState = state;
    }

    public final void setDeviceId(String id) {
        this.deviceId = id;
    }

    public final void setErrorCode(int code) {
        this.errorCode = code;
    }
}
