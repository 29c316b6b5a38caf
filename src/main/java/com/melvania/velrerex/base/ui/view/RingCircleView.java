/*
 * Draws three concentric rings centred in the view: a solid black core, a black band, and an outer
 * band in rag_color that grows outward and fades. All sizes come from the view's width on the
 * first draw. Each run of CircleAnimationTask widens the outer band by one step, wraps it back to
 * the base radius once it reaches the edge, recomputes its alpha and asks for a redraw. The view
 * only creates the task; whatever posts it decides the timing.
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

public class RingCircleView extends View
{
	public final Context context;
	/**
	 * Created once in the constructor; each run advances the animation by one frame.
	 */
	public CircleAnimationTask animationTask;
	public final Paint paint;
	public int center;
	public boolean initialized;
	public int duration = 250;//动画持续时间
	public int innerRadius;
	public int baseRadius;
	public int maxRadius;
	public int currentRadius;
	/**
	 * Replaced by center / 10 on the first draw, so the default 2 only matters if the task runs
	 * before that.
	 */
	public int step = 2;
	/**
	 * Stays 0 until the task first runs, so the outer band is invisible before then.
	 */
	public int alpha;
	
	public Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	public RingCircleView(Context context) {
		this(context, null);
	}
	
	public RingCircleView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		animationTask = new CircleAnimationTask();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Sizes are computed once from the width. For example, width 200 gives center 100,
		// innerRadius 20, baseRadius 60, maxRadius 100 and step 10; later size changes are not
		// picked up.
		if(!initialized)
		{
			center = getWidth() / 2;
			innerRadius = center / 5;
			baseRadius = center / 5 * 3 ;
			maxRadius = center;
			currentRadius = baseRadius;
			initialized = true;
			step = center / 10;
		}
		
		//draw inner center
		int innderWidth = innerRadius;
		int shadeWidth = baseRadius - innerRadius;
		int shade2Width = currentRadius - baseRadius;
		paint.setColor(context.getResources().getColor(R.color.black));
		paint.setStrokeWidth(innderWidth + 1);
		paint.setAlpha(255);
		// A stroke about innerRadius wide, drawn at radius innerRadius / 2, fills the disc from
		// the centre out to innerRadius.
		canvas.drawCircle(center, center, innderWidth / 2, paint);
		
		//draw base circle
		paint.setColor(context.getResources().getColor(R.color.black));
		paint.setStrokeWidth(shadeWidth);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, innderWidth + (shadeWidth / 2), paint);
				
		//draw inner shade circle
		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(shade2Width);
		paint.setAlpha(alpha);
		// Centring each stroke on its band's midpoint makes the bands touch. With the numbers
		// above and currentRadius 80, the outer band is 20 wide and centred at 70, so it covers 60
		// to 80.
		canvas.drawCircle(center, center, innderWidth + shadeWidth + (shade2Width / 2), paint);
			
		super.onDraw(canvas);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public class CircleAnimationTask implements Runnable {

		public void run() {
			currentRadius += step;
			if(currentRadius >= maxRadius)
			{
				// Wrapping back makes the outer band zero wide, and the alpha below becomes 255,
				// which starts the next pulse.
				currentRadius = baseRadius;
			}
			// Guards the division below. The two radii are equal only when center is 0, that is,
			// before the first draw or at a width under 2.
			if(maxRadius == baseRadius)
			{
				alpha = 255;
			}
			else 
			{
				// Alpha falls linearly as the band grows: with base 60 and max 100, currentRadius
				// 80 gives 255 - 20*255/40 = 255 - 127 = 128.
				alpha = 255 - (currentRadius - baseRadius) * 255 / (maxRadius - baseRadius);
			}
			invalidate();
		}
		
	}
}
