/*
 * Full-width, bottom-styled dialog showing a user's card from UserInfoResponse.ToUserInfo: avatar,
 * nickname, intro, verified badge, sex and age, and a three-column grid of the user's skills. The
 * caller supplies the title, reply and action texts, and a finger drawable is loaded into its view
 * with Glide. Clicks on the action button go to ImCheckConsumer with this dialog and the activity.
 * All setup runs in the constructor, so the dialog is ready before show().
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;

import java.util.concurrent.TimeUnit;

import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.skill.RobotSkillAdapter;

public class RobotChatDialog extends Dialog {

    public ImageView headerImage;
    public View authView;
    public TextView titleView;
    public TextView nameView;
    public TextView ageView;
    public TextView signView;
    public ImageView fingerView;
    public TextView replyView;
    public TextView actionView;
    public String titleText;
    public String replyText;
    public String actionText;
    public RecyclerView skillRecycler;
    public RobotSkillAdapter skillAdapter;
    public String uid;

    public UserInfoResponse.ToUserInfo userInfo;
    public Window window;

    public RobotChatDialog(final Activity activity, String uid, String titleText, String replyText, String actionText, UserInfoResponse.ToUserInfo userInfo) {
        super(activity, R.style.UserInfoMoreDialogStyleBottom);
        this.uid = uid;
        this.titleText = titleText;
        this.replyText = replyText;
        this.actionText = actionText;
        this.userInfo = userInfo;
        // The window is used directly, so the constructor needs getWindow() to return one.
        this.window = this.getWindow();
        window.setContentView(R.layout.dialog_robot_chat);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width comes from ScreenMetrics.screenWidth, so that value must be set before the dialog
        // is built.
        attributes.width = ScreenMetrics.screenWidth;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        headerImage = findViewById(R.id.headerIv);
        authView = findViewById(R.id.authIv);
        titleView = findViewById(R.id.titleTv);
        nameView = findViewById(R.id.nameTv);
        ageView = findViewById(R.id.ageTv);
        signView = findViewById(R.id.signTv);
        fingerView = findViewById(R.id.fingerIv);
        replyView = findViewById(R.id.replyTv);
        actionView = findViewById(R.id.actionTv);
        // userInfo is read for every view, so it must not be null; the avatar loads only when an
        // appface URL is present, otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(this.userInfo.getAppface())) {
            CommonParams.loadImage(activity, userInfo.getAppface(), R.drawable.default_newblogfaceico, headerImage);
        }
        replyView.setText(this.replyText);
        actionView.setText(this.actionText);
        titleView.setText(this.titleText);
        nameView.setText(this.userInfo.getNickname());
        signView.setText(this.userInfo.getIntro());
        // Only an isVerfy value of exactly 1 shows the badge; any other value hides it with GONE,
        // so it takes no space.
        if (this.userInfo.getIsVerfy() == 1) {
            authView.setVisibility(View.VISIBLE);
        } else {
            authView.setVisibility(View.GONE);
        }
        CommonParams.setSexAge(ageView, this.userInfo.getSex(), this.userInfo.getAge(), this.getContext());
        skillRecycler = findViewById(R.id.skillRecyclerView);
        // Three columns, so 7 skills fill 3 rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        skillRecycler.setLayoutManager(layoutManager);
        skillRecycler.setHasFixedSize(true);
        skillAdapter = new RobotSkillAdapter(activity);
        // The skills list is assigned before setAdapter, so the first layout already uses it.
        skillAdapter.skills = this.userInfo.getSkills();
        skillRecycler.setAdapter(skillAdapter);
        ((app.image.glide.GlideRequests) com.bumptech.glide.Glide.with(activity)).load(R.drawable.finger).into(fingerView);

        // clicks on the action button are throttled to one per second
        com.jakewharton.rxbinding2.view.RxView.clicks(actionView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ImCheckConsumer(this, activity), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }
}
