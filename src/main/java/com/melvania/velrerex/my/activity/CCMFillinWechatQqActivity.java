/*
 * Form for entering a WeChat ID and a QQ number. onCreate fills the two fields from the intent
 * extras "wechat" and "qq" and toggles the soft keyboard. The save button requires at least one
 * field to be non-empty. It then posts both values plus the common parameters to
 * "/account/update_qq", and FillinWechatQqHandler handles the reply.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.velrerex.my.ui.FillinWechatQqHandler;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 添加/编辑微信号码
 */
public class CCMFillinWechatQqActivity extends BaseActivity implements View.OnClickListener {

    public EditText wechatEdit;// 微信edittext
    public EditText qqEdit;// qqedittext
    /**
     * Set from the intent extra "qq" and used only to prefill qqEdit.
     */
    public String qqNumber;//qq号码
    /**
     * Set from the intent extra "wechat" and used only to prefill wechatEdit.
     */
    public String wechatId;//微信号码

    public RelativeLayout backLayout;
    public RelativeLayout rightButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;
            case R.id.topright_btn:
                boolean hasInput = false;

                // A request is blocked only when both fields are empty. If one is filled, the
                // other is sent as an empty string; for example, WeChat "abc" with QQ empty posts
                // qq="" and wechat="abc".
                if (StringBuildHelper.isTextEmpty(wechatEdit) && StringBuildHelper.isTextEmpty(qqEdit)) {
                    ToastUtil.showToast("必须输入一项");
                } else {
                    hasInput = true;
                }

                //保存，检查是否输入信息
                if (hasInput) {
                    String wechat = wechatEdit.getText().toString();
                    String qq = qqEdit.getText().toString();
                    // Both keys are always present; addCommonParams then adds the shared
                    // parameters into the same map before it is wrapped in RequestParams.
                    HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("qq", qq, "wechat", wechat);
                    CommonParams.addCommonParams(params);
                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_qq"), new RequestParams(params),
                            new FillinWechatQqHandler(this, HttpBaseResponse.class));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfiiwechat);

        qqNumber = getIntent().getStringExtra("qq");
        wechatId = getIntent().getStringExtra("wechat");

        wechatEdit = (EditText) findViewById(R.id.wechatEditText);
        qqEdit = (EditText) findViewById(R.id.qqEditText);
        rightButton = (RelativeLayout) findViewById(R.id.topright_btn);
        backLayout = (RelativeLayout) findViewById(R.id.topaddchat_back);
        backLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Only non-empty extras are written, so an empty field keeps its hint instead of showing
        // blank text.
        if (!TextUtils.isEmpty(qqNumber)) {
            qqEdit.setText(qqNumber);
        }
        if (!TextUtils.isEmpty(wechatId)) {
            wechatEdit.setText(wechatId);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // If the input method reports that it is active, the keyboard is toggled with
        // HIDE_NOT_ALWAYS; otherwise it is forced to show.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }
}
