/*
 * Shows one user's list of moments inside the profile page, or an empty or locked page when the
 * list may not be shown. onViewCreated turns the arguments into fields. setupContentView then
 * picks the view by the same rule that getScrollableView uses to tell the parent which view
 * scrolls. The list is paged: loadFensaRiaList posts pageIndex and the target uid, then adds the
 * returned items to the shared circleItems list. Image taps in a row come back through
 * onImagesSelected, which plays a video or opens a picture preview.
 */
package app.userinfo;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.scroll.BaseFragment;
import app.state.SessionState;
import app.fensaria.ImagesSelectListener;
import app.fensaria.FensaRiaAdapter;
import app.fensaria.FensaRiaItem;
import app.ui.misc.SweetTipsDialog;
import app.ui.permission.PermissionCallback;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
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

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ImagesSelectListener because setupContentView hands this fragment to FensaRiaAdapter
 * as the receiver of row taps.
 */
public class FensaRiaFragment extends BaseFragment implements ImagesSelectListener {
    /** The moments tab of uid; isFriend and isFeed decide what it may show. */
    public static FensaRiaFragment newInstance(String uid, int isFriend, int isFeed) {
        // These keys are read back in onViewCreated, where a missing value defaults to an empty
        // uid or to 0.
        Bundle args = new Bundle();
        args.putString("toUid", uid);
        args.putInt("isFriend", isFriend);
        args.putInt("isFeed", isFeed);
        FensaRiaFragment fragment = new FensaRiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Weak, so the callbacks and dialogs that hold it do not keep the activity alive; get()
     * returns null once the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public String targetUid; // 点的那个人的ID
    public int isFriend; // 0表示陌生人，1表示密友
    public int isFeed; // 0表示未发表动态，1表示已经发表了动态

    /**
     * These four views are looked up only on the non-list branch of setupContentView and stay null
     * when the list is shown.
     */
    public ViewGroup emptyLayout;
    public TextView emptyText; // 空页面设置文本
    public ViewGroup forbiddenLayout;
    public View sweetButton; // 仅对陌生人有效

    public LRecyclerView recyclerView;
    /**
     * Null until the list branch of setupContentView runs; addDynamicByPublish relies on this to
     * know whether the list is up.
     */
    public LRecyclerViewAdapter recyclerAdapter = null;
    public FensaRiaAdapter fensaRiaAdapter;
    /**
     * FensaRiaAdapter reads this same list, so every change to it is followed by a notify call on
     * recyclerAdapter.
     */
    public List<FensaRiaItem> circleItems = new ArrayList<>();
    /**
     * While this is 1, a successful load clears the held items before it adds the new ones.
     */
    public int pageIndex = 1;

    public ScrollView scrollView;
    public View rootView;

    @Override
    public View getScrollableView() {
        // With no published moment the scroll view, holding the empty page, is the scrollable one.
        // For example, isFeed 0 returns scrollView whatever isFriend is.
        if (isFeed <= 0) {
            return scrollView;
        }

        // The list is only for a close friend or the user viewing their own page; the uid is
        // compared as a string built from the session uid.
        if (isFriend == 1 || (SessionState.getInstance().uid + "").equals(targetUid)) {
            return recyclerView;
        }

        // A stranger viewing a user who has moments gets the locked page, which sits inside the
        // scroll view.
        return scrollView;
    }

    /**
     * 密友看它或者自己看它才能有列表
     */
    public final void loadFensaRiaList() {
        // Each request builds a new map from the common parameters, with the page under the page
        // key and the target uid under tuid.
        final HashMap<String, String> params = CommonParams.getCommonParams();
        StringBuildHelper.putBuilderEntry(new StringBuilder(), pageIndex, "", params, "page");
        params.put("tuid", targetUid);
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/feed/dynamic/fuserlist"),
                new RequestParams(params),
                new LegacyJsonResponseHandler(FensaRiaListResponse.class) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Returns early once the fragment is detached, because getString needs the
                        // fragment to be attached.
                        if (!isAdded()) {
                            return;
                        }

                        // Ends the list's loading state for the requested page on failure, as
                        // onSuccess does on success.
                        recyclerView.refreshComplete(pageIndex);
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        recyclerView.refreshComplete(pageIndex);
                        if (response.getResult() == 1) {
                            FensaRiaListResponse circleResp = (FensaRiaListResponse) response;
                            FensaRiaListResponse.FensaRiaListData circleListData = circleResp.getData();
                            // A first-page reply replaces the held items instead of adding to
                            // them.
                            if (pageIndex == 1) {
                                circleItems.clear();
                            }

                            // curCount and addCount give the range that was inserted. For example,
                            // 10 held items and 5 returned notifies positions 10 to 14.
                            int curCount = circleItems.size();
                            int addCount = 0;
                            boolean isFinished = false;
                            // A missing or empty list, or islast equal to 1, marks the end of the
                            // data, and the list then stops offering more.
                            if (circleListData != null && circleListData.getList() != null
                                    && circleListData.getList().size() > 0) {
                                addCount = circleListData.getList().size();
                                circleItems.addAll(circleListData.getList());
                                if (circleListData.getIslast() == 1) {
                                    isFinished = true;
                                }
                            } else {
                                isFinished = true;
                            }

                            if (isFinished) {
                                recyclerView.setNoMore(true);
                            }

                            // When nothing was returned, addCount stays 0 and the notification
                            // covers no rows.
                            recyclerAdapter.notifyItemRangeInserted(curCount, addCount);
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Puts a moment the user has just published at the top of the list; nothing while the list is
     * not shown (the empty or locked page is up).
     */
    public void addDynamicByPublish(FensaRiaDynamic dynamic) {
        // A null adapter means setupContentView never took the list branch; a null moment is
        // ignored.
        if (dynamic == null || recyclerAdapter == null) {
            return;
        }
        // The new moment goes in at position 0 of the shared list, and then every row is redrawn.
        circleItems.add(0, dynamic);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses between the list and the empty or locked page with the same rule as getScrollableView,
     * so the two must change together. It is called again after someone becomes a friend.
     */
    public final void setupContentView(View view) {
        // For example, the viewer's own page or a close friend's page with isFeed 1 takes the list
        // branch, while isFeed 0 never does.
        if (isFeed > 0
                && (isFriend == 1 || (SessionState.getInstance().uid + "").equals(targetUid))) {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(
                    activityRef.get());

            recyclerView.setLayoutManager(layoutManager);
            // The adapter reads circleItems directly and reports image taps back to this fragment
            // through onImagesSelected.
            fensaRiaAdapter = new FensaRiaAdapter(activityRef.get(), circleItems, FensaRiaFragment.this);
            recyclerAdapter = new LRecyclerViewAdapter(fensaRiaAdapter);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));
            // A load-more listener is attached to the list, and then the first page is requested
            // at once.
            recyclerView.setOnLoadMoreListener(new TickListener(this));
            loadFensaRiaList();

            // Paging happens only through load-more, because pull to refresh is turned off.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setNestedScrollingEnabled(false);

            // 查看他人时给底部留出空白
            if (!(SessionState.getInstance().uid + "").equals(targetUid) && recyclerView.getFootView() != null) {
                recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // The empty and locked layouts are looked up again on each pass that does not show the
            // list.
            emptyLayout = (ViewGroup) view.findViewById(R.id.userinfo_empty_layout);
            emptyText = (TextView) view.findViewById(R.id.userinfo_empty_text);
            forbiddenLayout = (ViewGroup) view.findViewById(R.id.userinfo_forbidden_layout);
            sweetButton = view.findViewById(R.id.userinfo_sweet_btn);
            // isFeed 0 shows the empty page, with text that depends on whether the viewer owns the
            // page. Any other value, meaning a negative isFeed or a stranger with moments, shows
            // the locked page.
            if (isFeed == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                forbiddenLayout.setVisibility(View.GONE);

                if ((SessionState.getInstance().uid + "").equals(targetUid)) {
                    emptyText.setText("发布你的第一条动态，让大家快速认识你吧～");
                } else {
                    emptyText.setText("Ta还没发表动态，快去邀请Ta发布吧～");
                }
            } else {
                forbiddenLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                // The button opens a friend dialog for the target uid. When its action runs,
                // isFriend becomes 1 and setupContentView runs again on the saved root view, which
                // takes the list branch when isFeed is above 0.
                sweetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SweetTipsDialog dialog = new SweetTipsDialog(activityRef, targetUid, 1,
                                new SweetTipsDialog.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        ToastUtil.showToast("恭喜你成为Ta的密友");
                                        isFriend = 1;
                                        setupContentView(rootView);
                                    }
                                });
                        dialog.show();
                    }
                });
            }
        }
    }

    @Override
    public void onImagesSelected(final List<FensaRiaImg> images, int index, boolean isVideo) {
        // A null or empty image list is ignored.
        if (images == null || images.size() == 0) {
            return;
        }

        // A video plays only the first entry's url, and the fast double-click check stops one tap
        // burst from opening the player twice.
        if (isVideo) {
            if (!DoubleUtils.isFastDoubleClick()) {
                // The PermissionCallback is run directly through onSuccess, with no permission
                // request made first.
                new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Activity activity = activityRef.get();
                        final Intent rrIntent = new Intent(activity,
                                CCMVideoAuthPlayActivity.class);
                        rrIntent.putExtra("path", images.get(0).getUrl());
                        activity.startActivity(rrIntent);
                    }
                }.onSuccess();
            }

        } else {
            // Pictures are copied into LocalMedia entries that hold getUrl2 and the size, then
            // previewed starting at the tapped index.
            ArrayList<LocalMedia> localMedias = new ArrayList<LocalMedia>();
            for (FensaRiaImg item : images) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item.getUrl2());
                localMedia.setWidth(item.getWidth());
                localMedia.setHeight(item.getHeight());
                localMedias.add(localMedia);
            }

            PictureSelector.create(activityRef.get())
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(index, localMedias);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The list and the scroll view both live in this one layout, and setupContentView shows
        // one and hides the other.
        return inflater.inflate(R.layout.fragment_userinfo_sweet_circle_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<Activity>(getActivity());
        // Missing arguments give an empty uid and 0 for both flags, which means a stranger with no
        // moments and leads to the empty page.
        targetUid = getArguments().getString("toUid", "");
        isFriend = getArguments().getInt("isFriend", 0);
        isFeed = getArguments().getInt("isFeed", 0);

        rootView = view;
        recyclerView = (LRecyclerView) view.findViewById(R.id.userinfo_recyclerview);
        scrollView = (ScrollView) view.findViewById(R.id.userinfo_scrollview);

        // Runs last because it needs recyclerView, scrollView, rootView and the argument fields
        // set above.
        setupContentView(view);
    }
}
