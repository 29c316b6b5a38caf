/*
 * A GridView that never takes focus and measures itself tall enough for every row, so it can sit
 * inside a scrolling parent and show all items without scrolling itself.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 复写GridView
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}
	public NoScrollGridView(Context context) {
		super(context);
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits hold; AT_MOST with it lets
		// the grid measure all rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
