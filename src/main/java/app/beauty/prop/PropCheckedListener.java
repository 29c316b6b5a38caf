/*
 * Toggle listener for a SwitchButton that keeps the prop fragment and the text view it was created
 * for.
 */
package app.beauty.prop;

import android.widget.TextView;

import com.melvania.velrerex.base.ui.view.SwitchButton;

public final class PropCheckedListener implements SwitchButton.OnToggleListener {
    public final BasePropFragment fragment;
    public final TextView textView;

    public PropCheckedListener(BasePropFragment basePropFragment, TextView textView) {
        this.fragment = basePropFragment;
        this.textView = textView;
    }
}
