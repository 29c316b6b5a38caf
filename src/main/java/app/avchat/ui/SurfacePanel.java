/*
 * Holds the call screen's two video renderers and the layout around them: a large area for one
 * stream and a small draggable preview for the other. The renderers are created in the
 * constructor, while the views are looked up lazily by initViews, which reset and setLocalVisible
 * call first. swapPreviews rebinds both accounts' streams to the opposite renderers, exchanges
 * localAccount and remoteAccount, and flips isLocalLarge. It then sets the placeholders from
 * isLocalLarge, isRemoteVideoOn and isPreviewShown. showPreview and hidePreview mirror their state
 * into AvChatManager.isLocalPreviewHidden.
 */
package app.avchat.ui;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.av.widgets.NoVideoNotificationView;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import app.avchat.AVChatHelper;
import app.avchat.BeautyManager;
import app.util.text2.AccountChecker;
import app.chat.p2p.DraggableTouchListener;
import e.c0.a.z.r.c2.floatwindow.FloatWindow;

public class SurfacePanel {

    // 整块渲染控件
    public View rootView;

    // 大小预览图(layout)
    public FrameLayout smallPreviewLayout;
    public LinearLayout largePreviewLayout;

    // 非全屏画面显示通知栏(layout)
    public NoVideoNotificationView noVideoView;

    public LinearLayout smallPreviewContainer;
    public ImageView view;
    public ImageView smallPreviewCover;

    public AvChatController activity;

    /**
     * Set only by a complete initViews run, so the views are never looked up twice.
     */
    public boolean initialized = false;
    /**
     * Records which area the local stream is meant to fill; showLarge and showSmall set it even
     * when no swap could run.
     */
    public boolean isLocalLarge = true;
    public boolean isRemoteVideoOn = false;
    /**
     * Set by showPreview and hidePreview; swapPreviews reads it to choose the placeholders after a
     * swap.
     */
    public boolean isPreviewShown = false;

    // 本地和对方的 account
    public String localAccount;
    /**
     * Both accounts must be non-null before any swap, and swapPreviews exchanges them.
     */
    public String remoteAccount;

    /**
     *  渲染控件
     */
    public AVChatSurfaceViewRenderer localRenderer;
    public AVChatSurfaceViewRenderer remoteRenderer;

    /**
     * Layers the controller draws into: the remote stream fills the large container, the local
     * preview sits in the small draggable layer with its mask and background. Bound in initViews.
     */
    public ViewGroup remoteContainer;
    public ViewGroup localContainer;
    public View localLayer;
    public View localMask;
    public ImageView localBackground;
    /** "Waiting for the peer to turn on video" line over the large area. */
    public TextView waitText;

    public SurfacePanel(AvChatController activity, View view) {
        this.activity = activity;
        this.rootView = view;

        localRenderer = new AVChatSurfaceViewRenderer(ContextApplication.appContext);
        remoteRenderer = new AVChatSurfaceViewRenderer(ContextApplication.appContext);

        // Creating the local surface resumes beauty processing and calls FloatWindow.reset.
        // Destroying it pauses beauty processing, deferred into FloatWindow.pendingAction while a
        // hangup is pending and run at once otherwise.
        localRenderer.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                BeautyManager.INSTANCE.onResumeWithMessage("AV_CHAT",
                        "AV_CHAT_ACTIVITY",
                        "AVChatSurface");
                FloatWindow.reset();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // do nothing
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Runnable surfaceHidden = new Runnable() {
                    @Override
                    public void run() {
                        BeautyManager.INSTANCE.onPauseWithMessage("AV_CHAT",
                                "AV_CHAT_ACTIVITY",
                                "AVChatSurface");
                    }
                };
                if (FloatWindow.hangupPending) {
                    FloatWindow.pendingAction = surfaceHidden;
                } else {
                    surfaceHidden.run();
                }
            }
        });
    }

    // 初始化大小 SurfaceViewRender
    public final void initViews() {
        // A second call returns at once, so callers may invoke this before every use.
        if (initialized) {
            return;
        }
        // Without a root view nothing is bound and initialized stays false, so a later call can
        // try again.
        if (rootView == null) {
            return;
        }
        smallPreviewLayout = (FrameLayout) rootView.findViewById(R.id.small_size_preview_layout);
        smallPreviewContainer = rootView.findViewById(R.id.small_size_preview);
        smallPreviewCover = rootView.findViewById(R.id.smallSizePreviewCoverImg);

        DraggableTouchListener touchListener = new DraggableTouchListener(smallPreviewLayout);
        // The listener's click swaps the two previews, but only once both accounts are known.
        touchListener.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localAccount != null && remoteAccount != null) {
                    swapPreviews();
                }
            }
        };
        smallPreviewLayout.setOnTouchListener(touchListener);

        largePreviewLayout = (LinearLayout) rootView.findViewById(R.id.large_size_preview);
        noVideoView = (NoVideoNotificationView) rootView.findViewById(R.id.notificationLayout);

        view = (ImageView) rootView.findViewById(R.id.avchat_video_cover);
        // The cover image is drawn at 90% opacity.
        view.setAlpha(0.9F);

        // These aliases point at the same views bound above, so changing a view through either
        // name changes the same layout.
        remoteContainer = largePreviewLayout;
        localContainer = smallPreviewContainer;
        localLayer = smallPreviewLayout;
        localMask = smallPreviewCover;
        localBackground = view;
        waitText = (TextView) rootView.findViewById(R.id.avchat_surface_wait_text);
        // Marked only after every lookup, so all the fields above are bound once this is true.
        initialized = true;
    }

    /**
     * Binds the views if needed and clears the placeholders left by an earlier state, so a video
     * state starts from the plain surfaces.
     */
    public final void reset() {
        initViews();
        // Still false only when rootView is null, and then the placeholders are left untouched.
        if (!initialized) {
            return;
        }
        noVideoView.setVisibility(View.GONE);
        smallPreviewCover.setVisibility(View.GONE);
        largePreviewLayout.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the small local preview layer. */
    public final void setLocalVisible(boolean visible) {
        initViews();
        // localLayer stays null until initViews succeeds, so without a root view nothing happens
        // here.
        if (localLayer != null) {
            localLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Local preview in the large area: swaps once both accounts are known and it is small. */
    public final void showLarge() {
        // isLocalLarge is set afterwards either way, so a request made before the accounts are
        // known is recorded without moving any stream.
        if (!isLocalLarge && localAccount != null && remoteAccount != null) {
            swapPreviews();
        }
        isLocalLarge = true;
    }

    /** Local preview in the small area: swaps once both accounts are known and it is large. */
    public final void showSmall() {
        if (isLocalLarge && localAccount != null && remoteAccount != null) {
            swapPreviews();
        }
        isLocalLarge = false;
    }

    /** Binds the remote account's stream to the remote renderer again. */
    public final void refreshRemote() {
        if (remoteAccount == null) {
            return;
        }
        // If remoteAccount is this user's own account, the local render call is used instead.
        if (AccountChecker.matches(remoteAccount)) {
            AVChatHelper.setLocalVideoRender(remoteRenderer, false, 2);
        } else {
            AVChatHelper.setRemoteVideoRender(remoteAccount, remoteRenderer, false, 2);
        }
    }

    // 预览
    public void showPreview() {
        isPreviewShown = true;
        AvChatManager.getInstance().isLocalPreviewHidden = false;

        // With the local stream large, the small area's cover image is shown; otherwise the large
        // area is hidden behind the local-camera-closed notice.
        if (isLocalLarge) {
            smallPreviewCover.setVisibility(View.VISIBLE);
        } else {
            noVideoView.showLocalCameraClosed();
            largePreviewLayout.setVisibility(View.GONE);
        }
    }
    public void hidePreview() {
        isPreviewShown = false;
        AvChatManager.getInstance().isLocalPreviewHidden = true;

        // Reverses showPreview for the same isLocalLarge: either the cover hides, or the notice
        // hides and the large area returns.
        if (isLocalLarge) {
            smallPreviewCover.setVisibility(View.GONE);
        } else {
            noVideoView.setVisibility(View.GONE);
            largePreviewLayout.setVisibility(View.VISIBLE);
        }
    }


    public final void setRootVisible(boolean localLarge) {
        // The parameter only chooses VISIBLE or GONE for the whole root view.
        rootView.setVisibility(localLarge ? View.VISIBLE : View.GONE);
    }


    public final void swapPreviews() {

        // The backups already hold the swapped values: the new localAccount is the old
        // remoteAccount, and the new remoteAccount is the old localAccount.
        String localAccountBackup = remoteAccount;
        String remoteAccountBackup = localAccount;

        // 1.大小区域视图切换
        try {
            // Both streams are unbound first, then bound again to the exchanged renderers below.
            if (AccountChecker.matches(localAccountBackup)) {
                AVChatHelper.setLocalVideoRender(null, false, 0);
            } else {
                AVChatHelper.setRemoteVideoRender(localAccountBackup, null, false, 0);
            }
            if (AccountChecker.matches(remoteAccountBackup)) {
                AVChatHelper.setLocalVideoRender(null, false, 0);
            } else {
                AVChatHelper.setRemoteVideoRender(remoteAccountBackup, null, false, 0);
            }

            AVChatSurfaceViewRenderer bigRender;
            AVChatSurfaceViewRenderer smallRender;
            // The account now bound to remoteRenderer (remoteAccount) moves to localRenderer and
            // the one in localRenderer moves to remoteRenderer, so the views trade places.
            if (localAccountBackup.equals(localAccount)) {
                bigRender = remoteRenderer;
                smallRender = localRenderer;
            } else {
                // For example, with local A and remote B, B is bound to localRenderer and A to
                // remoteRenderer, and the fields then become local B and remote A.
                bigRender = localRenderer;
                smallRender = remoteRenderer;
            }
            if (AccountChecker.matches(localAccountBackup)) {
                AVChatHelper.setLocalVideoRender(bigRender, false, 2);
            } else {
                AVChatHelper.setRemoteVideoRender(localAccountBackup, bigRender, false, 2);
            }
            if (AccountChecker.matches(remoteAccountBackup)) {
                AVChatHelper.setLocalVideoRender(smallRender, false, 2);
            } else {
                AVChatHelper.setRemoteVideoRender(remoteAccountBackup, smallRender, false, 2);
            }
        } catch (Exception e) {
        }

        // These lines run even if the rebinding threw, so the accounts and the flag always swap.
        localAccount = localAccountBackup;
        remoteAccount = remoteAccountBackup;

        // The flipped isLocalLarge decides which branch below sets the placeholders.
        isLocalLarge = !isLocalLarge;

        // 2.更新界面效果
        noVideoView.setVisibility(View.GONE);
        // Both placeholders are cleared first, and then each branch turns on only the ones its
        // flags call for.
        smallPreviewCover.setVisibility(View.GONE);

        if (isLocalLarge) {
            // 大屏为本地预览
            if (isRemoteVideoOn) {
                // With isLocalLarge set, a true isRemoteVideoOn puts the peer-camera-closed notice
                // in place of the large area.
                noVideoView.showPeerCameraClosed();
                largePreviewLayout.setVisibility(View.GONE);
            } else {
                noVideoView.setVisibility(View.GONE);
                largePreviewLayout.setVisibility(View.VISIBLE);
            }

            // The small cover follows isPreviewShown.
            if (isPreviewShown) {
                smallPreviewCover.setVisibility(View.VISIBLE);
            } else {
                smallPreviewCover.setVisibility(View.GONE);
            }
        } else {
            // 大屏为远端
            if (isRemoteVideoOn) {
                // With the remote stream large, the small cover follows isRemoteVideoOn and the
                // large-area notice follows isPreviewShown.
                smallPreviewCover.setVisibility(View.VISIBLE);
            } else {
                smallPreviewCover.setVisibility(View.GONE);
            }

            if (isPreviewShown) {
                noVideoView.showLocalCameraClosed();
                largePreviewLayout.setVisibility(View.GONE);
            } else {
                noVideoView.setVisibility(View.GONE);
                largePreviewLayout.setVisibility(View.VISIBLE);
            }
        }

    }



}
