/*
 * Shows a user's feed posts as a paged list when the viewer may see them, and otherwise an empty
 * or a no-access placeholder. onViewCreated reads the arguments and looks up the two containers,
 * then setupView picks one of them. The list path builds the adapters before it calls loadFeed,
 * because the response handler writes into sweetItems and notifies loadMoreAdapter. The page field
 * is the shared cursor: loadFeed sends it, and the handler uses it to decide whether to replace
 * the list or append to it. Taps on media come back through onImagesSelected, which opens either a
 * video player or an image preview.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.fensaria.ImagesSelectListener;
import app.fensaria.FensaRiaAdapter;
import app.fensaria.FensaRiaItem;
import app.ui.permission.PermissionCallback;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.FensaRiaListResponse;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FensaRiaListFragment extends LazyLoadFragment implements ImagesSelectListener {
    public WeakReference<Activity> activityRef;
    public View rootView;
    public LRecyclerView recyclerView;
    public ScrollView scrollView;
    public ViewGroup emptyLayout;
    public TextView emptyText;
    public ViewGroup forbiddenLayout;
    public View sweetButton;
    public FensaRiaAdapter sweetAdapter;
    public LRecyclerViewAdapter loadMoreAdapter = null;
    public List<FensaRiaItem> sweetItems = new ArrayList<>();
    public String toUid;
    public int isFriend;
    public int isFeed;
    public int page = 1;

    /**
     * Posts the common parameters, the current page and tuid to the feed endpoint. The helper
     * receives the page value and the key "page" together with the map. Any load-more listener has
     * to update page before calling this method again.
     */
    public final void loadFeed() {
        HashMap<String, String> parameters = CommonParams.getCommonParams();
        StringBuildHelper.putBuilderEntry(new StringBuilder(), page, "", parameters, "page");
        parameters.put("tuid", this.toUid);
        RequestParams params = new RequestParams(parameters);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/dynamic/fuserlist"), params, new LegacyJsonResponseHandler(FensaRiaListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // Returns early when the fragment has been detached, so getString and the list are
                // not touched after that.
                if (!isAdded()) return;
                recyclerView.refreshComplete(page);

                ToastUtil.showToast(getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                // Ends the list's loading state on every response, before the result code is
                // checked.
                recyclerView.refreshComplete(page);

                if (baseResponse.getResult() == 1) {
                    FensaRiaListResponse response = (FensaRiaListResponse) baseResponse;
                    FensaRiaListResponse.FensaRiaListData listData = response.getData();

                    // Page 1 replaces the whole list; later pages append to it.
                    if (page == 1) {
                        sweetItems.clear();
                    }
                    // For example, if 20 items are loaded and page 2 returns 10, the range
                    // inserted starts at 20 with a count of 10.
                    int itemStart = sweetItems.size();
                    int itemCount = 0;
                    // Defaults to true, so a null or empty page also stops further load-more
                    // requests; otherwise islast == 1 marks the end.
                    boolean isLastPage = true;
                    if (listData != null && listData.getList() != null && listData.getList().size() > 0) {
                        itemCount += listData.getList().size();
                        sweetItems.addAll(listData.getList());
                        isLastPage = listData.getIslast() == 1;
                    }
                    if (isLastPage) {
                        recyclerView.setNoMore(true);
                    }
                    if (page == 1) {
                        loadMoreAdapter.notifyDataSetChanged();
                    } else {
                        loadMoreAdapter.notifyItemRangeInserted(itemStart, itemCount);
                    }
                } else {
                    ToastUtil.showToast(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Decides between the list and the placeholder from isFeed, isFriend and whether toUid is the
     * session's uid. Both recyclerView and scrollView must already be set.
     */
    public final void setupView(View rootView) {
        // The feed list is shown when there are feeds and the viewer is a friend or the user themself
        if (isFeed > 0 && (isFriend == 1 ||
                StringBuildHelper.builderEqualsString(new StringBuilder(), app.state.SessionState.getInstance().uid, "", toUid))) {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            sweetAdapter = new FensaRiaAdapter(activityRef.get(), sweetItems, this);
            loadMoreAdapter = new LRecyclerViewAdapter(sweetAdapter);
            recyclerView.setAdapter(loadMoreAdapter);

            SpacesItemDecoration divider = SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8.0f), 0, 3, 0);
            recyclerView.addItemDecoration(divider);

            // The listener is given this fragment so that it can reach page and loadFeed.
            recyclerView.setOnLoadMoreListener(new CountIncrementCallback(this));
            // Runs after setAdapter, because the response handler dereferences loadMoreAdapter.
            loadFeed();

            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(true);

            recyclerView.setNestedScrollingEnabled(false);

            // When the profile is someone else's, the footer gets 80dp of bottom padding.
            if (!StringBuildHelper.builderEqualsString(new StringBuilder(), app.state.SessionState.getInstance().uid, "", toUid)
                    && recyclerView.getFootView() != null) {
                recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            emptyLayout = (ViewGroup) rootView.findViewById(R.id.userinfo_empty_layout);
            emptyText = (TextView) rootView.findViewById(R.id.userinfo_empty_text);

            forbiddenLayout = (ViewGroup) rootView.findViewById(R.id.userinfo_forbidden_layout);
            sweetButton = rootView.findViewById(R.id.userinfo_sweet_btn);

            // A negative isFeed also lands in this branch and shows the forbidden layout, because
            // only exactly 0 selects the empty state.
            if (isFeed == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                forbiddenLayout.setVisibility(View.GONE);

                if (StringBuildHelper.builderEqualsString(new StringBuilder(), app.state.SessionState.getInstance().uid, "", toUid)) {
                    // Sets one prompt when the profile is the viewer's own and a different prompt
                    // for anyone else.
                    emptyText.setText("发布你的第一条动态，让大家快速认识你吧～");
                } else {
                    emptyText.setText("Ta还没发表动态，快去邀请Ta发布吧～");
                }
            } else {
                forbiddenLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                // Reached when there are feeds but the viewer is neither a friend nor the owner.
                sweetButton.setOnClickListener(new ShowDialogClickListener(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo_sweet_circle_page,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.activityRef = new WeakReference<>(getActivity());
        // Requires arguments to be set; a missing toUid becomes "" and missing ints become 0, and
        // 0 selects the empty placeholder.
        this.toUid = getArguments().getString("toUid", "");
        this.isFriend = getArguments().getInt("isFriend", 0);
        this.isFeed = getArguments().getInt("isFeed", 0);
        rootView = view;
        recyclerView = (LRecyclerView) view.findViewById(R.id.userinfo_recyclerview);
        scrollView = (ScrollView) view.findViewById(R.id.userinfo_scrollview);
        // setupView depends on the recyclerView and scrollView lookups just above it.
        setupView(view);
    }

    @Override
    public void onImagesSelected(List<FensaRiaImg> selectedImages, int selectIndex, boolean video) {
        // Ignores a null or empty selection.
        if (selectedImages == null || selectedImages.size() == 0) return;
        if (video) {
            // Skips taps that DoubleUtils reports as a fast double click.
            if (!DoubleUtils.isFastDoubleClick()) {
                // The callback is created and its onSuccess is called directly. It plays only the
                // first item's getUrl, and it null-checks the weakly held activity first.
                new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Context context = activityRef.get();
                        if (context == null) return;
                        Intent intent = new Intent(context, CCMVideoAuthPlayActivity.class);
                        intent.putExtra("path", selectedImages.get(0).getUrl());
                        context.startActivity(intent);
                    }
                }.onSuccess();
            }
        } else {
            // Copies each image's getUrl2, width and height into a LocalMedia, then opens the
            // external preview at selectIndex.
            ArrayList<LocalMedia> selectList = new ArrayList<>();
            for (FensaRiaImg media : selectedImages) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(media.getUrl2());
                localMedia.setWidth(media.getWidth());
                localMedia.setHeight(media.getHeight());
                selectList.add(localMedia);
            }
            PictureSelector.create(activityRef.get())
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(selectIndex, selectList);
        }
    }
}
