/*
 * Produces a "#SYSINFO" record whose body is a Base64-encoded JSON object of build and kernel
 * details. Values the Build class lacks on older releases are read as system properties, first as
 * Java system properties and then by running getprop. The kernel version is cut from the output of
 * "cat /proc/version". Each toString call rebuilds the object and starts at least one process.
 */
package com.sdk.engine.af.status;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.VersionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfo extends ReportBase {

    /**
     * Maps ids 1 to 3 to property names; any other id gives "" without a lookup.
     */
    private static String getSystemProperty(final int id) {
        final String propertyValue;
        String key;
        switch (id) {
            case 1:
                key = "ro.build.version.base_os";
                break;
            case 2:
                key = "ro.build.version.security_patch";
                break;
            case 3:
                key = "ro.board.platform";
                break;
            default:
                return "";
        }

        // A non-empty Java system property of the same name is used without starting a process.
        String prop = System.getProperty(key);
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        InputStreamReader is = null;
        BufferedReader br = null;
        try {
            Process process;
            switch (id) {
                case 1:
                    process = Runtime.getRuntime().exec("getprop ro.build.version.base_os");
                    break;
                case 2:
                    process = Runtime.getRuntime().exec("getprop ro.build.version.security_patch");
                    break;
                case 3:
                    process = Runtime.getRuntime().exec("getprop ro.board.platform");
                    break;
                default:
                    return "";
            }
            is = new InputStreamReader(process.getInputStream());
            br = new BufferedReader(is, 2 * 1024);
            // Only the first output line is kept; empty output gives null.
            propertyValue = br.readLine();
        } catch (IOException e) {
            Logger.debugWithThrowable("SILog", "getSysProp meets exception", e);
            // On failure the Java property value, already found empty or null, is returned.
            return prop;
        } catch (RuntimeException e2) {
            Logger.warnWithThrowable("SILog", "catch an RuntimeException", e2);
            return prop;
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(is);
        }
        return propertyValue;
    }

    private static String buildSystemInfo() {

        final String baseOS;
        final String securityPatch;
        final String platform;
        final String sdk;
        final String kernelVersion;
        final int sdkVersion = (Build.VERSION.SDK_INT);
        // BASE_OS and SECURITY_PATCH exist in Build.VERSION from API 23, so older releases read
        // them as properties.
        if (sdkVersion >= 23) {
            baseOS = Build.VERSION.BASE_OS;
            securityPatch = Build.VERSION.SECURITY_PATCH;
        } else {
            baseOS = getSystemProperty(1);
            securityPatch = getSystemProperty(2);
        }

        // The platform has no Build field here, so it is always read as a property.
        platform = getSystemProperty(3);
        sdk = String.valueOf(sdkVersion);
        kernelVersion = readKernelVersion();

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("manufacturer", VersionUtils.sanitize(Build.MANUFACTURER));
            jsonObject.put("name", VersionUtils.sanitize(Build.PRODUCT));
            jsonObject.put("base_os", VersionUtils.sanitize(baseOS));
            jsonObject.put("platform", VersionUtils.sanitize(platform));
            jsonObject.put("sdk", VersionUtils.sanitize(sdk));
            jsonObject.put("incremental", VersionUtils.sanitize(Build.VERSION.INCREMENTAL));
            jsonObject.put("security_patch", VersionUtils.sanitize(securityPatch));
            jsonObject.put("kernel_version", VersionUtils.sanitize(kernelVersion));
        } catch (JSONException e) {
            Logger.debugWithThrowable("SILog", "getSysInfo meets exception", e);
        }
        // Bytes use the platform default charset, and the Base64 has no line breaks, which keeps
        // the record on one line; a JSON failure leaves a partly filled object.
        return Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Returns "" on a read failure or when no version is found.
     */
    private static String readKernelVersion() {
        InputStreamReader is = null;
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        try {

            Process process = Runtime.getRuntime().exec("cat /proc/version");
            is = new InputStreamReader(process.getInputStream());
            br = new BufferedReader(is, 8 * 1024);
            String str;
            // Lines are joined with no separator.
            while ((str = br.readLine()) != null) {
                result.append(str);
            }
            // parse the kernel version from the output
            String res = result.toString();
            if (!TextUtils.isEmpty(res)) {
                // Example: "Linux version 4.14.117-abc (builder@host) ..." finds "version " at 6
                // and skips 8 characters to "4.14.117-abc (...". It then stops at the next space,
                // giving "4.14.117-abc"; if no space follows, the text is cut to 12 characters.
                int pos = res.indexOf("version ");
                // A match at position 0, or no match, gives "".
                if (pos > 0) {
                    pos += 8;
                    res = res.substring(pos);
                    pos = res.indexOf(' ');
                    if (pos > 0) {
                        res = res.substring(0, pos);
                    } else {
                        if (res.length() > 12) {
                            res = res.substring(0, 12);
                        }
                    }
                    return res;
                }
            }
            return "";
        } catch (IOException e) {
            Logger.debugWithThrowable("SILog", "getKernelVersion meets exception", e);
            return "";
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(is);
        }
    }

    @Override
    public final String serialize() {
        return toString();
    }

    public final String toString() {
        return "#SYSINFO;" + VersionUtils.sanitize(SystemInfo.buildSystemInfo());
    }
}
