/*
 * Reacts to the login screen's agreement check box. Checking it hides the activity's tips guide
 * view. Unchecking it stores false under user_agreement, login_agreement_check and
 * agree_agreement, each through its own editor applied with PrefsStore.EditorCompat, and leaves
 * the guide view as it is.
 */
package app.ui.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;
import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.support.PrefsStore;

public final class AgreementCheckListener implements
	SmoothCheckBox.OnCheckedChangeListener {

    /**
     * The login activity whose views and preference file name are read on each change; set once by
     * the constructor.
     */
    public final CCMLoginActivity activity;

    @Override
    public final void onCheckedChanged(SmoothCheckBox smoothCheckBox,
	    boolean checked) {

	CCMLoginActivity activity = this.activity;
	boolean checkedFlag = checked;

	if (checkedFlag) {

	    activity.tipsGuideView.setVisibility(View.GONE);

	} else {

	    // isChecked holds false, so each block below passes its null check and ends in its
	    // putBoolean branch, writing false.
	    Boolean isChecked = false;
	    if (isChecked != null) {
		// The first key goes to "file_settings" and the next two go to the activity's own
		// preferences file.
		SharedPreferences.Editor editor = activity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
		if ((Object) isChecked instanceof String) {
		    editor.putString("user_agreement", (String) (Object) isChecked);
		} else if ((Object) isChecked instanceof Integer) {
		    editor.putInt("user_agreement", (Integer) (Object) isChecked);
		} else {
		    editor.putBoolean("user_agreement", false);
		}
		PrefsStore.EditorCompat.apply(editor);
	    }
	    // The file name is read from the activity when the box is unchecked, so the activity must
	    // have set prefsName by then.
	    String prefsName = activity.prefsName;
	    if (isChecked != null) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		if ((Object) isChecked instanceof String) {
		    editor.putString("login_agreement_check", (String) (Object) isChecked);
		} else if ((Object) isChecked instanceof Integer) {
		    editor.putInt("login_agreement_check", (Integer) (Object) isChecked);
		} else {
		    editor.putBoolean("login_agreement_check", false);
		}
		PrefsStore.EditorCompat.apply(editor);
	    }
	    String prefsName1 = activity.prefsName;
	    if (isChecked != null) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName1, Context.MODE_PRIVATE).edit();
		if ((Object) isChecked instanceof String) {
		    editor.putString("agree_agreement", (String) (Object) isChecked);
		} else if ((Object) isChecked instanceof Integer) {
		    editor.putInt("agree_agreement", (Integer) (Object) isChecked);
		} else {
		    editor.putBoolean("agree_agreement", false);
		}
		PrefsStore.EditorCompat.apply(editor);
	    }

	}
    }

    /**
     * The activity must be non-null, since every change reads its fields.
     */
    public AgreementCheckListener(CCMLoginActivity activity) {
	this.activity = activity;
    }
}
