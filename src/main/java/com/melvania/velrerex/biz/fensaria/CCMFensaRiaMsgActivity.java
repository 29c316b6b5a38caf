package com.melvania.velrerex.biz.fensaria;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.FensaRiaListResponse;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.SystemMessageUnreadManager;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.fensaria.MsgLoadMoreListener;
import app.fensaria.MsgRefreshListener;
import app.fensaria.FensaRiaLikesAdapter;
import app.fensaria.FensaRiaItem;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.unread.cache.BadgeManager;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 点赞消息
 */
public class CCMFensaRiaMsgActivity extends BaseActivity implements View.OnClickListener {
    public LRecyclerView recyclerView;
    public LRecyclerViewAdapter wrapAdapter = null;
    public List<FensaRiaItem> dataList = new ArrayList<FensaRiaItem>();
    public int page = 1;
    public boolean emptyShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sweet_circle_msg);
        View backBtn = findViewById(R.id.top_back);
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("点赞消息记录");
        backBtn.setOnClickListener(this);

        ((TextView) findViewById(R.id.txt_sweet_cicle_item_empty_content)).setText("暂时没有数据哦");
        findViewById(R.id.v_sweet_cicle_item_empty_bottom_line).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.sweet_circle_msg_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wrapAdapter = new LRecyclerViewAdapter(new FensaRiaLikesAdapter(this, dataList));
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));

        recyclerView.setOnRefreshListener(new MsgRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MsgLoadMoreListener(this));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        loadLikes(true);

        //清零点赞未读消息数量
        AVChatHelper.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) {
                    return;
                }
                Iterator<RecentContact> iterator = recents.iterator();
                while (iterator.hasNext()) {
                    RecentContact contact = iterator.next();
                    if (contact.getContactId().equals("10011")) {
                        //说明是点赞消息，置零并刷新通知
                        int count = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount() - contact.getUnreadCount();
                        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(count);
                        AVChatHelper.clearUnreadCount("10011", SessionTypeEnum.P2P);
                        BadgeManager.getInstance().notifyCount(count);
                        break;
                    }
                }
            }
        });
    }

    public final void loadLikes(final boolean showLoading) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        StringBuildHelper.putBuilderEntry(new StringBuilder(), page, "", params, "page");
        if (emptyShown) params.put("type", "1");

        if (showLoading) {
            loading();
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/social/zanlist"), new RequestParams(params), new LegacyJsonResponseHandler(FensaRiaListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (showLoading) {
                    dismissProgerssDialog();
                } else {
                    recyclerView.refreshComplete(page);
                }

                ToastUtil.showToast(CCMFensaRiaMsgActivity.this.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse hr) {
                if (showLoading) {
                    dismissProgerssDialog();
                } else {
                    recyclerView.refreshComplete(page);
                }

                if (hr.getResult() == 1) {
                    FensaRiaListResponse response = (FensaRiaListResponse) hr;
                    FensaRiaListResponse.FensaRiaListData data = response.getData();

                    if (page == 1 && !emptyShown) dataList.clear();
                    // 集合原长度
                    int size = dataList.size();
                    // 新增条目数
                    int sizeNew = 0;
                    if (data != null) {
                        List<FensaRiaDynamic> dynamics = data.getList();
                        if (dynamics != null && dynamics.size() > 0) {
                            if (emptyShown && page == 1 && size > 0) {
                                FensaRiaEmpty modelEmpty = new FensaRiaEmpty();
                                dataList.add(modelEmpty);
                                sizeNew++;
                            }

                            sizeNew += dynamics.size();
                            dataList.addAll(dynamics);
                        }
                    }

                    if (data != null && data.getIslast() != 1 && data.getList() != null && data.getList().size() != 0) {
                        refreshItems(size, sizeNew);
                    } else {
                        if (!emptyShown) {
                            page = 1;

                            refreshItems(size, sizeNew);
                            emptyShown = true;

                            loadLikes(size == 0);
                        } else {
                            if (size + sizeNew == 0) {// 没有数据
                                recyclerView.setVisibility(View.GONE);
                            }
                            refreshItems(size, sizeNew);
                            recyclerView.setNoMore(true);
                        }
                    }

                    // 需要显示和隐藏无数据view
                    try {
                        if (dataList == null || dataList.size() <= 0) {//没有数据
                            findViewById(R.id.sweet_circle_item_empty).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.sweet_circle_item_empty).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        findViewById(R.id.sweet_circle_item_empty).setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(hr.getMsg());
                }
            }
        });
    }

    public final void refreshItems(int size, int sizeNew) {
        if (page == 1 && !emptyShown)
            wrapAdapter.notifyDataSetChanged();
        else {
            wrapAdapter.notifyItemRangeInserted(size, sizeNew);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
