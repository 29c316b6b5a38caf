/*
 * Runs the anchor's side of a live room: a pre-live panel (title, cover, camera, beauty props,
 * share platform) and then the broadcast itself, which is published through a LiveStreamFragment.
 * The start button posts to the start-live endpoint with a StartLiveCallback. startLive copies the
 * returned stream address, token and chat room into the shared RoomState and starts publishing and
 * a once-a-second timer. While presenter is still null, startLive only parks the live in
 * pendingLive and hasPendingLive; onResume or onResumeRoom then starts it. parseIntent must run
 * before initViews, because initViews adds the liveFragment that parseIntent creates.
 */
package com.melvania.velrerex.biz.live;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.http.AnchorLiveResponse;
import com.melvania.velrerex.bean.http.EndLiveTipsResponse;
import com.melvania.velrerex.bean.http.LiveStatusResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.common.utils.NetStateUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.LogSink;
import app.support.PrefsStore;
import app.core.async.Scene;
import app.core.async.ScreenMetrics;
import app.ui.dialog.MessageDialog;
import app.beauty.prop.PropDialogFragment;
import app.chat.model.ChatHelper;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.util.text.StringBuildHelper;
import app.ui.loading.ProgressDialogUtil;
import app.ui.loading.LoadingDialog;
import app.live.roomdialog.StopLiveDialog;
import live.room.state.RoomState;
import live.room.state.LiveFlags;
import app.live.room.ChatRoomManager;
import app.live.room.ConferenceStarter;
import app.live.room.CameraSwitchTask;
import app.live.room.CountdownHandler;
import app.live.room.CloseDialogListener;
import app.live.room.DismissDialogListener;
import app.live.room.DismissListener;
import app.live.room.EndLiveTipsCallback;
import app.live.room.LiveStatusCallback;
import app.live.room.LiveStreamFragment;
import app.live.room.LiveTimerTask;
import app.live.room.LiveTipsDialog;
import app.live.room.RoomFragment;
import app.live.room.RoomMainDialogFragment;
import app.live.room.ShowConfirmDialogTask;
import app.live.room.StartLiveCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import app.util.ToastUtil;

public class CCMRoomStartLiveNewActivity extends CCMRoomBaseNewActivity implements OnClickListener{

	public static final int DEFAULT_MODE = 0;

	public boolean isStarted;
	/**
	 * Set together with pendingLive when startLive runs before presenter exists; each consumer
	 * clears both before calling startLive, so one parked live is started once.
	 */
	public boolean hasPendingLive;
	public AnchorLiveResponse.AnchorLive pendingLive;
	/**
	 * 直播开始的计时
	 */
	public Handler uiHandler = new Handler();
	/**
	 * Hidden until startLive makes it visible.
	 */
	public ImageView startLiveTimeView;

	/**
	 * Preferences file "file_settings", opened in onCreate before initView reads the last share
	 * choice from it.
	 */
	public PrefsStore sp;

	/**
	 * One timer per started live; startLive cancels the previous one before scheduling again, and
	 * onDestroy cancels it.
	 */
	public Timer liveTimer;
	public TimerTask liveTimerTask;
	/**用户已经直播的时间秒值*/
	public int elapsedSeconds;


	//当前正在进行的直播
	public LiveStreamFragment liveFragment;
	public RoomMainDialogFragment linkMicController;

	public RelativeLayout roomMainParent;
	public RelativeLayout liveRelaLayout;
	public LinearLayout contentLayout;
	public ImageView cameraButton, backButton, coverImage;
	public EditText titleEdit;
	public TextView startButton, secondaryButton;
	public View shareLayout, beautyButton;
	public ImageView shareMomentsIcon, shareWechatIcon, shareQqIcon, shareQzoneIcon;
	/**
	 * -1 means no platform; 0 to 3 match the moments, wechat, qq and qzone icons in
	 * selectSharePlatform.
	 */
	public int selectedShareIndex = -1;
	/**
	 * Set only at the end of startLive; exitLive uses it to decide whether there is a stream to
	 * stop.
	 */
	public boolean isLiveStarted;

	/**上次点击开始直播的时间*/
	public long lastStartClickTime = 0;

	/** 退出直播的dialog */
	public MessageDialog exitLiveDialog;

	public PropDialogFragment propDialogFragment;

	//直播封面
	public String liveCoverUrl;
	/**
	 * Filled from the "bg_statue" result extra and sent back to the cover screen as the same
	 * extra.
	 */
	public int liveCoverState;

	/**
	 * Built lazily on the first non-empty reason and reused afterwards; it cannot be dismissed by
	 * back or an outside touch.
	 */
	public StopLiveDialog confirmDialog;

	/**
	 * Installed on the shared network receiver in initView.
	 */
	public LogSink netStateListener = new LiveRoomNetCallback(this);

	/**
	 * The net-state listener of this screen; NetStateUtil reaches the activity through its activity field.
	 */
	public static class LiveRoomNetCallback implements LogSink {
		public final CCMRoomStartLiveNewActivity activity;

		public LiveRoomNetCallback(CCMRoomStartLiveNewActivity activity) {
			this.activity = activity;
		}
	}
	/**
	 * Without a started live it only finishes. Otherwise the stream is stopped, and a voluntary
	 * exit with a network posts the end-live request with a loading dialog, leaving the activity
	 * open on that path. A forced exit, or a network type of -1, releases the room and finishes at
	 * once.
	 */
	public final void exitLive(boolean isMustStop) {
		if (isLiveStarted) {
			// With a null reason the stream is stopped without telling the room; this always runs
			// first, on both the polite and the forced exit paths.
			liveFragment.handleStreamError(null);

			if (!isMustStop && ChatHelper.getNetworkType(this) != -1) {
				loading();
				Map<String, String> params = CommonParams.getCommonParams();
				DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/on_wheat"), new RequestParams(params), new EndLiveTipsCallback(this, EndLiveTipsResponse.class));
			} else {
				releaseRoom();
				finish();
			}

		} else {
			finish();
		}
	}


	@Override
	public Scene getScene() {
		return Scene.live;
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_room_start_live_layout;
	}

	@Override
	public boolean isLinking(){
		// True only when the fragment exists and reports a conference.
		return this.liveFragment != null && this.liveFragment.isInConference;
	}

	@Override
	public boolean isBusy(){
		// Reports the fragment's earsBack flag, which onRefresh toggles.
		return this.liveFragment != null && this.liveFragment.earsBack;
	}


	@Override
	public void onSystemNotice(String text) {
		// Streaming stops at once; the dialog task is posted only when mainHandler exists, so with
		// no handler the stream is stopped and no dialog appears.
		liveFragment.stopStreaming();
		ShowConfirmDialogTask showDialogTask = new ShowConfirmDialogTask(this,
						text);
		if (mainHandler != null) {
			mainHandler.post(showDialogTask);
		}
	}


	@Override
	public void showTopNotice(String text) {
		ToastUtil.showToast(text);
	}

	@Override
	public void showErrorToast(final String text) {
		ToastUtil.showToast(text);
	}

	@Override
	public void onPermissionChanged(boolean isGrant, final String targetId) {
		// The target user goes in as "tuid". A result of 1 starts the conference on a background
		// thread, but only when the fragment exists and is not already in one; any other result
		// shows the server's message.
		final String url = isGrant ? ServerUrls.buildHttpsUrl("/live/linkmic/agree") : ServerUrls.buildHttpsUrl("/live/linkmic/deny");
		final Map<String, String> params = CommonParams.getCommonParams();
		params.put("tuid", targetId);
		DeviceRestClient.postWithBuvid(url, new RequestParams(params), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
			@Override
			public void onSuccess(HttpBaseResponse response) {
				if(response.getResult() == 1){
					if(liveFragment != null && !liveFragment.isInConference){
						new Thread(new ConferenceStarter(liveFragment)).start();
					}
				}else{
					ToastUtil.showToast(response.getMsg());
				}

			}
			@Override
			public void onFailure(Throwable e) {
				ToastUtil.showToast(getString(R.string.fail_to_net));
			}
		});
	}

	@Override
	public void onMessageShown(String reason) {
		// An empty reason exits by force without a dialog. A non-empty one updates the dialog's
		// text and confirm action each time, but streaming is stopped and the dialog shown only if
		// it is not showing yet.
		if (!TextUtils.isEmpty(reason)) {
			if(confirmDialog == null){
				confirmDialog = new StopLiveDialog(this);
				confirmDialog.setCancelable(false);
				confirmDialog.setCanceledOnTouchOutside(false);
			}
			OnClickListener confirmListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
					exitLive(true);
				}
			};
			if (!TextUtils.isEmpty(reason)) {
				confirmDialog.contentText.setText(reason);
			}
			confirmDialog.confirmButton.setOnClickListener(confirmListener);
			if(!confirmDialog.isShowing()){
				liveFragment.stopStreaming();
				confirmDialog.show();
			}
		} else {

			exitLive(true);
		}
	}


	@Override
	public void onSettings() {
		liveFragment.switchCamera();
	}

	@Override
	public void onRefresh() {
		// In-ear playback is switched only while streaming: a true earsBack stops playback, a
		// false one starts it, then the flag flips.
		if(!liveFragment.isStreaming){
			return;
		}
		if(liveFragment.earsBack){
			liveFragment.streamingManager.stopPlayback();
		}else{
			liveFragment.streamingManager.startPlayback();
		}
		liveFragment.earsBack = !liveFragment.earsBack;
	}

	@Override
	public void exitRoom(){
		onRoomOffline();

	}

	@Override
	public void onRoomOffline() {
		// The confirmation dialog is built once, with the OK and cancel actions in
		// DismissDialogListener and CloseDialogListener, and is shown only if not already showing.
		if (exitLiveDialog == null) {
			exitLiveDialog = new MessageDialog(this);
			exitLiveDialog.setCancelable(false);
			exitLiveDialog.setCanceledOnTouchOutside(false);
			exitLiveDialog.setContentText("你确认退出直播吗?");
			exitLiveDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DismissDialogListener(this));
			exitLiveDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), new CloseDialogListener(this));
		}
		if (!exitLiveDialog.isShowing()) {
			exitLiveDialog.show();
		}
	}
	@Override
	public void onTopUserChanged(Integer userId) {
		if (userId != 0) {
		}
	}

	@Override
	public void onShareEmpty() {
		// The pending fields are cleared before startLive, so if presenter is still null,
		// startLive parks the live again instead of losing it.
		if (pendingLive != null && hasPendingLive) {
			AnchorLiveResponse.AnchorLive live = pendingLive;
			hasPendingLive = false;
			pendingLive = null;
			startLive(live);
		}
	}

	public final void showPropDialog() {
		// Any earlier prop dialog is dismissed first, so only one instance is shown.
		if (propDialogFragment != null) {
			propDialogFragment.dismissAllowingStateLoss();
		}
		propDialogFragment = PropDialogFragment.newInstance(Boolean.FALSE);
		propDialogFragment.show(getSupportFragmentManager(), "PropDialogFragment");

	}

	@Override
	public void showMasterLayout(boolean isShow, View view) {
		// With isShow set and the dialog on screen, the dismiss listener is removed before
		// dismissing, so DismissListener does not run; the panel stays as it is.
		if (isShow && propDialogFragment != null && propDialogFragment.getDialog() != null && propDialogFragment.getDialog().isShowing()) {
			propDialogFragment.getDialog().setOnDismissListener(null);
			propDialogFragment.dismissAllowingStateLoss();
			return;
		}
		// Every other call opens a fresh prop dialog, attaches DismissListener to it, and hides
		// the pre-live content.
		showPropDialog();
		propDialogFragment.dismissListener = new DismissListener(this);
		contentLayout.setVisibility(View.GONE);



	}

	@Override
	public void setSelfInfo(int currentTopUserId, int userId, int sendZBeans, String richAllService, String richLevel, int nobleTypeId, String uname, ChatRoomUserInfoResponse.EffectRank effectRank, RoomHonor level, int czBeans, int vipLevel, String exp, int nobleStatus, int level2) {
		super.setSelfInfo(currentTopUserId, userId, sendZBeans, richAllService, richLevel, nobleTypeId, uname, effectRank, level, czBeans, vipLevel, exp, nobleStatus, level2);
		// A positive top user id starts history polling for that user; otherwise the room is
		// entered with the user's own data, without level2.
		if (currentTopUserId > 0) {
			ChatRoomManager.InstanceHolder.INSTANCE.startHistoryPolling(currentTopUserId);
		} else {
			ChatRoomManager.InstanceHolder.INSTANCE.enterRoom(userId, sendZBeans,richAllService, richLevel, nobleTypeId, uname, effectRank, level, czBeans, vipLevel, exp, nobleStatus);
		}
	}

	/**
	 * 通知服务器主播开播
	 */
	public final void requestStartLive() {
		// The loading dialog cannot be cancelled and goes to both the request and the callback.
		LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(this, "正在请求中", false);
		Map<String, String> params = CommonParams.getCommonParams();
		DeviceRestClient.post(loadingDialog, ServerUrls.buildHttpsUrl("/live/anchor/start_live"), new RequestParams(params), new StartLiveCallback(this, AnchorLiveResponse.class, loadingDialog), true);
	}


	/**
	 * 请求服务器成功以后，初始化直播界面
	 */
	public final void startLive(AnchorLiveResponse.AnchorLive anchorLive) {
		// The room page (RoomMainDialogFragment's RoomFragment) sets presenter once it is laid
		// out; until then the live is kept pending and onResumeRoom starts it.
		if (presenter == null) {
			// presenter is null here, so the live waits for a later consumer.
			pendingLive = anchorLive;
			hasPendingLive = true;
			return;
		}

		// publishUrl gets the RTMP address; masterId gets the nickname, although its name says
		// otherwise.
		RoomState state = RoomState.Holder.INSTANCE;
		state.publishUrl = anchorLive.getRtmp();
		state.appFace = anchorLive.getAppface();
		state.masterId = anchorLive.getNickname();
		state.chatRoomId = anchorLive.getChatRoom().getChatRoomid();

		((RoomFragment)presenter).setRoomAvatar(state.appFace, state.masterId);
		startLiveTimeView.setVisibility(View.VISIBLE);

		// uiHandler is replaced by the countdown handler here, and the timer ticks every 1000 ms
		// after a 1000 ms delay. A second startLive cancels the earlier Timer before creating
		// another.
		uiHandler = new CountdownHandler(this);

		if (liveTimer != null) {
			liveTimer.cancel();
		}
		liveTimer = new Timer("Timer-RoomStartLiveNewActivity");
		liveTimerTask = new LiveTimerTask(this);
		liveTimer.schedule(liveTimerTask, 1000, 1000);

		// The address and token replace the fragment's values only when non-empty; otherwise the
		// fragment keeps what it had.
		String roomToken = anchorLive.getRoomtoken();
		if (!TextUtils.isEmpty(state.publishUrl)) {
			liveFragment.publishUrl = state.publishUrl;
		}
		if (!TextUtils.isEmpty(roomToken)) {
			liveFragment.roomToken = roomToken;
		}
		liveFragment.startPublish();

		// The flag is set after publishing has been requested, so an exit from now on stops the
		// stream.
		isLiveStarted = true;
		loadUserInfo();

	}

	/**
	 * Pads single digits: 5 gives "05" and 12 gives "12". A negative value fails the range check,
	 * so -3 gives "-3".
	 */
	public final String padTime(int time) {
		if (time >= 0 && time < 10) {
			return StringBuildHelper.concatStringInt("0", time);
		} else {
			return StringBuildHelper.concatStringInt("", time);
		}
	}

	@Override
	public void onResumeRoom(){
		// A live kept pending for the room page starts now; one waiting for a share starts when
		// the share returns (onResume, onShareEmpty).
		if (selectedShareIndex < 0) {
			onShareEmpty();
		}
	}

	@Override
	public void onNoticeReceived(String title, String content) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10055 is the code used to launch the cover screen; an empty "livebg" leaves the current
		// cover in place.
		if (requestCode == 10055 && resultCode == RESULT_OK) {
			String liveimg = data.getStringExtra("livebg");
			if (!TextUtils.isEmpty(liveimg)) {
				liveCoverUrl = liveimg;
				liveCoverState = data.getIntExtra("bg_statue", 0);
				CommonParams.loadImage(this, liveCoverUrl, 0, coverImage);
			}
		}
		//切换到前置摄像头
		try {
			// Runs after every result, not just the cover one. It switches to the front camera
			// when one exists and the manager accepts the switch, then queues the fragment update
			// on the preview's thread; any exception is only printed.
			if(liveFragment != null){
				if (CameraStreamingSetting.getNumberOfCameras() > 0) {
					CameraStreamingSetting.CAMERA_FACING_ID facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
					if (CameraStreamingSetting.hasCameraFacing(facingId) && liveFragment.streamingManager.switchCamera(facingId)) {
						liveFragment.previewView.queueEvent(new CameraSwitchTask(liveFragment, facingId));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void initView() {
		roomMainParent = (RelativeLayout) findViewById(R.id.room_main_parent);
		ViewGroup.LayoutParams params = roomMainParent.getLayoutParams();
		// Height is the screen height plus 40 dp, and width keeps a 400:695 ratio with integer
		// division; a height of 1390 gives a width of 800.
		params.height = (int) (ScreenMetrics.screenHeight + ScreenUtil.dip2px(40));
		params.width = params.height * 400 / 695;

		startLiveTimeView = (ImageView) findViewById(R.id.room_start_live_time);

		liveRelaLayout = (RelativeLayout) findViewById(R.id.tolive_rela);
		contentLayout = (LinearLayout) findViewById(R.id.tolive_content_layout);
		cameraButton = (ImageView) findViewById(R.id.tolive_camera);
		backButton = (ImageView) findViewById(R.id.tolive_backimage1);
		coverImage = (ImageView) findViewById(R.id.toliveimg);
		titleEdit = (EditText) findViewById(R.id.tolive_title);
		startButton = (TextView) findViewById(R.id.tolive_btn1);
		secondaryButton = (TextView) findViewById(R.id.tolive_btn2);
		shareLayout = findViewById(R.id.tolive_share_layout);
		shareLayout.setVisibility(View.VISIBLE);
		beautyButton = findViewById(R.id.tolive_beauty_btn);


		liveRelaLayout.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		startButton.setOnClickListener(this);
		beautyButton.setOnClickListener(this);

		shareMomentsIcon = (ImageView) findViewById(R.id.tolive_share_pyq);
		shareWechatIcon = (ImageView) findViewById(R.id.tolive_share_wechat);
		shareQqIcon = (ImageView) findViewById(R.id.tolive_share_qq);
		shareQzoneIcon = (ImageView) findViewById(R.id.tolive_share_qzone);

		shareMomentsIcon.setOnClickListener(this);
		shareWechatIcon.setOnClickListener(this);
		shareQqIcon.setOnClickListener(this);
		shareQzoneIcon.setOnClickListener(this);

		{
			Map<String, String> params2 = CommonParams.getCommonParams();
			// Asks the server for the anchor's pre-live status; LiveStatusCallback handles the
			// answer.
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/anchor/before_live"), new RequestParams(params2), new LiveStatusCallback(this, LiveStatusResponse.class));
		}

		Context context = getApplicationContext();

		// 注册网络状态变化的广播
		if (ChatHelper.netStateReceiver == null) {
			// The receiver lives in a static ChatHelper field and is created once; each screen
			// replaces its listener. It is registered on the application context and unregistered
			// in onDestroy.
			ChatHelper.netStateReceiver = new NetStateUtil.NetStateBroadcastReceiver();
		}
		ChatHelper.netStateReceiver.listener = netStateListener;
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(ChatHelper.netStateReceiver, filter);
		//处理上次点击的选项
		int value = (int) sp.get("room_share_last_click", 0);
		// Restores the last share choice from the sp field, which onCreate has set by now.
		selectSharePlatform(value);
		// This local shadows the field but opens the same preferences file.
		PrefsStore sp = new PrefsStore(this, "file_settings");
		int tipsCount = (int) sp.get("start_live_tips_counts", 0);
		//直播前提示框的收第几次
		if (tipsCount < 2) {
			// The tip appears on the first two entries: a stored count of 0 or 1 shows it and
			// saves 1 or 2, and from 2 on it is skipped.
			LiveTipsDialog liveTipsDialog = new LiveTipsDialog(this);
			liveTipsDialog.show();
			tipsCount += 1;
			sp.put("start_live_tips_counts", tipsCount);
		}
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 点击屏幕使得edittext失去焦点隐藏软键盘
			case R.id.tolive_rela:
				CommonParams.toggleSoftInput(false, this, titleEdit);
				break;
			// 开始直播按钮
			case R.id.tolive_btn1:
				//提示非WIFI情况下
				if ((NetworkUtil.isNetAvailable(this)) && (!NetworkUtil.isWifi(this))) {
					// On mobile data the dialog appears only until the user accepts once; the flag
					// is static, so later clicks show a toast and go straight on.
					if (!LiveFlags.floatingAllowed) {
						showConfirmDialog(false, "您目前处于非WIFI环境，是否继续？", "确定", new OnClickListener() {

							@Override
							public void onClick(View view) {
								LiveFlags.floatingAllowed = true;

								CommonParams.toggleSoftInput(false, CCMRoomStartLiveNewActivity.this, titleEdit);
								// 输入的房间名称为空直接点击开始直播
								if (!titleEdit.getText().toString().equals("")) {
									// An empty title keeps the current room name; only a typed one
									// is sent.
									String roomName = titleEdit.getText().toString();
									changeRoomName(roomName);
								}

								//按钮连续点击时间间隔
								long nowClickTime = System.currentTimeMillis();
								// Same 2000 ms guard as the direct path below.
								if (nowClickTime - lastStartClickTime >= 2000) {
									lastStartClickTime = nowClickTime;
									requestStartLive();
								}
							}
						}, "取消", new OnClickListener() {

							@Override
							public void onClick(View view) {
								// Cancel calls exitLive(false), which finishes when no live has
								// started.
								exitLive(false);

							}
						});
						return;
					} else {
						ToastUtil.showToast("正在使用手机流量直播");
					}

				}

				// On Wi-Fi, with no network, or after data use was accepted, the start flow runs
				// without a dialog.
				CommonParams.toggleSoftInput(false, CCMRoomStartLiveNewActivity.this, titleEdit);
				// 输入的房间名称为空直接点击开始直播
				if (!titleEdit.getText().toString().equals("")) {
					String roomName = titleEdit.getText().toString();
					changeRoomName(roomName);
				}

				//按钮连续点击时间间隔
				long nowClickTime =  System.currentTimeMillis();
				// Rejects starts less than 2000 ms apart: after a start at 1000, a click at 2500
				// is ignored and one at 3000 goes through. The initial 0 lets the first click
				// pass.
				if (nowClickTime - lastStartClickTime >= 2000) {
					lastStartClickTime = nowClickTime;
					requestStartLive();
				}
				break;
			// 切换摄像头按钮
			case R.id.tolive_camera:
				liveFragment.switchCamera();
				break;
			// 点击图片替换封面
			case R.id.toliveimg:
				// The current cover and its state go to the cover screen, whose result comes back
				// in onActivityResult under 10055.
				Intent coverIntent = new Intent(this, CCMReplaceLiveCoverActivity.class);
				coverIntent.putExtra("live_replace", liveCoverUrl);
				coverIntent.putExtra("bg_statue", liveCoverState);
				startActivityForResult(coverIntent, 10055);
				break;
			case R.id.tolive_backimage1:
				finish();
				break;
			case R.id.tolive_share_pyq:
				selectSharePlatform(0);
				break;
			case R.id.tolive_share_wechat:
				selectSharePlatform(1);
				break;
			case R.id.tolive_share_qq:
				selectSharePlatform(2);
				break;
			case R.id.tolive_share_qzone:
				selectSharePlatform(3);
				break;
			case R.id.tolive_beauty_btn:
				// With isShow false this path always opens the prop dialog.
				showMasterLayout(false, findViewById(R.id.tolive_rela));
				break;
			default:
				break;
		}
	}

	/**
	 * 点击分享图片
	 *
	 * @param index
	 */
	public final void selectSharePlatform(int index) {
		// Tapping the selected icon deselects it and stores -1. Otherwise all icons are reset and
		// the new one is highlighted: with 1 selected, tapping 2 highlights qq and stores 2. An
		// index outside 0 to 3 clears all icons but is still stored.
		if (selectedShareIndex == index) {
			// 已经选中，置为反选态
			if (index == 0) {
				shareMomentsIcon.setImageResource(R.drawable.room_pyq_normal);
			} else if (index == 1) {
				shareWechatIcon.setImageResource(R.drawable.room_wechat_normal);
			} else if (index == 2) {
				shareQqIcon.setImageResource(R.drawable.room_qq_normal);
			} else if (index == 3) {
				shareQzoneIcon.setImageResource(R.drawable.room_qzone_normal);
			}
			selectedShareIndex = -1;
		} else {
			// 先初始化，关闭所有选中态
			shareMomentsIcon.setImageResource(R.drawable.room_pyq_normal);
			shareWechatIcon.setImageResource(R.drawable.room_wechat_normal);
			shareQqIcon.setImageResource(R.drawable.room_qq_normal);
			shareQzoneIcon.setImageResource(R.drawable.room_qzone_normal);

			// 然后开启本次选中,并记录之
			if (index == 0) {
				shareMomentsIcon.setImageResource(R.drawable.room_pyq_click);
			} else if (index == 1) {
				shareWechatIcon.setImageResource(R.drawable.room_wechat_click);
			} else if (index == 2) {
				shareQqIcon.setImageResource(R.drawable.room_qq_click);
			} else if (index == 3) {
				shareQzoneIcon.setImageResource(R.drawable.room_qzone_click);
			}
			selectedShareIndex = index;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the base onCreate runs, so the base class sees the room type from the start.
		roomType = 2;
		super.onCreate(savedInstanceState);
		ChatRoomManager.InstanceHolder.INSTANCE.attach(this);

		sp = new PrefsStore(this, "file_settings");

		//设置当前正在直播的信息
		RoomState roomState = RoomState.Holder.INSTANCE;
		// Clears any state left from an earlier room, then uses the signed-in uid as the room id.
		roomState.reset();
		roomState.roomId = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");

		initView();

	}

	@Override
	public void initViews() {

		// Needs the liveFragment built in parseIntent; the commit allows state loss, so it does
		// not throw if state is already saved.
		getSupportFragmentManager().beginTransaction().add(R.id.room_main, liveFragment).commitAllowingStateLoss();
	}

	@Override
	public void parseIntent(Intent intent) {
		// Height defaults to 0 and the bitrate range to 400 to 1000 when the launcher gives none.
		int highPx = getIntent().getIntExtra("start_live_param_high_px", 0);
		int bitrateMin = getIntent().getIntExtra("start_live_param_bitrate_min", 400);
		int bitrateMax = getIntent().getIntExtra("start_live_param_bitrate_max", 1000);
		Bundle bundle = new Bundle();
		LiveStreamFragment fragment = new LiveStreamFragment();
		bundle.putInt("start_live_param_high_px", highPx);
		bundle.putInt("start_live_param_bitrate_min", bitrateMin);
		bundle.putInt("start_live_param_bitrate_max", bitrateMax);
		fragment.setArguments(bundle);
		this.liveFragment = fragment;
		// Back reference the fragment uses to reach this activity.
		fragment.roomActivity = this;
	}

	@Override
	public int getRoomType() {
		return 2;
	}

	@Override
	public void onDestroy() {
		// Teardown order: stop the timer and drop the handler, stop capture (errors ignored),
		// destroy the manager, unregister the receiver (errors ignored), run the base teardown,
		// then clear the shared room state last.
		if (liveTimer != null) {
			liveTimer.cancel();
		}
		uiHandler = null;
		try {
			liveFragment.streamingManager.stopCapture();
		} catch (Exception e) {
		}
		liveFragment.streamingManager.destroy();

		try {
			ChatHelper.unregisterNetStateReceiver(getApplicationContext());
		}catch (Exception e){}
		super.onDestroy();

		RoomState.Holder.INSTANCE.reset();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		//开启了之前的直播
		if(pendingLive != null && this.hasPendingLive){
			AnchorLiveResponse.AnchorLive live = pendingLive;
			hasPendingLive = false;
			pendingLive = null;
			startLive(live);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 修改房间名字
	 */
	public void changeRoomName(String roomName) {
		// Posts the new name as "roomname"; the result is read but nothing acts on it, and no
		// failure handler is set.
		Map<String, String> params3 = CommonParams.getCommonParams();
		params3.put("roomname", roomName);
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/anchor/change_roomname"), new RequestParams(params3), new LegacyJsonResponseHandler(HttpBaseResponse.class) {

			@Override
			public void onSuccess(HttpBaseResponse response) {
				response.getResult();
			}
		});
	}

}
