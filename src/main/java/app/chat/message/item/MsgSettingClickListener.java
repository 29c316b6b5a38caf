/*
 * Shared stateless click listener that opens the "msgSetting" route through HybridRouterModule on
 * the activity at the top of the app's activity stack.
 */
package app.chat.message.item;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.rn.HybridRouterModule;

import app.res.ids.ActivityStack;

public final class MsgSettingClickListener implements View.OnClickListener {
    public static final MsgSettingClickListener INSTANCE = new MsgSettingClickListener();

    public MsgSettingClickListener() {
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity activity = ActivityStack.getInstance().top();
        // With no activity on the stack the click does nothing.
        if (activity != null) {
            HybridRouterModule.startActivity(activity, "msgSetting", null, false);
        }
    }

}
