/*
 * Collects device, build, locale and configuration values into a two-line "#ID" / "#INFO" record.
 * collect fills every field, calls the onCollect hook, and may then null or refill selected
 * identity fields through populate. That step depends on two state counters and on a bit mask read
 * from the module handler under "sdk.logswitch.regionfield". collect then returns toString. The
 * four setters can change fields afterwards; a later collect overwrites phoneNumber and extraInfo
 * but leaves sessionId and deviceTag alone.
 */
package com.sdk.engine.af.status;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.text.StringBuildHelper;
import com.sdk.engine.core.Module;
import com.sdk.engine.core.SecContext;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.PackageUtils;
import com.sdk.engine.log2.VersionUtils;
import com.sdk.engine.report.device.DeviceIds;
import com.sdk.engine.report.device.IdProvider;
import com.sdk.engine.report.device.SecureUdid;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportHeader extends ReportBase {

    private String deviceId;
    private String androidId;
    private String timeZoneId;
    private String packageName;
    private String macAddress;
    private String carrier;
    private String tags;
    private String ssid;
    private String bssid;
    private String ipAddress;
    private String deviceTag;
    private String sessionId;

    private String uid;
    private String appId;
    private String osBuild;
    private String deviceModel;
    private String phoneNumber;
    private String timestampHex;
    private String sdkVersion;
    private String extraInfo;
    private String timeZoneName;
    private String locale;
    private String configId;
    private String configVersion;
    private String extra;
    private String extraJson;
    private String appKey;

    /**
     * Falls back to the fixed text "errUID_Java" when SecureUdid has no id, so collect always
     * writes a non-empty uid before any masking.
     */
    private static String resolveUid() {
        String uid = SecureUdid.getUid();
        if (TextUtils.isEmpty(uid)) {
            return "errUID_Java";
        }
        return uid;
    }

    private static String resolveTimeZoneName() {
        String timezoneName;
        try {
            // Short display name (style 0) without daylight time; an AssertionError during the
            // lookup leaves the name empty.
            timezoneName = TimeZone.getDefault().getDisplayName(false, 0);
        } catch (AssertionError e) {
            Logger.warnWithThrowable("LHeader", "catch an exception while get tz", e);
            timezoneName = "";
        }
        return timezoneName;
    }

    private void setPackageAndTags(final String pkg, final List<String> tags) {
        String tagsString;

        this.packageName = pkg;
        // Joins tags with '/', e.g. ["a", "b"] gives "a/b"; null or empty lists give "".
        if (tags != null && !tags.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            for (String tag : tags) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(tag);
            }
            tagsString = sb.toString();
        } else {
            tagsString = "";
        }
        this.tags = tagsString;

    }

    private void populate(Context context, int mask, boolean include, boolean aggressive) {
        // If exactly one of include and aggressive is true, the selected fields are refreshed from
        // their sources; if both are true or both are false, they are set to null.
        final boolean apply = (include ^ aggressive);
        // Bits pick fields: 1 deviceId, 2 androidId, 4 timeZoneId, 8 packageName with tags, 16
        // macAddress, 32 carrier, 64 ssid, bssid and ipAddress, 128 uid; e.g. mask 129 touches
        // only deviceId and uid, and mask 0 touches nothing.
        if ((mask & 1) != 0) {
            this.deviceId = apply ? SecureUdid.getUdidFifth() : null;
        }
        if ((mask & 2) != 0) {
            this.androidId = apply ? SecureUdid.getUdidFourth() : null;
        }
        if ((mask & 4) != 0) {
            this.timeZoneId = apply ? SecureUdid.getUdidThird() : null;
        }
        if ((mask & 8) != 0) {
            if (apply) {
                setPackageAndTags(SecureUdid.getUdid(), SecureUdid.getUdidList());
            } else {
                setPackageAndTags(null, null);
            }
        }
        if ((mask & 16) != 0) {
            this.macAddress = apply ? SecureUdid.getUdidSecond() : null;
        }
        if ((mask & 32) != 0) {
            this.carrier = apply ? SecureUdid.getPrimaryDeviceId(context) : null;
        }
        if ((mask & 64) != 0) {
            if (apply) {
                // When the source is not ready, these three keep whatever collect set earlier.
                if (DeviceIds.isSourceReady(context)) {
                    this.ssid = DeviceIds.getContextDeviceId(context);
                    this.bssid = DeviceIds.getDeviceId();
                    this.ipAddress = DeviceIds.getAltDeviceId();
                }
            } else {
                this.bssid = this.ipAddress = this.ssid = null;
            }
        }
        if ((mask & 128) != 0) {
            this.uid = apply ? resolveUid() : null;
        }
    }

    /**
     * primaryState and secondaryState are read but never changed, and -1 in either means that
     * state is off; a null collector leaves extra unchanged.
     */
    public String collect(
            Module module,
            String appId,
            AtomicInteger primaryState,
            AtomicInteger secondaryState,
            IdProvider collector) {

        final SecContext context = module.getContext();

        this.timeZoneId = SecureUdid.getUdidThird();
        this.androidId = SecureUdid.getUdidFourth();
        this.deviceId = SecureUdid.getUdidFifth();
        setPackageAndTags(SecureUdid.getUdid(), SecureUdid.getUdidList());
        this.macAddress = SecureUdid.getUdidSecond();
        this.carrier = SecureUdid.getPrimaryDeviceId(context);
        // ssid, bssid and ipAddress are written only when DeviceIds reports its source ready, so
        // on a reused instance they may keep values from an earlier collect.
        if (DeviceIds.isSourceReady(context)) {
            this.ssid = DeviceIds.getContextDeviceId(context);
            this.bssid = DeviceIds.getDeviceId();
            this.ipAddress = DeviceIds.getAltDeviceId();
        }
        this.uid = resolveUid();
        this.appId = appId;
        // RELEASE, BRAND and DISPLAY joined by '/', e.g. "10/brand/ABC.123".
        this.osBuild = Build.VERSION.RELEASE + "/" + Build.BRAND + "/" + Build.DISPLAY;
        this.deviceModel = Build.MODEL;
        this.phoneNumber = null;
        this.timestampHex = timestampHex();
        this.sdkVersion = "1.6.6";
        this.extraInfo = "";
        this.timeZoneName = resolveTimeZoneName();
        this.locale = Locale.getDefault().toString();
        // The handler values must be Strings or null for these casts.
        this.configId = (String) module.getHandler().get("conf.id");
        this.configVersion = (String) module.getHandler().get("conf.version");
        if (collector != null) {
            this.extra = collector.getIdentifier();
        }
        // Without a context, appKey is "" instead of being looked up.
        this.appKey = context != null ? PackageUtils.getAppKey(context) : "";

        // Runs after all defaults are set and before masking, so an override can read or change
        // fields, but populate still applies to the identity fields afterwards.
        onCollect(module);

        boolean check1 = (primaryState.get() != -1);
        boolean check2 = (secondaryState.get() != -1);
        int mask = 0;
        // The mask is read only when a state is on; a missing or unparsable value leaves mask 0,
        // so populate then changes nothing.
        if (check1 || check2) {
            String raw = (String) module.getHandler().get("sdk.logswitch.regionfield");
            try {
                mask = Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                Logger.warnDetail("LHeader", "meet exception while parse field option");
            }
        }
        // primaryState wins when both are on and passes aggressive true: a primary value of 1
        // clears the masked fields and any other value refreshes them. secondaryState does the
        // reverse, with 1 refreshing and other values clearing.
        if (check1) {
            populate(module.getContext(), mask, (primaryState.get() == 1), true);
        } else if (check2) {
            populate(module.getContext(), mask, (secondaryState.get() == 1), false);
        }

        return toString();
    }

    /**
     * Empty hook for subclasses, called once per collect.
     */
    public void onCollect(final Module module) {
    }

    @Override
    public final String serialize() {
        return toString();
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    @Override
    public String toString() {
        // Layout: "#ID;", then eleven values each followed by ';', then the session id; then a
        // newline, "#INFO;" and the remaining values.
        final StringBuilder sb = new StringBuilder("#ID;");

        // Null fields are handed to the helper as they are.
        StringBuildHelper.appendEncodedAndChar(deviceId, sb, ';');
        StringBuildHelper.appendEncodedAndChar(androidId, sb, ';');
        StringBuildHelper.appendEncodedAndChar(timeZoneId, sb, ';');
        StringBuildHelper.appendEncodedAndChar(packageName, sb, ';');
        StringBuildHelper.appendEncodedAndChar(macAddress, sb, ';');
        StringBuildHelper.appendEncodedAndChar(carrier, sb, ';');
        StringBuildHelper.appendEncodedAndChar(tags, sb, ';');
        StringBuildHelper.appendEncodedAndChar(ssid, sb, ';');

        StringBuildHelper.appendEncodedAndChar(bssid, sb, ';');
        StringBuildHelper.appendEncodedAndChar(ipAddress, sb, ';');
        StringBuildHelper.appendEncodedAndChar(deviceTag, sb, ';');
        // sessionId ends the ID line without a trailing separator.
        sb.append(VersionUtils.sanitize(sessionId));

        sb.append("\n#INFO;");

        StringBuildHelper.appendEncodedAndChar(uid, sb, ';');
        StringBuildHelper.appendEncodedAndChar(appId, sb, ';');

        StringBuildHelper.appendEncodedAndChar(osBuild, sb, ';');
        StringBuildHelper.appendEncodedAndChar(deviceModel, sb, ';');
        StringBuildHelper.appendEncodedAndChar(phoneNumber, sb, ';');
        StringBuildHelper.appendEncodedAndChar(timestampHex, sb, ';');
        StringBuildHelper.appendEncodedAndChar(sdkVersion, sb, ';');
        StringBuildHelper.appendEncodedAndChar(extraInfo, sb, ';');
        StringBuildHelper.appendEncodedAndChar(timeZoneName, sb, ';');
        sb.append(VersionUtils.sanitize(locale));
        // These three separators end the locale field and leave two empty fields before configId.
        sb.append(';');
        sb.append(';');
        sb.append(';');

        StringBuildHelper.appendEncodedAndChar(configId, sb, ';');
        StringBuildHelper.appendEncodedAndChar(configVersion, sb, ';');
        StringBuildHelper.appendEncodedAndChar(extra, sb, ';');
        // The extra separator leaves an empty field between extraJson and appKey, and appKey
        // closes the record with no trailing ';'.
        return sb.append(VersionUtils.sanitize(extraJson)).append(';')
                .append(';')
                .append(VersionUtils.sanitize(appKey))
                .toString();
    }
}
