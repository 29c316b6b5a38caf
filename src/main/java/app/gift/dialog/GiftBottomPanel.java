/*
 * Drives the two tabs at the bottom of a gift dialog. The gift tab's pager is filled from the list
 * passed to bind. The backpack tab's pager is filled from a server response each time that tab is
 * clicked. bind must run first: it looks up every view, wires the tab clicks and the gift pager,
 * and shows the gift tab. Both pagers report page changes through GiftPageChangeListener, which
 * redraws the dots with buildIndicator and records backpackPage so that syncBackpackPage can
 * return to that page after a reload or a count update.
 */
package app.gift.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.support.PrefsStore;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GiftBottomPanel implements View.OnClickListener {
    /**
     * Last selected backpack page, written by GiftPageChangeListener; it is kept across backpack
     * reloads so syncBackpackPage can restore it.
     */
    public int backpackPage;

    public ViewPager backpackPager;

    public View menuView;

    public ImageView menuIcon;

    public TextView menuText;

    public ViewPager giftPager;

    public ViewGroup giftIndicator;

    public View backpackMenu;

    public ImageView backpackMenuIcon;

    public TextView backpackMenuText;

    public View backpackPoint;

    public ViewGroup backpackIndicator;

    /**
     * Backpack pager adapter; null until the first successful backpack load, which is why
     * updateNum checks it before use.
     */
    public GiftPagerAdapter adapter;

    public Context context;

    public GiftPanelListener listener;

    /**
     * Backpack items from the latest successful load; it is cleared and refilled on each load and
     * passed to each new backpack adapter.
     */
    public List<GiftModel> giftList = new ArrayList();

    /**
     * Must run before the other methods, since they all use the views looked up here; context may
     * be null, in which case preferences are read through MainApplication.instance.
     */
    public void bind(Context context, View rootView, List<GiftModel> gifts, GiftPanelListener panelListener) {
        this.context = context;
        this.listener = panelListener;
        this.menuView = rootView.findViewById(R.id.im_gift_bottom_menu);
        this.menuView.setOnClickListener(this);
        this.menuIcon = (ImageView) rootView.findViewById(R.id.im_gift_bottom_menu_icon);
        this.menuText = (TextView) rootView.findViewById(R.id.im_gift_bottom_menu_text);
        this.giftPager = (ViewPager) rootView.findViewById(R.id.im_gift_bottom_viewPager);
        this.giftIndicator = (ViewGroup) rootView.findViewById(R.id.im_gift_bottom_indicator);
        this.backpackMenu = rootView.findViewById(R.id.im_backpack_bottom_menu);
        this.backpackMenu.setOnClickListener(this);
        this.backpackMenuIcon = (ImageView) rootView.findViewById(R.id.im_backpack_bottom_menu_icon);
        this.backpackMenuText = (TextView) rootView.findViewById(R.id.im_backpack_bottom_menu_text);
        this.backpackPoint = rootView.findViewById(R.id.im_backpack_bottom_menu_point);
        this.backpackPager = (ViewPager) rootView.findViewById(R.id.im_backpack_bottom_viewPager);
        this.backpackIndicator = (ViewGroup) rootView.findViewById(R.id.im_backpack_bottom_indicator);
        // The dot is only considered when the session reports isMan; otherwise backpackPoint keeps
        // its layout visibility.
        if (SessionState.getInstance().isMan()) {
            Context prefsContext = context;
            if (context == null)
                prefsContext = MainApplication.instance;
            // the backpack tab shows a red dot until it has been opened once
            Boolean defaultValue = Boolean.TRUE;
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
            // defaultValue is always a Boolean, so of this type chain only the getBoolean branch
            // runs. It reads im_backpack_point from file_settings with a default of true, so the
            // dot shows until onClick stores false.
            if ((Boolean) ((Object) defaultValue instanceof String
                    ? (Object) sharedPreferences.getString("im_backpack_point", (String) (Object) defaultValue)
                    : (Object) defaultValue instanceof Integer
                    ? StringBuildHelper.getIntPref((Integer) (Object) defaultValue, sharedPreferences, "im_backpack_point")
                    : defaultValue instanceof Boolean ? Boolean.valueOf(sharedPreferences.getBoolean("im_backpack_point", true))
                    : (Object) defaultValue instanceof Float
                    ? StringBuildHelper.getFloatPref((Float) (Object) defaultValue, sharedPreferences, "im_backpack_point")
                    : (Object) defaultValue instanceof Long
                    ? StringBuildHelper.getLongPref((Long) (Object) defaultValue, sharedPreferences, "im_backpack_point") : null))
                this.backpackPoint.setVisibility(View.VISIBLE);
        }
        // The gift adapter stays local; only the backpack adapter is kept in a field.
        GiftPagerAdapter giftAdapter = new GiftPagerAdapter(this.giftPager, gifts, new GiftItemClickForwarder(this));
        this.giftPager.setAdapter(giftAdapter);
        ViewGroup viewGroup = this.giftIndicator;
        // pageCount is read once here and fixed into the listener, so the gift indicator expects
        // the gift list not to change after bind.
        int pageCount = giftAdapter.pageCount;
        this.giftPager.setOnPageChangeListener(new GiftPageChangeListener(this, viewGroup, pageCount));
        buildIndicator(viewGroup, pageCount, 0);
        showGiftTab();
    }

    /**
     * Rebuilds the dot row from scratch on every call. Zero or one page hides the row. Otherwise
     * it adds pageCount dots of 4dp, with the dot at selectedPage dark and the rest light, each
     * dot's id being its page index. For example, 3 pages with selectedPage 1 gives light, dark,
     * light.
     */
    public final void buildIndicator(ViewGroup indicator, int pageCount, int selectedPage) {
        if (pageCount <= 1) {
            indicator.removeAllViews();
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.removeAllViews();
        indicator.setVisibility(View.VISIBLE);
        for (int j = 0; j < pageCount; j++) {
            ImageView dot = new ImageView(indicator.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(4.0F), ScreenUtil.dip2px(4.0F));
            // Only dots after the first get the 15px margin, so the gaps fall between dots.
            if (j != 0)
                layoutParams.leftMargin = 15;
            dot.setLayoutParams(layoutParams);
            dot.setId(j);
            if (j == selectedPage) {
                dot.setBackgroundResource(R.drawable.shape_oval_333333);
            } else {
                dot.setBackgroundResource(R.drawable.shape_oval_dddddd);
            }
            indicator.addView(dot);
        }
    }

    /**
     * Posts the common parameters. On a result of 1 it rebuilds the backpack pager from the
     * returned items; any other result shows the server message as a toast. It runs on every
     * backpack tab click, so each click replaces the adapter and the page listener.
     */
    public final void loadBackpack() {
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl(""), new RequestParams(hashMap), new LegacyJsonResponseHandler(BackpackGetResponse.class) {
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    BackpackGetResponse backpackGetResponse = (BackpackGetResponse) response;
                    List<BackpackGetResponse.BackpackGet> data = backpackGetResponse.getData();
                    // Backpack taps reach the panel listener only when one was passed to bind.
                    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listener != null)
                                listener.onBackpackItemSelected(parent, view, position);
                        }
                    };
                    // The list is cleared even when data is null or empty, so an empty response
                    // leaves an empty backpack instead of the old items.
                    giftList.clear();
                    if (data != null && data.size() > 0)
                        giftList.addAll(data);
                    GiftBottomPanel.this.adapter = new GiftPagerAdapter(backpackPager, giftList, itemClickListener);
                    backpackPager.setAdapter(GiftBottomPanel.this.adapter);
                    ViewGroup viewGroup = GiftBottomPanel.this.backpackIndicator;
                    int pageCount = adapter.pageCount;
                    backpackPager.setOnPageChangeListener(new GiftPageChangeListener(GiftBottomPanel.this, viewGroup, pageCount));
                    // The dots are drawn with page 0 marked; syncBackpackPage then moves the pager
                    // to the remembered page.
                    buildIndicator(viewGroup, pageCount, 0);
                    GiftBottomPanel.this.adapter.notifyDataSetChanged();
                    syncBackpackPage();
                    return;
                }
                ToastUtil.showToast(response.getMsg());
            }
        });
    }

    /**
     * Highlights the gift tab and hides the backpack pager and indicator; the backpack branch of
     * onClick applies the mirror image of these styles.
     */
    public final void showGiftTab() {
        this.menuView.setBackgroundResource(R.color.color_gray_e5e5e5);
        this.menuIcon.setImageResource(R.drawable.gift_menu_black);
        StringBuildHelper.setTextColorFromResource(this.context, R.color.black, this.menuText);
        this.giftPager.setVisibility(View.VISIBLE);
        this.giftIndicator.setVisibility(View.VISIBLE);
        this.backpackMenu.setBackgroundResource(R.color.color_f5f5f5);
        this.backpackMenuIcon.setImageResource(R.drawable.backpack_menu_gray);
        StringBuildHelper.setTextColorFromResource(this.context, R.color.gray_99, this.backpackMenuText);
        this.backpackPager.setVisibility(View.GONE);
        this.backpackIndicator.setVisibility(View.GONE);
    }

    /**
     * Only the two tab views use this listener, and any other id returns. The backpack branch
     * starts the network load before it switches the styles, so the tab shows its earlier contents
     * until the response comes back.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.im_gift_bottom_menu:
                showGiftTab();
                return;
            case R.id.im_backpack_bottom_menu:
                break;
        }
        loadBackpack();
        this.menuView.setBackgroundResource(R.color.color_f5f5f5);
        this.menuIcon.setImageResource(R.drawable.gift_menu_gray);
        StringBuildHelper.setTextColorFromResource(this.context, R.color.gray_99, this.menuText);
        this.giftPager.setVisibility(View.GONE);
        this.giftIndicator.setVisibility(View.GONE);
        this.backpackMenu.setBackgroundResource(R.color.color_gray_e5e5e5);
        this.backpackMenuIcon.setImageResource(R.drawable.backpack_menu_black);
        StringBuildHelper.setTextColorFromResource(this.context, R.color.black, this.backpackMenuText);
        this.backpackPager.setVisibility(View.VISIBLE);
        this.backpackIndicator.setVisibility(View.VISIBLE);
        // The dot is cleared once: after false is stored it stays hidden here, and bind will not
        // show it again.
        if (this.backpackPoint.getVisibility() == View.VISIBLE) {
            Context prefsContext = this.context;
            if (prefsContext == null)
                prefsContext = MainApplication.instance;
            // value is always Boolean.FALSE, so the null check and the type tests always end at
            // putBoolean(false).
            Boolean value = Boolean.FALSE;
            if (value != null) {
                SharedPreferences.Editor editor = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                if ((Object) value instanceof String) {
                    editor.putString("im_backpack_point", (String) (Object) value);
                } else if ((Object) value instanceof Integer) {
                    editor.putInt("im_backpack_point", (Integer) (Object) value);
                } else {
                    editor.putBoolean("im_backpack_point", false);
                }
                PrefsStore.EditorCompat.apply(editor);
            }
            this.backpackPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Restores backpackPage when the indicator holds no more dots than the adapter has pages, and
     * falls back to page 0 otherwise. After loadBackpack the dots were just rebuilt, so with 3
     * pages and 3 dots a remembered page 2 is restored. A single-page backpack has zero dots,
     * which also passes.
     */
    public final void syncBackpackPage() {
        if (this.backpackIndicator.getChildCount() <= this.adapter.pageCount) {
            this.backpackPager.setCurrentItem(this.backpackPage);
            return;
        }
        this.backpackPager.setCurrentItem(0);
    }

    /**
     * Sets the count on the backpack item whose id is giftId and refreshes the grid of the
     * adapter's current page. It does nothing before the first backpack load or when no item
     * matches. Each element is cast to BackpackGetResponse.BackpackGet, which matches how
     * loadBackpack fills giftList.
     */
    public void updateNum(int giftId, int num) {
        if (this.adapter == null)
            return;
        Iterator<GiftModel> iterator = this.giftList.iterator();
        while (iterator.hasNext()) {
            BackpackGetResponse.BackpackGet backpackGet = (BackpackGetResponse.BackpackGet) iterator.next();
            // Only the first item with this id is updated, because the method returns right after
            // it.
            if (backpackGet.getId() == giftId) {
                backpackGet.setNum(num);
                ((BaseAdapter) ((GridView) this.adapter.currentPage).getAdapter()).notifyDataSetChanged();
                syncBackpackPage();
                return;
            }
        }
    }

    /**
     * Callbacks for item taps; parent, view and position come straight from the grid's item click.
     */
    public static interface GiftPanelListener {
        void onItemSelected(AdapterView<?> parent, View view, int position);

        void onBackpackItemSelected(AdapterView<?> parent, View view, int position);
    }
}
