/*
 * A ScrollView that hides the owning fragment's bottom bar while the user scrolls and brings it
 * back once scrolling stops. The first scroll event after idle slides the bar down by its own
 * height over 300 ms and posts showOnIdleTask. Each later event refreshes lastScrollTime, and the
 * task keeps reposting itself until more than 100 ms pass without a scroll, then slides the bar
 * back over 500 ms. Scrolling also shows the owner's title menu once the position passes the
 * header. The listener must be set, as a PageOwnerRef, before the first scroll.
 */
package com.melvania.velrerex.my.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.ui.misc.ActionCallback;
import app.userinfo.PageOwnerRef;
import app.userinfo.RankingListFragment;

import java.util.ArrayList;

/**
 * 监听列表滚动监听的自定义的ScrollView
 */
public class ObservableScrollView extends ScrollView {

  public ActionCallback scrollListener;
  /**
   * Milliseconds between idle checks by showOnIdleTask.
   */
  public long idleDelay = 100l;
  /**
   * -1 means no scroll is in progress; otherwise this holds the time of the last scroll event.
   */
  public long lastScrollTime = -1l;

  public ObservableScrollView(Context context) {
    super(context);
  }

  public ObservableScrollView(Context context,
      AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ObservableScrollView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returning 0 stops the ScrollView from scrolling on its own to bring a focused child into view.
   */
  @Override
  public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
    return 0;
  }

  @Override
  public void onOverScrolled(int scrollX, int scrollY,
      boolean clampedX, boolean clampedY) {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    if (scrollY != 0 && scrollListener != null) {
    }
  }

  /*
   * 滚动监听回调
   */
  @Override
  public void onScrollChanged(int x, int y, int oldX,
      int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    if (lastScrollTime == -1l) {
      // 开始滚动时隐藏底部栏
      RankingListFragment owner = ((PageOwnerRef) scrollListener).owner;
      // A running show animation is cancelled first so that two animators never move the bar at
      // once.
      if (owner.secondAnimatorSet != null && owner.secondAnimatorSet.isRunning()) {
        owner.secondAnimatorSet.cancel();
      }
      if (owner.secondAnimatorSet == null || !owner.secondAnimatorSet.isRunning()) {
        owner.animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        RelativeLayout bottomLayout = owner.myCouponBottom;
        if (bottomLayout != null) {
          // Starting from the current translation lets an interrupted animation continue without a
          // jump.
          animators.add(ObjectAnimator.ofFloat(bottomLayout, "translationY",
              bottomLayout.getTranslationY(), owner.myCouponBottom.getHeight()));
        }
        owner.animatorSet.setDuration(300l);
        owner.animatorSet.playTogether(animators);
        owner.animatorSet.start();
      }
      postDelayed(showOnIdleTask, idleDelay);
    }
    lastScrollTime = System.currentTimeMillis();
    if (scrollListener != null) {
      PageOwnerRef pageOwnerRef = (PageOwnerRef)scrollListener;
      // With a 200 px header, y = 250 shows the menu and y = 150 hides it; INVISIBLE keeps its
      // layout space.
      if (y - pageOwnerRef.owner.header.getHeight() >= 0) {
        pageOwnerRef.owner.titleMenu.setVisibility(View.VISIBLE);
      } else {
        pageOwnerRef.owner.titleMenu.setVisibility(View.INVISIBLE);
      }
    }
  }

  public Runnable showOnIdleTask = new Runnable() {

    @Override
    public void run() {
      // The threshold is a fixed 100 ms, not idleDelay. If the last scroll was at 1000 and the
      // check runs at 1100, 100 is not greater than 100, so the check is posted again.
      if (System.currentTimeMillis()
          - lastScrollTime > 100) {
        // Resetting to -1 lets the next scroll event hide the bar again.
        lastScrollTime = -1l;
        // 停止滚动后显示底部栏
        RankingListFragment owner = ((PageOwnerRef) scrollListener).owner;
        if (owner.animatorSet != null && owner.animatorSet.isRunning()) {
          owner.animatorSet.cancel();
        }
        if (owner.animatorSet == null || !owner.animatorSet.isRunning()) {
          owner.secondAnimatorSet = new AnimatorSet();
          ArrayList<Animator> animators = new ArrayList<>();
          RelativeLayout bottomLayout = owner.myCouponBottom;
          if (bottomLayout != null) {
            animators.add(ObjectAnimator.ofFloat(bottomLayout, "translationY",
                bottomLayout.getTranslationY(), 0.0f));
          }
          owner.secondAnimatorSet.setDuration(500l);
          owner.secondAnimatorSet.playTogether(animators);
          owner.secondAnimatorSet.start();
        }
      } else {
        postDelayed(this, idleDelay);
      }
    }
  };

  /**
   * 设置滚动监听
   */
  public void setOnScrollChangedListener(
      ActionCallback listener) {
    this.scrollListener = listener;
  }

}
