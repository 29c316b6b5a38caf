/*
 * Lets the user edit a self-introduction of up to 100 characters and send it to the server.
 * onCreate reads the saved introduction from the launching intent and shows it either as a hint
 * (when it equals the fixed placeholder sentence) or as editable text. The text watcher copies
 * every edit into newIntro and updates the counter, and the save button posts newIntro through
 * DeviceRestClient with an IntroduceSaveHandler. If the text was never changed, newIntro stays
 * null and a toast is shown instead of a request.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.IntroEnterKeyListener;
import app.velrerex.my.ui.IntroduceSaveHandler;
import app.util.ToastUtil;

import java.util.HashMap;

public class CCMIntroduceOneselfActivity extends BaseActivity implements
		View.OnClickListener {
	public EditText introEditText;
	public TextView countText;
	public RelativeLayout backButton, saveButton;

	/**
	 * originalIntro holds the "intro" extra and may be null. newIntro stays null until the first
	 * text change, which is how the save branch tells "edited" from "untouched".
	 */
	public String originalIntro, newIntro;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);

		Intent intent = getIntent();
		originalIntro = intent.getStringExtra("intro");
		intent.getIntExtra("sex", 0);

		introEditText = (EditText) findViewById(R.id.introduceEditText);
		countText = (TextView) findViewById(R.id.introducetextnumber);

		// 获取头部两个按钮
		backButton = (RelativeLayout) findViewById(R.id.topintro_back);
		saveButton = (RelativeLayout) findViewById(R.id.topintro_save);

		introEditText.addTextChangedListener(textWatcher);
		introEditText.setOnEditorActionListener(IntroEnterKeyListener.INSTANCE);

		// 添加侦听
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		introEditText.setOnClickListener(this);

		// 默认占位文字显示为提示，否则直接显示已保存的简介
		if (null != originalIntro) {
			if (originalIntro
					.equals("此用户很懒，什么都没有写")) {
				introEditText.setHint(originalIntro);
			} else {
				introEditText.setText(originalIntro);
			}
		}
	}

	/**
	 * Shared by every edit. temp and newIntro always hold the latest full text, and
	 * afterTextChanged enforces the 100-character limit on it.
	 */
	public TextWatcher textWatcher = new TextWatcher() {
		public CharSequence temp;
		public int editStart;
		public int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
			newIntro = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			editStart = introEditText.getSelectionStart();
			editEnd = introEditText.getSelectionEnd();
			// The counter shows the current length, e.g. 42 characters gives "42/100".
			countText.setText(temp.length() + "/100");

			if (temp.length() > 100) {
				// Removes the range from one character before the selection start to the selection
				// end. For example, typing a 101st character with the cursor at 101 deletes index
				// 100, which is the character just typed. The following setText runs this watcher
				// again, so the counter refreshes with the shortened length.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				introEditText.setText(s);
				introEditText.setSelection(tempSelection);
			}

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topintro_back:
			finish();
			break;
		case R.id.topintro_save:
			// A null newIntro means no edit happened since the screen opened, so nothing is sent.
			if (null != newIntro) {
				// 给服务器发送简介信息
				HashMap<String, String> params = CommonParams.getCommonParams();
				params.put("intro", newIntro);
				if (!TextUtils.isEmpty("")) {
					params.put("anticode", "");
				}
				// POSTs the common parameters plus "intro" to /account/update_intro. The handler
				// also receives newIntro so that it can act on the saved text.
				DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_intro"),
						new RequestParams(params),
						new IntroduceSaveHandler(CCMIntroduceOneselfActivity.this,
								HttpBaseResponse.class, newIntro));
			} else {
				ToastUtil.showToast("没做任何修改");
			}
			break;

		// Tapping the field clears the placeholder hint, or moves the cursor to the end of an
		// existing introduction. When no intro extra was given, it empties the field.
		case R.id.introduceEditText:
			if (null != originalIntro) {
				if (originalIntro
						.equals("此用户很懒，什么都没有写")) {
					introEditText.setHint("");
				} else {
					Editable introEditable = introEditText.getText();
					String introString = introEditable.toString();
					if (introString != null) {
						introEditText.setSelection(introString.length());
					}
				}
			} else {
				introEditText.setText("");
			}
			introEditText.setCursorVisible(true);
			break;

		default:
			break;
		}
	}
}
