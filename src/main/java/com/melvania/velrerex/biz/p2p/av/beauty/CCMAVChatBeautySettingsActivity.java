/*
 * Shows a local camera preview with a beauty-prop panel before a one-to-one video call, then
 * starts the call by one of two paths chosen from the launching intent. The preview engine is
 * started in onResume and released in onPause, and isVideoReleased guards both so each runs once
 * per cycle. When the "trtc" extra is true, the call button hands off to CallStarter, whose
 * pending action releases the preview and closes the screen. Otherwise RechargeHelper runs a
 * balance check, and handleRechargeResult maps its result code to a permission request, the
 * recharge screen, a dialog or a toast. onDestroy detaches the launcher and its dialogs.
 */
package com.melvania.velrerex.biz.p2p.av.beauty;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.Keep;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

import app.avchat.AVChatHelper;
import app.avchat.BeautyManager;
import app.beauty.prop.PropDialogFragment;
import app.avchat.callback.CallEndCallback;
import app.call.invite.CallStarter;
import live.room.state.RoomState;
import app.ui.permission.PermissionHelper;
import app.core.async.Analytics;
import app.support.Logger;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.dialog.VideoAuthDialog;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.dialog.GiftTipsDialog;
import app.util.ToastUtil;

import java.util.Map;

/**
 * 视频通话美颜设置
 */
@Keep
public class CCMAVChatBeautySettingsActivity extends BaseActivity {
  public static final String KEY_EXTENDED_DATA = "extendedData";
  public static final String KEY_FROM_TYPE = "fromType";
  public static final String KEY_TO_UID = "touid";
  public static final String KEY_TRTC = "trtc";

  public AVChatType avChatType;
  public String touid;
  private View mBeautySettingBtn;
  private View mToAVChatBtn;
  private AVChatSurfaceViewRenderer videoRender;
  /**
   * Starts true so the first initVideo runs. initVideo sets it false and releaseVideo sets it
   * true, so repeated resume or pause calls do nothing extra.
   */
  private boolean isVideoReleased = true;
  private AVChatCameraCapturer mVideoCapturer;
  private PropDialogFragment mBeautyDialog;
  private GiftTipsDialog newBarTipsDialog;
  private RechargeHelper rechargeHelper;
  private MessageDialog msDialog;
  private int fromType;
  private Map<String, Object> extendedData;
  /**
   * Set only by startTrtcCall. onDestroy uses a non-null value as the sign that there is a
   * launcher to cancel and clear.
   */
  private CallStarter rtcLauncher = null;
  private boolean isTrtc;

  /**
   * 初始化视频预览
   */
  private void initVideo() {
    if (!isVideoReleased) {// 避免重复初始化
      return;
    }
    isVideoReleased = false;

    AVChatHelper.enableRtc();
    // The capturer is created once and reused on later resumes; each resume only binds it to the
    // engine again.
    if (mVideoCapturer == null) {
      mVideoCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
    }
    AVChatHelper.setVideoCapturer(mVideoCapturer);
    AVChatHelper.setParameters(new AVChatConfigs().getAvChatParameters());
    AVChatHelper.enableVideo();
    AVChatHelper.setLocalVideoRender(videoRender, false, 2);
    // The mirror and rotation parameters are applied only after the preview starts. If starting
    // throws, they are skipped, but isVideoReleased stays false, so the next onPause still runs
    // releaseVideo.
    try {
      AVChatHelper.startVideoPreview();
      AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
      AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
    } catch (Exception e) {
      Logger.instance.getClass();
    }
  }

  /**
   * Opens the recharge screen for the callee uid, slides it up from the bottom and records a
   * coin-shortage event. It is used for result -5 and for the recharge button of the -10008
   * dialog.
   */
  private void judgeBalanceDialog() {
    startActivity(CCMRechargeDialogActivity.createIntentFromUidString(this, "1v1", touid));
    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    Analytics.getInstance().onEvent(
        "1v1",
        "send_audio_or_video_coin_shortage");
  }

  /**
   * 释放视频引擎资源
   */
  public final void releaseVideo() {
    if (isVideoReleased) {
      return;
    }
    isVideoReleased = true;

    try {
      AVChatHelper.stopVideoPreview();
    } catch (Exception e) {
      Logger.instance.getClass();
    }
    // Unbinds the local render view, then disables the engine, undoing the enableRtc call made in
    // initVideo.
    AVChatHelper.setLocalVideoRender(null, false, 2);
    AVChatHelper.disableRtc();
  }

  /**
   * Always ends with a new panel shown: any existing panel is dismissed first, so repeated taps
   * leave only one panel on screen.
   */
  private void showOrDismissBeautyDialog(boolean showWithAnim) {
    if (mBeautyDialog != null) {
      mBeautyDialog.dismiss();
    }
    mBeautyDialog = PropDialogFragment.newInstance(showWithAnim);
    mBeautyDialog.show(getSupportFragmentManager(), "PropDialogFragment");
  }

  public void startTrtcCall(View view) {
    rtcLauncher = new CallStarter();

    // Queued on the launcher rather than run here. It releases the preview, then finishes this
    // activity.
    rtcLauncher.setPendingAction(() -> {
      releaseVideo();
      finish();
    });

    CallStarter.CallParams callParams = new CallStarter.CallParams(touid, true);
    callParams.setFromType(fromType);
    rtcLauncher.startAv(this, callParams);
  }

  @Override
  public void initImmbar() {
    initBar(R.color.black, false);
  }

  /**
   * Handles the result code of the balance check. A null response means a network failure toast.
   * Code 1 leaves a floating live room if one is shown and, when data is present, asks for camera,
   * microphone and storage permissions. Any code not listed gets a toast with the server message.
   */
  public void handleRechargeResult(HttpBaseResponse response) {
    if (response == null) {
      ToastUtil.showToast(getString(R.string.fail_to_net));
    } else if (response.getResult() == 1) {
      if (RoomState.Holder.INSTANCE.floatingShown) {
        RoomState.Holder.INSTANCE.exitRoom(this);
      }
      // A success result must be an ImCheckResponse; any other type makes this cast throw
      // ClassCastException.
      ImCheckResponse checkResponse = (ImCheckResponse) response;
      if (checkResponse.getData() != null) {
        PermissionHelper.request(new CallEndCallback(this, checkResponse),
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }

    } else if (response.getResult() == -5) {
      judgeBalanceDialog();
    } else if (response.getResult() == 12) {
      // Chosen by call type: audio gives 4 and video gives 3, so with the VIDEO type set in
      // onCreate the dialog gets 3. It stays 0 only if avChatType is neither.
      int giftId = 0;
      if (avChatType == AVChatType.AUDIO) {
        giftId = 4;
      } else if (avChatType == AVChatType.VIDEO) {
        giftId = 3;
      }

      // Built once and reused for later code-12 results.
      if (newBarTipsDialog == null) {
        newBarTipsDialog = new GiftTipsDialog(null, this, giftId);
        newBarTipsDialog.setCancelable(true);
        newBarTipsDialog.setCanceledOnTouchOutside(true);
      }
      newBarTipsDialog.show();
    } else if (response.getResult() == -10008) {
      // The dialog is reused across -10008 results. Its text, labels and listeners are reset
      // before each show, so the latest server message appears.
      if (msDialog == null) {
        msDialog = new MessageDialog(this);
        msDialog.setCanceledOnTouchOutside(true);
      }
      msDialog.setContentText(response.getMsg());
      msDialog.positiveButton.setText("充值");
      msDialog.showPositiveButton(view -> {
        msDialog.dismiss();
        judgeBalanceDialog();
      });
      msDialog.negativeButton.setText("取消");
      msDialog.showNegativeButton(view -> msDialog.dismiss());
      msDialog.show();

    } else if (response.getResult() == -10009) {
      RealNameAuthDialog realNameAuthDialog =
          new RealNameAuthDialog(this, null, null, null);
      realNameAuthDialog.show();
    } else if (response.getResult() == -10015) {
      VideoAuthDialog videoAuthDialog =
          new VideoAuthDialog(this, "去视频认证", response.getMsg(), extendedData);
      videoAuthDialog.show();
    } else {
      ToastUtil.showToast(response.getMsg());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_avchat_beauty_settings_layout);
    touid = getIntent().getStringExtra(KEY_TO_UID);
    fromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
    isTrtc = getIntent().getBooleanExtra(KEY_TRTC, false);
    // The extra is cast to Map without a type check on its entries. A value that is not a Map is
    // logged, and extendedData stays null.
    try {
      extendedData =
          (Map<String, Object>) getIntent().getSerializableExtra(KEY_EXTENDED_DATA);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Fixed to video on this screen; handleRechargeResult reads it to pick the gift id.
    avChatType = AVChatType.VIDEO;
    videoRender = (AVChatSurfaceViewRenderer) findViewById(R.id.video_render);
    videoRender.setZOrderMediaOverlay(false);

    // Ties the beauty manager's resume and pause to the life of the preview surface, under the
    // "AV_CHAT_SETTING" tag.
    videoRender.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        BeautyManager.INSTANCE.onResume("AV_CHAT_SETTING", "AV_CHAT_SETTING");
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width,
          int height) {

      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        BeautyManager.INSTANCE.onPause("AV_CHAT_SETTING", "AV_CHAT_SETTING");
      }
    });

    findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mBeautySettingBtn = findViewById(R.id.to_beauty_setting);
    mBeautySettingBtn.setOnClickListener((v) -> {
      showOrDismissBeautyDialog(false);
    });

    mToAVChatBtn = findViewById(R.id.to_avchat);
    // The TRTC path skips the balance check and goes straight to CallStarter; the other path
    // checks the balance first.
    if (isTrtc) {
      mToAVChatBtn.setOnClickListener(this::startTrtcCall);
    } else {
      mToAVChatBtn.setOnClickListener((v) -> {
        // The helper is kept across taps, while its listener is set again on each tap before the
        // check runs.
        if (rechargeHelper == null) {
          rechargeHelper = new RechargeHelper();
        }

        rechargeHelper.setRechargeResultListener(this::handleRechargeResult);
        LoadingDialog dialog = ProgressDialogUtil.showLoading(this, "正在请求...", false);
        rechargeHelper.aVChatCheck(this, dialog, touid, avChatType, fromType);
      });
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Marks the launcher cancelled, closes its loading, call and gift dialogs if they are showing,
    // and clears each of them and its activity reference before dropping it.
    if (rtcLauncher != null) {
      rtcLauncher.setCancelled(true);
      ProgressDialogUtil.dismissLoading(rtcLauncher.getLoadingDialog());
      rtcLauncher.setLoadingDialog(null);
      if (rtcLauncher.getCallDialog() != null && rtcLauncher.getCallDialog().isShowing()) {
        rtcLauncher.getCallDialog().dismiss();
      }
      rtcLauncher.setCallDialog(null);
      if (rtcLauncher.getGiftDialog() != null && rtcLauncher.getGiftDialog().isShowing()) {
        rtcLauncher.getGiftDialog().dismiss();
      }
      rtcLauncher.setGiftDialog(null);
      rtcLauncher.setActivity(null);
      rtcLauncher = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with initVideo in onResume. The flag makes this a no-op if the preview was already
    // released, for example by the TRTC pending action.
    releaseVideo();
  }

  @Override
  public void onResume() {
    super.onResume();
    initVideo();
  }
}
