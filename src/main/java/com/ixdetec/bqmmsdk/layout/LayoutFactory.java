/*
 * Builds the SDK's store screens as Android view trees in code: a title bar, the store list
 * screen, a banner, list rows, group headers and an error/loading panel. Each public static method
 * creates a fresh root, gives fixed integer ids to the children a caller will need, records each
 * id under a string name in a new HashMap, and sets that map as the root's tag. A caller reads the
 * tag, gets the id by name and then calls findViewById on the root. createStoreListView embeds
 * createTitleBarView's result, but otherwise the methods share no state and can be called in any
 * order. Several children start out GONE, so callers decide what is shown.
 */
package com.ixdetec.bqmmsdk.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.ui.store.EmptyLayout;
import com.ixdetec.bqmmsdk.ui.store.ErrorLayout;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the store views in code. Each returned root view carries, as its tag,
 * a map from view names to the ids assigned to its child views.
 */
public class LayoutFactory {
    /**
     * Returns a RelativeLayout title bar with a back button on the left, a centred title and, on
     * the right, a settings image and a sort label that both start hidden. The names in its tag
     * map are titleViewButtonBack, titleViewTextViewText, titleViewImageViewAdd and
     * titleViewTextViewSort.
     */
    @SuppressLint("NewApi")
    public static View createTitleBarView(Context context) {
        // Looking up a name that is not put into this map returns null, so the names here must
        // match the strings callers use.
        Map<String, Integer> map = new HashMap<String, Integer>();

        RelativeLayout relativeLayoutTitleBar = new RelativeLayout(context);
        relativeLayoutTitleBar.setBackgroundColor(ResourceHelper.getColor("bqmm_titlebar_bg", 0xFF2E2E2E));
        // The bar height is whatever ResourceHelper.getDimension returns for the named dimension,
        // with dip2px(55) passed as the second argument. The same value is used as the
        // RelativeLayout params height.
        int titleBarHeight = ResourceHelper.getDimension("bqmm_titlebar_height", DensityUtils.dip2px(55));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight);
        relativeLayoutTitleBar.setLayoutParams(rl);

        LinearLayout buttonBackLayout = new LinearLayout(context);
        // The literal ids in this class are all different from one another. Because of this, roots
        // built by different methods can be nested, as the title bar is inside the store list,
        // without two views sharing an id.
        int titleViewButtonBackId = 503316481;
        // The id is put on this container, not on the arrow ImageView, so a lookup of
        // titleViewButtonBack returns the LinearLayout.
        buttonBackLayout.setId(titleViewButtonBackId);
        map.put("titleViewButtonBack", titleViewButtonBackId);
        RelativeLayout.LayoutParams buttonBackLayoutRl = new RelativeLayout.LayoutParams(DensityUtils.dip2px(40), DensityUtils.dip2px(30));
        buttonBackLayoutRl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonBackLayoutRl.addRule(RelativeLayout.CENTER_VERTICAL);
        // The container is dip2px(40) wide with a left padding of dip2px(10). That leaves the
        // MATCH_PARENT arrow image 40 − 10 = 30 units of width and 30 of height.
        buttonBackLayout.setPadding(DensityUtils.dip2px(10), 0, 0, 0);
        buttonBackLayout.setLayoutParams(buttonBackLayoutRl);

        ImageView buttonBack = new ImageView(context);
        LinearLayout.LayoutParams buttonBackLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonBack.setBackgroundResource(ResourceHelper.getResourceId("drawable", "bqmm_back"));
        buttonBackLp.gravity = Gravity.CENTER_VERTICAL;
        buttonBack.setLayoutParams(buttonBackLp);
        buttonBackLayout.addView(buttonBack);
        relativeLayoutTitleBar.addView(buttonBackLayout);

        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams titleText_lb = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleText_lb.addRule(RelativeLayout.CENTER_VERTICAL);
        titleText_lb.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int titleViewTextViewTextId = 503316482;
        titleText.setId(titleViewTextViewTextId);
        map.put("titleViewTextViewText", titleViewTextViewTextId);
        titleText.setTextColor(ResourceHelper.getColor("bqmm_titletext_tc", 0xFFFFFFFF));
        // COMPLEX_UNIT_PX applies the returned dimension as raw pixels, so a result of 19 gives 19
        // px text on every screen density.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension("bqmm_title_text_size", 19));
        // A marquee only scrolls while the TextView is single-line and focused or selected. The
        // focusable flags and setSingleLine below are what let it run.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine();
        titleText.setLayoutParams(titleText_lb);
        relativeLayoutTitleBar.addView(titleText);

        // This FrameLayout is pinned to the right edge and vertically centred. It holds the two
        // alternative right-hand controls, so they occupy the same slot.
        FrameLayout flAddLayout = new FrameLayout(context);
        RelativeLayout.LayoutParams flAddLayout_lb = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flAddLayout_lb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        flAddLayout_lb.addRule(RelativeLayout.CENTER_VERTICAL);
        flAddLayout_lb.setMargins(0, 0, DensityUtils.dip2px(15), 0);
        flAddLayout.setLayoutParams(flAddLayout_lb);

        ImageView addImage = new ImageView(context);
        int titleViewImageViewAddId = 503316483;
        addImage.setId(titleViewImageViewAddId);
        map.put("titleViewImageViewAdd", titleViewImageViewAddId);
        RelativeLayout.LayoutParams addImage_lb = new RelativeLayout.LayoutParams(DensityUtils.dip2px(30), DensityUtils.dip2px(30));
        addImage_lb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addImage_lb.addRule(RelativeLayout.CENTER_VERTICAL);
        addImage_lb.setMargins(0, 0, DensityUtils.dip2px(15), 0);
        addImage.setBackgroundResource(ResourceHelper.getResourceId("drawable", "bqmm_setting2x"));
        // The settings image and the sort text both start GONE, so the bar shows nothing on the
        // right until a caller makes one of them visible.
        addImage.setVisibility(View.GONE);
        addImage.setLayoutParams(addImage_lb);

        TextView addImageText = new TextView(context);
        int titleViewTextViewSortId = 503316484;
        addImageText.setId(titleViewTextViewSortId);
        map.put("titleViewTextViewSort", titleViewTextViewSortId);
        RelativeLayout.LayoutParams addImageText_lb = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addImageText_lb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addImageText_lb.addRule(RelativeLayout.CENTER_VERTICAL);
        addImageText_lb.setMargins(0, 0, DensityUtils.dip2px(15), 0);
        addImageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension("bqmm_sort_button_text_size", 20));
        addImageText.setTextColor(ResourceHelper.getColor("bqmm_sort_button_color", 0xFFFFFFFF));
        addImageText.setVisibility(View.GONE);
        addImageText.setLayoutParams(addImageText_lb);
        flAddLayout.addView(addImageText);
        // The image is added after the text, so if both are made visible the image is drawn on top
        // of the text.
        flAddLayout.addView(addImage);
        relativeLayoutTitleBar.addView(flAddLayout);

        // The map is attached last so that it holds every id registered above.
        relativeLayoutTitleBar.setTag(map);

        return relativeLayoutTitleBar;
    }

    /**
     * Returns a vertical LinearLayout holding the title bar, a hidden ErrorLayout, and a
     * RelativeLayout that stacks an ExpandableListView with an EmptyLayout.
     */
    @SuppressLint("NewApi")
    public static View createStoreListView(Context context) {
        Map<String, Integer> map = new HashMap<String, Integer>();

        LinearLayout linearLayoutRoot = new LinearLayout(context);
        int storeListViewRootId = 520093697;
        linearLayoutRoot.setId(storeListViewRootId);
        map.put("storeListViewRoot", storeListViewRootId);
        LinearLayout.LayoutParams rootLayoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        linearLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        linearLayoutRoot.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRoot.setLayoutParams(rootLayoutLp);

        // The title bar keeps its own tag map. Its children must therefore be found by reading the
        // tag of the view found under storeListViewTitleView, not the root's map.
        View titleBar = createTitleBarView(context);
        int storeListViewTitleViewId = 520093698;
        // This replaces the title bar root's id, which createTitleBarView leaves unset. The child
        // ids inside it stay unchanged.
        titleBar.setId(storeListViewTitleViewId);
        map.put("storeListViewTitleView", storeListViewTitleViewId);
        linearLayoutRoot.addView(titleBar);

        LinearLayout errorLayout = new ErrorLayout(context);
        int storeListFailedlLoadLayoutId = 520093699;
        errorLayout.setId(storeListFailedlLoadLayoutId);
        map.put("storeListFailedlLoadLayout", storeListFailedlLoadLayoutId);
        LinearLayout.LayoutParams errolLayoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(errolLayoutLp);
        // Both this layout and the list container below are MATCH_PARENT in a vertical
        // LinearLayout. While this one is visible it takes the height under the title bar, and the
        // list container after it gets no space. It therefore starts GONE.
        errorLayout.setVisibility(View.GONE);
        linearLayoutRoot.addView(errorLayout);

        RelativeLayout relativeLayoutList = new RelativeLayout(context);
        LinearLayout.LayoutParams listLayoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        relativeLayoutList.setLayoutParams(listLayoutLp);

        ExpandableListView expandableListView = new ExpandableListView(context);
        RelativeLayout.LayoutParams expandableListView_lb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Passing null to setDivider removes the row separators. The rows draw their own 2 px
        // lines instead.
        expandableListView.setDivider(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        expandableListView.setScrollingCacheEnabled(true);
        // A null group indicator removes the default expand arrow from group headers.
        expandableListView.setGroupIndicator(null);
        int storeListExpandableListViewId = 520093700;
        expandableListView.setId(storeListExpandableListViewId);
        map.put("storeListExpandableListView", storeListExpandableListViewId);
        expandableListView.setLayoutParams(expandableListView_lb);
        relativeLayoutList.addView(expandableListView);

        LinearLayout emptyLayout = new EmptyLayout(context);
        RelativeLayout.LayoutParams emptyLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int storeListEmptyLayoutId = 520093701;
        emptyLayout.setId(storeListEmptyLayoutId);
        map.put("storeListEmptyLayout", storeListEmptyLayoutId);
        emptyLayout.setLayoutParams(emptyLayoutLp);
        // The EmptyLayout is added after the list, so RelativeLayout draws it above the list in
        // the same area. Its visibility is not set in this method.
        relativeLayoutList.addView(emptyLayout);

        linearLayoutRoot.addView(relativeLayoutList);
        linearLayoutRoot.setTag(map);
        return linearLayoutRoot;
    }

    /**
     * Returns a RelativeLayout with a grey placeholder image, a ViewPager of the same height on
     * top of it, and a bottom strip holding a hidden caption and a RadioGroup.
     */
    public static View createBannerView(Context context) {
        Map<String, Integer> map = new HashMap<String, Integer>();

        RelativeLayout relativeLayoutBanner = new RelativeLayout(context);
        // The root carries AbsListView.LayoutParams, the params type AbsListView-based lists
        // expect for their children.
        AbsListView.LayoutParams absLlayoutBanner = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        relativeLayoutBanner.setLayoutParams(absLlayoutBanner);

        ImageView imageViewError = new ImageView(context);
        int bannerImageViewErrorId = 553648129;
        imageViewError.setId(bannerImageViewErrorId);
        map.put("bannerImageViewError", bannerImageViewErrorId);
        // The height is the screen width divided by 1.8 and truncated. For example, if getScreenW
        // returns 1080, the height is (int)(1080 / 1.8) = 600.
        RelativeLayout.LayoutParams imageViewError_lb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenW(context) / 1.8));
        imageViewError_lb.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageViewError.setLayoutParams(imageViewError_lb);
        // This coloured placeholder sits under the pager. Its area shows through wherever the
        // pager draws nothing.
        imageViewError.setBackgroundColor(0xDDBCBCBC);
        relativeLayoutBanner.addView(imageViewError);

        ViewPager viewPagerBanner = new ViewPager(context);
        RelativeLayout.LayoutParams viewPagerBannerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenW(context) / 1.8));
        int bannerViewPagerId = 553648130;
        viewPagerBanner.setId(bannerViewPagerId);
        map.put("bannerViewPager", bannerViewPagerId);
        viewPagerBanner.setLayoutParams(viewPagerBannerLp);
        // The pager is added after the placeholder and given the same height, so it covers the
        // placeholder once it has content.
        relativeLayoutBanner.addView(viewPagerBanner);

        LinearLayout linearLayoutBannerBottom = new LinearLayout(context);
        RelativeLayout.LayoutParams linearLayoutBannerBottomLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM uses the pager's id, so setId on the pager must run before this line.
        // Otherwise the rule would point at no view.
        linearLayoutBannerBottomLp.addRule(RelativeLayout.ALIGN_BOTTOM, viewPagerBanner.getId());
        linearLayoutBannerBottom.setOrientation(LinearLayout.VERTICAL);
        linearLayoutBannerBottom.setLayoutParams(linearLayoutBannerBottomLp);

        TextView bottomTextText = new TextView(context);
        int bannerTextViewTextId = 553648131;
        bottomTextText.setId(bannerTextViewTextId);
        map.put("bannerTextViewText", bannerTextViewTextId);
        LinearLayout.LayoutParams bottomTextText_lb = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomTextText.setGravity(Gravity.CENTER);
        bottomTextText.setTextColor(0xFFFFFFFF);
        bottomTextText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The caption starts GONE. The bottom strip then holds only the RadioGroup until a caller
        // shows the text.
        bottomTextText.setVisibility(View.GONE);
        bottomTextText.setLayoutParams(bottomTextText_lb);
        linearLayoutBannerBottom.addView(bottomTextText);

        RadioGroup radioGroup = new RadioGroup(context);
        int bannerRadioGroupPointsId = 553648132;
        radioGroup.setId(bannerRadioGroupPointsId);
        map.put("bannerRadioGroupPoints", bannerRadioGroupPointsId);
        linearLayoutBannerBottom.setOrientation(LinearLayout.VERTICAL);
        // The RadioGroup is fixed at dip2px(10) high and lays out horizontally, with any children
        // centred across the banner width.
        LinearLayout.LayoutParams radioGroup_lb = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(10));
        radioGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radioGroup.setLayoutParams(radioGroup_lb);
        linearLayoutBannerBottom.addView(radioGroup);

        relativeLayoutBanner.addView(linearLayoutBannerBottom);
        relativeLayoutBanner.setTag(map);
        return relativeLayoutBanner;
    }

    /**
     * Returns one store list row: an icon on the left, a small image drawn over it, a
     * DownloadButton on the right, a text column between them, and a separator line below the
     * icon.
     */
    @SuppressLint("NewApi")
    public static View createListItemView(Context context) {
        Map<String, Integer> map = new HashMap<String, Integer>();

        RelativeLayout rl = new RelativeLayout(context);
        AbsListView.LayoutParams itemLayoutLp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rl.setBackgroundDrawable(DrawableHelper.getListItemBackground(context));
        int listItemRootId = 570425345;
        rl.setId(listItemRootId);
        map.put("listItemRoot", listItemRootId);
        rl.setLayoutParams(itemLayoutLp);

        ImageView imageView = new ImageView(context);
        // The icon is dip2px(63) square with dip2px(15) margins on every side. The icon plus its
        // vertical margins therefore span 15 + 63 + 15 = 93 units.
        RelativeLayout.LayoutParams imageLayoutLp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(63), DensityUtils.dip2px(63));
        imageLayoutLp.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px(15), DensityUtils.dip2px(15), DensityUtils.dip2px(15));
        imageView.setLayoutParams(imageLayoutLp);
        int listItemImageViewId = 570425346;
        imageView.setId(listItemImageViewId);
        map.put("listItemImageView", listItemImageViewId);
        rl.addView(imageView);

        ImageView newEmoji = new ImageView(context);
        int listItemImageViewNewEmojiId = 570425347;
        newEmoji.setId(listItemImageViewNewEmojiId);
        map.put("listItemImageViewNewEmoji", listItemImageViewNewEmojiId);
        // The overlay is dip2px(40) square at the top-left with a dip2px(10) left margin. It
        // overlaps the icon's upper-left area and is drawn above it because it is added later.
        RelativeLayout.LayoutParams newEmoji_lb = new RelativeLayout.LayoutParams(DensityUtils.dip2px(40), DensityUtils.dip2px(40));
        newEmoji_lb.setMargins(DensityUtils.dip2px(10), 0, 0, 0);
        newEmoji_lb.addRule(RelativeLayout.ALIGN_TOP);
        newEmoji.setLayoutParams(newEmoji_lb);
        newEmoji.bringToFront();
        newEmoji.setImageDrawable(DrawableHelper.loadDrawable("bqmm_new3x.png", context));
        rl.addView(newEmoji);

        DownloadButton buttonDownload = new DownloadButton(context);
        // The button is dip2px(65) by dip2px(35), pinned to the right edge and vertically centred.
        // Its id is set here before the text column's LEFT_OF rule reads it.
        RelativeLayout.LayoutParams buttonDownloadLp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(65), DensityUtils.dip2px(35));
        int listItemButtonDownloadId = 570425348;
        buttonDownload.setId(listItemButtonDownloadId);
        map.put("listItemButtonDownload", listItemButtonDownloadId);
        buttonDownloadLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonDownloadLp.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonDownloadLp.setMargins(0, 0, DensityUtils.dip2px(10), 0);
        buttonDownload.setTextColor(0xFF36CAB6);
        buttonDownload.setGravity(Gravity.CENTER);
        buttonDownload.setDownloadingTextColor(ResourceHelper.getColor("bqmm_download_button_text_color_downloading", 0xFFFFFFFF));
        // Text colour is set directly, while the colour used during downloading comes from
        // ResourceHelper. The background comes from DrawableHelper.
        buttonDownload.setBackgroundDrawable(DrawableHelper.getDownloadButtonBackground(context));

        buttonDownload.setLayoutParams(buttonDownloadLp);
        rl.addView(buttonDownload);

        TextView lineText = new TextView(context);
        // The line height is 2 raw pixels, not a dip2px value. BELOW places its top after the
        // icon's bottom edge plus the icon's dip2px(15) bottom margin.
        RelativeLayout.LayoutParams lineText_lb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        lineText_lb.addRule(RelativeLayout.BELOW,imageView.getId());
        lineText_lb.setMargins(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10), 0);
        lineText.setBackgroundColor(0xFFBCBCBC);
        lineText.setLayoutParams(lineText_lb);

        rl.addView(lineText);

        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int listItemLinearLayoutContentId = 570425349;
        linearLayout.setId(listItemLinearLayoutContentId);
        map.put("listItemLinearLayoutContent", listItemLinearLayoutContentId);
        linearLayoutLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF and LEFT_OF confine the text column between the icon and the download button.
        // Both anchors need their ids set before this point, which they are.
        linearLayoutLp.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        linearLayoutLp.addRule(RelativeLayout.LEFT_OF, buttonDownload.getId());
        linearLayoutLp.setMargins(0, 0, DensityUtils.dip2px(5), 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutLp);

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextView_lb = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextView.setSingleLine(true);
        // A single line with END ellipsis keeps long titles from pushing the other texts down. The
        // overflow is cut with "…".
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        int listItemTextViewTitleId = 570425350;
        titleTextView.setId(listItemTextViewTitleId);
        map.put("listItemTextViewTitle", listItemTextViewTitleId);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setTextColor(0xFF303030);
        titleTextView.setLayoutParams(titleTextView_lb);
        linearLayout.addView(titleTextView);

        TextView introductionTextView = new TextView(context);
        LinearLayout.LayoutParams introductionTextView_lb = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        introductionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        introductionTextView.setTextColor(0xFFBCBCBC);
        // The introduction can wrap but is limited to two lines.
        introductionTextView.setMaxLines(2);
        int listItemTextViewIntroductionId = 570425351;
        introductionTextView.setId(listItemTextViewIntroductionId);
        map.put("listItemTextViewIntroduction", listItemTextViewIntroductionId);
        introductionTextView_lb.setMargins(0, DensityUtils.dip2px(5), 0, 0);
        introductionTextView.setLayoutParams(introductionTextView_lb);
        linearLayout.addView(introductionTextView);

        TextView timeTextView = new TextView(context);
        LinearLayout.LayoutParams timeTextView_lb = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeTextView.setTextColor(0xFF9A9A9A);
        // The time line starts GONE and takes no space until a caller shows it.
        timeTextView.setVisibility(View.GONE);
        int listItemTextViewTimeId = 570425352;
        timeTextView.setId(listItemTextViewTimeId);
        map.put("listItemTextViewTime", listItemTextViewTimeId);
        timeTextView_lb.setMargins(0, DensityUtils.dip2px(5), 0, 0);
        timeTextView.setLayoutParams(timeTextView_lb);
        linearLayout.addView(timeTextView);
        rl.addView(linearLayout);
        rl.setTag(map);

        return rl;
    }

    /**
     * Returns a group header row: a grey title with dip2px(14) margins all round and a 2 px line
     * under it. The root gets no id, and only the title is in the tag map.
     */
    public static View createGroupItemView(Context context) {
        Map<String, Integer> map = new HashMap<String, Integer>();

        RelativeLayout layoutmGroup = new RelativeLayout(context);
        AbsListView.LayoutParams viewgroupLayoutLp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutmGroup.setBackgroundColor(0xFFFFFFFF);
        layoutmGroup.setLayoutParams(viewgroupLayoutLp);

        TextView textGroup = new TextView(context);
        RelativeLayout.LayoutParams viewgroupTextLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textGroup.setTextColor(0xFF6F6F6F);
        int groupItmeTextViewTitleId = 570425353;
        textGroup.setId(groupItmeTextViewTitleId);
        map.put("groupItmeTextViewTitle", groupItmeTextViewTitleId);
        viewgroupTextLayoutLp.setMargins(DensityUtils.dip2px(14), DensityUtils.dip2px(14), DensityUtils.dip2px(14), DensityUtils.dip2px(14));
        textGroup.setLayoutParams(viewgroupTextLayoutLp);
        layoutmGroup.addView(textGroup);

        TextView lineText = new TextView(context);
        RelativeLayout.LayoutParams lineText_lb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        // BELOW refers to the title's id, which is set earlier in this method. The line therefore
        // sits under the title's bottom margin.
        lineText_lb.addRule(RelativeLayout.BELOW, textGroup.getId());
        lineText_lb.setMargins(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10), 0);
        lineText.setBackgroundColor(0xFFBCBCBC);
        lineText.setLayoutParams(lineText_lb);

        layoutmGroup.addView(lineText);
        layoutmGroup.setTag(map);
        return layoutmGroup;
    }

    /**
     * Returns a full-size panel with a centred column holding a spinner, a hidden error image in
     * the same spot, and a two-line message under them. This is a code-built tree that is separate
     * from the ErrorLayout class.
     */
    @SuppressLint("NewApi")
    public static View createErrorLayout(Context layoutContext) {
        Map<String, Integer> map = new HashMap<String, Integer>();

        RelativeLayout rLayoutError = new RelativeLayout(layoutContext);
        int errorLayoutRootId = 587202561;
        rLayoutError.setId(errorLayoutRootId);
        map.put("errorLayoutRoot", errorLayoutRootId);
        // Plain ViewGroup.LayoutParams are used, so the root is not tied to one parent layout
        // type.
        ViewGroup.LayoutParams rLayoutErrorLp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        rLayoutError.setBackgroundColor(0xFFebebeb);
        rLayoutError.setLayoutParams(rLayoutErrorLp);

        LinearLayout linearLayout = new LinearLayout(layoutContext);
        RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutLp);

        // The image and the spinner share this RelativeLayout, which makes them alternatives in
        // the same place: the image sits at top-left and the spinner is centred horizontally.
        RelativeLayout relativeLayoutProgress = new RelativeLayout(layoutContext);
        LinearLayout.LayoutParams relativeLayoutProgressLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        relativeLayoutProgressLp.gravity = Gravity.CENTER_HORIZONTAL;
        relativeLayoutProgress.setLayoutParams(relativeLayoutProgressLp);

        ImageView imageViewError = new ImageView(layoutContext);
        int errorLayoutImageViewId = 587202562;
        imageViewError.setId(errorLayoutImageViewId);
        map.put("errorLayoutImageView", errorLayoutImageViewId);
        RelativeLayout.LayoutParams errorImageViewLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewError.setContentDescription(null);
        imageViewError.setBackgroundDrawable(DrawableHelper.loadDrawable("bqmm_failload.png", layoutContext));
        // With the image GONE and the spinner left visible, the panel first shows a loading state.
        // A caller swaps the two to show the failure.
        imageViewError.setVisibility(View.GONE);
        imageViewError.setLayoutParams(errorImageViewLp);
        relativeLayoutProgress.addView(imageViewError);

        ProgressBar progressBarError = new ProgressBar(layoutContext);
        int errorLayoutProgressId = 587202563;
        progressBarError.setId(errorLayoutProgressId);
        map.put("errorLayoutProgress", errorLayoutProgressId);
        RelativeLayout.LayoutParams errorProgressLp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(30), DensityUtils.dip2px(30));
        errorProgressLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBarError.setLayoutParams(errorProgressLp);
        relativeLayoutProgress.addView(progressBarError);

        linearLayout.addView(relativeLayoutProgress);

        TextView errorTextView = new TextView(layoutContext);
        LinearLayout.LayoutParams errorTextViewLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorTextViewLp.gravity = Gravity.CENTER;
        errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        int errorLayoutTextViewId = 587202564;
        errorTextView.setId(errorLayoutTextViewId);
        map.put("errorLayoutTextView", errorLayoutTextViewId);
        errorTextViewLp.setMargins(0, DensityUtils.dip2px(10),0,0);
        // setLines(2) fixes the message height at two lines. Changing between short and long
        // messages does not move the rest of the column.
        errorTextView.setLines(2);
        errorTextView.setTextColor(0xFFBCBCBC);
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        errorTextView.setLayoutParams(errorTextViewLp);
        linearLayout.addView(errorTextView);

        rLayoutError.addView(linearLayout);
        // The root's tag holds the four names registered above: errorLayoutRoot,
        // errorLayoutImageView, errorLayoutProgress and errorLayoutTextView.
        rLayoutError.setTag(map);
        return rLayoutError;
    }
}
