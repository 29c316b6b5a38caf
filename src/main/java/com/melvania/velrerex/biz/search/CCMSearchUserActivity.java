/*
 * Screen that looks up a user by the number id typed into an edit box. Only the keyboard's search
 * action starts a search: onEditorAction adds the text as "numid" to the common parameters and
 * posts them to /user/search, and a SearchUserCallback built with this activity receives the
 * response. The view fields are set once in onCreate and are null before it runs. The button found
 * as searchbtn does not search; it hides the keyboard and closes the screen.
 */
package com.melvania.velrerex.biz.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.SearchResultResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.core.main.recommend.skill.ApkInstaller;
import app.recommend.skill.SearchAdapter;
import app.recommend.skill.SearchUserCallback;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public class CCMSearchUserActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    public static final int MODE_DEFAULT = 0;
    public TextView searchButton;
    public EditText inputEdit;
    public ListView resultList;
    public SearchAdapter searchAdapter;
    public RelativeLayout emptyView;
    public View resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_layout);
        searchButton = (TextView) this.findViewById(R.id.searchbtn);
        inputEdit = (EditText) this.findViewById(R.id.input);
        inputEdit.setOnEditorActionListener(this);
        resultList = (ListView) this.findViewById(R.id.search_list);
        emptyView = (RelativeLayout) this.findViewById(R.id.search_null);
        resultView = this.findViewById(R.id.view);

        searchButton.setOnClickListener(this);
        // Focus goes to the edit box as soon as the screen opens.
        inputEdit.setFocusable(true);
        inputEdit.requestFocus();
        // The text watcher receives this activity and is attached only after every view field has
        // been looked up.
        inputEdit.addTextChangedListener(new ApkInstaller(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before super.onBackPressed finishes the activity.
        hideKeyboard();
        super.onBackPressed();
    }

    public final void hideKeyboard() {
        // Any exception is caught and only printed; for example, getCurrentFocus() returns null
        // when no view has focus, and the chained getWindowToken() call would then throw.
        try {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only searchbtn is handled; clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.searchbtn:
                hideKeyboard();
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Empty input sends no request.
                if (!TextUtils.isEmpty(v.getText().toString())) {
                    String numid = v.getText().toString();
                    HashMap<String,String> params = CommonParams.getCommonParams();
                    params.put("numid", numid);
                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/search"), new RequestParams(params), new SearchUserCallback(this, SearchResultResponse.class));
                }
                break;
            default:
                break;
        }
        // Returns true for every action id, so the event is consumed even when nothing is sent.
        return true;
    }
}
