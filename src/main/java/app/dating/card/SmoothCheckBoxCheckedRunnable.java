/*
 * Posted to draw the tick. Setting tickDrawing before postInvalidate lets the next draw pass
 * include the tick, and postInvalidate may be called from any thread.
 */
package app.dating.card;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;

/**
 * 打开绘制标记后请求重绘
 */
public class SmoothCheckBoxCheckedRunnable implements Runnable {
	
	public final SmoothCheckBox checkBox;

	public SmoothCheckBoxCheckedRunnable(SmoothCheckBox checkBox){
		this.checkBox=checkBox;
	}

	@Override
	public void run() {
		checkBox.tickDrawing = true;
		checkBox.postInvalidate();
	}

}
