/*
 * A RelativeLayout row that reads two drawables and three strings from its styled attributes,
 * inflates its own child layout into itself, then in onFinishInflate finds the child views and
 * pushes the stored values into them. The text setters skip null or empty strings, so the layout's
 * own text stays in place. All setters except setRightTips do nothing when their child view was
 * not found. setRightTips shows one of four right-side indicators, chosen by an integer type.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.res.ids.ScalingStyleable;

/**
 *个人中心相应的栏目布局类
 */
public class MyItemLayout extends RelativeLayout {

  public ImageView leftImageView;
  public Drawable leftImageDrawable;
  public ImageView rightImageView;
  public Drawable rightImageDrawable;
  public TextView titleView;
  public String title;
  public TextView contentView;
  public String content;
  public TextView rightContentView;
  public String rightContent;
  public ImageView tipsDotView;
  public TextView tipsHasBgView;
  public TextView tipsNoBgView;

  public MyItemLayout(Context context) {
    this(context, null);
  }

  public MyItemLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MyItemLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // ViewGroups skip their own drawing by default; clearing this flag lets the draw pass reach
    // this view.
    setWillNotDraw(false);
    // Values are read by index from the my_item styleable; an absent attribute gives null.
    TypedArray array = context.obtainStyledAttributes(attrs,
        ScalingStyleable.my_item, defStyle, 0);
    rightImageDrawable =
        array.getDrawable(3);
    leftImageDrawable =
        array.getDrawable(1);
    title = array.getString(5);
    content = array.getString(0);
    rightContent =
        array.getString(2);
    // A TypedArray must be recycled once read and cannot be used afterwards, so every value is
    // copied into a field first.
    array.recycle();
    // attachToRoot is true, so the inflated views become direct children of this row, where the
    // lookups in onFinishInflate find them.
    LayoutInflater.from(context).inflate(R.layout.my_item, this,
        true);
  }

  /**
   * The inflater calls this only for rows inflated from XML; a row built in code never gets here
   * and keeps every view field null.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    leftImageView = (ImageView) findViewById(R.id.my_item_leftimg);
    rightImageView =
        (ImageView) findViewById(R.id.my_item_rightimg);
    titleView = (TextView) findViewById(R.id.my_item_title);
    contentView = (TextView) findViewById(R.id.my_item_content);
    rightContentView =
        (TextView) findViewById(R.id.my_item_right_content);
    tipsDotView = (ImageView) findViewById(R.id.my_item_tips_point);
    tipsHasBgView =
        (TextView) findViewById(R.id.my_item_tips_has_bg);
    tipsNoBgView =
        (TextView) findViewById(R.id.my_item_tips_none_bg);
    setLeftImg();
    setRightImg();
    setTextTitle();
    setTextContent();
    setTextRightContent();
  }

  /**
   * Shows the image even when no drawable was given; in that case the image is cleared but stays
   * visible.
   */
  public void setLeftImg() {
    if (leftImageView != null) {
      leftImageView.setImageDrawable(leftImageDrawable);
      leftImageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unlike the one-argument overload, this leaves visibility unchanged.
   */
  public void setRightImg() {
    if (rightImageView != null) {
      rightImageView.setImageDrawable(rightImageDrawable);
    }
  }

  public void setRightImg(Drawable drawable) {
    if (rightImageView != null) {
      if (drawable != null) {
        rightImageView.setImageDrawable(drawable);
        rightImageView.setVisibility(View.VISIBLE);
      } else {
        rightImageView.setVisibility(View.GONE);
      }
    }
  }

  public void setRightImgClick(OnClickListener listener) {
    if (rightImageView != null) {
      rightImageView.setOnClickListener(listener);
    }
  }

  /**
   * Type 0 hides all four views, 1 shows only the dot, 2 puts str in the plain badge, 3 puts it in
   * the background badge, and 4 puts it in the right content text. For example, setRightTips(3,
   * "5") leaves only tipsHasBgView visible, showing 5. Any other type changes nothing. The views
   * must already have been found by onFinishInflate.
   */
  public void setRightTips(int type, String str) {
    if (0 == type) {
      tipsDotView.setVisibility(GONE);
      tipsHasBgView.setVisibility(GONE);
      tipsNoBgView.setVisibility(GONE);
      rightContentView.setVisibility(GONE);
    } else if (1 == type) {
      tipsDotView.setVisibility(VISIBLE);
      tipsHasBgView.setVisibility(GONE);
      tipsNoBgView.setVisibility(GONE);
      rightContentView.setVisibility(GONE);
    } else if (2 == type) {
      tipsDotView.setVisibility(GONE);
      tipsHasBgView.setVisibility(GONE);
      tipsNoBgView.setVisibility(VISIBLE);
      rightContentView.setVisibility(GONE);
      tipsNoBgView.setText(str);
    } else if (3 == type) {
      tipsDotView.setVisibility(GONE);
      tipsNoBgView.setVisibility(GONE);
      tipsHasBgView.setVisibility(VISIBLE);
      rightContentView.setVisibility(GONE);
      tipsHasBgView.setText(str);
    } else if (4 == type) {
      tipsDotView.setVisibility(GONE);
      tipsHasBgView.setVisibility(GONE);
      tipsNoBgView.setVisibility(GONE);
      rightContentView.setVisibility(VISIBLE);
      rightContentView.setText(str);
    }
  }

  public void setTextContent() {
    if (contentView != null) {
      if (!TextUtils.isEmpty(content)) {
        contentView.setText(content);
      }
    }
  }

  public void setTextRightContent() {
    if (rightContentView != null) {
      if (!TextUtils.isEmpty(rightContent)) {
        rightContentView.setText(rightContent);
      }
    }
  }

  /**
   * Unlike the no-argument form, this does not store the text in rightContent.
   */
  public void setTextRightContent(String text) {
    if (rightContentView != null) {
      if (!TextUtils.isEmpty(text)) {
        rightContentView.setText(text);
      }
    }
  }

  public void setTextTitle() {
    if (titleView != null) {
      if (!TextUtils.isEmpty(title)) {
        titleView.setText(title);
      }
    }
  }

  /**
   * The parameter shadows the title field, which stays unchanged.
   */
  public void setTextTitle(String title) {
    if (titleView != null) {
      if (!TextUtils.isEmpty(title)) {
        titleView.setText(title);
      }
    }
  }
}
