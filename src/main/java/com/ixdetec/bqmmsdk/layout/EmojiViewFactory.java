/*
 * Builds the emoji store's screens entirely in code: a package detail page, a single emoji detail
 * page, and two grid cell layouts. Each method creates a fresh view tree, gives fixed ids to the
 * views other code needs to reach, and records each one in a HashMap from a name to that id. The
 * map becomes the root view's tag, so code holding only the returned root can resolve a child by
 * name and then look it up inside that root. No state is shared between calls. Because the ids are
 * constants, two trees built by the same method carry the same ids, so lookups should start from
 * the right root.
 */
package com.ixdetec.bqmmsdk.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.store.ErrorLayout;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.HashMap;

/**
 * A holder of static builder methods with no fields. Every method is independent and returns a
 * new, unattached view, so calls can be made in any order and as often as needed.
 */
public class EmojiViewFactory
{

    /**
     * Builds the emoji package detail screen. Child view ids are stored by name in the root view's tag map.
     */
    @SuppressLint("NewApi")
    public static View createEmojiDetailView(Context context)
    {
        // Maps a lookup name to the Integer id given to that child. It is filled while the tree is
        // built and attached to the root only at the end.
        final HashMap<String, Object> tags = new HashMap<String, Object>();

        // The root stacks its children top to bottom: the title bar, the hidden error layout, then
        // the scroll view holding all package content.
        LinearLayout emojiDetailRootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams emojiDetailRootLayoutLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        emojiDetailRootLayout.setBackgroundColor(Color.WHITE);
        emojiDetailRootLayout.setOrientation(LinearLayout.VERTICAL);
        emojiDetailRootLayout.setLayoutParams(emojiDetailRootLayoutLayoutParams);

        // The id is set after LayoutFactory builds the title bar, so it replaces whatever id that
        // view had. Other code then finds the title bar through this id.
        View emojiTitleView = LayoutFactory.createTitleBarView(context);
        emojiTitleView.setId(0x1A000001);
        tags.put("emojiDetailTitleView", 0x1A000001);
        emojiDetailRootLayout.addView(emojiTitleView);

        // The error layout starts hidden. It sits before the scroll view in the vertical stack and
        // also fills the parent, so once made visible it claims the height below the title bar in
        // place of the content.
        LinearLayout layout = new ErrorLayout(context);
        layout.setId(0x1A000002);
        tags.put("emojiDetailFailedlLoadLayout", 0x1A000002);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        layout.setVisibility(View.GONE);
        emojiDetailRootLayout.addView(layout);

        // A ScrollView accepts only one direct child, so every content view goes into
        // emojiInfoLayout, which becomes that single child at the end.
        ScrollView emojiDetailScrollView = new ScrollView(context);
        LinearLayout.LayoutParams  emojiDetailScrollViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        emojiDetailScrollView.setLayoutParams(emojiDetailScrollViewParams);

        // Wrap-content height lets this column grow as tall as its content, which is what gives
        // the scroll view something to scroll.
        LinearLayout emojiInfoLayout = new LinearLayout(context);
        emojiInfoLayout.setOrientation(LinearLayout.VERTICAL);
        emojiInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView emojiDetailTitleImageView = new ImageView(context);
        LinearLayout.LayoutParams emojiDetailTitleImageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, (int)(DensityUtils.getScreenW(context)/1.8));
        emojiDetailTitleImageView.setId(0x1A000003);
        tags.put("emojiDetailImageViewTitle", 0x1A000003);
        // FIT_XY stretches the image to exactly fill the full-width box, without keeping its
        // aspect ratio.
        emojiDetailTitleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        emojiDetailTitleImageView.setLayoutParams(emojiDetailTitleImageViewParams);
        emojiInfoLayout.addView(emojiDetailTitleImageView);

        // The 58dp name row uses relative rules to place its children: the package name on the
        // left, the type label in the center, and the download button on the right, all vertically
        // centered. It has 14dp side padding.
        RelativeLayout emojiNameLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams emojiNameLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,DensityUtils.dip2px(58));
        emojiNameLayout.setPadding(DensityUtils.dip2px(14), 0, DensityUtils.dip2px(14), 0);
        emojiNameLayout.setLayoutParams(emojiNameLayoutParams);

        TextView emojiDetailPackageName = new TextView(context);
        emojiDetailPackageName.setId(0x1A000004);
        tags.put("emojiDetailPackageTitle", 0x1A000004);
        RelativeLayout.LayoutParams emojiDetailPackageNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        emojiDetailPackageNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emojiDetailPackageNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        emojiDetailPackageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        emojiDetailPackageName.setTextColor(0xFF303030);
        emojiDetailPackageName.setLayoutParams(emojiDetailPackageNameParams);
        emojiNameLayout.addView(emojiDetailPackageName);

        // A Button styled as a small 10sp gray label, 24dp tall. It starts hidden, so it takes no
        // space until it is shown.
        Button emojiTypeLabel = new Button(context);
        emojiTypeLabel.setId(0x1A000005);
        tags.put("emojiDetailPackageType", 0x1A000005);
        RelativeLayout.LayoutParams emojiTypeLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dip2px(24));
        emojiTypeLabelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emojiTypeLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emojiTypeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 );
        emojiTypeLabel.setTextColor(0xFFACACAC);
        emojiTypeLabel.setVisibility(View.GONE);
        emojiTypeLabel.setLayoutParams(emojiTypeLabelParams);
        emojiNameLayout.addView(emojiTypeLabel);

        // The download button has a fixed 65x35dp size and is pinned to the right edge of the name
        // row.
        DownloadButton emojiDownloadButton = new DownloadButton(context);
        emojiDownloadButton.setId(0x1A000006);
        tags.put("emojiDetailButtonDownload", 0x1A000006);
        RelativeLayout.LayoutParams emojiDownloadButtonParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(65), DensityUtils.dip2px(35));
        emojiDownloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        emojiDownloadButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emojiDownloadButton.setBackgroundDrawable(DrawableHelper.getDownloadButtonBackground(context));
        emojiDownloadButton.setGravity(Gravity.CENTER);
        emojiDownloadButton.setPadding(0, 0, 0, 0);
        emojiDownloadButton.setTextColor(0xFF36CAB6);
        // Text color while downloading comes from ResourceHelper under the named key, with opaque
        // white passed as the second argument. The idle text color is the teal set just above.
        emojiDownloadButton.setDownloadingTextColor(
                ResourceHelper.getColor(
                        "bqmm_download_button_text_color_downloading", 0xFFFFFFFF));
        emojiDownloadButton.setLayoutParams(emojiDownloadButtonParams);
        emojiNameLayout.addView(emojiDownloadButton);
        emojiInfoLayout.addView(emojiNameLayout);

        // The package introduction spans the full width, with the same 14dp side padding as the
        // name row so the text lines up.
        TextView TextViewIntroduction = new TextView(context);
        LinearLayout.LayoutParams TextViewIntroductionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextViewIntroduction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 );
        TextViewIntroduction.setTextColor(0xFFBCBCBC);
        // Adds 5 px of extra space between lines and keeps the spacing multiplier at 1.
        TextViewIntroduction.setLineSpacing(5,1);
        TextViewIntroduction.setPadding(DensityUtils.dip2px(14), 0, DensityUtils.dip2px(14), 0);
        TextViewIntroduction.setId(0x1A000007);
        tags.put("emojiDetailTextViewIntroduction", 0x1A000007);
        TextViewIntroduction.setLayoutParams(TextViewIntroductionParams);
        emojiInfoLayout.addView(TextViewIntroduction);

        // Divider row: a caption centered horizontally, with a 1 px gray rule on each side. A 20dp
        // top margin separates it from the introduction.
        RelativeLayout emojiDetailLineBackLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams emojiDetailLineBackLayoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        emojiDetailLineBackLayoutParams.setMargins(0, DensityUtils.dip2px(20), 0, 0);
        emojiDetailLineBackLayout.setPadding(DensityUtils.dip2px(14),
                0, DensityUtils.dip2px(14), 0);
        emojiDetailLineBackLayout.setLayoutParams(emojiDetailLineBackLayoutParams);

        TextView emojiDetailLineMidder = new TextView(context);
        // The caption's id must be set before the side rules call getId on it. A view without an
        // id returns View.NO_ID, and the LEFT_OF and RIGHT_OF rules would then have no anchor.
        emojiDetailLineMidder.setId(0x1A000008);
        tags.put("emojiDetailTextViewLineMid", 0x1A000008);
        RelativeLayout.LayoutParams emojiDetailLineMidderParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emojiDetailLineMidderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        emojiDetailLineMidder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 );
        emojiDetailLineMidder.setTextColor(0xFFBCBCBC);
        emojiDetailLineMidder.setText(ResourceStrings.current.emojiDetailLineMid);
        emojiDetailLineMidder.setLayoutParams(emojiDetailLineMidderParams);
        emojiDetailLineBackLayout.addView(emojiDetailLineMidder);

        TextView emojiDetailLineLeft = new TextView(context);
        RelativeLayout.LayoutParams emojiDetailLineLeftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,1);
        emojiDetailLineLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emojiDetailLineLeftParams.addRule(RelativeLayout.LEFT_OF, emojiDetailLineMidder.getId());
        emojiDetailLineLeftParams.setMargins(0, 0, DensityUtils.dip2px(10), 0);
        emojiDetailLineLeft.setBackgroundColor(0xFFBCBCBC);
        emojiDetailLineLeft.setLayoutParams(emojiDetailLineLeftParams);
        emojiDetailLineBackLayout.addView(emojiDetailLineLeft);

        TextView emojiDetailLineRight = new TextView(context);
        // Mirrors the left rule: it starts 10dp after the caption and runs to the parent's right
        // padding.
        RelativeLayout.LayoutParams emojiDetailLineRightParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,1);
        emojiDetailLineRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emojiDetailLineRightParams.addRule(RelativeLayout.RIGHT_OF, emojiDetailLineMidder.getId());
        emojiDetailLineRightParams.setMargins(DensityUtils.dip2px(10), 0, 0, 0);
        emojiDetailLineRight.setBackgroundColor(0xFFBCBCBC);
        emojiDetailLineRight.setLayoutParams(emojiDetailLineRightParams);
        emojiDetailLineBackLayout.addView(emojiDetailLineRight);
        emojiInfoLayout.addView(emojiDetailLineBackLayout);

        /*
        GridView
         */
        EmojiGridView emojiDetailGridView = new EmojiGridView(context);
        emojiDetailGridView.setId(0x1A000009);
        tags.put("emojiDetailGridview", 0x1A000009);
        LinearLayout.LayoutParams emojiDetailGridViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        emojiDetailGridView.setGravity(Gravity.CENTER_HORIZONTAL);
        emojiDetailGridView.setPadding(DensityUtils.dip2px(14), DensityUtils.dip2px(14),
                DensityUtils.dip2px(14), DensityUtils.dip2px(14));
        // The vertical scrollbar is turned off for the grid.
        emojiDetailGridView.setVerticalScrollBarEnabled(false);
        emojiDetailGridView.setScrollingCacheEnabled(true);
        emojiDetailGridView.setLayoutParams(emojiDetailGridViewParams);
        emojiInfoLayout.addView(emojiDetailGridView);

        TextView textViewCopyright = new TextView(context);
        textViewCopyright.setId(0x1A000010);
        tags.put("emojiDetailTextViewCopyright", 0x1A000010);
        LinearLayout.LayoutParams textViewCopyrightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewCopyright.setLayoutParams(textViewCopyrightParams);
        textViewCopyright.setTextColor(0xFFBCBCBC);
        textViewCopyright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewCopyright.setText(ResourceStrings.current.emojiDetailCopyright);
        textViewCopyright.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewCopyright.setPadding(DensityUtils.dip2px(20), DensityUtils.dip2px(20),
                DensityUtils.dip2px(20), DensityUtils.dip2px(10));
        emojiInfoLayout.addView(textViewCopyright);


        TextView textViewDeclaration = new TextView(context);
        textViewDeclaration.setId(0x1A000011);
        tags.put("emojiDetailTextViewDeclaration", 0x1A000011);

        LinearLayout.LayoutParams textViewDeclarationParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewDeclaration.setLayoutParams(textViewDeclarationParams);
        textViewDeclaration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewDeclaration.setText(ResourceStrings.current.emojiDetailDeclaration);
        textViewDeclaration.setTextColor(0xFF000080);
        textViewDeclaration.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewDeclaration.setPadding(DensityUtils.dip2px(20), DensityUtils.dip2px(5),
                DensityUtils.dip2px(20), DensityUtils.dip2px(20));
        emojiInfoLayout.addView(textViewDeclaration);

        // Assembly happens last. Each child was already attached to its parent row, and those rows
        // to the column, so the column and scroll view finish the tree.
        emojiDetailScrollView.addView(emojiInfoLayout);
        emojiDetailRootLayout.addView(emojiDetailScrollView);
        // The tag is set only after every id has been recorded, so the map is complete once the
        // view is returned.
        emojiDetailRootLayout.setTag(tags);
        return emojiDetailRootLayout;
    }

    /**
     * Builds one cell for a face grid: a full-size cell wrapping an 80dp-tall box that holds a
     * 65x65dp image. The image id is recorded under its name in the cell's tag map.
     */
    public static View createFaceGridItem(Context context){
        final HashMap<String, Object> tags = new HashMap<String, Object>();
        RelativeLayout gridItemRootlayout = new RelativeLayout(context);
        gridItemRootlayout.setLayoutParams(
                new GridView.LayoutParams(GridView.LayoutParams.FILL_PARENT, GridView.LayoutParams.FILL_PARENT));
        RelativeLayout faceItem = new RelativeLayout(context);
        RelativeLayout.LayoutParams faceItemParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, DensityUtils.dip2px(80));
        // With 5dp padding on each side, the 80dp box leaves 70dp of height for content, which
        // fits the 65dp image. The minimum width of 65dp matches the image width.
        faceItem.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5));
        faceItem.setMinimumWidth(DensityUtils.dip2px(65));
        faceItem.setLayoutParams(faceItemParams);

        ImageView faceImageView = new ImageView(context);
        RelativeLayout.LayoutParams faceImageViewParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(65), DensityUtils.dip2px(65));
        faceImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        faceImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // CENTER_CROP fills the 65dp square and crops any overflow, so images of other aspect
        // ratios keep their proportions.
        faceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        faceImageView.setId(0x1B000002);
        tags.put("faceGridViewImageView", 0x1B000002);
        faceImageView.setLayoutParams(faceImageViewParams);
        faceItem.addView(faceImageView);

        gridItemRootlayout.addView(faceItem);
        gridItemRootlayout.setTag(tags);
        return gridItemRootlayout;
    }

    /**
     * Same structure as the face cell but smaller: a 60dp-tall box with a 40x40dp image pinned to
     * the bottom and centered horizontally. Its id is stored under a different name.
     */
    public static View createEmojiGridItem(Context context){
        final HashMap<String, Object> tags = new HashMap<String, Object>();
        RelativeLayout gridItemRootlayout = new RelativeLayout(context);
        gridItemRootlayout.setLayoutParams(
                new GridView.LayoutParams(GridView.LayoutParams.FILL_PARENT, GridView.LayoutParams.FILL_PARENT));
        RelativeLayout faceItem = new RelativeLayout(context);
        RelativeLayout.LayoutParams faceItemParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, DensityUtils.dip2px(60));
        // With 5dp padding on each side, the 60dp box leaves 50dp of content height. The 40dp
        // image sits at the bottom of that space, leaving about 10dp above it.
        faceItem.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5),
                DensityUtils.dip2px(5), DensityUtils.dip2px(5));
        faceItem.setMinimumWidth(DensityUtils.dip2px(65));
        faceItem.setLayoutParams(faceItemParams);

        ImageView faceImageView = new ImageView(context);
        RelativeLayout.LayoutParams faceImageViewParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(40), DensityUtils.dip2px(40));
        faceImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        faceImageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        faceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        faceImageView.setId(0x1B000001);
        tags.put("emojiGridViewImageView", 0x1B000001);
        faceImageView.setLayoutParams(faceImageViewParams);
        faceItem.addView(faceImageView);

        gridItemRootlayout.addView(faceItem);
        gridItemRootlayout.setTag(tags);
        return gridItemRootlayout;
    }


    /**
     * Builds the single emoji detail screen. Child view ids are stored by name in the root view's tag map.
     */
    @SuppressLint("NewApi")
    public static View createSingleEmojiDetailView(Context context)
    {
        // Maps lookup names to child ids for the single emoji screen, just as the package detail
        // builder does. It becomes the root's tag at the end.
        final HashMap<String, Object> tags = new HashMap<String, Object>();
        LinearLayout singleEmojiDetailRootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams singleEmojiDetailRootLayoutLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        singleEmojiDetailRootLayout.setBackgroundColor(Color.WHITE);
        singleEmojiDetailRootLayout.setOrientation(LinearLayout.VERTICAL);
        singleEmojiDetailRootLayout.setLayoutParams(singleEmojiDetailRootLayoutLayoutParams);

        // The title bar gets this screen's own fixed id after LayoutFactory creates it.
        View singleEmojiTitleView=LayoutFactory.createTitleBarView(context);
        singleEmojiTitleView.setId(0x1D000001);
        tags.put("singleEmojiDetailRootTitleView", 0x1D000001);
        singleEmojiDetailRootLayout.addView(singleEmojiTitleView);

        // The content area below the title bar. Inside it, a bottom container is anchored to the
        // bottom edge, and the emoji preview area fills the space above it.
        RelativeLayout singleEmojiExceptionFailedLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams singleEmojiExceptionFailedLayoutLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        singleEmojiExceptionFailedLayout.setPadding(DensityUtils.dip2px(14),0,DensityUtils.dip2px(14),0);
        singleEmojiExceptionFailedLayout.setLayoutParams(singleEmojiExceptionFailedLayoutLayoutParams);

        // The id is set here so the preview area can later be placed ABOVE this container. It has
        // no tags entry, so it is only used within this method.
        RelativeLayout bottomContainer = new RelativeLayout(context);
        bottomContainer.setId(0x1D000012);
        RelativeLayout.LayoutParams bottomContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomContainer.setLayoutParams(bottomContainerParams);

        // Holds the package info strip: the info block, the new badge and the split line, which
        // are added near the end of the method. It starts hidden.
        RelativeLayout layoutBottom = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutBottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutBottom.setId(0x1D000002);
        tags.put("singleEmojiDetailButtomPackageInfo", 0x1D000002);
        layoutBottom.setLayoutParams(layoutBottomParams);
        layoutBottom.setVisibility(View.GONE);
        bottomContainer.addView(layoutBottom);


        // The info block is aligned to the bottom of its parent, with 10dp of vertical padding. It
        // holds the progress bar, the package image, the text column and the download button.
        RelativeLayout blockView = new RelativeLayout(context);
        blockView.setId(0x1D000003);
        tags.put("singleEmojiDetailButtomLayout", 0x1D000003);
        RelativeLayout.LayoutParams blockViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        blockView.setPadding(0, DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        blockViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        blockView.setLayoutParams(blockViewParams);

        // The progress spinner is 25x25dp and centered in the block. Its 20dp top and bottom
        // margins give the block a minimum height while it is the only visible content.
        RelativeLayout.LayoutParams emojiDetailProgressParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(25), DensityUtils.dip2px(25));
        emojiDetailProgressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar emojiDetailProgress=new ProgressBar(context);
        emojiDetailProgress.setId(0x13000003);
        tags.put("singleEmojiDetailProgressView", 0x13000003);
        emojiDetailProgressParams.setMargins(0, DensityUtils.dip2px(20), 0, DensityUtils.dip2px(20));
        emojiDetailProgress.setLayoutParams(emojiDetailProgressParams);
        blockView.addView(emojiDetailProgress);

        // The 55dp package image has no horizontal rule, so it sits at the block's left edge,
        // vertically centered, with 5dp margins above and below.
        ImageView imageViewHead = new ImageView(context);
        imageViewHead.setId(0x1D000004);
        tags.put("singleEmojiDetailPackageImageView", 0x1D000004);
        RelativeLayout.LayoutParams imageViewHeadParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(55), DensityUtils.dip2px(55));
        imageViewHeadParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageViewHeadParams.setMargins(0, DensityUtils.dip2px(5), 0, DensityUtils.dip2px(5));
        imageViewHead.setLayoutParams(imageViewHeadParams);
        blockView.addView(imageViewHead);

        // Configured like the package detail page's download button: 65x35dp, pinned right, teal
        // idle text. This one also sets 14sp text.
        DownloadButton buttonNeedDown = new DownloadButton(context);
        buttonNeedDown.setId(0x1D000005);
        tags.put("singleEmojiDetailButtonDownload", 0x1D000005);
        RelativeLayout.LayoutParams buttonNeedDownParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(65), DensityUtils.dip2px(35));
        buttonNeedDownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonNeedDownParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonNeedDown.setBackgroundDrawable(DrawableHelper.getDownloadButtonBackground(context));
        buttonNeedDown.setGravity(Gravity.CENTER);
        buttonNeedDown.setPadding(0, 0, 0, 0);
        buttonNeedDown.setTextColor(0xFF36CAB6);
        buttonNeedDown.setDownloadingTextColor(
                ResourceHelper.getColor("bqmm_download_button_text_color_downloading", 0xFFFFFFFF));
        buttonNeedDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        buttonNeedDown.setLayoutParams(buttonNeedDownParams);
        blockView.addView(buttonNeedDown);

        // A vertical LinearLayout holding the name and description, squeezed between the image and
        // the button. The rules are added after setLayoutParams, which still takes effect because
        // the view keeps this same params object and reads its rules at layout time.
        LinearLayout relativeLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.setOrientation(LinearLayout.VERTICAL);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageViewHead.getId());
        // Both anchors already have ids by this point. Without them, RIGHT_OF and LEFT_OF would
        // not constrain the column, and the text could run under the image or the button.
        relativeLayoutParams.addRule(RelativeLayout.LEFT_OF, buttonNeedDown.getId());
        relativeLayoutParams.setMargins(0, 0, DensityUtils.dip2px(2), 0);

        TextView textViewName = new TextView(context);
        textViewName.setId(0x1D000006);
        tags.put("singleEmojiDetailTextViewName", 0x1D000006);
        RelativeLayout.LayoutParams textViewNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textViewName.setTextColor(0xFF303030);
        // The name is kept to a single line, and longer text ends in an ellipsis.
        // TruncateAt.valueOf("END") resolves to TruncateAt.END.
        textViewName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textViewNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textViewName.setGravity(Gravity.LEFT);
        textViewName.setSingleLine(true);
        textViewName.setLayoutParams(textViewNameParams);
        relativeLayout.addView(textViewName);

        TextView emojiDetailTextViewDescription = new TextView(context);
        emojiDetailTextViewDescription.setId(0x1D000013);
        tags.put("singleEmojiDetailTextViewInfo", 0x1D000013);
        RelativeLayout.LayoutParams emojiDetailTextViewDescriptionParams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        emojiDetailTextViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emojiDetailTextViewDescription.setTextColor(0xFFBCBCBC);
        emojiDetailTextViewDescription.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        emojiDetailTextViewDescriptionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The description shows at most two lines, with an ellipsis at the end of any cut-off
        // text.
        emojiDetailTextViewDescription.setMaxLines(2);
        emojiDetailTextViewDescription.setGravity(Gravity.LEFT);
        emojiDetailTextViewDescription.setLayoutParams(emojiDetailTextViewDescriptionParams);
        relativeLayout.addView(emojiDetailTextViewDescription);
        blockView.addView(relativeLayout);

        // A 2 px gray split line placed directly above the info block, marking the top edge of the
        // strip.
        TextView textView = new TextView(context);
        textView.setId(0x1D000007);
        tags.put("singleEmojiDetailSpliteLine", 0x1D000007);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                2);
        textViewParams.addRule(RelativeLayout.ABOVE, blockView.getId());
        textView.setBackgroundColor(0xFFBCBCBC);
        textView.setLayoutParams(textViewParams);

        // A 40dp new badge placed below the split line, so it overlaps the top-left of the info
        // block. It starts hidden, and its image loads from the bqmm_new3x.png asset.
        ImageView newEmojiPromptImageView = new ImageView(context);
        newEmojiPromptImageView.setId(0x1D000008);
        tags.put("singleEmojiDetailNewEmojiPrompt", 0x1D000008);
        RelativeLayout.LayoutParams newEmojiPromptImageViewParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(40), DensityUtils.dip2px(40));
        newEmojiPromptImageViewParams.addRule(RelativeLayout.BELOW, textView.getId());
        newEmojiPromptImageView.setLayoutParams(newEmojiPromptImageViewParams);
        newEmojiPromptImageView.bringToFront();
        newEmojiPromptImageView.setVisibility(View.GONE);
        newEmojiPromptImageView.setImageDrawable(DrawableHelper.getAssetDrawable("bqmm_new3x.png", context));

        // An 82dp strip at the bottom of the bottom container. It occupies the same bottom area as
        // the info strip.
        RelativeLayout singleEmojiExceptionLayout = new RelativeLayout(context);
        singleEmojiExceptionLayout.setId(0x1D000009);
        tags.put("singleEmojiDetailButtomErrorLayout", 0x1D000009);
        RelativeLayout.LayoutParams singleEmojiExceptionLayoutLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                DensityUtils.dip2px(82));
        singleEmojiExceptionLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        singleEmojiExceptionLayout.setLayoutParams(singleEmojiExceptionLayoutLayoutParams);
        singleEmojiExceptionLayout.setBackgroundColor(0xBCBCBC);
        bottomContainer.addView(singleEmojiExceptionLayout);

        // A 2 px line along the top of the error strip, in the same gray as the other dividers.
        TextView oneLine = new TextView(context);
        RelativeLayout.LayoutParams oneLineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                2);
        oneLineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,singleEmojiExceptionLayout.getId());
        oneLine.setBackgroundColor(0xFFBCBCBC);
        oneLine.setLayoutParams(oneLineParams);
        singleEmojiExceptionLayout.addView(oneLine);

        // A horizontal row centered in the error strip, holding an error icon followed by the
        // failure message.
        LinearLayout layoutExceptionCenter = new LinearLayout(context);
        layoutExceptionCenter.setId(0x1D000010);
        tags.put("singleEmojiDetailButtomErrorLayoutLinearLayout", 0x1D000010);
        RelativeLayout.LayoutParams layoutExceptionCenterParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutExceptionCenter.setOrientation(LinearLayout.HORIZONTAL);
        layoutExceptionCenter.setGravity(Gravity.CENTER);
        layoutExceptionCenterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutExceptionCenter.setLayoutParams(layoutExceptionCenterParams);
        singleEmojiExceptionLayout.addView(layoutExceptionCenter);

        ImageView imgExceptionLeft = new ImageView(context);
        LinearLayout.LayoutParams imgExceptionLeftParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgExceptionLeftParams.gravity= Gravity.CENTER;
        imgExceptionLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgExceptionLeft.setLayoutParams(imgExceptionLeftParams);
        // The icon is set as a background from the bqmm_emoji_detail_error.png asset, so its size
        // follows that drawable's intrinsic size under wrap content.
        imgExceptionLeft.setBackgroundDrawable(DrawableHelper.getAssetDrawable("bqmm_emoji_detail_error.png", context));
        layoutExceptionCenter.addView(imgExceptionLeft);

        TextView TextViewExceptionReason = new TextView(context);
        LinearLayout.LayoutParams TextViewExceptionReasonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextViewExceptionReasonParams.gravity = Gravity.CENTER_VERTICAL;
        TextViewExceptionReason.setGravity(Gravity.CENTER);
        TextViewExceptionReasonParams.setMargins( DensityUtils.dip2px(5), 0, 0, 0);
        TextViewExceptionReason.setLayoutParams(TextViewExceptionReasonParams);
        TextViewExceptionReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The message text is requested from ResourceHelper by key, with the ResourceStrings text
        // and an empty argument array passed in. The text color is looked up by key in the same
        // way, with gray passed as the second argument.
        TextViewExceptionReason.setText(ResourceHelper.getString("bqmm_failed_get_package_text",
                ResourceStrings.current.failedGetPackage, new Object[0]));
        TextViewExceptionReason.setTextColor(ResourceHelper.getColor("bqmm_failed_get_package_text_color", 0xFFBCBCBC));
        layoutExceptionCenter.addView(TextViewExceptionReason);

        // Children are added only now, once all three exist. The badge and the line come after the
        // block, so RelativeLayout draws them on top of it.
        layoutBottom.addView(blockView);
        layoutBottom.addView(newEmojiPromptImageView);
        layoutBottom.addView(textView);

        singleEmojiExceptionFailedLayout.addView(bottomContainer);

        // The preview area fills the height left above the bottom container, using the id set on
        // that container earlier.
        RelativeLayout singleEmojiDetailLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams singleEmojiDetailLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        singleEmojiDetailLayoutParams.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
        singleEmojiDetailLayout.setLayoutParams(singleEmojiDetailLayoutParams);

        // The preview is a BQMMMessageText held as a TextView, centered in the preview area. Its
        // id is recorded under the name shown.
        TextView TextViewEmojiDetail = new BQMMMessageText(context);
        TextViewEmojiDetail.setId(0x1D000011);
        tags.put("singleEmojiDetailGifMovieView", 0x1D000011);
        RelativeLayout.LayoutParams TextViewEmojiDetailParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextViewEmojiDetailParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextViewEmojiDetail.setLayoutParams(TextViewEmojiDetailParams);
        singleEmojiDetailLayout.addView(TextViewEmojiDetail);
        singleEmojiExceptionFailedLayout.addView(singleEmojiDetailLayout);
        singleEmojiDetailRootLayout.addView(singleEmojiExceptionFailedLayout);
        // The tag is set after every id is recorded, so the complete name-to-id map travels with
        // the returned root.
        singleEmojiDetailRootLayout.setTag(tags);
        return singleEmojiDetailRootLayout;
    }

}
