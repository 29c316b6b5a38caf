/*
 * Builds the emoticon picker panel: a view pager of page sets, a dot indicator and a bottom
 * toolbar with one button per set. Each constructor runs initView, which inflates the layout and
 * wires the indicator to page-set changes. It then builds an emoji set from the first 80 built-in
 * emoji, and a big-head set read from an archive unpacked once into the app's external files. Both
 * go to setAdapter, which adds toolbar buttons in list order before handing the adapter to the
 * pager, so button positions match set positions. If the archive cannot be unpacked or its
 * info.json yields no items, only the emoji set appears.
 */
package com.melvania.velrerex.biz.input.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.input.emoticons.data.EmoticonConfigInfo;
import com.melvania.velrerex.biz.input.emoticons.data.EmoticonEntity;
import com.melvania.velrerex.biz.input.emoticons.viewpage.EmoticonsIndicatorView;
import com.melvania.velrerex.biz.input.emoticons.viewpage.EmoticonsViewPager;

import app.client.core.chat.input.emoticon.BigEmoticonClickCallback;
import app.client.core.chat.input.emoticon.ClickListener;
import app.client.core.chat.input.emoticon.EmojiClickCallback;
import app.client.core.chat.input.emoticon.EmojiPageBinder;
import app.client.core.chat.input.emoticon.PageViewFactory;
import app.client.core.chat.input.emoticon.data.EmojiData;
import app.client.core.chat.input.emoticon.data.EmojiEntity;
import app.client.core.chat.input.emoticon.data.EmoticonClickListener;
import app.client.core.chat.input.emoticon.data.EmoticonPageSet;
import app.client.core.chat.input.emoticon.data.EmoticonPageSetEntity;
import app.client.core.chat.input.emoticon.image.ImageLoader;
import app.client.core.chat.input.emoticon.image.ImageScheme;
import app.json.JsonUtil;
import app.client.core.chat.input.emoticon.widget.BigEmoticonPageView;
import app.client.core.chat.input.emoticon.widget.EmojiPageView;
import app.client.core.chat.input.emoticon.widget.PageSetAdapter;
import app.avchat.AVChatHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 表情选择面板
 */
public class EmoticonsMenuView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in initView; the pager receives the adapter at the end of setAdapter.
     */
    public EmoticonsViewPager viewPager;

    public EmoticonsIndicatorView indicatorView;

    public EmoticonsToolBarView toolBar;

    // 点击事件处理
    public EmoticonClickListener emoticonClickListener;

    public EmoticonsMenuView(Context context) {
        super(context);
        // Every constructor ends here, so the child views and both page sets exist once
        // construction returns.
        initView(context);
    }

    public EmoticonsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmoticonsMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     */
    public final void initView(Context context) {
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.face_layout_key_board_emoticons_panel, this);
        // 设置垂直方向布局
        setOrientation(VERTICAL);

        // 初始化views
        viewPager = (EmoticonsViewPager) findViewById(R.id.emoticons_panel_viewpager);
        // These lookups work only after the inflate above has added the layout's children to this
        // view.
        indicatorView = (EmoticonsIndicatorView) findViewById(R.id.emoticons_panel_indicator);

        // 设置翻页时的指示器
        viewPager.setOnIndicatorListener(new EmoticonsViewPager.OnIndicatorListener() {
            @Override
            public void onPageSetChanged(int index, EmoticonPageSet emoticonSet) {
                EmoticonsIndicatorView view = indicatorView;
                boolean visible = false;

                // The indicator shows only for a non-null set that asks for it; otherwise it is
                // hidden and its dot count is left unchanged.
                if (emoticonSet != null && emoticonSet.showIndicator) {
                    view.setVisibility(VISIBLE);
                    visible = true;
                } else {
                    view.setVisibility(GONE);
                }

                if (visible) {
                    // All dots are reset to the normal drawable first, so only the current page's
                    // dot stays focused. The index must be smaller than the page count just set,
                    // or get(index) throws.
                    view.setIndicatorCount(emoticonSet.getPageCount());
                    for (ImageView img: view.mIndicators) {
                        img.setImageDrawable(view.mNormal);
                    }
                    // 选中当前页的指示点
                    view.mIndicators.get(index).setImageDrawable(view.mFocused);
                }
            }
        });
        // 设置工具栏点击
        toolBar = (EmoticonsToolBarView) findViewById(R.id.emoticons_panel_toolbar);
        // Field initializers run before the constructor body that calls initView, so
        // toolBarClickListener is already non-null here.
        toolBar.setOnToolBarItemClickListener(toolBarClickListener);

        //1、创建adapter
        PageSetAdapter emoticonsAdapter = new PageSetAdapter();

        //2、创建表情分组
        // emoji
        {
            // 取前80个emoji表情
            EmoticonPageSetEntity.Builder<EmojiEntity> builder = new EmoticonPageSetEntity.Builder<>();
            // 添加每一页的表情项
            List<EmojiEntity> emojiList = new ArrayList<>();
            // Arrays.copyOfRange pads with nulls if emojiArray holds fewer than 80 items.
            Collections.addAll(emojiList, Arrays.copyOfRange(EmojiData.emojiArray, 0, 80));

            builder.line = 3;
            builder.row = 7;
            builder.emoticonList = emojiList;
            builder.pageViewFactory = new PageViewFactory(EmojiPageView.class, null, new EmojiPageBinder(new EmojiClickCallback(this)));
            builder.displayMode = 3;
            builder.icon = ImageScheme.DRAWABLE.toUri("icon_emoji");

            //3、将分组加入数组
            EmoticonPageSetEntity config = builder.build();
            // Adding at size() appends, so the emoji set is first and the big-head set, when
            // present, second.
            emoticonsAdapter.pageSetList.add(emoticonsAdapter.pageSetList.size(), config);
        }

        // 大头
        {
            BigEmoticonClickCallback bigEmoticonCallback = new BigEmoticonClickCallback(this);
            File dir = new File(ContextApplication.appContext.getExternalFilesDir("Emoticons"), "大头");
            final String unZipPath = dir.getAbsolutePath();

            String filePath = unZipPath + "/" + "info.json";

            EmoticonPageSetEntity configSet = null;
            boolean ready = true;
            // The presence of info.json marks the archive as already unpacked, so unzipping
            // happens only when that file is missing.
            if (!new File(filePath).exists()) {
                try {
                    AVChatHelper.unzip(getContext().getAssets().open("images/emoticon/大头.zip"), unZipPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    // With ready false, the big-head set is skipped and the panel keeps only the
                    // emoji set.
                    ready = false;
                }
            }

            if (ready) {
                EmoticonConfigInfo info = JsonUtil.INSTANCE.fromJson(readJson(new File(filePath)), EmoticonConfigInfo.class);
                // A null config, a null list or an empty list leaves configSet null, which drops
                // the set.
                if (info != null && info.list != null && !info.list.isEmpty()) {
                    for (EmoticonEntity entity: info.list) {
                        // Each item's icon name becomes a file URI under the unpack folder; for
                        // example, an icon "a.png" maps to "<unZipPath>/a.png".
                        entity.iconUri = ImageScheme.FILE.toUri(unZipPath + "/" + entity.icon);
                    }

                    EmoticonPageSetEntity.Builder<EmoticonEntity> builder = new EmoticonPageSetEntity.Builder<>();
                    builder.emoticonList = info.list;
                    builder.name = info.name;
                    builder.icon = info.icon;
                    builder.line = info.line;
                    builder.row = info.row;
                    // This first set only carries the parsed layout and items; the builder below
                    // rebuilds it with a page view factory and a file-based tab icon.
                    configSet = builder.build();
                }
            }

            if (configSet != null) {
                // 添加每一页的表情项
                EmoticonPageSetEntity.Builder<EmoticonEntity> builder = new EmoticonPageSetEntity.Builder<>();
                builder.line = configSet.line;
                builder.row = configSet.row;
                builder.emoticonList = configSet.emoticonList;
                // Big-head pages receive the click callback as the second argument and no binder,
                // the reverse of the emoji set's factory.
                builder.pageViewFactory = new PageViewFactory(BigEmoticonPageView.class, bigEmoticonCallback, null);
                // The tab icon is resolved against the unpack folder, like each item's icon; the
                // raw info.icon set earlier is not used for the final set.
                builder.icon = ImageScheme.FILE.toUri(unZipPath + "/" + configSet.icon);

                //3、将分组加入数组
                EmoticonPageSetEntity config = builder.build();
                emoticonsAdapter.pageSetList.add(emoticonsAdapter.pageSetList.size(), config);
            }
        }

        // 设置每个表情的Adapter
        setAdapter(emoticonsAdapter);
    }

    /**
     * Joins the file's lines without their line breaks and returns the text, or null if opening or
     * reading fails for any reason.
     */
    private String readJson(File src) {
        String json = null;
        StringBuilder sb = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(src))) {
            sb = new StringBuilder();
            while ((json = reader.readLine()) != null) {
                sb.append(json);
            }
            // Returning inside the try block still closes the reader through try-with-resources.
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 底部工具栏的点击监听
    public EmoticonsToolBarView.OnToolBarItemClickListener toolBarClickListener = new EmoticonsToolBarView.OnToolBarItemClickListener() {
    };

    /**
     * 设置表情适配器，并为每个分组填充底部工具栏按钮
     */
    public void setAdapter(PageSetAdapter emoticonsAdapter) {
        // A null adapter adds no buttons, but it is still passed on to the view pager below.
        if (emoticonsAdapter != null) {
            ArrayList<EmoticonPageSet> pageSets = emoticonsAdapter.pageSetList;
            if (pageSets != null) {
                for (EmoticonPageSet pageSet : pageSets) {
                    // 填充底部tab
                    EmoticonsToolBarView toolBarView = this.toolBar;
                    LinearLayout container = toolBarView.toolBtnContainer;
                    LayoutInflater inflater = toolBarView.inflater;
                    View itemView;
                    if (inflater == null) {
                        itemView = null;
                    } else {
                        itemView = inflater.inflate(R.layout.face_item_toolbtn, container, false);
                    }
                    ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
                    // A null page set still gets a button, though without a tag or an icon.
                    if (pageSet != null) {
                        iconView.setTag(R.id.id_tag_pageset, pageSet);
                        try {
                            // If the icon fails to load, the error is logged and the button is
                            // added anyway.
                            ImageLoader.getInstance(toolBarView.context).displayImage(pageSet.icon, iconView);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    itemView.setOnClickListener(new ClickListener(toolBarView, pageSet));
                    toolBarView.toolBtnContainer.addView(itemView);
                    // Buttons are added in page-set order, so a button's position in toolBtnList
                    // equals its set's position in pageSetList.
                    toolBarView.toolBtnList.add(itemView.findViewById(R.id.iv_icon));
                }
            }
        }
        // The pager gets the adapter only after every toolbar button exists.
        this.viewPager.setAdapter(emoticonsAdapter);
    }

    /**
     * 设置表情点击事件 处理
     */
    public void setEmoticonClickListener(EmoticonClickListener emoticonClickListener) {
        // Replaces any earlier listener.
        this.emoticonClickListener = emoticonClickListener;
    }
}
