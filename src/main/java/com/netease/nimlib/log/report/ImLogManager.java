/*
 * Collects selected server error codes into a JSON array kept in a log file, merges repeats by key
 * and counts them, then uploads that list as a multipart form together with a zip of the SDK logs.
 * recordError, reached through handleReport, reads the whole file, merges the new entry and
 * rewrites the file. handleStatusCode drives uploads after a 200 status when reporting is enabled.
 * If registration has not started, it registers the device first and the registration callback
 * starts the upload; once registered, it uploads directly. A one-permit semaphore allows only one
 * upload in flight, and a 200 upload response calls LogArchive.clearLogs.
 */
package com.netease.nimlib.log.report;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import app.util.text.StringBuildHelper;

import com.netease.nimlib.util.Md5Util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-app error logging
 */
public class ImLogManager {

    /**
     * Resolved once at class load; both the entry file IMLogMsg.log and the obsolete JsonBody.log
     * are looked up in this directory.
     */
    private static final String logDir = com.netease.nimlib.util.storage.StorageUtil.getDirectory(
            com.netease.nimlib.util.storage.StorageType.TYPE_LOG);
    /**
     * Fetched once at class load and sent in the common block of both the registration request and
     * the upload request.
     */
    private static final String deviceId = com.netease.nimlib.push.DeviceIdHelper.getDeviceId();

    // compatId: manufacturer#board#model#vendorId:productId

    private static volatile int registerState = 0; // 0 = not registered, 1 = registering, 2 = registered
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed manager to
     * other threads.
     */
    private static volatile ImLogManager instance = null;

    /**
     * Semaphore to ensure only one thread is reporting at a time
     */
    private final Semaphore uploadSemaphore = new Semaphore(1);

    /**
     * Construction deletes JsonBody.log and makes sure the entry file exists. An IOException is
     * only printed, because readEntriesJson and saveEntries call getLogFile again and so retry the
     * creation.
     */
    private ImLogManager() {
        deleteOldJsonLog();
        try {
            getLogFile(); // create the file if missing
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock after the first
     * call, and the second check inside the lock stops two threads from both constructing.
     */
    public static ImLogManager getInstance() {
        if (instance == null) {
            synchronized (ImLogManager.class) {
                if (instance == null) {
                    // Assigns and returns in one step, so the creating thread does not read the
                    // field again.
                    return instance = new ImLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds manufacturer#board#model and appends #vendorId:productId only when getUsbDeviceId
     * finds a qualifying USB device; with ids 1234 and 5678 the suffix is #1234:5678.
     */
    private static String getCompatId() {
        String cid = com.netease.nimlib.system.DeviceInfo.getManufacturer() + "#" + Build.BOARD + "#"
                + com.netease.nimlib.system.DeviceInfo.getModel();
        String bid = getUsbDeviceId();
        // Every failure path in getUsbDeviceId returns an empty string rather than null, so the
        // empty check is what normally drops the suffix.
        if (bid == null || bid.isEmpty()) {
            return cid;
        }
        cid += "#" + bid;
        return cid;
    }

    /**
     * Return the vendor id and product id of a USB device with a video interface
     * (the last match wins)
     */
    private static String getUsbDeviceId() {
        // Each missing prerequisite (no context, no USB service, no devices, no match) yields an
        // empty string.
        Context context = com.netease.nimlib.SdkEnvironment.getContext();
        if (context == null) {
            return "";
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return "";
        }

        HashMap<String, UsbDevice> deviceList = null;
        // An exception from getDeviceList is logged and then handled like an empty list.
        try {
            deviceList = usbManager.getDeviceList();
        } catch (Exception e) {
            e.printStackTrace();
            com.netease.nimlib.logging.util.console.Logger.error("IMLogManager", "getDeviceList Exception, " + e);
        }
        if (deviceList == null || deviceList.size() == 0) {
            return "";
        }

        UsbDevice target = null;
        // HashMap value order is unspecified, so when several devices qualify, which one is
        // reported is not fixed.
        for (UsbDevice device : deviceList.values()) {
            int cls = device.getDeviceClass();
            if (cls != 239 && cls != 14) {
                // Only miscellaneous (239) or video (14) device classes; the video class is then checked per interface
                continue;
            }
            // The break leaves only this interface loop; the outer loop goes on to the next
            // device.
            for (int i = 0, count = device.getInterfaceCount(); i < count; i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == 14) {

                    target = device;
                    break;
                }
            }
        }
        if (target == null) {
            return "";
        }

        // Vendor and product ids are joined as decimal integers with a colon between them.
        return target.getVendorId() + ":" + target.getProductId();
    }

    /**
     * On first use, the path is handed to FileHelper.prepareFile before the file is created. The
     * boolean results of createNewFile and the permission calls are ignored, while an IOException
     * from createNewFile reaches the caller.
     */
    private File getLogFile() throws IOException {
        File f = new File(logDir, "IMLogMsg.log");
        if (!f.exists()) {
            com.netease.nimlib.logging.util.file.FileHelper.prepareFile(logDir, "IMLogMsg.log");
            //noinspection ResultOfMethodCallIgnored
            f.createNewFile();
            //noinspection ResultOfMethodCallIgnored
            f.setReadable(true);
            //noinspection ResultOfMethodCallIgnored
            f.setWritable(true);
        }
        return f;
    }

    /**
     * Delete JsonBody.log if present
     */
    private void deleteOldJsonLog() {
        // Removed only at construction; nothing else in this class reads or writes this file.
        File file = new File(logDir, "JsonBody.log");
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Clear the logs after a successful upload
     */
    private void cleanupLogs() {
        // Runs only from onUploadResponse, after an HTTP 200.
        com.netease.nimlib.logging.LogArchive.clearLogs();
    }

    /**
     * Upload the error list and the zipped logs
     */
    private void sendLogReport() {
        // Nothing is uploaded while the entry file holds no entries, so zipped logs go out only
        // alongside at least one recorded error.
        if (isLogQueueEmpty()) {
            return;
        }
        // tryAcquire does not block, so a call made while an upload is in flight returns at once;
        // the permit is released only in onUploadResponse.
        if (!uploadSemaphore.tryAcquire()) {
            return;
        }

        // The requester is initialized with the SDK context before every post.
        com.netease.nimlib.net.http.client.HttpRequester.getInstance().init(
                com.netease.nimlib.SdkEnvironment.getContext());

        String url = "https://stats.report.example/statics/report/common/form";
        // The whole body, including the zipped logs, is built before postBody is called.
        com.netease.nimlib.net.http.client.HttpRequester.getInstance().postBody(url, getUploadHeaders(),
                buildUploadBody(), this::onUploadResponse);
    }

    /**
     * The boundary in this header must match the delimiter lines written in buildUploadBody, or
     * the parts cannot be split.
     */
    private Map<String, String> getUploadHeaders() {
        return StringBuildHelper.newMapWithEntry("Content-Type",
                "multipart/form-data; boundary=----WebKitFormBoundaryyEePCbPKpBvrs9OE");
    }

    /**
     * Lays out two multipart parts. The first is reporterHeader, holding JSON
     * {common:{sdk_type,device_id}, event:{logReport:{fileMD5, errorList}}}. The second is
     * logReport, holding the zip bytes and closed by the boundary with a trailing --.
     */
    private byte[] buildUploadBody() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        StringBuilder sb = StringBuildHelper.newBuilderFourStrings("------WebKitFormBoundaryyEePCbPKpBvrs9OE", "\r\n",
                "Content-Disposition: form-data; name=\"reporterHeader\"", "\r\n",
                "\r\n");
        // The archive created here supplies the MD5 in the JSON and the bytes of the second part;
        // it is deleted at the end whatever the outcome.
        String zipfilePath = com.netease.nimlib.logging.LogArchive.zipLogs(true);
        File file = new File(zipfilePath);
        JSONObject object = new JSONObject();
        try {
            object.put("common", new JSONObject().put("sdk_type", "IM").put("device_id", deviceId))
                    .put("event", new JSONObject().put("logReport", new JSONObject()
                            .put("fileMD5", Md5Util.getFileMd5(zipfilePath))
                            .put("errorList", readEntriesJson())));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Appended in finally so the first part always gets a body; if a put failed, the
            // object holds only the fields added before the exception.
            sb.append(object.toString()).append("\r\n");
        }
        sb.append("------WebKitFormBoundaryyEePCbPKpBvrs9OE").append("\r\n")
                .append("Content-Disposition: form-data; name=\"logReport\"; filename=\"");
        StringBuildHelper.appendFourStrings(sb, buildZipFileName(), "\"", "\r\n",
                "Content-Type: application/octet-stream");
        // The blank line after the part headers separates them from the raw file bytes.
        sb.append("\r\n").append("\r\n");
        byte[] bytes = null;
        try {
            // getBytes uses the platform default charset for the text parts.
            outputStream.write(sb.toString().getBytes());
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // Copies the zip in chunks of up to 4096 bytes.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.write("\r\n".getBytes());
            outputStream.write("------WebKitFormBoundaryyEePCbPKpBvrs9OE--".getBytes());
            // Taken before flush and close; a ByteArrayOutputStream already holds everything
            // written, so this order does not change the result.
            bytes = outputStream.toByteArray();
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // delete the zip
        //noinspection ResultOfMethodCallIgnored
        file.delete();
        // On an IOException bytes stays null and an empty body is returned, although the zip has
        // already been deleted.
        return bytes == null ? new byte[0] : bytes;
    }

    /**
     * Rebuilds the map from the file, keyed by toKey (errorCode, accid, module and file, without
     * timestamp or count). Array elements that are not objects are skipped, and a later duplicate
     * key overwrites an earlier one.
     */
    private ConcurrentHashMap<String, ErrorEntry> loadEntryMap() {
        JSONArray array = readEntriesJson();
        ConcurrentHashMap<String, ErrorEntry> oldMap = new ConcurrentHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            Object object = array.opt(i);
            if (object instanceof JSONObject) {
                ErrorEntry entry = ErrorEntry.fromJson((JSONObject) object);
                oldMap.put(entry.toKey(), entry);
            }
        }
        return oldMap;
    }

    /**
     * Reads and parses the whole file just to check the array length.
     */
    private boolean isLogQueueEmpty() {
        JSONArray logArray = readEntriesJson();
        return logArray.length() == 0;
    }

    /**
     * The name is logs_ followed by year, month, day, hour and minute digits, then .zip.
     */
    private String buildZipFileName() {
        return StringBuildHelper.newBuilderWithString("logs_")
                .append(new SimpleDateFormat("yyyyMMddhhmm", Locale.CHINA).format(new Date()))
                .append(".zip").toString();
    }

    /**
     * Lines are joined without separators, which works because saveEntries writes the array on one
     * line. An empty file, a missing file, a read error or malformed JSON all yield an empty
     * array, so callers never see an exception.
     */
    private JSONArray readEntriesJson() {
        JSONArray array;
        try {
            File file = getLogFile();
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                while (line != null) {
                    builder.append(line);
                    line = reader.readLine();
                }
            }
            String json = builder.toString();
            array = json.isEmpty() ? new JSONArray() : new JSONArray(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            e.getMessage();
            array = new JSONArray();
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
            array = new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
            array = new JSONArray();
        }
        return array;
    }

    /**
     * Callback for the registration started by handleStatusCode: a successful registration starts
     * the upload at once instead of waiting for the next 200 status.
     */
    private void onSendResponse(String result, int httpCode, Throwable exception) {
        if (httpCode == 200) {
            sendLogReport();
        }
    }

    /**
     * One aggregated error record; count is its only mutable field, raised by recordError when
     * repeats are merged.
     */
    public static class ErrorEntry {

        private final short errorCode;
        private final String accid;
        private final long timestamp;
        private final String module;
        private final String file;
        private int count;

        /**
         * Stamps the current account and time with a count of 1; module and file bytes are stored
         * as decimal strings, so byte 7 becomes "7" and byte -1 becomes "-1".
         */
        public ErrorEntry(short errorCode, byte module, byte file) {
            this(errorCode, com.netease.nimlib.SdkEnvironment.getAccount(), System.currentTimeMillis(),
                    "" + module, "" + file, 1);
        }

        /**
         * Null strings become empty strings, so toKey and toJson produce stable keys.
         */
        public ErrorEntry(short errorCode, String accid, long timestamp, String module, String file, int count) {
            this.errorCode = errorCode;
            this.accid = accid == null ? "" : accid;
            this.timestamp = timestamp;
            this.module = module == null ? "" : module;
            this.file = file == null ? "" : file;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        /**
         * Serialized to text, which saveEntries parses back into a JSONObject.
         */
        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("errorCode", errorCode);
                object.put("accid", accid);
                object.put("timestamp", timestamp);
                object.put("module", module);
                object.put("file", file);
                object.put("count", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        /**
         * Leaves out timestamp and count, so errors that differ only in time merge into one entry;
         * returns null only if building the JSON throws.
         */
        public String toKey() {
            JSONObject object = new JSONObject();
            try {
                object.put("errorCode", errorCode);
                object.put("accid", accid);
                object.put("module", module);
                object.put("file", file);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return object.toString();
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Missing fields fall back to the optX defaults, 0 for numbers and an empty string for
         * text; errorCode is narrowed to short.
         */
        public static ErrorEntry fromJson(JSONObject obj) {
            return new ErrorEntry((short) obj.optInt("errorCode"),
                    obj.optString("accid"),
                    obj.optLong("timestamp"),
                    obj.optString("module"),
                    obj.optString("file"),
                    obj.optInt("count"));
        }

    }

    //--------------------------------------------------------------------------------------------------------------------------------

    /**
     * Device registration
     */
    public void registerDevice(com.netease.nimlib.net.http.client.HttpRequester.Callback listener) {
        // State 1 (registering) and state 2 (registered) both skip the request, so repeat calls
        // send nothing.
        if (registerState != 0) {
            // do not register again
            return;
        }
        // Marked as registering before the request; onRegisterResponse later sets 2 on success, or
        // 0 so that a later call can try again.
        registerState = 1;

        JSONObject object = new JSONObject();
        try {
            JSONObject commonObj = new JSONObject().put("sdk_type", "IM").put("device_id", deviceId);
            JSONObject deviceInfoObj = new JSONObject()
                    .put("app_key", com.netease.nimlib.SdkEnvironment.getAppKey())
                    .put("sdk_ver", "8.7.0")
                    .put("platform", "Android")
                    .put("compat_id", getCompatId())
                    .put("os_ver", Build.VERSION.RELEASE)
                    .put("manufacturer", com.netease.nimlib.system.DeviceInfo.getManufacturer())
                    .put("model", com.netease.nimlib.system.DeviceInfo.getModel())
                    .put("pkgName", com.netease.nimlib.SdkEnvironment.getPackageName())
                    .put("appName", com.netease.nimlib.SdkEnvironment.getAppName());
            JSONObject eventObj = new JSONObject().put("deviceinfo", deviceInfoObj);
            object.put("common", commonObj).put("event", eventObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registration posts plain JSON, whereas the upload posts multipart form data.
        Map<String, String> headers = StringBuildHelper.newMapWithEntry("Content-Type", "application/json");

        com.netease.nimlib.net.http.client.HttpRequester.getInstance().init(
                com.netease.nimlib.SdkEnvironment.getContext());
        String url = "https://stats.report.example/statics/report/common/form";
        // The lambda captures the request object so the success log can print what was sent.
        com.netease.nimlib.net.http.client.HttpRequester.getInstance().postJson(url, headers, object.toString(),
                (result, httpCode, exception) -> onRegisterResponse(object, listener, result, httpCode, exception));
    }

    /**
     * Upload pending error logs after a successful status
     */
    public void handleStatusCode(short statusCode) {
        // Only status 200 triggers anything; while registration is in progress (state 1) nothing
        // happens here.
        if (statusCode != 200) {
            return;
        }
        // Only when IM log reporting is enabled
        if (!com.netease.nimlib.SdkEnvironment.getOptions().reportImLog) {
            return;
        }
        // Read once into a local, so both branches test the same snapshot of the volatile state.
        int state = registerState;
        // Device not registered? Register first
        if (state == 0) {
            registerDevice(this::onSendResponse);
        } else if (state == 2) {
            sendLogReport();
        }
    }

    /**
     * Cleanup after upload response
     */
    private void onUploadResponse(String result, int httpCode, Throwable exception) {
        // Logs are cleared only on 200, but the permit is released on every response, so a failed
        // upload does not block later ones.
        if (httpCode == 200) {
            cleanupLogs();
        }
        uploadSemaphore.release();
    }

    /**
     * The service id and command id become the module and file of the entry.
     */
    public void handleReport(com.netease.nimlib.biz.response.Response reportPacket) {
        // Record the response's result code with its service and command ids
        recordError(reportPacket.getResultCode(), reportPacket.getHeader().getServiceId(),
                reportPacket.getHeader().getCommandId());
    }

    private boolean isReportable(short errorCode) {
        // Only when IM log reporting is enabled
        if (!com.netease.nimlib.SdkEnvironment.getOptions().reportImLog) {
            return false;
        }

        // Only these three codes are recorded; any other code returns before the file is touched.
        return errorCode == 408 || errorCode == 415 || errorCode == 500;
    }

    /**
     * Static because it only touches the static registerState; the listener is then called on
     * every outcome with the original result, code and exception.
     */
    private static void onRegisterResponse(JSONObject object,
            com.netease.nimlib.net.http.client.HttpRequester.Callback listener, String result, int httpCode,
            Throwable exception) {
        if (httpCode == 200) {
            registerState = 2;
            com.netease.nimlib.logging.util.console.Logger.info("IMLogManager",
                    "register device info succeed, " + object);
        } else {
            // Reset to 0 so the next 200 status tries registration again.
            registerState = 0;
        }
        if (listener != null) {
            listener.onResponse(result, httpCode, exception);
        }
    }

    /**
     * Record reportable errors, counting repeats
     */
    public void recordError(short errorCode, byte module, byte file) {
        // Each call reads and rewrites the whole file, so the cost grows with the number of
        // distinct keys.
        if (!isReportable(errorCode)) {
            return;
        }
        ConcurrentHashMap<String, ErrorEntry> entryMap = loadEntryMap();
        ErrorEntry entry = new ErrorEntry(errorCode, module, file);
        String key = entry.toKey();
        ErrorEntry oldEntry = entryMap.get(key);
        if (oldEntry == null) {
            entryMap.put(key, entry);
        } else {
            int oldCount = oldEntry.getCount();
            // Adds the new entry's count of 1 to the stored count, so a stored 3 becomes 4. The
            // replacing entry carries the new timestamp, so the record keeps the latest
            // occurrence.
            int newCount = entry.getCount() + oldCount;
            entry.setCount(newCount);
            entryMap.replace(key, entry);
        }
        // Rewrites the file with the merged map; the boolean result is not checked.
        saveEntries(entryMap);
    }

    /**
     * Serialize and save IM error entries
     */
    private boolean saveEntries(ConcurrentHashMap<String, ErrorEntry> entryMap) {

        // Writes the full array on one line, replacing the file contents; returns false on a write
        // or JSON failure.
        try {
            File file = getLogFile();
            JSONArray array = new JSONArray();
            for (String key : entryMap.keySet()) {
                ErrorEntry e = entryMap.get(key);
                // Skips a key whose value is missing by the time get runs.
                if (e == null) {
                    continue;
                }
                JSONObject object = new JSONObject(e.toJson());
                array.put(object);
            }
            //noinspection ResultOfMethodCallIgnored
            file.setWritable(true);
            // FileOutputStream without append empties the file first; the writer uses the platform
            // default charset.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file));
            osw.write(array.toString());
            osw.flush();
            osw.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------

}
