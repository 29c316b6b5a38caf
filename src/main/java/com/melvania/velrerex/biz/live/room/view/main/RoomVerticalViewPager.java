/*
 * Vertical pager for live rooms that gives up interception in two cases. While forbiddenHand is
 * set it never intercepts. A gesture whose down event lands in the bottom-left zone (within 250 dp
 * of the screen bottom and less than 245 dp from the left edge) is left to the children until its
 * up or cancel event. Otherwise the base pager's own interception decides.
 */
package com.melvania.velrerex.biz.live.room.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * 直播间上下滑动容器
 */

public class RoomVerticalViewPager extends VerticalViewPager {

    public boolean inTouchZone = false;

    public boolean forbiddenHand = false;

    /**
     * Fixed when the pager is created; for example, a 2400 px screen at 3x density puts the zone
     * top at 2400 - 750 = 1650 px.
     */
    public float swipeZoneTop = ScreenMetrics.screenHeight - ScreenUtil.dip2px(250);

    public float swipeZoneWidth = ScreenUtil.dip2px(245);

    public RoomVerticalViewPager(Context context) {
        this(context, null);
    }

    public RoomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if(forbiddenHand) {
            return false;
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // 点在指定区域时，无法交互（左右翻页，上下翻页）
                    if (ev.getY() >= swipeZoneTop && ev.getX() < swipeZoneWidth) {
                        inTouchZone = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // 释放的时候需要还原
                    inTouchZone = false;
                    break;
                }
            }

            return !inTouchZone && super.onInterceptTouchEvent(ev);
        }
    }

    public void setForbiddenHand(boolean forbiddenHand) {
        this.forbiddenHand = forbiddenHand;
    }
}
