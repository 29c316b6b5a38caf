/*
 * Drives the video-call surfaces of the activity: it looks up the views, places two SDK surface
 * renderers into a large and a small preview container, lets the user drag the small one and tap
 * it to swap which stream shows large, runs the call timer, and cycles conversation topics in a
 * tip view. initViews must run before showLargeVideo, showSmallVideo, startCall or refreshPreview,
 * because they use the views it finds. Topics come from outside code and from loadTopics, and
 * TopicTickerTask reads topics and topicIndex here and reposts itself on the activity's shared
 * handler.
 */
package app.dating.video;

import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.TopicResponse;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nim.uikit.common.util.sys.MediaUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;

import app.util.text2.AccountChecker;
import app.avchat.AVChatHelper;
import app.avchat.ui.AvChatManager;
import avchat.state.SnapshotManager;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class BelmeZoPreview implements View.OnClickListener {

    public Chronometer callTimer;

    public FrameLayout smallSizePreviewLayout;
    public LinearLayout smallSizePreview;
    public LinearLayout largeSizePreview;
    public AVChatSurfaceViewRenderer videoRender;
    public ImageView smallSizeCoverImg;
    /**
     * Margins the dragged small preview is kept inside: 10dp left and right, 20dp top, 70dp
     * bottom; built on the first drag.
     */
    public Rect previewMargins;
    /**
     * Raw screen position of the last ACTION_DOWN, compared with later events to tell a tap from a
     * drag.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Distance from the finger to the small preview's top-left corner at touch-down, subtracted
     * while moving so the window does not jump under the finger.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    public View rootView;
    public BelmeZoActivity activity;
    public TextView tipsView;

    /**
     * Set only once the surface layout was found, so a later initViews call retries the lookup if
     * it was missing.
     */
    public boolean viewsInitialized = false;

    public TextView notificationView;
    public boolean timerInitialized = false;

    /**
     * Set by refreshPreview; from then on each tap-to-swap calls refreshPreview again so
     * visibility follows the new layout.
     */
    public boolean previewEnabled = false;

    /**
     * When true, a swap also shows the small cover image if local is large, or the
     * local-camera-closed hint if not.
     */
    public boolean largeIsRemote = false;

    public boolean paused = false;

    /** Set once the local preview was stopped, so the stop runs only once. */
    public boolean previewStopped = false;

    /**
     * Call session shared with other classes; holds the camera capturer and the call data stored
     * by AVChatDataCallback.
     */
    public VideoCallSession callback;
    /**
     * showLargeVideo sets localRenderer to the large-surface renderer and showSmallVideo sets
     * remoteRenderer to the small one; the touch handler swaps the two references on each tap and
     * binds local video to remoteRenderer.
     */
    public IVideoRender localRenderer;
    public IVideoRender remoteRenderer;
    /**
     * Both surfaces are created once in the constructor and moved between containers rather than
     * recreated.
     */
    public AVChatSurfaceViewRenderer localSurfaceRenderer;
    public AVChatSurfaceViewRenderer remoteSurfaceRenderer;
    /**
     * Uid tied to the small preview, set by showSmallVideo and exchanged with currentUid on each
     * tap.
     */
    public String otherUid;

    /**
     * Which side is large; flipped on every tap and read by refreshPreview.
     */
    public boolean localIsLarge = true;

    /**
     * Topic texts for tipsView; entries equal to "sex_topic" are markers that TopicTickerTask
     * replaces with the first entry. Must be non-null before loadTopics succeeds, since it appends
     * to it.
     */
    public List<String> topics;
    /**
     * Delay between topic changes in seconds; multiplied by 1000 for the handler.
     */
    public int topicIntervalSeconds;

    public BelmeZoPreview(BelmeZoActivity activity, View rootView, VideoCallSession callSession) {
        this.activity = activity;
        this.rootView = rootView;
        this.callback = callSession;
        localSurfaceRenderer = new AVChatSurfaceViewRenderer(activity);
        remoteSurfaceRenderer = new AVChatSurfaceViewRenderer(activity);
    }

    /**
     * Posts the common parameters to the topic endpoint. On result 1 with a non-empty list it
     * appends, for each topic, the prefixed text followed by a "sex_topic" marker, so 3 topics add
     * 6 entries; any other result toasts the server message, and a network failure is silent.
     */
    public final void loadTopics() {
        HashMap<String, String> param = CommonParams.getCommonParams();
        String url = ServerUrls.buildHttpsUrl("/social/topic/get");
        DeviceRestClient.postWithBuvid(url, new RequestParams(param),
                new LegacyJsonResponseHandler(TopicResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            TopicResponse rsp = (TopicResponse) response;
                            if (rsp.getData() != null && rsp.getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    String topic = rsp.getData().get(i).getTopic();
                                    topics.add("问问TA" + topic);
                                    topics.add("sex_topic");
                                }
                                return;
                            }
                        }
                        ToastUtil.showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    /**
     * Puts remoteSurfaceRenderer in the large container: clears the local render, then routes
     * local video there when AccountChecker accepts uid, otherwise the remote stream of uid. The
     * surface is detached from its old parent first because a View can have only one parent, stays
     * below the overlay, and the notification hint is hidden.
     */
    public void showLargeVideo(String uid) {
        this.currentUid = uid;
        AVChatHelper.setLocalVideoRender(null, false, 2);
        if (AccountChecker.isValid(uid)) {
            AVChatHelper.setLocalVideoRender(remoteSurfaceRenderer, false, 2);

        } else {
            AVChatHelper.setRemoteVideoRender(uid, remoteSurfaceRenderer, false, 2);
        }
        SurfaceView remoteSv = remoteSurfaceRenderer;
        if (remoteSv.getParent() != null) {
            ((ViewGroup) remoteSv.getParent()).removeView(remoteSv);
        }
        largeSizePreview.removeAllViews();
        largeSizePreview.addView(remoteSv);
        notificationView.setVisibility(View.GONE);
        remoteSv.setZOrderMediaOverlay(false);
        localRenderer = remoteSurfaceRenderer;
    }

    /**
     * Puts local video in the small draggable container: rebinds the local render to
     * localSurfaceRenderer, moves that surface into smallSizePreview and marks it as media overlay
     * so it draws above the large surface. Records uid as the other party and sets localIsLarge to
     * true.
     */
    public void showSmallVideo(String uid) {
        smallSizePreviewLayout.setVisibility(View.VISIBLE);
        this.otherUid = uid;
        AVChatHelper.setLocalVideoRender(null, false, 2);
        AVChatHelper.setLocalVideoRender(localSurfaceRenderer, false, 2);
        SurfaceView localSv = localSurfaceRenderer;
        smallSizeCoverImg.setVisibility(View.GONE);
        if (localSv.getParent() != null) {
            ((ViewGroup) localSv.getParent()).removeView(localSv);
        }
        smallSizePreview.removeAllViews();
        smallSizePreview.addView(localSv);
        localSv.setZOrderMediaOverlay(true);
        smallSizePreview.setVisibility(View.VISIBLE);
        smallSizePreviewLayout.bringToFront();
        remoteRenderer = localSurfaceRenderer;
        localIsLarge = true;
    }

    /**
     * Starts the visible call timer from now and the chat manager, shows the first topic and
     * schedules TopicTickerTask, then turns the speaker on unless a headset is plugged in and
     * unmutes the local microphone.
     */
    public void startCall() {
        callTimer.setVisibility(View.VISIBLE);

        callTimer.setBase(SystemClock.elapsedRealtime());
        callTimer.setOnChronometerTickListener(ChronometerSyncListener.INSTANCE);
        callTimer.start();
        AvChatManager.getInstance().start();

        if (topics != null && topics.size() >= 1) {
            try {
                if (topicTask == null) {
                    topicTask = new TopicTickerTask(this);
                }
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(topics.get(topicIndex++));
                // Removing any pending tick first keeps a repeated startCall from running two
                // tickers on the same handler.
                Handlers.sharedHandler(activity).removeCallbacks(topicTask);
                Handlers.sharedHandler(activity).postDelayed(
                        topicTask, topicIntervalSeconds * 1000);
                // 如果预取的话题已经用完 再取一次
                if (topicIndex + 2 >= topics.size()) {
                    // With 4 topics, after showing index 0 topicIndex is 1 and 1 + 2 < 4, so no
                    // reload; with 3 topics 1 + 2 >= 3 triggers one.
                    loadTopics();
                }
            } catch (Exception e) {
                // Any exception while showing topics is printed and does not stop the audio setup
                // below.
                e.printStackTrace();
            }
        } else {
            tipsView.setVisibility(View.GONE);
        }

        if (!MediaUtil.INSTANCE.isHeadsetOn()) {
            AVChatHelper.setSpeaker(true);
        }
        AVChatHelper.setLocalAudioMuted(false);
    }

    /**
     * Created on the first startCall and reused, so removeCallbacks cancels the same instance that
     * was posted.
     */
    public Runnable topicTask;
    /**
     * Index of the next topic to show; TopicTickerTask also advances it.
     */
    public int topicIndex = 0;

    /**
     * Looks up views in two independent parts, each guarded by its own flag, so repeated calls are
     * cheap and only retry what was not found. The surface part is skipped while
     * avchat_surface_layout is absent.
     */
    public void initViews() {
        if (!viewsInitialized) {
            videoRender = rootView.findViewById(R.id.video_render);
            videoRender.setZOrderMediaOverlay(false);

            View surfaceLayout = rootView
                    .findViewById(R.id.avchat_surface_layout);
            if (surfaceLayout != null) {
                smallSizePreviewLayout = surfaceLayout
                        .findViewById(R.id.small_size_preview_layout);
                smallSizePreview = surfaceLayout.findViewById(R.id.small_size_preview);
                smallSizeCoverImg = surfaceLayout
                        .findViewById(R.id.smallSizePreviewCoverImg);

                // Drag and tap-to-swap on the small window are handled by touchListener.
                smallSizePreviewLayout.setOnTouchListener(touchListener);

                // set notification
                largeSizePreview = surfaceLayout.findViewById(R.id.large_size_preview);
                notificationView = surfaceLayout.findViewById(R.id.notificationLayout);

                viewsInitialized = true; // 仅在layout完全初始化后置位
            }
        }

        if (!timerInitialized) {
            callTimer = rootView.findViewById(R.id.chating_video_time);

            timerInitialized = true;
            AVChatHelper.isLocalVideoMuted();

            TextView priceTv = rootView.findViewById(R.id.priceTv);

            tipsView = rootView
                    .findViewById(R.id.chatting_video_seqing_tips);
        }
    }

    /**
     * Marks preview handling active and sets visibility for the current layout: with local large
     * it shows the peer-camera-closed hint and hides the remote surface, otherwise it shows the
     * small cover image and the remote surface.
     */
    public void refreshPreview() {
        previewEnabled = true;
        if (localIsLarge) {
            showStatusHint(0);
            remoteSurfaceRenderer.setVisibility(View.GONE);
        } else {
            smallSizeCoverImg.setVisibility(View.VISIBLE);
            remoteSurfaceRenderer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Modes 0, 1 and 2 pick the peer-camera-closed, local-camera-closed and audio-to-video-wait
     * texts; any other mode leaves the view untouched, and nothing happens before initViews found
     * the view.
     */
    public final void showStatusHint(int statusMode) {
        if (notificationView == null) {
            return;
        }
        if (statusMode == 0) {
            notificationView.setText(R.string.avchat_peer_close_camera);
        } else if (statusMode == 1) {
            notificationView.setText(R.string.avchat_local_close_camera);
        } else if (statusMode == 2) {
            notificationView.setText(R.string.avchat_audio_to_video_wait);
        } else {
            return;
        }
        notificationView.setVisibility(View.VISIBLE);
    }

    /**
     * Uid tied to the large preview, set by showLargeVideo and exchanged with otherUid on each
     * tap.
     */
    public String currentUid;

    /**
     * Handles drag and tap on the small preview; returns true for every event so it receives the
     * whole gesture.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;

                    int[] pos = new int[2];
                    smallSizePreviewLayout.getLocationOnScreen(pos);
                    touchOffsetX = x - pos[0];
                    touchOffsetY = y - pos[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement under 10px from touch-down is treated as jitter and does not move
                    // the window.
                    if (Math.max(Math.abs(touchDownX - x), Math.abs(touchDownY - y)) < 10) {
                        break;
                    }

                    if (previewMargins == null) {
                        previewMargins = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20),
                                ScreenUtil.dip2px(10), ScreenUtil.dip2px(70));
                    }

                    // Keeps the left edge inside the margins: with screen width 1080, view width
                    // 300 and right margin 30, a position of 900 gives 900 + 300 = 1200, not below
                    // 1050, so left becomes 1080 - 300 - 30 = 750.
                    int left = x - touchOffsetX > previewMargins.left
                            ? (x - touchOffsetX + view.getWidth() < ScreenUtil.screenWidth
                            - previewMargins.right ? x - touchOffsetX
                            : ScreenUtil.screenWidth - view.getWidth()
                            - previewMargins.right)
                            : previewMargins.left;
                    // Same clamp vertically, using the top and bottom margins and the screen
                    // height.
                    int top = (y - touchOffsetY) > previewMargins.top
                            ? (y - touchOffsetY + view.getHeight() < ScreenUtil.screenHeight
                            - previewMargins.bottom ? y - touchOffsetY
                            : ScreenUtil.screenHeight - view.getHeight()
                            - previewMargins.bottom)
                            : previewMargins.top;
                    FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) view
                            .getLayoutParams();
                    // NO_GRAVITY makes the margins offsets from the parent's top-left corner.
                    lps.gravity = Gravity.NO_GRAVITY;
                    lps.leftMargin = left;
                    lps.topMargin = top;
                    view.setLayoutParams(lps);
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a release within 5px of touch-down counts as a tap; between 5 and 10px
                    // the gesture neither moves nor swaps.
                    if (Math.max(Math.abs(touchDownX - x), Math.abs(touchDownY - y)) > 5) {
                        break;
                    }
                    // A swap needs both uids, which showLargeVideo and showSmallVideo set.
                    if (currentUid == null||otherUid == null) {
                        break;
                    }
                    // The remote stream to rebind is otherUid unless it equals
                    // AccountChecker.expected, in which case currentUid is used.
                    String switchUser = currentUid;
                    if (!TextUtils.equals(otherUid, AccountChecker.expected)) {
                        switchUser = otherUid;
                    }
                    // If neither show method has run, seeds both roles so the swap below has
                    // renderers.
                    if (localRenderer == null&&remoteRenderer==null){
                        remoteRenderer = localSurfaceRenderer;
                        localRenderer = remoteSurfaceRenderer;
                    }
                    IVideoRender temp = remoteRenderer;
                    remoteRenderer = localRenderer;
                    localRenderer = temp;
                    // Unbinds both streams first, then binds local video to the new remoteRenderer
                    // and the remote user to the new localRenderer.
                    AVChatHelper.setLocalVideoRender(null, false, 0);
                    AVChatHelper.setRemoteVideoRender(switchUser, null, false, 0);
                    AVChatHelper.setLocalVideoRender(remoteRenderer, false, 2);
                    AVChatHelper.setRemoteVideoRender(switchUser, localRenderer, false, 2);

                    // Exchanges the uids and flips localIsLarge so later taps and refreshPreview
                    // match the new layout.
                    String _tmp = currentUid;
                    currentUid = otherUid;
                    otherUid = _tmp;
                    localIsLarge = !localIsLarge;
                    notificationView.setVisibility(View.GONE);
                    smallSizeCoverImg.setVisibility(View.GONE);
                    if (previewEnabled) {
                        refreshPreview();
                    }
                    if (largeIsRemote) {
                        largeIsRemote = true;
                        if (localIsLarge) {
                            smallSizeCoverImg.setVisibility(View.VISIBLE);
                        } else {
                            showStatusHint(1);
                        }
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    };


    /**
     * The report button installs SnapshotReportListener as the snapshot listener before asking for
     * a snapshot of the peer, so the result reaches this presenter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatting_video_report) {
            SnapshotManager.getInstance().snapshotListener = new SnapshotReportListener(this);
            AVChatHelper.takeSnapshot(activity.peerUid);
        }
    }

}
