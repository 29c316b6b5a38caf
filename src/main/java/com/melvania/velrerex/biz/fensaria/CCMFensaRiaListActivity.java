/*
 * Shows a list of dynamics in one of two modes chosen by the isDetail extra. In feed mode,
 * pull-to-refresh, load-more and a publish button are active. loadDynamics pages the
 * /feed/dynamic/flist endpoint, and it removes dynamics whose IDs are already in dynamicIds. When
 * the feed ends, loadDynamics appends a FensaRiaEmpty placeholder and switches to a second request
 * phase with type=1, whose results are added below the placeholder. In detail mode, one dynamic is
 * requested from /feed/dynamic/detail, with refresh and paging turned off. Results from other
 * activities either insert a newly published dynamic under an optional FensaRiaLove header row or
 * pass a new comment to the adapter.
 */
package com.melvania.velrerex.biz.fensaria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.RealNameResponse;
import com.melvania.velrerex.bean.http.FensaRiaDetailResponse;
import com.melvania.velrerex.bean.http.FensaRiaListResponse;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.melvania.velrerex.bean.fensaria.FensaRiaLove;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.avchat.AVChatHelper;
import app.ui.permission.PermissionCallback;
import app.fensaria.CommentListLoadListener;
import app.fensaria.DialogDismissListener;
import app.fensaria.DynamicDetailCallback;
import app.fensaria.ImagesSelectListener;
import app.fensaria.RealNameCheckCallback;
import app.fensaria.FensaRiaAdapter;
import app.fensaria.FensaRiaItem;
import app.fensaria.FensaRiaRefreshListener;
import app.fensaria.UnreadContactCallback;
import app.fensaria.ListVerifyTabClickListener;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 密友圈
 */
public class CCMFensaRiaListActivity extends BaseActivity implements View.OnClickListener, ImagesSelectListener {
    public LRecyclerView recyclerView;
    public LRecyclerViewAdapter wrapAdapter = null;
    /**
     * dataList is shared with the adapter, so every change to it must be followed by a notify call
     * on wrapAdapter.
     */
    public List<FensaRiaItem> dataList = new ArrayList<FensaRiaItem>();
    public int page = 1;
    /**
     * False while the main feed is loading. It becomes true once the empty placeholder has been
     * appended, and from then on requests carry type=1 and page-1 responses no longer clear the
     * list.
     */
    public boolean emptyShown = false;
    public FensaRiaAdapter adapter;
    /**
     * Holds the IDs of every dynamic added so far, so that later pages can drop repeated entries.
     */
    public List<String> dynamicIds = new ArrayList<>();

    /**
     * 是否正在发布
     */
    public boolean publishing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sweet_circle);
        View backBtn = findViewById(R.id.top_back);
        TextView title = (TextView) findViewById(R.id.top_title);
        backBtn.setOnClickListener(this);

        recyclerView = findViewById(R.id.sweet_circle_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both the adapter and recycler view calls go through the wrapper, which is what the
        // refresh and load-more widget uses.
        adapter = new FensaRiaAdapter(this, dataList, this);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));

        View publishBtn = findViewById(R.id.sweet_circle_public_btn);
        boolean isDetail = getIntent().getBooleanExtra("isDetail", false);
        if (!isDetail) {
            title.setText("密友圈");
            ImageView topRightIcon = (ImageView) findViewById(R.id.top_right_img);
            topRightIcon.setImageResource(R.drawable.chat_more);
            findViewById(R.id.top_right).setOnClickListener(this);

            recyclerView.setOnRefreshListener(new FensaRiaRefreshListener(this));
            recyclerView.setOnLoadMoreListener(new CommentListLoadListener(this));
            recyclerView.setLoadMoreEnabled(true);

            publishBtn.setOnClickListener(this);

            // The first feed load shows the progress dialog, while refresh and load-more calls
            // pass false and end with refreshComplete instead.
            loadDynamics(true);
        } else {
            // 单独动态
            title.setText("动态详情");

            recyclerView.setLoadMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            publishBtn.setVisibility(View.GONE);

            String dynamicId = getIntent().getStringExtra("dynamic_id");
            loading();
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("dynamic_id", dynamicId);

            loading();
            // The DynamicDetailCallback handles the response for this single dynamic.
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/dynamic/detail"), new RequestParams(params), new DynamicDetailCallback(this, FensaRiaDetailResponse.class));
        }

        if (recyclerView.getFootView() != null) {
            // When a footer view exists, it gets 80dp of bottom padding.
            recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
        }
    }

    @Override
    public void onImagesSelected(List<FensaRiaImg> imgList, int position, boolean isVideo) {
        // Nothing happens for a null or empty selection, which also protects the get(0) call in
        // the video branch.
        if (imgList == null || imgList.size() == 0) {
            return;
        }

        if (isVideo) {
            if (!DoubleUtils.isFastDoubleClick()) {
                new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(CCMFensaRiaListActivity.this, CCMVideoAuthPlayActivity.class);
                        // Only the first item's URL is passed to the player, so any other items in
                        // the list are ignored.
                        intent.putExtra("path", imgList.get(0).getUrl());
                        CCMFensaRiaListActivity.this.startActivity(intent);
                    }
                }.onSuccess();
            }
        } else {
            ArrayList<LocalMedia> data = new ArrayList<>();
            for (FensaRiaImg img : imgList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setWidth(img.getWidth());
                localMedia.setHeight(img.getHeight());

                // Preview items use getUrl2() together with each image's width and height, and the
                // position passed in selects which image opens first.
                localMedia.setPath(img.getUrl2());
                data.add(localMedia);
            }

            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, data);
        }

    }

    /**
     * 加载动态列表
     */
    public final void loadDynamics(final boolean showLoading) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        StringBuildHelper.putBuilderEntry(new StringBuilder(), page, "", params, "page");
        // Once the placeholder is shown, every further request asks for type 1 content instead of
        // the main feed.
        if (emptyShown) params.put("type", "1");

        if (showLoading) {
            loading();
        }

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/dynamic/flist"), new RequestParams(params), new LegacyJsonResponseHandler(FensaRiaListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // The completion call matches how the request started: a request that showed the
                // dialog dismisses it, and any other request ends the refresh or load-more state
                // at the current page.
                if (showLoading) {
                    dismissProgerssDialog();
                } else {
                    recyclerView.refreshComplete(page);
                }

                ToastUtil.showToast(CCMFensaRiaListActivity.this.getString(R.string.fail_to_net));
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

                    // Only a first-page response in the main phase replaces the list. The type 1
                    // phase restarts at page 1 but must keep the earlier items and the
                    // placeholder.
                    if (page == 1 && !emptyShown) dataList.clear();
                    // 集合原长度
                    int size = dataList.size();
                    // 新增条目数
                    int sizeNew = 0;
                    if (data != null) {
                        List<FensaRiaDynamic> dynamics = data.getList();
                        if (dynamics != null && dynamics.size() > 0) {

                            if (page == 1 && !emptyShown) {
                                // The recent-contacts query is started only on a first-page load
                                // of the main feed.
                                AVChatHelper.queryRecentContacts().setCallback(new UnreadContactCallback(CCMFensaRiaListActivity.this));
                            }

                            // 去重
                            for (int i = dynamics.size() - 1; i >= 0; i--) {
                                FensaRiaDynamic dynamic = dynamics.get(i);
                                if (dynamicIds.contains(dynamic.getDynamic_id())) {
                                    // 已添加，删除
                                    dynamics.remove(i);
                                } else {
                                    dynamicIds.add(dynamic.getDynamic_id());
                                }
                            }

                            sizeNew += dynamics.size();
                            dataList.addAll(dynamics);
                        }
                    }

                    // Paging continues normally only when the server has not marked this page as
                    // the last one and the list is non-empty. Otherwise the end-of-phase handling
                    // below runs.
                    if (data != null && data.getIslast() != 1 && data.getList() != null && data.getList().size() != 0) {
                        refreshItems(size, sizeNew);
                    } else {
                        if (!emptyShown) {
                            // The page resets to 1 so the follow-up type 1 request starts from its
                            // first page. Because emptyShown is still false at this point,
                            // refreshItems does a full refresh.
                            page = 1;
                            FensaRiaEmpty modelEmpty = new FensaRiaEmpty();
                            dataList.add(modelEmpty);
                            sizeNew++;

                            refreshItems(size, sizeNew);
                            emptyShown = true;

                            // This follow-up request passes false, so its response ends through
                            // refreshComplete rather than dismissing a dialog.
                            loadDynamics(false);
                        } else {
                            refreshItems(size, sizeNew);
                            // The end of the type 1 phase is the final end, so load-more is marked
                            // as finished.
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    ToastUtil.showToast(hr.getMsg());
                }
            }
        });
    }

    public final void refreshItems(int size, int sizeNew) {
        // A first page of the main feed rebinds everything because the list was cleared. Every
        // other response only announces the appended range: for example, with size 10 and sizeNew
        // 5, positions 10 to 14 are reported as inserted.
        if (page == 1 && !emptyShown)
            wrapAdapter.notifyDataSetChanged();
        else {
            wrapAdapter.notifyItemRangeInserted(size, sizeNew);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 110) {
                // 发布成功
                FensaRiaDynamic model = (FensaRiaDynamic) data.getSerializableExtra("new_dynamic");
                //插入数据，做局部刷新
                if (model != null) {
                    int insertPosition = -1;
                    // A leading FensaRiaLove row stays at the top, so a new dynamic goes directly
                    // below it.
                    if (dataList.size() > 0 && dataList.get(0) instanceof FensaRiaLove) {
                        insertPosition = 1;
                    } else {
                        insertPosition = 0;
                    }
                    dataList.add(insertPosition, model);

                    wrapAdapter.notifyItemInserted(insertPosition);
                    // The rows after the insertion point shift down one place, so they are rebound
                    // along with the new row.
                    wrapAdapter.notifyItemRangeChanged(insertPosition, dataList.size() - insertPosition);
                }
            } else if (requestCode == 101) {
                // 评论成功
                String msg = data.getStringExtra("msg");
                int position = data.getIntExtra("position", -1);
                // A position of -1 is passed on when the extra is missing, and the adapter decides
                // how to handle it.
                adapter.addComment(position, msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right:
                //跳转到信息页，打开点赞消息
                if (dataList.size() > 0 && dataList.get(0) instanceof FensaRiaLove) {
                    // The leading FensaRiaLove row is removed before the message page opens.
                    dataList.remove(0);
                    wrapAdapter.notifyItemRemoved(0);
                }
                startActivity(new Intent(this, CCMFensaRiaMsgActivity.class));
                break;
            case R.id.sweet_circle_public_btn:
                if (!DoubleUtils.isFastDoubleClick() && !publishing) {//确认不是快速连续点击
                    publishing = true;
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    // The RealNameCheckCallback handles the verification result.
                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/verifyInfo_v2"), new RequestParams(params), new RealNameCheckCallback(this, RealNameResponse.class));
                }
                break;
        }
    }

    /**
     * 去认证弹窗
     */
    public static void showRealNameDialog(final CCMFensaRiaListActivity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        // The dialog cannot be dismissed by the back key or by an outside tap, so it closes only
        // through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText("通过实名认证后，才可发布动态，快去认证吧~");

        // Both button listeners receive the activity and the dialog, so each one can act on the
        // activity and dismiss the dialog itself.
        ListVerifyTabClickListener positiveListener = new ListVerifyTabClickListener(activity, dialog);
        dialog.positiveButton.setText("去认证");
        dialog.showPositiveButton(positiveListener);
        DialogDismissListener negativeListener = new DialogDismissListener(activity, dialog);
        dialog.negativeButton.setText("取消");
        dialog.showNegativeButton(negativeListener);

        dialog.show();
    }
}
