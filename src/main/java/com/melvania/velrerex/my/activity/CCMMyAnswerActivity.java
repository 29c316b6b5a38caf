/*
 * Edits one text answer, limited to 100 characters, and saves it to the server. onCreate fills the
 * editor and the counter from the "id", "answertitle" and "answer" intent extras. A TextWatcher
 * copies each edit into answerText and refreshes the "n/100" counter, trimming input that goes
 * past the limit. Save posts "/account/update_answer" with MyAnswerSaveCallback handling the reply
 * when answerText is non-empty. Otherwise it decides whether to just close the screen.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.my.IndustryResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.AnswerEnterKeyListener;
import app.velrerex.my.ui.MyAnswerSaveCallback;

import java.util.HashMap;

/**
 * 我的回答界面
 */
public class CCMMyAnswerActivity extends BaseActivity implements View.OnClickListener{
	public int answerId;
	/**
	 * Default id used when the intent has no "id" extra.
	 */
	public final static int defaultValue=0;
	public String answerTitle;
	public String originalAnswer;
	public RelativeLayout backLayout;
	public RelativeLayout saveLayout;
	public TextView titleView;
	public TextView countView;
	public EditText answerEditText;
	/**
	 * Set only from the TextWatcher. It stays null until the user edits, because the original
	 * answer is loaded into the editor before the watcher is attached.
	 */
	public String answerText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myanswer);
		answerId = getIntent().getIntExtra("id", defaultValue);
		answerTitle = getIntent().getStringExtra("answertitle");
		originalAnswer = getIntent().getStringExtra("answer");
		titleView = (TextView) findViewById(R.id.answertitel);
		countView = (TextView) findViewById(R.id.answernumber);
		answerEditText = (EditText) findViewById(R.id.answerEditText);
		answerEditText.setOnEditorActionListener(AnswerEnterKeyListener.INSTANCE);
		titleView.setText(answerTitle);
		// The counter is filled only for a non-empty original answer; an empty one leaves the
		// layout's initial counter text.
		if (originalAnswer != null && !originalAnswer.equals("")) {
			answerEditText.setText(originalAnswer);
			countView.setText(originalAnswer.length()+"/100");
		}
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		saveLayout = (RelativeLayout) findViewById(R.id.top_save);
		backLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		// Attached after setText(originalAnswer), so loading the original does not count as an
		// edit and does not set answerText.
		answerEditText.addTextChangedListener(textWatcher);
		answerEditText.setOnClickListener(this);
	}
	public TextWatcher textWatcher = new TextWatcher(){
		public CharSequence text;
		public int selectionStart;
		public int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			text = s;
			answerText = text.toString();
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = answerEditText.getSelectionStart();
			selectionEnd=answerEditText.getSelectionEnd();
			countView.setText(text.length()+"/100");
			// Keep the answer within 100 characters
			if (text.length() >100) {
				s.delete(selectionStart-1,selectionEnd);
				int tempSelection=selectionStart;
				answerEditText.setText(s);
				answerEditText.setSelection(tempSelection);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Tapping the editor clears the hint only when there was no original answer, and always
		// makes the cursor visible.
		case R.id.answerEditText:
			if (originalAnswer == null || originalAnswer.length()<=0){
				answerEditText.setHint("");
			}
			answerEditText.setCursorVisible(true);
			break;
		case R.id.top_save:
			// The answer is sent only after the user has edited the text to something non-empty;
			// the id is sent as a decimal string.
			if (answerText != null && !answerText.equals("")) {
				int id=answerId;
				String answer=answerText;
				HashMap<String, String> params = CommonParams.getCommonParams();
				params.put("id", id+"");
				params.put("answer", answer);
				DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_answer"), new RequestParams(params), new MyAnswerSaveCallback(this,IndustryResponse.class));

			}else {
				// No edit was made, or the text was cleared. With an original answer, the screen
				// closes without a result only if the editor still holds that answer. If the user
				// cleared it, nothing happens. With no original answer, the screen closes with
				// RESULT_OK.
				if (originalAnswer != null && !originalAnswer.equals("")) {
					if (originalAnswer.equals(answerEditText.getText().toString())) {
						finish();
					}
				}else {
					setResult(RESULT_OK, new Intent());
					finish();
				}
			}
			break;
		case R.id.top_back:
			finish();
			break;
		}

	}

}
