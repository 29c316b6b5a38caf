/*
 * Uploads identifier records. sendPending gathers the provider's items plus the current app, keeps
 * those that PackageInfoCollector.filterMismatched returns, logs the OAID status, and passes the
 * kept items to LogManager.enqueue with an UploadCallback2. When the answer arrives, the callback
 * resets the shared counter to idle and may schedule one more attempt. The counter makes
 * sendPending a no-op while an upload is in flight.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.aid3.AidInfo;
import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.appinfo.KeyValueStore;
import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.appinfo.PackageInfoCollector;
import com.sdk.engine.init.OaidHelper;
import com.sdk.engine.report.device.DeviceIds;
import com.sdk.engine.log2.ListRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogUploader {
    // 2 while idle, 1 while an upload is running.
    private static final AtomicInteger retryCounter = new AtomicInteger(2);

    private void scheduleUpload(int retry, List list) {
        UploadCallback2 callback = new UploadCallback2(this, list, retry);
        LogManager.enqueue(callback);
    }

    public static void scheduleUpload(LogUploader uploader, int retry, List list) {
        uploader.scheduleUpload(retry, list);
    }

    public static AtomicInteger getRetryCounter() {
        return retryCounter;
    }



    public final void sendPending() {
        // Any value other than 2 means an upload is still pending, so this call does nothing.
        int current = retryCounter.get();
        if (current != 2) {
            return;
        }
        AidProvider provider = PackageConstants.getAidProvider();
        if (provider == null) {
            return;
        }

        List list = provider.getList();
        List itemList;
        if (list != null) {
            itemList = list;
        } else {
            itemList = new ArrayList();
        }

        // The current app is appended only if it is not already in the list. When the provider
        // returned a list, that same list object is the one extended.
        AidInfo currentAppInfo = PackageInfoCollector.getCurrentAppInfo(provider.getContext());
        if (currentAppInfo != null && !PackageInfoCollector.containsPackage(itemList, currentAppInfo)) {
            itemList.add(currentAppInfo);
        }

        List mismatched = PackageInfoCollector.filterMismatched(itemList);
        mismatched.size();
        // When the kept list has no entries, the counter goes back to idle and nothing is sent.
        if (!KeyValueStore.hasEntries(mismatched)) {
            retryCounter.set(2);
        } else {
            DeviceLogInfo info = new DeviceLogInfo();
            int oaidState = OaidHelper.getStatus();
            // Status 3 is lowered to 2 when the provider can still resolve an aid. The OAID
            // helper's error code is reported only when the status stays 3; otherwise 0 is
            // reported.
            if (oaidState == 3) {
                if (!TextUtils.isEmpty(provider.resolveAid())) {
                    oaidState = 2;
                } else {
                    oaidState = 3;

                }
            }

            info.setOaidState(oaidState);
            info.setDeviceId(OaidHelper.getLibraryVersion());
            info.setErrorCode(oaidState == 3 ? OaidHelper.getErrorCode() : 0);
            LogManager.logInfo(info);
            AidProvider.registerAll(mismatched);
            // The counter is set to busy before the upload is scheduled. Starting with retry 1
            // lets UploadCallback2 allow exactly one further attempt, with retry 2.
            retryCounter.set(1);
            DeviceIds.setSource(provider.getProvider());
            ListRegistry.setItems(new ArrayList());
            scheduleUpload(1, mismatched);
        }
    }


}
