/*
 * Reports the user's current scene to a fixed IM session as a custom P2P message carrying a
 * SystemTipsAttachment built with 232, and remembers the last scene sent in currentScene.
 * checkCurrentScene picks the scene from the top activity and calls updateScene. updateScene skips
 * sending when there is no network, the user is signed out or sex is below 1, and when the scene
 * has not changed.
 */
package app.core.async;

import app.avchat.AVChatHelper;
import app.avchat.ui.AvChatManager;
import app.chat.attachment.SystemTipsAttachment;
import app.chat.model.ChatHelper;
import app.res.ids.ActivityStack;
import app.res.ids.AppInitializer;
import app.state.SessionState;
import app.support.Logger;
import im.message.MessageSender;

import androidx.appcompat.app.AppCompatActivity;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Objects;

/**
 * 云信通知事件
 */
public class SessionHelper {
    public static String sessionId = "10012";
    /**
     * Last scene sent; null until the first send, and set back to null by updateScene whenever
     * sending is not possible, so the next valid call sends again.
     */
    public static Scene currentScene;
    /** Invite code of the club the user was invited to; dropped on sign-out. */
    public static String clubInviteCode;

    public static void sendScene(Scene scene) {
        // While the stored scene is background, background is sent again in place of the argument,
        // e.g. stored background with argument chat sends background; currentScene must be
        // non-null here or reading label throws.
        if (currentScene.label.equals("background")) scene = currentScene;
        SystemTipsAttachment attachment = new SystemTipsAttachment(232);
        MessageSender.fillCommonFields(attachment);
        attachment.setScene(scene.label);
        IMMessage selectedMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment);
        // The message is kept in history, but it is not synced to the sender's other devices and
        // does not count as unread.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        config.enableSelfSync = false;
        config.enableUnreadCount = false;
        selectedMessage.setConfig(config);
        AVChatHelper.sendMessage(selectedMessage, false);
        currentScene = scene;
        Objects.requireNonNull(Logger.instance);
    }

    public static void updateScene(Scene scene) {
        // A network type of -1 from getNetworkType counts as no network.
        if (ChatHelper.getNetworkType(ContextApplication.appContext) == -1
                || !SessionState.getInstance().signedIn
                || SessionState.getInstance().sex < 1) {
            currentScene = null;
        } else { //位置未变时不发
            // Example: with currentScene live, updateScene(live) returns at once, while
            // updateScene(chat) sends and stores chat.
            if (currentScene != null && scene == currentScene) return;

            SystemTipsAttachment attachment = new SystemTipsAttachment(232);
            MessageSender.fillCommonFields(attachment);
            attachment.setScene(scene.label);
            IMMessage selectedMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = true;
            config.enableSelfSync = false;
            config.enableUnreadCount = false;
            selectedMessage.setConfig(config);
            AVChatHelper.sendMessage(selectedMessage, false);
            currentScene = scene;
            Objects.requireNonNull(Logger.instance);
        }
    }

    /**
     * The app came back to the foreground: the scene of the screen now shown is reported again.
     */
    public static void onAppResumed() {
        checkCurrentScene();
    }

    public static void checkCurrentScene() {
        AppInitializer initializer = AppInitializer.INSTANCE;
        if (!AppInitializer.debuggable) return;
        AppCompatActivity currentTop = ActivityStack.getInstance().top();
        if (currentTop instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) currentTop;
            // While the call float can show and the stored scene is call, the scene is kept, so
            // moving to another screen during a call does not replace it.
            if (AvChatManager.getInstance().canShowFloat() && Scene.call == currentScene)
                return; //通话忙时不变
            Scene scene = activity.getScene();
            if (currentScene != scene) updateScene(scene);
        } else {
            // Any top activity that is not a BaseActivity, including no activity at all, reports
            // busy.
            updateScene(Scene.busy);
        }
    }

}
