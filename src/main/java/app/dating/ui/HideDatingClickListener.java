/*
 * On click, posts event 2016 and then hides the activity's newvideoDatingLayout with GONE, so it
 * also stops taking up layout space.
 */
package app.dating.ui;

import android.view.View;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.core.async.EventBus;

public final class HideDatingClickListener implements View.OnClickListener {
    public HideDatingClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        BaseActivity activity = this.activity;
        EventBus.post(2016, new Object());
        activity.newvideoDatingLayout.setVisibility(View.GONE);
    }

    public final BaseActivity activity;
}
