/*
 * Handles a dating-call data event for the activity: it records the call mode, copies configured
 * topics and interval into the preview controller, then opens a screen chosen by uitype. For type
 * 2 it stores the peer uid, saves it in preferences and shows the answer fragment with the data as
 * JSON; for type 1 it shows the surface layout, sets up the camera and local preview through
 * AVChatHelper, keeps the exit promise and shows the beauty fragment. Other types only update the
 * mode, topics and interval.
 */
package app.dating.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

import java.util.concurrent.CopyOnWriteArrayList;

import app.avchat.AVChatHelper;
import app.support.PrefsStore;
import e.json.JsonUtils2;
import app.util.text.StringBuildHelper;

public final class DatingDataConsumer implements io.reactivex.functions.Consumer {
    public final BelmeZoActivity activity;

    @Override
    public final void accept(Object it) {
        BelmeZoActivity activity = this.activity;
        BelmeZoData data = (BelmeZoData) it;
        activity.callMode = data.getUitype();
        BelmeZoPreview preview = activity.uiController;
        // Topics go into a CopyOnWriteArrayList so loadTopics can append later; an empty config
        // keeps any earlier list.
        CopyOnWriteArrayList list = new CopyOnWriteArrayList<>(BelmeZoActivity.config.getTopics());
        if (list.size() > 0) {
            preview.topics = list;
        }
        activity.uiController.topicIntervalSeconds = (int) BelmeZoActivity.config.getTopicInterval();
        int uiType = activity.callMode;
        if (uiType == 2) {
            String uid = data.getUid();
            activity.peerUid = uid;
            if (uid != null) {
                // The uid is also saved under datingReceiveId in file_settings.
                SharedPreferences.Editor editor = activity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                editor.putString("datingReceiveId", uid);
                PrefsStore.EditorCompat.apply(editor);
            }
            ManAnswerFragment fragment = new ManAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("belmeZoData", JsonUtils2.serialize(data));
            fragment.setArguments(bundle);
            activity.showFragment(fragment);
        } else if (uiType == 1) {
            activity.surfaceLayout.setVisibility(View.VISIBLE);
            // initViews runs first so videoRender is found before it is bound as the local render.
            activity.uiController.initViews();
            BelmeZoPreview callPreview = activity.uiController;
            VideoCallSession session = callPreview.callback;
            AVChatSurfaceViewRenderer render = callPreview.videoRender;
            try {
                AVChatHelper.enableRtc();
                AVChatParameters.Key key = AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW;
                Boolean enabled = Boolean.TRUE;
                AVChatHelper.setParameter(key, enabled);
                AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, enabled);
                AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, Boolean.FALSE);
                // The capturer is created once per session and reused on later events.
                if (session.cameraCapturer == null) {
                    AVChatHelper.setupVideoCapturer(session.cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true));
                }
                AVChatHelper.enableVideo();
                AVChatHelper.setLocalVideoRender(render, false, 2);
                // A failed preview start is swallowed so the promise and fragment steps below
                // still run.
                try {
                    AVChatHelper.startVideoPreview();
                } catch (Exception e) {
                    e.getMessage();
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
            activity.exitPromise = data.promise;
            StringBuildHelper.newBuilderWithString("promise2 = ").append(activity.exitPromise).toString();
            ChatPreBeautyFragment fragment = new ChatPreBeautyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("uiType", 1);
            fragment.setArguments(bundle);
            activity.showFragment(fragment);
        }
    }

    public DatingDataConsumer(BelmeZoActivity activity) {
        this.activity = activity;
    }
}
