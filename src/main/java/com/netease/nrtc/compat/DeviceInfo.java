/*
 * Collects the build's manufacturer, board, model and API level, an optional device identity, and
 * the app's name and package, and renders them as "#"-joined strings for the compat tags and logs.
 * Build fields are static and read once, while the identity and app fields are read from the
 * context on each create.
 */
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.text.StringBuildHelper;
import com.netease.nrtc.compat3.AppInfo;
import com.netease.nrtc.compat.identity.DeviceIdentity;
import com.netease.nrtc.compat.identity.IdentityProvider;
import com.netease.yunxin.base.utils.StringUtils;

public class DeviceInfo {
    private static String manufacturer = Build.MANUFACTURER;
    private static String board = Build.BOARD;
    private static String model = Build.MODEL;
    /**
     * For SDK_INT 30 this becomes "API_LEVEL_30".
     */
    private static String apiLevel = StringBuildHelper.newBuilderWithString("API_LEVEL_").append(Build.VERSION.SDK_INT).toString();
    private String deviceIdentifier;
    private String identifierType;

    private String primaryId;
    private String secondaryId;

    public static DeviceInfo create(Context context) {
        return new DeviceInfo(context);
    }

    private DeviceInfo(Context context) {
        DeviceIdentity identity = IdentityProvider.create(context);
        // With no identity both fields become empty strings, which getUvcId treats as absent.
        deviceIdentifier = identity != null ? identity.getDeviceIdentifier() : "";
        identifierType = identity != null ? identity.getIdentifierType() : "";

        primaryId = AppInfo.getAppName(context);
        secondaryId = AppInfo.getPackageName(context);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getBoard() {
        return board;
    }

    public String getModel() {
        return model;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public String getUvcId() {
        // An identifier "A" with type "T" gives "A:T"; if either part is empty the result is null.
        if (!TextUtils.isEmpty(deviceIdentifier) && !TextUtils.isEmpty(identifierType)) {
            return deviceIdentifier + ":" + identifierType;
        }
        return null;
    }

    public String describe() {
        // Uses the same manufacturer#board#model order as buildTags' triple, for example "X#B#M",
        // or "X#B#M#A:T" when a UVC id exists.
        String basicInfo = getManufacturer() + "#" + getBoard() + "#" + getModel();
        String uvcInfo = getUvcId();
        return !StringUtils.isEmpty(uvcInfo) ? StringBuildHelper.concatThreeStrings(basicInfo, "#", uvcInfo) : basicInfo;
    }

    @Override
    public String toString() {
        return describe();
    }
}
