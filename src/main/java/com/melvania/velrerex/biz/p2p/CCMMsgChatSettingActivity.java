/*
 * A chat settings screen for one conversation partner, chosen by the "account" extra. onCreate
 * reads the partner's account, nickname and remark name, binds the rows, and attaches toggle
 * listeners to five switch rows, which start hidden. It then sends two requests, the partner's
 * profile and the IM settings, handled by callbacks that receive this activity. refreshNickname
 * decides which names appear in the header, both at start and after the remark editor returns
 * through onActivityResult. onClick opens the profile, rules page, report screen, clear-record
 * dialog or remark editor.
 */
package com.melvania.velrerex.biz.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.core.async.Analytics;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.chat.recent.RecentContactUtils;
import app.chat.p2p.ClearRecordDialog;
import app.chat.p2p.NoPushToggleListener;
import app.chat.p2p.FeedBlackToggleListener;
import app.chat.p2p.FollowToggleListener;
import app.chat.p2p.BlacklistToggleListener;
import app.chat.p2p.FriendToggleListener;
import app.chat.p2p.UserInfoCallback;
import app.chat.p2p.ChatSettingsCallback;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.ImSettingsResponse;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.melvania.velrerex.my.activity.CCMSetRemarkNameActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.my.view.MyItemLayout;

import java.util.HashMap;

public class CCMMsgChatSettingActivity extends BaseActivity implements View.OnClickListener{

	public TextView titleText;
	public View topBackView;
	public RelativeLayout userInfoLayout;
	public ImageView userPhoto;
	public TextView nicknameText;
	public LinearLayout nickname2Layout;
	public TextView nickname2Text;
	public TextView ageText;
	public TextView levelText;
	public TextView positionText;
	public TextView timeText;
	public MyItemLayout disturbItem;
	public MyItemLayout blackDynamicItem;
	public MyItemLayout followItem;
	public MyItemLayout blackItem;
	public MyItemLayout rechargeRuleItem;
	public MyItemLayout reportItem;
	public MyItemLayout clearRecordItem;
	public MyItemLayout remarkNameItem;
	public MyItemLayout upItem;
	public String account;
	public String nickName;
	/**
	 * On/off state fields for the switch rows. setItemSwitchIcon turns such a status into the on
	 * or off icon.
	 */
	public boolean disturbEnabled;
	public boolean blackDynamicEnabled;
	public boolean followEnabled;
	public boolean blackEnabled;
	public boolean upEnabled;
	/**
	 * Code 100 is used both to start the remark editor and to match its result.
	 */
	public int requestCode = 100;
	public String remarkName;
	
	/**
	 * With a remark, the remark is the main name and the nickname moves to the second line. For
	 * example, remark "Bo" with nickname "Bob" shows "Bo" over "Bob". With no remark, only the
	 * nickname shows. If both are empty the header is left as it is.
	 */
	public final void refreshNickname(){
		if(!TextUtils.isEmpty(remarkName)){
			nicknameText.setText(remarkName);
			nickname2Layout.setVisibility(View.VISIBLE);
			nickname2Text.setText(nickName);
		} else if(!TextUtils.isEmpty(nickName)){
			nickname2Layout.setVisibility(View.GONE);
			nicknameText.setText(nickName);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_chatsetting);
		
		account=getIntent().getStringExtra("account");
		nickName=getIntent().getStringExtra("nickname");
		remarkName = getIntent().getStringExtra("remarkname");

		titleText=(TextView) findViewById(R.id.top_title);
		titleText.setText(getResources().getString(R.string.chat_settings));
		topBackView=findViewById(R.id.top_back);
		topBackView.setOnClickListener(this);
		// For a stranger id the friend section of the layout is hidden.
		if (RecentContactUtils.isStrangerId(account)) {
			View friendLlView = findViewById(R.id.friendLl);
			friendLlView.setVisibility(View.GONE);
		}
		
		userInfoLayout=(RelativeLayout) findViewById(R.id.chat_settings_userinfo_layout);
		userPhoto=(ImageView) findViewById(R.id.chat_settings_userinfo_photo);
		nicknameText=(TextView) findViewById(R.id.chat_settings_userinfo_nickname);
		nickname2Layout=(LinearLayout) findViewById(R.id.chat_settings_userinfo_nickname2_layout);
		nickname2Text=(TextView) findViewById(R.id.chat_settings_userinfo_nickname2);
		ageText=(TextView) findViewById(R.id.chat_settings_userinfo_age);
		levelText=(TextView) findViewById(R.id.chat_settings_userinfo_level);
		positionText=(TextView) findViewById(R.id.chat_settings_userinfo_position);
		timeText=(TextView) findViewById(R.id.chat_settings_userinfo_time);
		disturbItem=(MyItemLayout) findViewById(R.id.chat_settings_disturb);
		blackDynamicItem=(MyItemLayout) findViewById(R.id.chat_settings_black_dynamic);
		followItem=(MyItemLayout) findViewById(R.id.chat_settings_follow);
		blackItem=(MyItemLayout) findViewById(R.id.chat_settings_black);
		rechargeRuleItem=(MyItemLayout) findViewById(R.id.chat_settings_recharge_rule);
		reportItem=(MyItemLayout) findViewById(R.id.chat_settings_report);
		clearRecordItem=(MyItemLayout) findViewById(R.id.chat_settings_clear_record);
		remarkNameItem=(MyItemLayout) findViewById(R.id.chat_settings_remarkname);
		upItem=(MyItemLayout) findViewById(R.id.chat_settings_up);
		
		// The rule row's title depends on the session's isWoman flag. onClick uses the same two
		// titles for the rules page.
		if (SessionState.getInstance().isWoman()) {
			rechargeRuleItem.setTextTitle("收益规则");
		} else {
			rechargeRuleItem.setTextTitle("收费规则");
		}
		// Each switch listener gets this activity, so it can use its fields and views.
		disturbItem.setRightImgClick(new NoPushToggleListener(this));
		blackDynamicItem.setRightImgClick(new FeedBlackToggleListener(this));
		followItem.setRightImgClick(new FollowToggleListener(this));
		blackItem.setRightImgClick(new BlacklistToggleListener(this));
		upItem.setRightImgClick(new FriendToggleListener(this));
		
		userInfoLayout.setOnClickListener(this);
		rechargeRuleItem.setOnClickListener(this);
		reportItem.setOnClickListener(this);
		clearRecordItem.setOnClickListener(this);
		remarkNameItem.setOnClickListener(this);

		// Runs before any request, so the names passed in the intent appear right away.
		refreshNickname();
		
		HashMap<String, String> paramHm = CommonParams.getCommonParams();
		paramHm.put("touid", account);
		// The profile request sends the partner as "touid".
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/user/space"), new RequestParams(paramHm), new UserInfoCallback(this, UserInfoResponse.class));
		
		// All five switch rows are hidden here, after their listeners are set.
		disturbItem.setVisibility(View.GONE);
		blackDynamicItem.setVisibility(View.GONE);
		followItem.setVisibility(View.GONE);
		blackItem.setVisibility(View.GONE);
		upItem.setVisibility(View.GONE);
		
		HashMap<String, String> paramHm2 = CommonParams.getCommonParams();
		paramHm2.put("tuid", account);
		// The settings request sends the partner under the key "tuid", not "touid".
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/im/setting"), new RequestParams(paramHm2), new ChatSettingsCallback(this, ImSettingsResponse.class));
	}

	public final void setItemSwitchIcon(MyItemLayout myItemLayout,
			boolean status) {
		if (status) {
			myItemLayout.setRightImg(getResources().getDrawable(R.drawable.on));
		} else {
			myItemLayout.setRightImg(getResources().getDrawable(R.drawable.off));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result from the remark editor with RESULT_OK and data is applied. A missing or
		// empty remark makes refreshNickname fall back to the plain nickname.
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			if(data != null){
				remarkName = data.getStringExtra("remarkname");
				refreshNickname();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.chat_settings_userinfo_layout:{
			Intent intent = new Intent(CCMMsgChatSettingActivity.this,CCMUserInfoActivity.class);
			// The profile screen takes an int uid. It is 0 when account is empty, and account must
			// be numeric text or Integer.valueOf throws.
			int uid = 0;
			if(!TextUtils.isEmpty(account)){
				uid = Integer.valueOf(account);
			}
			intent.putExtra("touid",uid);
			Analytics.getInstance().onEvent("msg", "p2p_setting", uid + "");
			startActivity(intent);
		}
			break;
		
		case R.id.chat_settings_recharge_rule:{
			Intent intent = new Intent(CCMMsgChatSettingActivity.this, CCMBannerWebViewActivity.class);
			// The rules page URL carries the signed-in user's own uid, not the partner's, and is
			// passed under "hall_master_data".
			StringBuilder sb = new StringBuilder();
			sb.append(ServerUrls.buildHttpsUrl("/h5/guide/charge_rule"));
			sb.append("?uid=").append(SessionState.getInstance().uid);
			intent.putExtra("hall_master_data", sb.toString());
			if (SessionState.getInstance().isWoman()) {
				intent.putExtra("title", "收益规则");
			} else {
				intent.putExtra("title", "收费规则");
			}
			startActivity(intent);
		}
		break;
		
		case R.id.chat_settings_report:{
			Intent intent = new Intent(CCMMsgChatSettingActivity.this, CCMReportActivity.class);
			// The report screen receives the account as a string, unlike the profile screen's int.
			intent.putExtra("touid",account);
			intent.putExtra("reportType", CCMReportActivity.ReportType.USERINFORMATION);
			startActivity(intent);
		}
			break;
			
		case R.id.chat_settings_clear_record:{
			new ClearRecordDialog(this, account).show();
		}
			break;
			
		case R.id.chat_settings_remarkname:{
			Intent intent = new Intent(CCMMsgChatSettingActivity.this, CCMSetRemarkNameActivity.class);
			intent.putExtra("uid", account);
			intent.putExtra("nickname", nickName);
			intent.putExtra("remarkname", remarkName);
			// Started for a result so the edited remark comes back to onActivityResult under
			// requestCode.
			startActivityForResult(intent, this.requestCode);
		}
		break;

		default:
			break;
		}
	}

}
