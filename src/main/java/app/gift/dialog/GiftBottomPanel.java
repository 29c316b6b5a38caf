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

    public GiftPagerAdapter adapter;

    public Context context;

    public GiftPanelListener listener;

    public List<GiftModel> giftList = new ArrayList();

    public void bind(Context paramContext, View paramView, List<GiftModel> paramList, GiftPanelListener paramGiftPanelListener) {
        this.context = paramContext;
        this.listener = paramGiftPanelListener;
        this.menuView = paramView.findViewById(R.id.im_gift_bottom_menu);
        this.menuView.setOnClickListener(this);
        this.menuIcon = (ImageView) paramView.findViewById(R.id.im_gift_bottom_menu_icon);
        this.menuText = (TextView) paramView.findViewById(R.id.im_gift_bottom_menu_text);
        this.giftPager = (ViewPager) paramView.findViewById(R.id.im_gift_bottom_viewPager);
        this.giftIndicator = (ViewGroup) paramView.findViewById(R.id.im_gift_bottom_indicator);
        this.backpackMenu = paramView.findViewById(R.id.im_backpack_bottom_menu);
        this.backpackMenu.setOnClickListener(this);
        this.backpackMenuIcon = (ImageView) paramView.findViewById(R.id.im_backpack_bottom_menu_icon);
        this.backpackMenuText = (TextView) paramView.findViewById(R.id.im_backpack_bottom_menu_text);
        this.backpackPoint = paramView.findViewById(R.id.im_backpack_bottom_menu_point);
        this.backpackPager = (ViewPager) paramView.findViewById(R.id.im_backpack_bottom_viewPager);
        this.backpackIndicator = (ViewGroup) paramView.findViewById(R.id.im_backpack_bottom_indicator);
        if (SessionState.getInstance().isStateOne()) {
            Context context1 = paramContext;
            if (paramContext == null)
                context1 = MainApplication.instance;
            // the backpack tab shows a red dot until it has been opened once
            Boolean defaultValue = Boolean.TRUE;
            SharedPreferences sharedPreferences = context1.getSharedPreferences("file_settings", 0);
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
        GiftPagerAdapter giftAdapter = new GiftPagerAdapter(this.giftPager, paramList, new GiftItemClickForwarder(this));
        this.giftPager.setAdapter(giftAdapter);
        ViewGroup viewGroup = this.giftIndicator;
        int i = giftAdapter.pageCount;
        this.giftPager.setOnPageChangeListener(new GiftPageChangeListener(this, viewGroup, i));
        buildIndicator(viewGroup, i, 0);
        showGiftTab();
    }

    public final void buildIndicator(ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
        if (paramInt1 <= 1) {
            paramViewGroup.removeAllViews();
            paramViewGroup.setVisibility(View.GONE);
            return;
        }
        paramViewGroup.removeAllViews();
        paramViewGroup.setVisibility(View.VISIBLE);
        for (int j = 0; j < paramInt1; j++) {
            ImageView imageView1 = new ImageView(paramViewGroup.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(4.0F), ScreenUtil.dip2px(4.0F));
            if (j != 0)
                layoutParams.leftMargin = 15;
            imageView1.setLayoutParams(layoutParams);
            imageView1.setId(j);
            if (j == paramInt2) {
                imageView1.setBackgroundResource(R.drawable.shape_oval_333333);
            } else {
                imageView1.setBackgroundResource(R.drawable.shape_oval_dddddd);
            }
            paramViewGroup.addView(imageView1);
        }
    }

    public final void loadBackpack() {
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        String str = ServerUrls.buildHttpsUrl("");
        DeviceRestClient.postWithBuvid(str, new RequestParams(hashMap), new LegacyJsonResponseHandler(BackpackGetResponse.class) {
            public void onSuccess(HttpBaseResponse param1HttpBaseResponse) {
                if (param1HttpBaseResponse.getResult() == 1) {
                    BackpackGetResponse backpackGetResponse = (BackpackGetResponse) param1HttpBaseResponse;
                    List<BackpackGetResponse.BackpackGet> data = backpackGetResponse.getData();
                    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> param2AdapterView, View param2View, int param2Int, long param2Long) {
                            if (listener != null)
                                listener.onBackpackItemSelected(param2AdapterView, param2View, param2Int);
                        }
                    };
                    giftList.clear();
                    if (data != null && data.size() > 0)
                        giftList.addAll(data);
                    GiftBottomPanel.this.adapter = new GiftPagerAdapter(backpackPager, giftList, itemClickListener);
                    backpackPager.setAdapter(GiftBottomPanel.this.adapter);
                    ViewGroup viewGroup = GiftBottomPanel.this.backpackIndicator;
                    int i = adapter.pageCount;
                    backpackPager.setOnPageChangeListener(new GiftPageChangeListener(GiftBottomPanel.this, viewGroup, i));
                    buildIndicator(viewGroup, i, 0);
                    GiftBottomPanel.this.adapter.notifyDataSetChanged();
                    syncBackpackPage();
                    return;
                }
                ToastUtil.showToast(param1HttpBaseResponse.getMsg());
            }
        });
    }

    public final void showGiftTab() {
        this.menuView.setBackgroundResource(R.color.color_gray_e5e5e5);
        this.menuIcon.setImageResource(R.drawable.gift_menu_black);
        TextView textView = this.menuText;
        Context context1 = this.context;
        StringBuildHelper.setTextColorFromResource(context1, R.color.black, textView);
        this.giftPager.setVisibility(View.VISIBLE);
        this.giftIndicator.setVisibility(View.VISIBLE);
        this.backpackMenu.setBackgroundResource(R.color.color_f5f5f5);
        this.backpackMenuIcon.setImageResource(R.drawable.backpack_menu_gray);
        textView = this.backpackMenuText;
        context1 = this.context;
        StringBuildHelper.setTextColorFromResource(context1, R.color.gray_99, textView);
        this.backpackPager.setVisibility(View.GONE);
        this.backpackIndicator.setVisibility(View.GONE);
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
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
        TextView textView = this.menuText;
        Context context1 = this.context;
        StringBuildHelper.setTextColorFromResource(context1, R.color.gray_99, textView);
        this.giftPager.setVisibility(View.GONE);
        this.giftIndicator.setVisibility(View.GONE);
        this.backpackMenu.setBackgroundResource(R.color.color_gray_e5e5e5);
        this.backpackMenuIcon.setImageResource(R.drawable.backpack_menu_black);
        textView = this.backpackMenuText;
        context1 = this.context;
        StringBuildHelper.setTextColorFromResource(context1, R.color.black, textView);
        this.backpackPager.setVisibility(View.VISIBLE);
        this.backpackIndicator.setVisibility(View.VISIBLE);
        if (this.backpackPoint.getVisibility() == View.VISIBLE) {
            Context context2 = this.context;
            if (context2 == null)
                context2 = MainApplication.instance;
            Boolean value = Boolean.FALSE;
            if (value != null) {
                SharedPreferences.Editor editor = context2.getSharedPreferences("file_settings", 0).edit();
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

    public final void syncBackpackPage() {
        if (this.backpackIndicator.getChildCount() <= this.adapter.pageCount) {
            this.backpackPager.setCurrentItem(this.backpackPage);
            return;
        }
        this.backpackPager.setCurrentItem(0);
    }

    public void updateNum(int paramInt1, int paramInt2) {
        if (this.adapter == null)
            return;
        Iterator<GiftModel> iterator = this.giftList.iterator();
        while (iterator.hasNext()) {
            BackpackGetResponse.BackpackGet backpackGet = (BackpackGetResponse.BackpackGet) iterator.next();
            if (backpackGet.getId() == paramInt1) {
                backpackGet.setNum(paramInt2);
                ((BaseAdapter) ((GridView) this.adapter.currentPage).getAdapter()).notifyDataSetChanged();
                syncBackpackPage();
                return;
            }
        }
    }

    public static interface GiftPanelListener {
        void onItemSelected(AdapterView<?> param1AdapterView, View param1View, int param1Int);

        void onBackpackItemSelected(AdapterView<?> param1AdapterView, View param1View, int param1Int);
    }
}
