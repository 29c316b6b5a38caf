/*
 * Sets up the anti-fraud SDK once per process, reads its device ID and reports the ID as a custom
 * P2P instant message. The shared latch in DeviceIdState bounds the first setup: either the
 * device-ID callback or the server-ID callback releases it, or it times out after three seconds.
 * After setup, the ID is read up to three times, two seconds apart, and is sent once a usable
 * value appears. All of this runs under a lock on DeviceIdState, so concurrent intents are handled
 * one at a time.
 */
package app.fraud;

import android.content.Intent;

import com.ishumei.smantifraud.SmAntiFraud;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.shumei.BackGroundService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.attachment.SystemTipsAttachment;
import im.message.MessageSender;

import java.util.Map;
import java.util.concurrent.TimeUnit;

// 初始化数美 SDK，取得 deviceId 后通过自定义消息上报
public final class ShumeiDeviceIdCallback implements BackGroundService.IntentCallback {

    public static final ShumeiDeviceIdCallback INSTANCE = new ShumeiDeviceIdCallback();

    @Override
    public final void handleIntent(Intent intent) {
        Map<String, BackGroundService.IntentCallback> callbackMap = BackGroundService.callbacks;

        // A value of 1 marks the report as "reg". Any other value, including the default 0 when
        // the extra is missing, marks it as "login".
        int param1 = intent.getIntExtra("com.lianxiangapp.chat.shumei.extra.PARAM1", 0);

        // The lock is held through the waits and sleeps below, so a second intent waits for this
        // one to finish completely.
        synchronized (DeviceIdState.class) {
            try {
                if (DeviceIdState.needsInit) {
                    SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
                    option.setAppId("default");
                    option.setPublicKey("YOUR_SHUMEI_PUBLIC_KEY");

                    // The server-ID callback is registered before create, so a server ID that
                    // arrives during setup can still release the latch.
                    SmAntiFraud.registerServerIdCallback(new ServerSmidCallback());
                    SmAntiFraud.create(MainApplication.appContext, option);

                    SmAntiFraud.getDeviceId(DeviceIdCallback.INSTANCE);
                    // Blocks for at most three seconds. The return value is ignored, and the code
                    // goes on whether or not the latch was released.
                    DeviceIdState.latch.await(3, TimeUnit.SECONDS);

                    // Set even after a timeout, so a later intent never repeats setup and goes
                    // straight to polling.
                    DeviceIdState.needsInit = false;
                }

                int retryCount = 0;

                do {
                    // Reads the ID synchronously on each attempt, because it may not be ready
                    // right after setup.
                    String deviceId = SmAntiFraud.getDeviceId();
                    // Accepts only IDs longer than two characters; an empty or null value counts
                    // as not ready.
                    if (deviceId != null && !"".equals(deviceId) && deviceId.length() > 2) {
                        SystemTipsAttachment attachment = new SystemTipsAttachment(91100002);
                        MessageSender.fillCommonFields(attachment);

                        attachment.payloadType = param1 == 1 ? "reg" : "login";
                        attachment.code = deviceId;

                        IMMessage msg = MessageBuilder.createCustomMessage("911", SessionTypeEnum.P2P, attachment);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableHistory = true;
                        config.enableSelfSync = false;
                        config.enableUnreadCount = false;
                        msg.setConfig(config);

                        // Sends at most once per intent; the break skips the retry count and any
                        // further polling.
                        AVChatHelper.sendMessage(msg, false);
                        break;

                    } else {
                        // On failure the thread sleeps even after the third attempt. Three failed
                        // reads therefore take about six seconds and send nothing.
                        Thread.sleep(2000);
                    }
                    retryCount++;

                } while (retryCount < 3);


            } catch (Exception e) {
            }
        }
    }
}
