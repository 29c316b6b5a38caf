/*
 * Hosts a user-profile fragment for the user in the "touid" extra and chooses one of two fragment
 * classes by theme. onCreate builds that fragment with the uid and the "webappface" value as
 * arguments. It adds the fragment to the container unless the system restored one after
 * recreation, in which case the restored fragment is kept instead. showRealNameDialog shows a
 * non-cancellable prompt whose two buttons are handled by separate listener classes.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.ui.dialog.MessageDialog;
import app.velrerex.core.data.prefs.PropHelper;
import app.velrerex.my.ui.UserInfoDismissListener;
import app.velrerex.my.ui.UserInfoVerifyClickListener;
import app.userinfo.OldThemeUserInfoFragment;
import app.userinfo.NewThemeUserInfoFragment;
import app.core.async.Scene;

public class CCMUserInfoActivity extends BaseActivity
{
    /**
     * Used as the uid when the "touid" extra is missing.
     */
    public static final int DEFAULT_VALUE = 0;

    public Fragment contentFragment;

    public int targetUid;
    public String appFace;

    @Override
    public Scene getScene()
    {
        // Always reports Scene.normal for this screen.
        return Scene.normal;
    }

    @Override
    public void initImmbar() {
        // 不做父类的状态栏处理
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);

        targetUid = getIntent().getIntExtra("touid", DEFAULT_VALUE);
        appFace = getIntent().getStringExtra("webappface");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each theme has its own fragment class. The
        // argument keys "toUid" and "appfaceFast" are the same for both.
        if (PropHelper.getInstance().isNewTheme()) {
            NewThemeUserInfoFragment newThemeFragment = new NewThemeUserInfoFragment();
            Bundle b = new Bundle();
            b.putInt("toUid", targetUid);
            b.putString("appfaceFast",appFace);
            newThemeFragment.setArguments(b);
            contentFragment = newThemeFragment;
        }
        else
        {
            OldThemeUserInfoFragment oldThemeFragment = new OldThemeUserInfoFragment();
            Bundle b = new Bundle();
            b.putInt("toUid", targetUid);
            b.putString("appfaceFast",appFace);
            oldThemeFragment.setArguments(b);
            contentFragment = oldThemeFragment;
        }

        // After recreation the fragment manager has already restored the earlier fragment into the
        // container. Reusing it avoids stacking a second fragment, and the one built above is then
        // discarded.
        Fragment restored = fragmentManager.findFragmentById(R.id.flContainer);
        if (savedInstanceState != null && restored != null) {
            contentFragment = restored;
        } else {
            androidx.fragment.app.FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            backStackRecord.add(R.id.flContainer, contentFragment);
            backStackRecord.commit();
        }
    }

    /**
     * Back presses and outside taps do not cancel this dialog; only its two buttons act on it.
     */
    public void showRealNameDialog(){

        final MessageDialog serviceClauseDialog = new MessageDialog(this);
        serviceClauseDialog.setCancelable(false);
        serviceClauseDialog.setCanceledOnTouchOutside(false);

        serviceClauseDialog.setContentText("通过实名认证后，才可发布动态，快去认证吧~");

        // The verify listener gets this activity and the dialog; the dismiss listener below gets
        // only the dialog.
        UserInfoVerifyClickListener verifyListener = new UserInfoVerifyClickListener(this, serviceClauseDialog);
        serviceClauseDialog.positiveButton.setText("去认证");
        serviceClauseDialog.showPositiveButton(verifyListener);

        UserInfoDismissListener dismissListener = new UserInfoDismissListener(serviceClauseDialog);
        serviceClauseDialog.negativeButton.setText("取消");
        serviceClauseDialog.showNegativeButton(dismissListener);

        serviceClauseDialog.show();
    }

}
