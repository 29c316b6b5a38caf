/*
 * Finds the app's own broadcast receivers that match an intent action and are assignable to a
 * given class, creates them by reflection, caches the list and returns the first one.
 */
package com.netease.nimlib.mixpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceiverFinder<T extends BroadcastReceiver> {

    /**
     * Null until the first lookup. After that the list is kept even when empty, so later calls
     * reuse it whatever arguments they pass.
     */
    private List<T> receivers;

    private void loadReceivers(Context context, String action, Class aClass) {

        // Assigned before the null check, so a null context caches an empty list and findReceiver
        // then returns null.
        receivers = new ArrayList<>();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        // Restricts the query to receivers declared by this app.
        intent.setPackage(context.getPackageName());

        PackageManager pm = context.getPackageManager();
        try {
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER);
            if (receivers == null) {
                return;
            }
            for (ResolveInfo info : receivers) {
                if (info.activityInfo != null && info.activityInfo.packageName.equals(context.getPackageName())) {
                    String className = info.activityInfo.name;
                    // Each class is loaded by name and needs a public no-argument constructor. Any
                    // failure is caught and ends the loop, keeping the receivers found so far.
                    if (aClass.isAssignableFrom(Class.forName(className))) {
                        T r = (T) Class.forName(className).newInstance();
                        this.receivers.add(r);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public T findReceiver(Context context, String action, Class aClass) {

        if (receivers == null) {
            loadReceivers(context, action, aClass);
        }
        // Returns the first receiver in query order, or null when none matched.
        return receivers.size() > 0 ? receivers.get(0) : null;
    }
}
