/*
 * Builds a keyboard panel's views in code: the outer shell with its bottom tab bar and pager area,
 * a single tab cell, one page of package content, and a recommendation card with a download
 * button. Each factory creates its widgets, gives the ones callers need fixed ids, records
 * name-to-id pairs in a HashMap and sets that map as the returned root's tag. Children of
 * RelativeLayouts are placed by rules pointing at sibling ids, so an anchor's id must be set
 * before a rule reads it with getId(). Later-added children draw above earlier ones, which is how
 * the hidden progress, preload and error layers cover the content once shown.
 */
package com.ixdetec.bqmmsdk.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.ui.keyboard.PagerSlidingTabStrip;
import com.ixdetec.bqmmsdk.ui.store.ErrorLayout;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.GifMovieView;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.HashMap;

public class KeyboardLayouts {

    /**
     * Stacks the panel bottom-up inside a RelativeLayout: the tab bar is pinned to the bottom, a
     * one-pixel line sits on top of it, the pager container fills the space above that line, and
     * another one-pixel line runs across the very top.
     */
    @SuppressLint("NewApi")
	public static View createKeyboardView(Context context) {
        // first defined keyboard contentView
    	HashMap<String, Integer> keyboardViewIds = new HashMap<>();
        RelativeLayout keyboardView = new RelativeLayout(context);
        keyboardView.setId(0x14000007);
        keyboardViewIds.put("keyboardRelativeLayoutBox", 0x14000007);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        keyboardView.setLayoutParams(lp);

        /**
         * 添加第一个textview
         */
        TextView textView1 = new TextView(context);
        // A height of 1 is one raw pixel rather than a dip2px value, so the top border stays a
        // hairline on every screen density.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
        textView1.setBackgroundColor(0xaabcbcbc);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP,keyboardView.getId());
        textView1.setLayoutParams(lp1);
        keyboardView.addView(textView1);
        /**
         * 第二个RelativeLayout(tab)
         */
        RelativeLayout relativeLayoutBox = new RelativeLayout(context);
        relativeLayoutBox.setId(0x14000009);
        keyboardViewIds.put("keyboardRelativeLayoutBoxTab", 0x14000009);

        // The bar height dip2px(40) is the same as the store button and the tab strip, so all
        // three line up in one row.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(40));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutBox.setLayoutParams(lp2);
        // The literal is passed to ResourceHelper as the default for this named color.
        int tabColor = ResourceHelper.getColor("bqmm_tab_background_color", 0x22bcbcbc);
        relativeLayoutBox.setBackgroundColor(tabColor);
        keyboardView.addView(relativeLayoutBox);
        /**
         * 添加商店的按钮
         */
        RelativeLayout relativeLayoutStore = new RelativeLayout(context);

        // The id is set here because the tab row's RIGHT_OF rule reads it with getId(), which puts
        // the tabs directly to the right of this button, which is dip2px(60) wide.
        relativeLayoutStore.setId(0x14000001);
        keyboardViewIds.put("keyboardButtonStore", 0x14000001);
        RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(DensityUtils.dip2px(60), DensityUtils.dip2px(40));

        relativeLayoutStore.setLayoutParams(lp_);
        // The rule still applies even though setLayoutParams ran first, because the button keeps a
        // reference to this same params object.
        lp_.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ImageView mImageView2 = new ImageView(context);
        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(25), DensityUtils.dip2px(25));
        lp9.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageView2.setLayoutParams(lp9);
        Drawable buttonBgDrawable = ResourceHelper.getDrawable("bqmm_keyboard_store_bg", null);
        mImageView2.setBackgroundDrawable(buttonBgDrawable);


        relativeLayoutStore.addView(mImageView2);
        relativeLayoutBox.addView(relativeLayoutStore);
        /**
         * 添加 LinearLayout(tab)
         */
		LinearLayout relativeLayoutBottom = new LinearLayout(context);
		// Fully transparent, so the tab bar's background color shows through behind the tabs.
		relativeLayoutBottom.setBackgroundColor(0x00000000);
        relativeLayoutBottom.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams lp_4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp_4.addRule(RelativeLayout.RIGHT_OF,relativeLayoutStore.getId());

        relativeLayoutBottom.setLayoutParams(lp_4);

        // vertical split line of the tab container
        TextView textView_ = new TextView(context);
		// A one-pixel-wide, full-height divider; as the first child of the horizontal row it sits
		// between the store button and the first tab.
		RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(1,RelativeLayout.LayoutParams.MATCH_PARENT);
		textView_.setBackgroundColor(0xffbcbcbc);
		layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textView_.setLayoutParams(layoutParams7);
        relativeLayoutBottom.addView(textView_);

		/**
		 * pagerSlidingTabStrip
		 */
		PagerSlidingTabStrip mTabs= new PagerSlidingTabStrip(context);
		// Same dip2px(40) height as the bar and the store button, so the tab row fills the bar
		// exactly.
		LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,DensityUtils.dip2px(40));
		mTabs.setId(0x14000002);
		keyboardViewIds.put("pagerSlidingTabStrip", 0x14000002);
		mTabs.setVisibility(View.VISIBLE);

		mTabs.setBackgroundColor(0x00000000);
		// Passes 0, the fully transparent ARGB value, for both the indicator color and the
		// underline color.
		mTabs.setIndicatorColor(0);
		mTabs.setShouldExpand(true);
		mTabs.setTextSize(DensityUtils.dip2px(14));
		mTabs.setUnderlineColor(0);
		mTabs.setLayoutParams(layoutParams9);

		relativeLayoutBottom.addView(mTabs);
		relativeLayoutBox.addView(relativeLayoutBottom);

		/**
		 * textViewBottomSplitLine
		 */
		TextView textViewBottomSplitLine = new TextView(context);
		textViewBottomSplitLine.setId(0x14000008);
		keyboardViewIds.put("textViewBottomSplitLine", 0x14000008);
		RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
		textViewBottomSplitLine.setBackgroundColor(0xff5f5f5f);
		// ABOVE the tab bar places this line right on top of it; the pager container is then
		// anchored above this line, so this id has to exist before that later rule reads it too.
		layoutParams10.addRule(RelativeLayout.ABOVE,relativeLayoutBox.getId());
		textViewBottomSplitLine.setLayoutParams(layoutParams10);
		keyboardView.addView(textViewBottomSplitLine);


        // A 30 by 30 badge that starts hidden and is added last to the tab bar, so when shown it
        // draws over the store button at the bar's top-left corner.
        ImageView keyboardImageViewEmojiNew = new ImageView(context);
		keyboardImageViewEmojiNew.setId(0x14000003);
		keyboardViewIds.put("keyboardImageViewEmojiNew", 0x14000003);
		RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(30), DensityUtils.dip2px(30));
        layoutParams11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams11.addRule(RelativeLayout.ALIGN_TOP);
        keyboardImageViewEmojiNew.setLayoutParams(layoutParams11);
        keyboardImageViewEmojiNew.bringToFront();
        keyboardImageViewEmojiNew.setVisibility(View.GONE);
        Drawable drawable = DrawableHelper.loadDrawable("bqmm_newemojitip.png",context);
		keyboardImageViewEmojiNew.setBackgroundDrawable(drawable);
        relativeLayoutBox.addView(keyboardImageViewEmojiNew);

		// pager container
		RelativeLayout relativeLayoutBox2 = new RelativeLayout(context);
		// MATCH_PARENT height combined with ABOVE the bottom line stretches the container from the
		// top of the panel down to that line.
		RelativeLayout.LayoutParams relativeLayoutBox2LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		relativeLayoutBox2LayoutParams.addRule(RelativeLayout.ABOVE,textViewBottomSplitLine.getId());
		relativeLayoutBox2.setLayoutParams(relativeLayoutBox2LayoutParams);
		keyboardView.addView(relativeLayoutBox2);

		/**
		 * 添加viewpage
		 */
		ViewPager viewPager = new ViewPager(context);
		viewPager.setId(0x14000004);
		keyboardViewIds.put("keyboardParentViewPager", 0x14000004);
		RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		layoutParams13.addRule(RelativeLayout.CENTER_VERTICAL);
		viewPager.setLayoutParams(layoutParams13);
		relativeLayoutBox2.addView(viewPager);

		/**
		 * gifview
		 */
        ImageView gifView_keyboard;
        // A GifMovieView held as an ImageView, centered and wrap-content; because it is added
        // after the ViewPager it draws over the pages, and it starts visible, unlike the error
        // layout.
        gifView_keyboard = new GifMovieView(context);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        gifView_keyboard.setId(0x14000005);
        keyboardViewIds.put("keyboardGifMovieViewProgress", 0x14000005);
        layoutParams12.addRule(RelativeLayout.CENTER_IN_PARENT);
        gifView_keyboard.setLayoutParams(layoutParams12);

        relativeLayoutBox2.addView(gifView_keyboard);

		ErrorLayout errorLayout = new ErrorLayout(context);
		// This id is written in decimal rather than hex; like the others, callers reach it through
		// its key in the tag map.
		errorLayout.setId(10000031);
		keyboardViewIds.put("keyboardErrorLayout", 10000031);
		LinearLayout.LayoutParams errorLayoutParams
				= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		errorLayout.setLayoutParams(errorLayoutParams);
		// Starts GONE and is the container's last child, so when shown it covers both the pager
		// and the progress gif.
		errorLayout.setVisibility(View.GONE);
		relativeLayoutBox2.addView(errorLayout);



        keyboardView.setTag(keyboardViewIds);
        return keyboardView;
    }


/**
 * tab 的单个条目
 */
@SuppressLint("NewApi")
public static View createTabItemView(Context context) {
	// Builds one tab cell of dip2px(60) by dip2px(40), the same size as the store button, with a
	// background from DrawableHelper and a 30 by 30 image centered in it.
	HashMap<String, Integer> tabItemIds = new HashMap<>();
	RelativeLayout layout = new RelativeLayout(context);
	layout.setId(0x15000001);
	tabItemIds.put("tabItemRelativeLayout", 0x15000001);
	ViewGroup.LayoutParams layoutLp = new ViewGroup.LayoutParams(DensityUtils.dip2px(60), DensityUtils.dip2px(40));

	layout.setPadding(0,0,0,0);
	layout.setBackgroundDrawable(DrawableHelper.createTabItemBackground(context));
	layout.setLayoutParams(layoutLp);
	ImageView imageview = new ImageView(context);
	imageview.setId(0x15000002);
	tabItemIds.put("tabItemImageView", 0x15000002);
	RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams
			(DensityUtils.dip2px(30), DensityUtils.dip2px(30));
	imageViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
	imageview.setLayoutParams(imageViewLp);
	layout.addView(imageview);
	// Every call reuses the same two ids, so children must be looked up from this cell's own root;
	// a search from a shared ancestor would return whichever cell it reached first.
	layout.setTag(tabItemIds);
	return layout;
}

    /**
     * 创建下载的fragment 中的内容
     */
    public static View createFragmentView(Context context) {
        // Builds one package page as a FrameLayout with layers in draw order: a colored frame
        // holding the child ViewPager with a bottom-centered RadioGroup over it, then a preload
        // cover, a centered gif and an error layout. Those last three start GONE and, being later
        // children of the root, lie over the pager when shown.
        HashMap<String, Integer> fragmentViewIds = new HashMap<>();
        FrameLayout mFrameLayout = new FrameLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        mFrameLayout.setLayoutParams(layoutParams);

		FrameLayout mFrameLayout2 = new FrameLayout(context);
		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mFrameLayout2.setLayoutParams(layoutParams2);

		int bgColor = ResourceHelper.getColor("bqmm_keyboard_background_color",0x22bcbcbc);
		mFrameLayout2.setBackgroundColor(bgColor);

		mFrameLayout.addView(mFrameLayout2);

		RelativeLayout relativeLayoutBox = new RelativeLayout(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp2.weight = 1;
		relativeLayoutBox.setLayoutParams(lp2);


        ViewPager pager_content = new ViewPager(context);
        pager_content.setId(0x16000001);
        fragmentViewIds.put("fragmentChildViewPager", 0x16000001);
		RelativeLayout.LayoutParams pager_contentLp = new RelativeLayout.LayoutParams
				(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		pager_contentLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pager_content.setLayoutParams(pager_contentLp);
		relativeLayoutBox.addView(pager_content);

		mFrameLayout2.addView(relativeLayoutBox);


        // A full-size RelativeLayout stacked over the pager inside the frame, so the RadioGroup
        // can use bottom and centering rules that a FrameLayout parent cannot apply.
        RelativeLayout relativeLayoutBoxBottom = new RelativeLayout(context);
        RelativeLayout.LayoutParams box3LayoutParams
                = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        relativeLayoutBoxBottom.setLayoutParams(box3LayoutParams);
        mFrameLayout2.addView(relativeLayoutBoxBottom);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setId(0x16000002);
        fragmentViewIds.put("fragmentRadioGroup", 0x16000002);
        // The group is dip2px(15) tall, raised dip2px(5) off the bottom and centered horizontally,
        // so it sits just above the page's bottom edge.
        RelativeLayout.LayoutParams viewPagerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(15));
        viewPagerLp.setMargins(0, 0, 0, DensityUtils.dip2px( 5));
        viewPagerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewPagerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        radioGroup.setGravity(14);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup.setLayoutParams(viewPagerLp);
        relativeLayoutBoxBottom.addView(radioGroup);

        LinearLayout preloadLayout = new LinearLayout(context);
    	preloadLayout.setId(0x16000003);
    	fragmentViewIds.put("fragmentPreloadLinearLayout", 0x16000003);
    	int preloadCoverLayoutBgColor
			= ResourceHelper.getColor("bqmm_preload_covered_layout_background_color", 0x88000000);
    	preloadLayout.setBackgroundColor(preloadCoverLayoutBgColor);
    	preloadLayout.setGravity(Gravity.CENTER);
    	preloadLayout.setOrientation(LinearLayout.VERTICAL);
    	// The cover is added after the pager frame, so it draws above it, and being clickable it
    	// takes touches while visible, so the pager underneath cannot be touched through it.
    	preloadLayout.setClickable(true);
    	preloadLayout.setVisibility(View.GONE);

    	TextView preloadTitle = new TextView(context);
    	preloadTitle.setId(0x16000004);
    	fragmentViewIds.put("fragmentTextViewPreloadName", 0x16000004);
    	preloadTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	preloadTitle.setTextColor(ResourceHelper.getColor("bqmm_preload_package_name_text_color", 0xffffffff));
    	// COMPLEX_UNIT_PX is used because getDimension's result is applied as pixels; 18 is the
    	// default passed for that lookup.
    	preloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceHelper.getDimension("bqmm_preload_package_name_text_size", 18));
    	preloadLayout.addView(preloadTitle);
    	
    	DownloadButton filterlayoutPreloadDownLoad = new DownloadButton(context);
    	LinearLayout.LayoutParams onAttachPreLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(80), DensityUtils.dip2px(35));
    	filterlayoutPreloadDownLoad.setId(0x16000005);
    	fragmentViewIds.put("fragmentButtonPreloadDownLoad", 0x16000005);
        // The dip2px(30) top margin separates the button from the title above it in the centered
        // vertical column.
        onAttachPreLayoutParams.setMargins(0, DensityUtils.dip2px(30), 0, 0);
        filterlayoutPreloadDownLoad.setGravity(Gravity.CENTER);
        filterlayoutPreloadDownLoad.setTextColor(ResourceHelper.getColor("bqmm_preload_button_text_color_download", 0xffffffff));
        filterlayoutPreloadDownLoad.setDownloadingTextColor(ResourceHelper.getColor("bqmm_preload_button_text_color_downloading", 0xffffffff));
        filterlayoutPreloadDownLoad.setBorderColor(ResourceHelper.getColor("bqmm_preload_button_border_color", 0xffffffff));
        filterlayoutPreloadDownLoad.setProgressColor(ResourceHelper.getColor("bqmm_preload_button_progress_color", 0xff36cab6));
        filterlayoutPreloadDownLoad.setBackgroundColor(ResourceHelper.getColor("bqmm_preload_button_background_color", 0x00000000));
        filterlayoutPreloadDownLoad.setProgressBackgroundColor(ResourceHelper.getColor("bqmm_preload_button_progress_background_color", 0x00000000));
        filterlayoutPreloadDownLoad.setBorderWidth(2.0F);
        filterlayoutPreloadDownLoad.setBackgroundDrawable(DrawableHelper.createDownloadButtonBackground(context));
        filterlayoutPreloadDownLoad.setLayoutParams(onAttachPreLayoutParams);
        preloadLayout.addView(filterlayoutPreloadDownLoad);
    	
    	mFrameLayout.addView(preloadLayout);

        ImageView mImageView = new GifMovieView(context);
        FrameLayout.LayoutParams mImageViewLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mImageView.setId(0x14000007);
        fragmentViewIds.put("defaultEmojiGifMovieView", 0x14000007);
        // Centres the gif in the frame.
        mImageViewLp.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(mImageViewLp);
        mImageView.setVisibility(View.GONE);
        mFrameLayout.addView(mImageView);

        // The root's last child, so when shown it covers the pager, the preload cover and the gif.
        LinearLayout errorLayout = new ErrorLayout(context);
		errorLayout.setId(0x16000006);
        fragmentViewIds.put("defaultFragmentErrorLayout", 0x16000006);
		LinearLayout.LayoutParams errorLayoutParams
				= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(errorLayoutParams);
        errorLayout.setVisibility(View.GONE);
		mFrameLayout.addView(errorLayout);

        mFrameLayout.setTag(fragmentViewIds);
        return mFrameLayout;
    }

    /**
     * 推荐表情商店
     */
    public static View createRecommendView(Context context) {
        // Builds a recommendation card: a 120 by 120 image centered vertically on the left and, to
        // its right, a centered column with the name and a download button. The image's id is set
        // before the column's RIGHT_OF rule reads it.
        HashMap<String, Integer> recommendIds = new HashMap<>();

        RelativeLayout linearLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setId(0x17000001);
        recommendIds.put("recommendImageView", 0x17000001);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        layoutParams14.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams14);
        linearLayout.addView(imageView);

        LinearLayout mLinearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams16.addRule(RelativeLayout.RIGHT_OF,imageView.getId());
        layoutParams16.addRule(RelativeLayout.CENTER_VERTICAL);
        // The dip2px(20) left margin keeps the text column clear of the image.
        layoutParams16.setMargins(DensityUtils.dip2px(20), 0, 0, 0);
        mLinearLayout.setLayoutParams(layoutParams16);
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        textView.setId(0x17000002);
        recommendIds.put("recommendTextViewName", 0x17000002);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Limited to 6 ems wide, so long names wrap inside the column instead of widening it.
        textView.setMaxEms(6);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        textView.setTextColor(0xff000000);
        mLinearLayout.addView(textView);

        DownloadButton filterdetailbuttonDownLoad = new DownloadButton(context);
        LinearLayout.LayoutParams filterdetailbuttonLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(80), DensityUtils.dip2px(35));
        filterdetailbuttonDownLoad.setId(0x17000003);
        recommendIds.put("recommendButtonDownLoad", 0x17000003);
        filterdetailbuttonLayoutParams.setMargins(0, DensityUtils.dip2px(10), 0, 0);
        // The idle text color is a literal here, while the downloading color comes from a named
        // lookup; the preload button in createFragmentView looks up both.
        filterdetailbuttonDownLoad.setTextColor(0xff36cab6);
        filterdetailbuttonDownLoad.setDownloadingTextColor(ResourceHelper.getColor("bqmm_download_button_text_color_downloading",
				0xffffffff));
        filterdetailbuttonDownLoad.setGravity(Gravity.CENTER);
        filterdetailbuttonDownLoad.setBackgroundDrawable(DrawableHelper.createDownloadButtonBackground(context));
        filterdetailbuttonDownLoad.setLayoutParams(filterdetailbuttonLayoutParams);
        mLinearLayout.addView(filterdetailbuttonDownLoad);

        linearLayout.addView(mLinearLayout);

        linearLayout.setTag(recommendIds);
        return linearLayout;
    }
}
