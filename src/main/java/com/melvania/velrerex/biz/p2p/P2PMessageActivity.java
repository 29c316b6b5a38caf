/*
 * Hosts a one-to-one chat. onCreate puts a P2PMessageFragment, carrying the intent extras, into
 * the container and registers typingObserver for custom notifications. It then binds the title
 * bar, either hides the marker icon or requests the marker list, and subscribes to event 2015. A
 * typing notice for this chat that arrives while the screen is resumed shows a typing title, and
 * resetTypingTask restores the nickname 3 s later. onResume chooses the title from the contact
 * alias, then nickName, then the user's title name. onDestroy unregisters the observer, empties
 * ImMessageCache and flushes the log service.
 */
package com.melvania.velrerex.biz.p2p;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.core.async.Scene;
import app.core.async.EventBus;
import app.avchat.AVChatHelper;
import app.chat.p2p.P2PMessageFragment;
import app.chat.p2p.NotificationPermissionConsumer;
import app.chat.p2p.MarkerCallback;
import app.support.PrefsStore;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.message.ImMessageCache;
import app.filelog.LogService;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.MarkerListResponse;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import java.util.HashMap;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivity extends BaseActivity implements
		View.OnClickListener {

	public static final int DEFAULT_MODE = 0;

	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	public P2PMessageFragment messageFragment;

	public View topBackView;
	public TextView titleText;
	public View moreView;
	public View earIconView;

	public ImageView markerImage;

	/**
	 * True from onResume until onStop. Typing notices arriving outside that window are ignored.
	 */
	public boolean isResumed = false;
	public String account;
	public String nickName;

	public PrefsStore markerPopHelper = new PrefsStore(
			ContextApplication.appContext, "MARKER_POP_SHOW");

	/**
	 * Notices are dropped when the session id or account is empty. They are accepted only if the
	 * session id is the partner's account or the signed-in user's own uid.
	 */
	public Observer<CustomNotification> typingObserver = new Observer<CustomNotification>() {

		@Override
		public void onEvent(CustomNotification msg) {
			if (TextUtils
					.isEmpty(msg.getSessionId()) || TextUtils.isEmpty(account)) {
				return;
			}
			if (!msg.getSessionId().equals(account)
					&& !(SessionState.getInstance().uid + "").equals(msg.getSessionId())) {
				return;
			}
			if (!isResumed) {
				return;
			}
			String content = msg.getContent();

			try {
				// Only a JSON body with id 1 counts as typing. Each one posts another reset, so
				// notices at 0 s and 2 s restore the title at 3 s and again at 5 s. Content that
				// cannot be parsed is ignored.
				if (com.alibaba.fastjson.JSON.parseObject(content).getIntValue("id") == 1) { // 正在输入通知
					titleText.setText("对方正在输入...");
					titleText.postDelayed(resetTypingTask, 3000);
				}
			} catch (Exception e) {
			}
		}
	};

	// 重置状态栏的Text
	public Runnable resetTypingTask = new Runnable() {
		@Override
		public void run() {
			// Restores nickName, which onResume may have replaced with an alias or title name.
			titleText.setText(nickName);
		}
	};

	public void updateEarPhoneView() {
		if (UserPreferences.isEarPhoneModeEnable()) {
			earIconView.setVisibility(View.VISIBLE);
		} else {
			earIconView.setVisibility(View.GONE);
		}
	}

	@Override
	public Scene getScene() {
		// This sets extra on the Scene.chat object itself, not on a copy, and then returns that
		// object.
		Scene s = Scene.chat;
		s.extra = account;
		return s;
	}

	// 展示标记tip
	public void showMarkerPop(String s) {
		// The content view is measured before showing to learn the popup's width. The x offset
		// centres the popup under markerImage: a 40 px icon and a 200 px popup give 20 - 100 = -80
		// px.
		View v = LayoutInflater.from(this).inflate(R.layout.marker_pop, null);
		((TextView) v.findViewById(R.id.popContentTv)).setText(s);
		PopupWindow mPopWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopWindow.getContentView().measure(MeasureSpec.UNSPECIFIED,
				MeasureSpec.UNSPECIFIED);

		int xoffInPixels = markerImage.getWidth() / 2
				- mPopWindow.getContentView().getMeasuredWidth() / 2;
		mPopWindow.showAsDropDown(markerImage, xoffInPixels, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to the chat fragment, which started the requests.
		messageFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.p2p_top_back) {
			try {
				// Hides the keyboard before leaving. If no view has focus, getCurrentFocus returns
				// null, and the exception is caught so finish still runs.
				InputMethodManager imm = (InputMethodManager) getSystemService(P2PMessageActivity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}

			finish();
		} else if (v.getId() == R.id.p2p_top_more) {
			Intent intent = new Intent(P2PMessageActivity.this,
					CCMMsgChatSettingActivity.class);
			intent.putExtra("account", account);
			// When nickName is empty, the settings screen gets the user's title name instead.
			intent.putExtra("nickname", !TextUtils.isEmpty(nickName) ? nickName : UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nim_message_activity);

		messageFragment = new P2PMessageFragment();
		Bundle args = getIntent().getExtras();

		// Without extras, account and nickName stay null and the fragment gets no arguments.
		if (args != null) {
			account = args.getString("account");
			nickName = args.getString("nickName");
			messageFragment.setArguments(args);
		}

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.message_fragment_container,
				messageFragment);
		fragmentTransaction.commit();

		// Registered here and unregistered in onDestroy.
		AVChatHelper.observeCustomNotification(typingObserver, true);

		topBackView = findViewById(R.id.p2p_top_back);
		titleText = (TextView) findViewById(R.id.p2p_top_title);
		earIconView = findViewById(R.id.p2p_top_ear_icon);
		markerImage = (ImageView) findViewById(R.id.markerIv);
		moreView = findViewById(R.id.p2p_top_more);
		topBackView.setOnClickListener(this);
		moreView.setOnClickListener(this);

		updateEarPhoneView();

		// When isNotStateTwo is true the marker icon is hidden. Otherwise the partner's markers
		// are requested under "touids".
		if (SessionState.getInstance().isNotStateTwo()) {
			markerImage.setVisibility(View.GONE);
		} else {
			HashMap<String, String> paramHm = CommonParams.getCommonParams();
			paramHm.put("touids", account);
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/friend/getMarkerList"), new RequestParams(paramHm), new MarkerCallback(this, MarkerListResponse.class));
		}

		// Boolean values for event 2015 are delivered on the main thread to
		// NotificationPermissionConsumer. addDisposable lets the base activity own the
		// subscription.
		addDisposable(EventBus
				.observe(2015, Boolean.class)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new NotificationPermissionConsumer(this),
						io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION,
						RequestMax.INSTANCE));
	}

	@Override
	public void onDestroy() {
		// A pending title reset is removed first, so it cannot run after the activity is
		// destroyed.
		titleText.removeCallbacks(resetTypingTask);
		super.onDestroy();
		AVChatHelper.observeCustomNotification(typingObserver, false);

		// The shared message cache is emptied and marked as not loaded when this chat closes.
		ImMessageCache.messages.clear();
		ImMessageCache.loaded = false;
		LogService.Companion.getInstance().flush();
	}

	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		// A non-empty contact alias wins and also replaces nickName, so a later typing reset shows
		// the alias.
		String name = new DefaultContactProvider()
				.getAlias(account);
		if (!TextUtils.isEmpty(name)) {
			nickName = name;
			titleText.setText(name);
		} else {
			if (!TextUtils.isEmpty(nickName)) {
				titleText.setText(nickName);
			}
			String title = UserInfoHelper.getUserTitleName(
					account, SessionTypeEnum.P2P);
			// A title equal to the account is skipped, so the bare account id never replaces a
			// known nickname.
			if (!TextUtils.isEmpty(title) && !title.equals(account)) {
				nickName = title;
				titleText.setText(title);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		isResumed = false;
	}

	@Override
	public boolean keyboardEnable() {
		return true;
	}
}
