/*
 * Extends the base dating screen and drives its setup through a BelmeZoViewModel. The screen needs
 * a non-empty "uiManager" extra; without it a toast is shown and the activity finishes before any
 * loading. Each stepData emission stores the data in the inherited static sCurrentSession, calls
 * subscribeEvents, and 400 ms later runs an ActivityRefreshTask holding this screen.
 */
package com.melvania.velrerex.biz.dating;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.commonLib.util.toast.ToastUtils;

import app.dating.text.ChatDisplayInfo;
import app.dating.video.ActivityRefreshTask;
import app.pay.recharge.dialog.BelmeZoViewModel;

public class NewBelmeZoActivity extends BelmeZoActivity {
    public static final int DEFAULT_MODE = 0;

    public BelmeZoViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BelmeZoViewModel.class);
        viewModel.activity = this; // 持有当前Activity
        // 订阅数据加载完成
        viewModel.stepData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                // 更新静态变量
                sCurrentSession = (ChatDisplayInfo) data;

                subscribeEvents();

                // The Handler binds to the main thread's looper here, because onChanged runs on
                // the main thread.
                new Handler().postDelayed(new ActivityRefreshTask(new ActivityHolder(NewBelmeZoActivity.this)), 400);
            }
        });
        String uiManager = getIntent().getStringExtra("uiManager");
        if(uiManager == null || "".equals(uiManager)) {
            ToastUtils.show("出现错误,请稍后重试");
            finish();
            return;
        }

        // The first argument is passed as an empty string; only the uiManager value comes from the
        // intent.
        viewModel.loadUiData("",uiManager);
    }

    /**
     * What the delayed camera refresh holds: the dating screen it acts on.
     */
    public static final class ActivityHolder {
        public final BelmeZoActivity activity;

        public ActivityHolder(BelmeZoActivity activity) {
            this.activity = activity;
        }
    }
}
