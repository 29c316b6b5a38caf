/*
 * Lets the user type an inviter's phone number and submit it. The button posts the common params
 * plus "phone" to /invite/regByInvitePhone, with InvitationFriendsResponseHandler given this
 * activity and the base response type. An empty field shows a toast and sends nothing.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import app.util.ToastUtil;

public class CCMInvitationFridensAcitivity extends BaseActivity implements android.view.View.OnClickListener{
	
	public android.widget.EditText phoneInput;
	public android.view.View inviteButton;
	
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_incitationfridens);
		android.widget.TextView titleView = (android.widget.TextView)findViewById(com.melvania.velrerex.R.id.top_title);
		titleView.setText("邀请人信息");
		android.view.View backButton = findViewById(com.melvania.velrerex.R.id.top_back);
		backButton.setOnClickListener(this);
		phoneInput = (android.widget.EditText)findViewById(com.melvania.velrerex.R.id.input);
		inviteButton = findViewById(com.melvania.velrerex.R.id.incitation_btn);
		inviteButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
    	case com.melvania.velrerex.R.id.top_back:
    		finish();
    		break;
    	case com.melvania.velrerex.R.id.incitation_btn:
    		String userPhone = phoneInput.getText().toString();
    		// Only the exact empty string is refused. Input made of spaces passes and is sent as
    		// typed, because the text is not trimmed first.
    		if(!"".equals(userPhone)){
	    		// The common params map is fetched on each click, and "phone" is put into it
	    		// before it is wrapped as request params.
	    		java.util.HashMap<String,String> params = app.coroutine.context.CommonParams.getCommonParams();
	    		params.put("phone", userPhone);
	    		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);
	        	app.bridge.DeviceRestClient.postWithBuvid(app.config.ServerUrls.buildHttpsUrl("/invite/regByInvitePhone"), requestParams, new com.melvania.velrerex.settings.callbacks.InvitationFriendsResponseHandler(this, com.melvania.velrerex.common.net.HttpBaseResponse.class));
    		}else{
    			ToastUtil.showToast("输入不能为空");
    		}
    		break;
    	}
	}

}
