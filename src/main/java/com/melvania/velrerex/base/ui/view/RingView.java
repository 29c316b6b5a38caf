/*
 * Draws a white core disc, a solid rag_color band, and an outer rag_color band that widens and
 * fades, all centred in the view. The first draw derives every radius from the width. Each run of
 * RingAnimationTask grows the outer band by one step, wraps it back at the view's edge, recomputes
 * its alpha and invalidates the view. The task is only created here; running it at a frame rate is
 * left to the caller.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.melvania.velrerex.R;

public class RingView extends View 
{
	public final Context context;
	public RingAnimationTask animationTask;
	public final Paint paint;
	public int center;
	public boolean initialized;
	public int duration = 150;//动画持续时间
	public int innerRadius;
	public int baseRadius;
	public int maxRadius;
	public int currentRadius;
	/**
	 * Replaced by center / 10 on the first draw.
	 */
	public int step = 2;
	/**
	 * Stays 0 until the task first runs, so the outer band starts out invisible.
	 */
	public int alpha;
	
	public Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	public RingView(Context context) {
		this(context, null);
	}
	
	public RingView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		animationTask = new RingAnimationTask();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Sizes are computed once. For example, width 200 gives center 100, innerRadius 20,
		// baseRadius 40, maxRadius 100 and step 10.
		if(!initialized)
		{
			center = getWidth() / 2;
			innerRadius = center / 5;
			baseRadius = center / 5 * 2;
			maxRadius = center;
			currentRadius = baseRadius;
			initialized = true;
			step = center / 10;
		}
		
		//draw inner center
		int innderWidth = innerRadius;
		int shadeWidth = baseRadius - innerRadius;
		int shade2Width = currentRadius - baseRadius;
		paint.setColor(context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(innderWidth);
		paint.setAlpha(255);
		// A stroke innerRadius wide, drawn at radius innerRadius / 2, fills the disc from the
		// centre out to innerRadius.
		canvas.drawCircle(center, center, innderWidth / 2, paint);
		
		//draw base circle
		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(shadeWidth);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, innderWidth + (shadeWidth / 2), paint);
				
		//draw inner shade circle
		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(shade2Width);
		paint.setAlpha(alpha);
		// The stroke is centred on the band's midpoint. With currentRadius 70, the band is 30 wide
		// and centred at 55, so it covers 40 to 70.
		canvas.drawCircle(center, center, innderWidth + shadeWidth + (shade2Width / 2), paint);
			
		super.onDraw(canvas);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public class RingAnimationTask implements Runnable {

		public void run() {
			currentRadius += step;
			if(currentRadius >= maxRadius)
			{
				// Wrapping back to baseRadius restarts the pulse with a zero-width, fully opaque
				// band.
				currentRadius = baseRadius;
			}
			// Guards the division below; the radii are equal only when center is 0.
			if(maxRadius == baseRadius)
			{
				alpha = 255;
			}
			else 
			{
				// With base 40 and max 100, currentRadius 70 gives 255 - 30*255/60 = 255 - 127 =
				// 128.
				alpha = 255 - (currentRadius - baseRadius) * 255 / (maxRadius - baseRadius);
			}
			invalidate();
		}
		
	}
}
