/*
 * Runs requests to turn third-party push on or off one at a time, in the order they were enqueued.
 * scheduleNext hands work to a handler and starts a queued task only when no task is running.
 * finishCurrentTask reports a result code to the task's callback, clears the running task and
 * schedules the next one. Enabling registers with a push platform, waits up to 30 seconds for a
 * token, then uploads it with UpdateTokenRequest. Disabling uploads the stored token for the
 * current push type with an empty third value. Both paths share currentTask, taskQueue and
 * timeoutTask.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.SDKState;
import com.netease.nimlib.biz.TaskDispatcher;
import com.netease.nimlib.biz.UserPreferences;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.log.report.SimpleReporter;
import com.netease.nimlib.invocation.DelayedDismissRunnable;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.mixpush.platform.PushPlatforms;
import com.netease.nimlib.mixpush.protocol.UpdateTokenRequest;
import com.netease.nimlib.mixpush.registration.MixPushToken;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.thread.handler.HandlerProvider;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MixPushManager {

    /**
     * The task being run. While it is non-null, scheduleNext starts nothing else, so at most one
     * request is in flight.
     */
    private PushTask currentTask;

    /**
     * FIFO of pending requests, so enable and disable calls take effect in the order they were
     * enqueued.
     */
    private Queue<PushTask> taskQueue = new LinkedList<>();

    /**
     * Pending 30-second timeout of the running enable task. Null means no timeout is armed, and
     * onToken then treats the token as stale and drops it.
     */
    private Runnable timeoutTask = null;

    private Handler handler;

    /**
     * Adds the request to the end of the queue and tries to start it. It waits if another task is
     * still running.
     */
    public void enqueue(boolean enable, DelayedDismissRunnable callback) {
        taskQueue.offer(new PushTask(enable, callback));
        scheduleNext();
    }

    /**
     * The check and poll run inside the posted Runnable. If a task is running or the queue is
     * empty, nothing happens.
     */
    private void scheduleNext() {
        obtainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (currentTask == null && !taskQueue.isEmpty()) {
                    currentTask = taskQueue.poll();
                    executeCurrentTask();
                }
            }
        });
    }

    /**
     * Callback codes: 1 when not logged in, 2 when the push type is 0, 3 for a null or invalid
     * token, 8 on timeout. Otherwise the code is the server's result code.
     */
    private void executeCurrentTask () {
        if (SDKState.getStatus() != StatusCode.LOGINED) {
            NimLog.mixPush( (currentTask.enable ?
                    "enable" : "disable") + " mix push failed, reason: offline");
            finishCurrentTask(1); // 离线的时候调用回调
            return;
        }
        // A new one-permit semaphore is made for each task. Each upload waits up to 30 seconds for
        // it before dispatching and releases it when the response is handled.
        final Semaphore semaphore = new Semaphore(1);
        final int pushType = MixPushState.getPushType();
        // Captured so onToken can tell whether the token still belongs to the task that asked for
        // it.
        final PushTask pushTask = currentTask;
        if (currentTask.enable) {
            NimLog.mixPushInfo("enable mix push begin...");
            if (pushType == 0) {
                NimLog.mixPush("enable mix push failed, reason: unsupport");
                finishCurrentTask(2);
                return;
            }
            final TokenCallback tokenCallback = new TokenCallback() {
                @Override
                public void onToken(final MixPushToken token) {
                    // 结果回调中有可能 TIMEOUT 任务已经被执行了，需要做个校验
                    if (timeoutTask == null || currentTask != pushTask) return;
                    // Cancelling the timeout stops it from finishing this task a second time with
                    // code 8.
                    obtainHandler().removeCallbacks(timeoutTask);
                    timeoutTask = null;
                    if (token == null || token.isInvalid()) {
                        NimLog.mixPush("enable mix push failed, reason: token null");
                        finishCurrentTask(3);
                        return;
                    }
                    // 注册成功时候的上传逻辑
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                semaphore.tryAcquire(30, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The token is saved and the enabled flag set only when the server
                            // accepts the upload.
                            TaskDispatcher.getInstance().execute(new SimpleReporter(new UpdateTokenRequest(token)) {
                                @Override
                                public void handleReport(Response requestCallback) {
                                    NimLog.mixPush("commit mix push token on result");
                                    semaphore.release();
                                    if (requestCallback.isSuccess()) {
                                        // 注册成功,改变状态
                                        MixPushToken.save(token);
                                        UserPreferences.setMixPushEnabled(true);
                                        NimLog.mixPush("enable mix push success");
                                    } else {
                                        NimLog.mixPush("enable mix push failed, error code=" + requestCallback.getResultCode());
                                    }
                                    // Success and failure both end the task here, so the queue
                                    // keeps moving either way.
                                    finishCurrentTask(requestCallback.getResultCode());
                                }
                            });
                        }
                    });
                }
            };
            // 在30s之内，需要保证它能够被执行
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    NimLog.mixPush("enable mix push time out");
                    finishCurrentTask(8);
                }
            };
            // Armed before registering because onToken returns early while timeoutTask is null. A
            // callback that never arrives still ends the task after 30 seconds.
            obtainHandler().postDelayed(timeoutTask, 30 * 1000);
            // 初始化的时候，使用队列，确保先后的顺序，避免初始化的时候，他们将token commit 乱序了。
            MixPushConfig mixPushConfig = NimCore.getOptions().mixPushConfig;
            Context context = NimCore.getContext();
            // With autoSelectPushType set, the platform is chosen automatically. Otherwise the
            // type from MixPushState is used.
            if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
                PushPlatforms.registerAuto(context, tokenCallback);
            } else {
                PushPlatforms.register(context, pushType, tokenCallback);
            }
        } else {
            NimLog.mixPushInfo("disable mix push begin...");
            // Disabling sends the token stored for the current push type, with an empty third
            // value.
            String token = MixPushTokens.getToken(pushType);
            final MixPushToken registration = new MixPushToken(pushType, token, "");
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        semaphore.tryAcquire(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    TaskDispatcher.getInstance().execute(new SimpleReporter(new UpdateTokenRequest(registration)) {
                        @Override
                        public void handleReport(Response requestCallback) {
                            semaphore.release();
                            NimLog.mixPush("commit mix push token on result");
                            if (requestCallback.isSuccess()) {
                                //注销成功
                                MixPushState.reset();
                                MixPushToken.save(null);
                                UserPreferences.setMixPushEnabled(false);
                                NimLog.mixPush("disable mix push success");
                            } else {
                                NimLog.mixPush("disable mix push failed, error code=" + requestCallback.getResultCode());
                            }
                            finishCurrentTask(requestCallback.getResultCode());
                        }
                    });
                }
            });
        }
    }

    /**
     * Created on first use and cached for later calls.
     */
    private Handler obtainHandler() {
        if (handler == null) {
            handler = HandlerProvider.getHandler(NimCore.getContext());
        }
        return handler;
    }

    /**
     * Clearing timeoutTask first makes any later onToken for this task return without acting. A
     * task with no callback is only logged. Either way the next task is scheduled.
     */
    private void finishCurrentTask(int code) {
        timeoutTask = null;
        if (!(currentTask == null || currentTask.callback == null)) {
            currentTask.callback.setResult(code).commit();
            NimLog.mixPushInfo((currentTask.enable ? "enable" : "disable") + " mix push end");
        } else {
            NimLog.mixPush("runningTask with null: " + (currentTask == null ? "null" : String.format("[%s, %s]", currentTask.enable, currentTask.callback)));
        }
        currentTask = null;
        scheduleNext();
    }

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public final static MixPushManager INSTANCE = new MixPushManager();
    }

    public static MixPushManager getInstance() {
        return MixPushManager.InstanceHolder.INSTANCE;
    }

    /**
     * Immutable pair of the requested state and the callback that receives the result code.
     */
    public class PushTask {
        public final boolean enable;

        public final DelayedDismissRunnable callback;

        public PushTask(boolean enable, DelayedDismissRunnable callback) {
            this.enable = enable;
            this.callback = callback;
        }
    }
}
