/*
 * Toggles the check box on click, resets the tick to undrawn at zero progress, and then starts the
 * animation that matches the new checked state.
 */
package app.dating.card;

import android.view.View;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;

/**
 * 点击事件
 */
public class SmoothCheckBoxClickListener implements View.OnClickListener {

	public final SmoothCheckBox checkBox;
	
	public SmoothCheckBoxClickListener(SmoothCheckBox checkBox){
		this.checkBox=checkBox;
	}
	
	@Override
	public void onClick(View v) {
		checkBox.toggle();
		// The reset happens before either animation starts, so each animation begins from a blank
		// tick.
		checkBox.tickDrawing = false;
		checkBox.tickProgress = 0;
		if (checkBox.isChecked()) {
			checkBox.startCheckedAnimation();
		} else {
			checkBox.startUncheckedAnimation();
		}
	}

}
