/*
 * A base span that draws clickable text in a fixed colour resource, with no underline and no
 * shadow; subclasses supply the click behaviour.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;

public abstract class ThemedClickableSpan extends ClickableSpan implements View.OnClickListener {

	public int colorRes = R.color.color_8290AF;
	/**
	 * Resolved once per instance through the application context when the object is built;
	 * changing colorRes afterwards does not update color.
	 */
	public int color = ContextApplication.appContext.getResources().getColor(colorRes);

	@Override
	public void updateDrawState(TextPaint ds) { 
		super.updateDrawState(ds);
		ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
	} 
	
}
