/*
 * Lets the user choose trait labels from a three-column grid, either during onboarding or, when
 * the "edit" extra is true, to change labels already chosen. onCreate sets the headings from
 * SessionState.sex and LoginManager flavors, builds the adapter with the preselected "sids", and
 * posts to /u/skill/cfg with SkillSelectCallback. submitSkills joins the adapter's
 * selectedSkillIds with commas and posts them to /u/skill/set. On result 1, edit mode returns
 * RESULT_OK, while onboarding opens the home screen.
 */
package com.melvania.velrerex.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.SkillLabelResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.CCMHomeActivity;

import app.res.ids.ActivityStack;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.skill.SkillSelectAdapter;
import app.ui.profile.SkillSelectCallback;
import app.ui.profile.SkillSelectClickListener;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.core.async.Scene;
import app.dating.card.GridSpacingItemDecoration;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *
 * 标签（添加） 页，
 * edit 为 true 时为修改标签
 *
 */
public class CCMSkillSelectActivity extends BaseActivity {
  public static final int DEFAULT_FLAG = 0;
  public SkillSelectAdapter skillAdapter;
  public boolean editMode;

  @Override public Scene getScene() {
    return Scene.busy;
  }

  @Override
  public void onBackPressed() {
    // System.exit(0) never returns normally, so the finish() below is reached only in edit mode.
    super.onBackPressed();
    // outside edit mode, going back exits the whole app
    if(!editMode){
      ActivityStack.getInstance().clear();
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    }
    finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_skill_select_layout);
    // Without the extra, the screen runs in onboarding mode. sids is null when its extra is
    // missing and is passed to the adapter as it is.
    editMode = getIntent().getBooleanExtra("edit", false);
    ArrayList<String> sids = getIntent().getStringArrayListExtra("sids");

    // Any sex other than 1 shows the guide image; 1 shows the header spacer instead. The null
    // checks allow layouts that lack either view.
    if(SessionState.getInstance().sex != 1)
    {
      ImageView guideIv = findViewById(R.id.guideStepIv);
      if(null != guideIv){
        guideIv.setVisibility(View.VISIBLE);
      }
    }else{
      Space mHeadGap = findViewById(R.id.skill_select_head_gap);
      if(null != mHeadGap){
        mHeadGap.setVisibility(View.VISIBLE);
      }
    }
    TextView titleView = findViewById(R.id.top_title);
    TextView titleText = findViewById(R.id.activity_skill_select_title);

    titleView.setText("我的特点");

    // Only 2 gets the female heading; every other value, including 1, gets the male one.
    if(SessionState.getInstance().sex == 2){
      titleText.setText("你是个什么样的女生?");
    }else{
      titleText.setText("你是一个怎样的男生?");
    }


    // This overrides the title set just above in both branches, so the flavor decides whether the
    // title is "特点" or "我的特点".
    if (LoginManager.getInstance().isShortTitleFlavor()) {
      titleView.setText("特点");
    } else {
      titleView.setText("我的特点");
    }

    RecyclerView list = findViewById(R.id.activity_skill_select_list);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    list.setLayoutManager(layoutManager);
    list.setHasFixedSize(true);
    skillAdapter = new SkillSelectAdapter(this, sids);
    list.setAdapter(skillAdapter);
    // The first argument, 3, matches the grid's span count.
    list.addItemDecoration(new GridSpacingItemDecoration(3, 0, 17, 15));
    View submitButton = findViewById(R.id.activity_skill_select_ok);
    submitButton.setOnClickListener(new SkillSelectClickListener(this));

    View title = findViewById(R.id.activity_skill_title);
    // In edit mode, saving moves to the top-right "保存" text and the bottom button is hidden; the
    // back arrow only finishes this screen, without the exit in onBackPressed.
    if(editMode){
      title.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.GONE);
      findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
      TextView commitTv = findViewById(R.id.top_right_text);
      commitTv.setText("保存");
      //设置监听
      commitTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          submitSkills();
        }
      });
    }else{
      title.setVisibility(View.GONE);
      submitButton.setVisibility(View.VISIBLE);
      // Non-default flavors move the heading down by a 123dp top margin, converted to pixels. The
      // cast requires the heading's parent to be a LinearLayout.
      if(!LoginManager.getInstance().isDefaultLayoutFlavor()){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, AutoSizeUtils.dp2px(this, 123),  layoutParams.rightMargin, layoutParams.bottomMargin);
        titleText.setLayoutParams(layoutParams);
      }
    }
    HashMap<String, String> params = CommonParams.getCommonParams();
    RequestParams requestParams = new RequestParams(params);

    // The label config is requested at the end of onCreate, after the adapter is attached, and
    // SkillSelectCallback receives this activity and the response type.
    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/u/skill/cfg"), requestParams, new SkillSelectCallback(this, SkillLabelResponse.class));
  }

  public final void submitSkills(){
    loading(false);
    HashMap<String, String> params = CommonParams.getCommonParams();
    StringBuilder builder = new StringBuilder();
    List<String> skills = skillAdapter.selectedSkillIds;
    // Only the last element gets no comma: ["3","7","12"] becomes "3,7,12". An empty selection
    // sends an empty string.
    for (int i = 0; i < skills.size(); i++) {
      if(i < skills.size() - 1){
        builder.append(skills.get(i));
        builder.append(",");
      }
      else {
        builder.append(skills.get(i));
      }
    }
    params.put("skills", builder.toString());
    RequestParams requestParams = new RequestParams(params);
    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/u/skill/set"), requestParams, new LegacyJsonResponseHandler(HttpBaseResponse.class) {
      @Override
      public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // The progress dialog is dismissed first on both the success and failure paths.
        dismissProgerssDialog();
        // Result 1 counts as success; any other result shows the server's message and stays on the
        // screen.
        if(httpBaseResponse.getResult() == 1){
          ToastUtil.showToast("提交成功");
          if(editMode){
            setResult(RESULT_OK, new Intent());
            finish();
          }else {
            // In onboarding, the home screen opens with finishUserInfo set to true, and this
            // activity is not finished here.
            Intent intent = new Intent(CCMSkillSelectActivity.this, CCMHomeActivity.class);
            intent.putExtra("finishUserInfo", true);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
          }
        }else{
          ToastUtil.showToast(httpBaseResponse.getMsg());
        }
      }

      @Override
      public void onFailure(Throwable ex) {
        dismissProgerssDialog();
        ToastUtil.showToast(getString(R.string.fail_to_net));
      }
    });
  }
}
