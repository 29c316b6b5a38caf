/*
 * Screen for finding users by skill. onCreate fills a four-column skill grid from /u/skill/cfg and
 * sets up a paged result list with load-more enabled and pull-to-refresh disabled. searchUsers
 * posts either the typed skill name to /u/skill/search or the selected skill's sid to
 * /v1-1/match/skill, together with the current page. SkillSearchHandler then fills resultItems and
 * calls showState. page, resultItems, isSkillQuery and selectedSkill are shared state that the
 * handler and showState read, so page must be set before searchUsers runs.
 */
package com.melvania.velrerex.biz.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.http.NewLikeResponse;
import com.melvania.velrerex.bean.http.SkillLabelResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.chat.model.ChatHelper;
import app.recommend.skill.LoadMoreListener;
import app.recommend.skill.RecommendAdapter;
import app.recommend.skill.SkillAdapter;
import app.recommend.skill.SkillLabelCallback;
import app.recommend.skill.SkillSearchListener;
import app.state.SessionState;
import app.util.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMSearchUserBySkillActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public TextView cancelButton;
    public EditText inputEdit;

    public View skillListLayout;
    public SkillAdapter skillAdapter;

    public View resultLayout;
    public TextView resultTips;
    public LRecyclerView resultList;
    public RecommendAdapter resultAdapter;

    public View emptyLayout;

    /**
     * 是否按选中的技能搜索；按输入的技能名搜索时为 false
     */
    public boolean isSkillQuery;
    /**
     * Starts at 1; when a response arrives with page equal to 1, the handler clears the old
     * results first.
     */
    public int page = 1;
    /**
     * This list backs resultAdapter, and the handler changes it in place before calling
     * notifyDataSetChanged, so assigning a new list object would cut it off from the adapter.
     */
    public List<Object> resultItems = new ArrayList<>();
    public LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * When null, a skill search sends sid "0" and showState shows the generic tip text.
     */
    public Skill selectedSkill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_by_skill_layout);

        cancelButton = (TextView) findViewById(R.id.activity_search_cancel);
        cancelButton.setOnClickListener(this);

        inputEdit = (EditText) findViewById(R.id.activity_search_input);
        // Clicks on the input go through onClick, which opens the keyboard and may switch back to
        // the skill grid.
        inputEdit.setOnClickListener(this);

        // Hint and result texts follow the same isWoman switch, so change them together.
        if (SessionState.getInstance().isWoman()) {
            inputEdit.setHint("你想遇见什么样的男生？");
        } else {
            inputEdit.setHint("你想遇见什么样的女生？");
        }

        inputEdit.setOnEditorActionListener(this);

        skillListLayout = findViewById(R.id.activity_search_skill_list_layout);

        RecyclerView skillRecyclerView = (RecyclerView) findViewById(R.id.activity_search_skill_list);
        skillRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        skillRecyclerView.setHasFixedSize(true);
        // The adapter is given a SkillSearchListener bound to this activity.
        skillAdapter = new SkillAdapter(this, new SkillSearchListener(this), true);
        skillRecyclerView.setAdapter(skillAdapter);


        resultLayout = findViewById(R.id.activity_search_result_layout);
        resultTips = (TextView) findViewById(R.id.activity_search_result_tips);
        resultList = (LRecyclerView) findViewById(R.id.activity_search_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultList.setHasFixedSize(true);

        resultAdapter = new RecommendAdapter(resultItems);
        // The adapter is wrapped in LRecyclerViewAdapter so the list can manage load-more and
        // refresh around the plain adapter.
        wrapperAdapter = new LRecyclerViewAdapter(resultAdapter);
        resultList.setAdapter(wrapperAdapter);

        resultList.setOnLoadMoreListener(new LoadMoreListener(this));

        resultList.setPullRefreshEnabled(false);
        resultList.setLoadMoreEnabled(true);

        emptyLayout = findViewById(R.id.activity_search_result_empty);

        HashMap<String, String> params = CommonParams.getCommonParams();
        // The skill config is requested once at startup, and SkillLabelCallback handles the
        // response.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/u/skill/cfg"),
                new RequestParams(params),
                new SkillLabelCallback(this, SkillLabelResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_cancel:
                finish();
                break;
            case R.id.activity_search_input:
                CommonParams.toggleSoftInput(true,CCMSearchUserBySkillActivity.this,inputEdit);
                // While there are no results, tapping the input brings back the skill grid; once
                // results exist, they stay on screen.
                if (resultItems.size() == 0) {
                    showState(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Empty text is consumed without searching.
                if (TextUtils.isEmpty(v.getText().toString())) {
                    return true;
                }
                // A new typed search always restarts at page 1, so the handler replaces the
                // results instead of appending to them.
                page = 1;
                searchUsers(v.getText().toString());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @param sid 为空时按选中的技能搜索，否则按输入的技能名搜索
     */
    public void searchUsers(String sid) {
        // The keyboard is hidden before any request, even when the network check that follows
        // fails.
        CommonParams.toggleSoftInput(false, this, inputEdit);
        // A network type of -1 means no connection; the method shows a toast and dismisses the
        // progress dialog, leaving page and isSkillQuery unchanged.
        if (ChatHelper.getNetworkType(this) == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            dismissProgerssDialog();
            return;
        }
        String url;
        HashMap<String, String> params = CommonParams.getCommonParams();
        // A non-empty argument means a typed-name search; null or "" falls through to a
        // selected-skill search.
        if (!TextUtils.isEmpty(sid)) {
            isSkillQuery = false;
            url = ServerUrls.buildHttpsUrl("/u/skill/search");
            params.put("skillname", sid);
        } else {
            isSkillQuery = true;
            url = ServerUrls.buildHttpsUrl("/v1-1/match/skill");
            // A selected skill with sid 12 is sent as "12"; with no selection the value "0" is
            // sent.
            params.put("sid", (selectedSkill != null ? selectedSkill.getSid() : 0) + "");
        }
        params.put("page", page + "");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new SkillSearchHandler(this, NewLikeResponse.class));
    }

    /**
     * Type 0 shows the skill grid, 1 the results and 2 the empty panel; any other value changes no
     * visibility.
     */
    public final void showState(int type) {
        if (type == 0) {
            skillListLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            skillListLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // The tip for a typed search reads the edit box when showState runs, so text edited
            // after the search shows up in the tip.
            if (!isSkillQuery) {
                if (SessionState.getInstance().isWoman()) {
                    resultTips.setText("与\"" + inputEdit.getText().toString() + "\"相关的男生");
                } else {
                    resultTips.setText("与\"" + inputEdit.getText().toString() + "\"相关的女生");
                }
            } else {
                if (selectedSkill != null) {
                    // Female users see the skill's girl name in the tip; all others see its plain
                    // name.
                    if (SessionState.getInstance().isWoman()) {
                        resultTips.setText("与\"" + selectedSkill.getGirl_name() + "\"相关的男生");
                    } else {
                        resultTips.setText("与\"" + selectedSkill.getName() + "\"相关的女生");
                    }
                } else {

                    if (SessionState.getInstance().isWoman()) {
                        resultTips.setText("搜到这些相关的男生");
                    } else {
                        resultTips.setText("搜到这些相关的女生");
                    }
                }
            }
        } else if (type == 2) {
            skillListLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
