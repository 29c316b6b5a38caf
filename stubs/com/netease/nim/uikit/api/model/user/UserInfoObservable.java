// Stand-in for the NIM UI kit (com.netease.nim.uikit): hands profile changes to the registered observers on the main thread.
package com.netease.nim.uikit.api.model.user;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler handler;

    public UserInfoObservable(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) return;
        if (!register) observers.remove(observer);
        else if (!observers.contains(observer)) observers.add(observer);
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        final List<String> changed = new ArrayList<>(accounts);
        handler.post(() -> {
            for (UserInfoObserver o : observers) o.onUserInfoChanged(changed);
        });
    }
}
