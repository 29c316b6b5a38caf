/*
 * A Runnable that only calls postInvalidate on the check box, which schedules a redraw and may be
 * called off the UI thread.
 */
package app.dating.card;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;

/**
 * 请求重绘
 */
public class SmoothCheckBoxRedrawRunnable implements Runnable {

	public final SmoothCheckBox checkBox;
	
	public SmoothCheckBoxRedrawRunnable(SmoothCheckBox checkBox){
		this.checkBox=checkBox;
	}
	
	@Override
	public void run() {
		checkBox.postInvalidate();
	}

}
