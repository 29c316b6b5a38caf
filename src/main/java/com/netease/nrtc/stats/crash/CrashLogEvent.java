/*
 * Represents one crash report for the event reporter, carrying crash signatures and the log files
 * behind them. It is built either from lists of files already on disk or from a live Throwable. In
 * the Throwable case, construction itself computes the signature and writes the crash file. It is
 * sent through the immediate reporter, serializes the signatures as "id", and deletes its crash
 * files once they are uploaded.
 */
package com.netease.nrtc.stats.crash;

import android.text.TextUtils;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.base.utils.FileUtils;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogEvent extends AbsFileEvent {
    private Throwable error;

    private List<String> signatures = new ArrayList<>();
    private List<String> filePaths = new ArrayList<>();

    /**
     * Holds the appKey constructor argument; getOriginFiles appends it after the crash file paths.
     */
    private String logPath;
    private String logDir;

    /**
     * error stays null here, so buildFiles returns at once and the event carries exactly the given
     * lists, copied element by element.
     */
    private CrashLogEvent(String appKey, String dir, List<String> signatures1,
                          List<String> filePaths1) {
        logPath = appKey;
        logDir = dir;
        this.signatures.addAll(signatures1);
        this.filePaths.addAll(filePaths1);
        buildFiles();
    }

    /**
     * buildFiles runs during construction, so creating this event writes a crash file to disk.
     */
    private CrashLogEvent(String appKey, String dir, Throwable throwable) {
        logPath = appKey;
        logDir = dir;
        error = throwable;
        buildFiles();
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    public static CrashLogEvent fromThrowable(String appKey, String dir, Throwable throwable) {
        return new CrashLogEvent(appKey, dir, throwable);
    }

    public static CrashLogEvent fromLists(String appKey, String dir, List<String> signatures,
                                          List<String> filePaths) {
        return new CrashLogEvent(appKey, dir, signatures, filePaths);
    }

    /**
     * The signature is added even when writing the file fails and returns null. In that case
     * signatures has one more entry than filePaths.
     */
    private void buildFiles() {
        if (error == null) {
            return;
        }
        String stackTrace = CrashLogUtil.stackTraceOf(error);
        String signature = CrashLogUtil.crashSignature(stackTrace);
        if (TextUtils.isEmpty(signature)) {
            return;
        }

        signatures.add(signature);

        File file = CrashLogUtil.writeCrashFile(logDir, stackTrace, signature);
        if (file != null) {
            filePaths.add(file.getAbsolutePath());
        }
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", EngineConstants.uid);
        JSONArray sigsArr = new JSONArray();
        for (String sig : signatures) {
            sigsArr.put(sig);
        }
        jsonObject.put("id", sigsArr);
    }

    @Override
    public List<String> getOriginFiles() {
        List<String> list = new ArrayList<>(filePaths);
        list.add(logPath);
        return list;
    }

    /**
     * Deletes the crash files but not the appKey entry that getOriginFiles adds, and always
     * reports false.
     */
    @Override
    public boolean deleteOriginFile() {
        FileUtils.deleteFiles(filePaths);
        return false;
    }
}
