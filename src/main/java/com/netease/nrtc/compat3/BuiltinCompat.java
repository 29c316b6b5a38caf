/*
 * Builds a compatibility table for the current handset from Build fields (manufacturer, model,
 * board, device, hardware) using hard-coded rules rather than a parsed file. The constructor runs
 * loadBuiltins, where each put helper writes one flag into a shared map. Device-limit and
 * model-override rules go into a separate map, stored under the nested-options key. Entries
 * rejected by CompatFlags.verify are dropped, and the rest are handed to the base class as
 * defaults, which reach getValue only after the base class reload copies them into its live map.
 */
package com.netease.nrtc.compat3;

import android.os.Build;

import com.netease.nrtc.compat.CompatFlags;
import com.netease.nrtc.compat2.CompatExcludeArray;
import com.netease.yunxin.base.trace.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 内置的兼容项，用内置变量声明，不用JSON解析
 */
public class BuiltinCompat extends CompatBase {

    /**
     * A key of the form MANUFACTURER#BOARD#MODEL, computed once when the class loads; putMimeTypes
     * matches it exactly, e.g. "HUAWEI#EVA-AL00#EVA-AL00".
     */
    private static final String deviceKey = Build.MANUFACTURER + "#"
            + Build.BOARD + "#"
            + Build.MODEL;

    /**
     * The base constructor runs first and rejects a null item; loadBuiltins then stores the
     * built-in values as this instance's defaults.
     */
    public BuiltinCompat(CompatItem item) {
        super(item);
        loadBuiltins();
    }

    /**
     * 基础兼容项
     */
    private static void putBaseFlags(Map<String, Object> values) {
        // Works in two passes. The manufacturer pass writes the flag (false only for "samsung",
        // true otherwise), then the model pass forces true for four listed models, so a listed
        // model wins even on a Samsung.
        int ret = -1; //默认为 true
        switch (Build.MANUFACTURER) {
            case "samsung":
                ret = 0;  //三星为 false
                break;
        }
        switch (ret) {
            case 0:
                values.put(CompatFlags.baseFlag.key, false);
                break;
            default:
                values.put(CompatFlags.baseFlag.key, true);
        }

        // Only case 0 is handled here, so models outside the list keep whatever the first pass
        // wrote.
        ret = -1;
        switch (Build.MODEL) {
            case "Lenovo S860e":
            case "D6503":
            case "MotoG3":
            case "ONE A2005":
                ret = 0;
                break;
        }
        switch (ret) {
            case 0:
                values.put(CompatFlags.baseFlag.key, true);
        }
    }

    /**
     * 供应商兼容项
     */
    private static void putVendorFlags(Map<String, Object> values) {
        // Same two-pass shape as putBaseFlags, for the failure-response flag: false for "samsung",
        // true elsewhere, then true again for the four listed models.
        int ret = -1; //默认为 true
        switch (Build.MANUFACTURER) {
            case "samsung":
                ret = 0;  //三星为 false
                break;
        }

        switch (ret) {
            case 0:
                values.put(CompatFlags.FailureResponseHandler.key, false);
                break;
            default:
                values.put(CompatFlags.FailureResponseHandler.key, true);
        }

        ret = -1;
        switch (Build.MODEL) {
            case "Lenovo S860e":
            case "ONE A2005":
            case "Nexus 10":
            case "Nexus 9":
                ret = 0;
                break;
        }
        switch (ret) {
            case 0:
                values.put(CompatFlags.FailureResponseHandler.key, true);
                break;
        }
    }

    private static void putDisabledFlag(Map<String, Object> values) {
        // Written unconditionally, so the voice timer flag is false on every device.
        values.put(CompatFlags.voiceShowTimer.key, false);
    }

    /**
     * Defaults to false and becomes true only when MODEL exactly equals one of the five listed
     * strings; the switch compares case-sensitively.
     */
    private static void putModelFlags(Map<String, Object> values) {
        //默认false
        values.put(CompatFlags.modelFlag.key, false);

        int ret = -1;
        switch (Build.MODEL) { //model
            case "SAMSUNG-SGH-I337":
            case "OPPO R9s":
            case "Nexus 4":
            case "Nexus 7":
            case "MI 2S":
                ret = 0;
                break;
        }

        switch (ret) {
            case 0:
                values.put(CompatFlags.modelFlag.key, true);
                break;
        }
    }

    /**
     * 华为 level兼容项
     */
    private static void putHuaweiLevel(Map<String, Object> values) {
        // The level starts at 4 and becomes 32 only when the manufacturer is "HUAWEI" in any case
        // and HARDWARE starts with lowercase "hi" or "kirin". For example, Huawei with "kirin970"
        // gives 32, while Huawei with "qcom" stays 4.
        values.put(CompatFlags.huaweiLevel.key, 4);
        int ret = -1;
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) { //制造商
            ret = 0;
        }

        String hardware = Build.HARDWARE;
        if (ret == 0 && (hardware.startsWith("hi") || hardware.startsWith("kirin"))) { //华为 麒麟
            values.put(CompatFlags.huaweiLevel.key, 32);
        }
    }

    /**
     * 设备质量兼容项
     */
    private static void putDeviceQuirks(Map<String, Object> values) {
        // Defaults to false; each check below sets true and returns at the first match, so the
        // order changes only how many comparisons run, not the result.
        values.put(CompatFlags.deviceQuirk.key, false);

        String device = android.os.Build.DEVICE;
        boolean ret = device.equalsIgnoreCase("ocean")
                && android.os.Build.MODEL.equalsIgnoreCase("oe106"); //ocean/oe106
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        String manufacturer = android.os.Build.MANUFACTURER;
        ret = manufacturer.equalsIgnoreCase("HUAWEI")
                && android.os.Build.MODEL.equalsIgnoreCase("PLK-AL10");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        ret = device.equalsIgnoreCase("trident")
                && android.os.Build.MODEL.equalsIgnoreCase("de106"); //trident/de106
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        ret = device.equalsIgnoreCase("shark")
                && android.os.Build.MODEL.equalsIgnoreCase("skr-a0");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        ret = device.equalsIgnoreCase("on7xelte")
                && android.os.Build.MODEL.equalsIgnoreCase("SM-G610F");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        ret = device.equalsIgnoreCase("m2c")
                && android.os.Build.MODEL.equalsIgnoreCase("M578CA");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        // Matches on the device name alone, whatever the model.
        ret = device.equalsIgnoreCase("hnnem-h");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        ret = android.os.Build.MODEL.equalsIgnoreCase("vivo X20A");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        // Every device whose manufacturer is "oneplus" in any case gets the quirk, regardless of
        // model.
        ret = manufacturer.equalsIgnoreCase("oneplus");
        if (ret) {
            values.put(CompatFlags.deviceQuirk.key, true);
            return;
        }

        // The Samsung check ORs all its tests. The first four use contains, so "SM-G930F" matches,
        // while the rest need the exact model string.
        ret = false;
        String model = android.os.Build.MODEL;
        if (manufacturer.equalsIgnoreCase("samsung") && model != null) {
          ret |= model.contains("SM-G930");
          ret |= model.contains("SM-G935");
          ret |= model.contains("SM-G950");
          ret |= model.contains("SM-G955");
          ret |= model.equals("SM-G892A");
          ret |= model.equals("SM-G892U");
          ret |= model.equals("SC-02H");
          ret |= model.equals("SC-02J");
          ret |= model.equals("SC-03J");
          ret |= model.equals("SCV33");
          ret |= model.equals("SCV35");
          ret |= model.equals("SCV36");
        }
        if (ret) {
          values.put(CompatFlags.deviceQuirk.key, true);
        }
    }

    private static void putResolutionLimits(Map<String, Object> values) {
        // The entry is created with a null value and replaced by a limit string only for the three
        // matched models; the first match returns.
        values.put(CompatFlags.resolutionLimit.key, null);

        String manufacturer = android.os.Build.MANUFACTURER;
        boolean ret = manufacturer.equalsIgnoreCase("OPPO")
                && android.os.Build.MODEL.equalsIgnoreCase("PEGM00");
        if (ret) {
            values.put(CompatFlags.resolutionLimit.key, "1080P=-1,720P=-1,480P=30,LOW=-1");
            return;
        }

        ret = manufacturer.equalsIgnoreCase("OPPO")
                && android.os.Build.MODEL.equalsIgnoreCase("PEGT00");
        if (ret) {
            values.put(CompatFlags.resolutionLimit.key, "1080P=-1,720P=-1,480P=30,LOW=-1");
            return;
        }

        ret = manufacturer.equalsIgnoreCase("HUAWEI")
                && android.os.Build.MODEL.equalsIgnoreCase("PLK-AL10");
        if (ret) {
            values.put(CompatFlags.resolutionLimit.key, "1080P=-1,720P=-1,480P=30,LOW=-1");
        }
    }

    /**
     * 设备兼容项
     */
    private static void putModelQuirks(Map<String, Object> values) {
        //设备兼容项 默认false
        values.put(CompatFlags.modelQuirk.key, false);
        // Exact, case-sensitive match on MODEL; all other models keep false.
        switch (Build.MODEL) { //model
            case "HTC 802t":
            case "OPPO R9s":
                values.put(CompatFlags.modelQuirk.key, true);
                break;
        }

    }

    private static void putDisabledFeature(Map<String, Object> values) {
        values.put(CompatFlags.disabledFeature.key, false);
    }

    private static void putMimeTypes(Map<String, Object> values) {
        // No default is written, so the mime-type entry exists only on the two matched devices.
        // The first matches by MODEL alone, the second by the full deviceKey.
        switch (Build.MODEL) {
            case "vivo X5V":
                values.put(CompatFlags.mimeTypes.key,
                        CompatExcludeArray.create(
                                new String[]{"audio/x-ms-wma"},
                                null,
                                String.class
                        )
                );
                break;
        }

        switch (deviceKey) {
            case "HUAWEI#EVA-AL00#EVA-AL00":
                values.put(CompatFlags.mimeTypes.key, CompatExcludeArray.create(
                        new String[]{"audio/flac"},
                        null,
                        String.class
                ));
                break;
        }
    }


    /**
     * Writes into the nested device-options map, not the top-level one. Every matched model gets
     * the same value 2 and the first match returns; unmatched devices get no entry at all.
     */
    private static void putDeviceLimits(Map<String, Object> values) {
        String manufacturer = android.os.Build.MANUFACTURER;
        boolean needdo = manufacturer.equalsIgnoreCase("Xiaomi")
                && Build.MODEL.equalsIgnoreCase("MI 3C"); //小米3C
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = manufacturer.equalsIgnoreCase("Xiaomi")
                && Build.MODEL.equalsIgnoreCase("MI 5"); //小米5
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = manufacturer.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010"); //华为G510-0010
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = manufacturer.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("HUAWEI A199"); //华为A199
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = manufacturer.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo K910e"); //联想LenovoK910e
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = manufacturer.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo S860e"); //联想LenovoS860e
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        //联想Lenovo A750e
        needdo = manufacturer.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo A750e");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        // "9070" is compared with case-sensitive equals, unlike most models here.
        needdo = manufacturer.equalsIgnoreCase("YuLong")
                && Build.MODEL.equals("9070");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        // The next three checks ignore the manufacturer and test MODEL only.
        needdo = Build.MODEL.equals("SM701"); //SM701
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        needdo = Build.MODEL.equalsIgnoreCase("A0001");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        //moto
        needdo = Build.MODEL.equalsIgnoreCase("XT1058")
                || Build.MODEL.equalsIgnoreCase("XT1053")
                || Build.MODEL.equalsIgnoreCase("XT1060");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        //sony L39h
        needdo = manufacturer.equalsIgnoreCase("Sony")
                && Build.MODEL.equalsIgnoreCase("L39h");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
            return;
        }

        //meizu MX4 pro
        needdo = manufacturer.equalsIgnoreCase("Meizu")
                && Build.MODEL.equalsIgnoreCase("MX4 Pro");
        if (needdo) {
            values.put(CompatFlags.deviceLimit.key, 2);
        }
    }

    /**
     * Also writes into the nested map: the value 0 is set for the two matched models and nothing
     * otherwise; the HTC check needs both manufacturer and model to match.
     */
    private static void putModelOverrides(Map<String, Object> result) {
        if (Build.MODEL.equals("ROB6_QW")) {
            result.put(CompatFlags.modelOverride.key, 0);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HTC")
                && Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
            result.put(CompatFlags.modelOverride.key, 0);
        }
    }

    /**
     * Public, and also run by the constructor; calling it again rebuilds the same table and
     * overwrites the defaults key by key. Results land in defaults through addValues(values,
     * false), so getValue sees them only after reload.
     */
    public void loadBuiltins() {
        // The top-level table; the nested device options are added as one map-valued entry before
        // verification.
        Map<String, Object> values = new HashMap<>(16);

        putBaseFlags(values);

        //供应商兼容项
        putVendorFlags(values);

        putDisabledFlag(values);

        putModelFlags(values);

        //华为 level兼容项
        putHuaweiLevel(values);

        //设备兼容项
        putModelQuirks(values);

        putDisabledFeature(values);

        //mime类型兼容项
        putMimeTypes(values);

        //设备质量兼容项
        putDeviceQuirks(values);

        //分辨率上限兼容
        putResolutionLimits(values);

        // A separate map for per-model options; the two helpers may leave it empty, and it is
        // still stored under the nested-options key.
        Map<String, Object> deviceOptions = new HashMap<>();

        //针对机型做的兼容
        putDeviceLimits(deviceOptions);

        //针对机型做的兼容
        putModelOverrides(deviceOptions);

        values.put(CompatFlags.nestedOptions.key, deviceOptions);

        // checking
        Iterator<Map.Entry<String, Object>> iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = CompatFlags.verify(entry.getKey(), entry.getValue());
            if (value == null) {
                Trace.w("BuiltinCompatItem", "verify fails, discard by key -> " + entry.getKey());
                iterator.remove();
            }
        }

        // 内建的兼容信息作为默认值
        addValues(values, false);
    }
}
