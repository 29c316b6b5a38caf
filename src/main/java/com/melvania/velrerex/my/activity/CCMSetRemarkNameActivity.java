/*
 * Lets the user set or clear a remark name for another user, who is identified by the "uid" extra,
 * and posts it to the friend-remark endpoint. onCreate reads the "nickname", "remarkname" and
 * "uid" extras, routes clicks on the back button, the save text and the edit box to this
 * activity's onClick, and pre-fills the box. onClick then closes the screen, sends the save
 * request behind a loading indicator, or moves the cursor to the end of the text. The response
 * goes to SetRemarkCallback together with the text that was submitted.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.RemarkNameRunnable;
import app.velrerex.my.ui.SetRemarkCallback;

import java.util.HashMap;

public class CCMSetRemarkNameActivity extends BaseActivity implements View.OnClickListener
{
    public TextView titleView;
    public TextView saveView;

    public RelativeLayout backView;

    public EditText remarkNameEdit;

    public String nickname;
    public String remarkName;
    public String uid;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarkname);

        nickname = getIntent().getStringExtra("nickname");
        remarkName = getIntent().getStringExtra("remarkname");

        uid = getIntent().getStringExtra("uid");

        titleView = (TextView)findViewById(R.id.top_title);
        titleView.setText("备注名");

        backView = (RelativeLayout)findViewById(R.id.top_back);
        backView.setOnClickListener(this);

        saveView = (TextView)findViewById(R.id.top_right_text);
        saveView.setText("保存");
        saveView.setOnClickListener(this);

        remarkNameEdit = (EditText)findViewById(R.id.remarkname_text);
        // The length filter caps typed input at 8 characters.
        remarkNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // The other user's nickname is the hint, so an empty box shows whose remark is being
        // edited; with no nickname the hint is blank.
        if (!android.text.TextUtils.isEmpty(nickname))
            remarkNameEdit.setHint(nickname);
        else
            remarkNameEdit.setHint("");

        // An existing remark is pre-filled with the cursor after its last character; an exception
        // from setSelection is only logged, so setup continues.
        if (!android.text.TextUtils.isEmpty(remarkName)) {
              remarkNameEdit.setText(remarkName);
            try {
                remarkNameEdit.setSelection(remarkName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
            remarkNameEdit.setText("");

        remarkNameEdit.setFocusable(true);
        remarkNameEdit.setFocusableInTouchMode(true);
        remarkNameEdit.requestFocus();

        remarkNameEdit.setOnClickListener(this);
        // RemarkNameRunnable receives this activity and runs on the UI thread 300 ms after
        // onCreate, after focus has been requested above.
        remarkNameEdit.postDelayed(new RemarkNameRunnable(this), 300);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.top_back:
                finish();
                break;

            case R.id.top_right_text:
                String remarkNameString = remarkNameEdit.getText().toString();
                // The box's text is never null, so this keeps an empty entry as "".
                if (TextUtils.isEmpty(remarkNameString))
                    remarkNameString = "";

                loading();

                // The common request parameters come first; the target user "tuid" and the remark
                // text are added to the same map.
                HashMap<String, String> param = CommonParams.getCommonParams();
                param.put("tuid", uid);

                // Both branches send the same value, so "remarkname" is always present and is ""
                // when the box is empty.
                if (!TextUtils.isEmpty(remarkNameString))
                {
                    param.put("remarkname", remarkNameString);
                }
                else
                {
                    param.put("remarkname", "");
                }

                // SetRemarkCallback is built with this activity, the HttpBaseResponse type and the
                // submitted text.
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/friend/remark"), new RequestParams(param),
                        new SetRemarkCallback(this, HttpBaseResponse.class, remarkNameString));


                break;

            // Tapping the box refocuses it and places the cursor after the last character when
            // there is text.
            case R.id.remarkname_text:
                remarkNameEdit.requestFocus();
                String tmpRemarkNameString = remarkNameEdit.getText().toString();
                if (!TextUtils.isEmpty(tmpRemarkNameString))
                    remarkNameEdit.setSelection(tmpRemarkNameString.length());

                break;

        }
    }

}
