/*
 * Shows one kind of wallet record as a paged list that loads more as the user scrolls to the
 * bottom. onViewCreated reads the type argument, builds the list with a header, a footer and an
 * adapter over the shared records list, and installs the scroll listener. lazyLoad then fetches
 * page 1 until a load has marked the fragment loaded. loadRecords posts the page to
 * /user/totalcash for type "cash", or to /user/wallet_record otherwise, and its callbacks replace
 * or append records and switch the footer and empty state.
 */
package app.ui.misc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RecordDetailsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.chat.model.ChatHelper;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.dating.card.LazyLoadFragment;
import app.live.adapter.CashRecordAdapter;
import app.live.adapter.RecordDetailsAdapter;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletRecordFragment extends LazyLoadFragment {

    /**
     * Stores the type in the arguments, where onViewCreated reads it back. The value "cash"
     * selects the cash adapter and endpoint.
     */
    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        WalletRecordFragment fragment = new WalletRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String recordType;
    public WeakReference<Activity> activityRef;
    public ListView recordList;
    /**
     * One-based page number. Scrolling raises it before a load, and a failed or offline load for a
     * later page lowers it again.
     */
    public int pageIndex = 1;
    public View footerView;
    public TextView footerText;
    public ProgressBar footerProgress;
    public View emptyLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    public BaseAdapter adapter;
    public List<RecordDetailsResponse.RecordDetails> records = new ArrayList<>();
    /**
     * Set once a page brings data or a request fails. An empty first page and the offline path
     * leave it false, so the next lazyLoad tries again.
     */
    public boolean loaded;
    /**
     * Set just before a request is sent and cleared in both callbacks. While it is set, the scroll
     * listener starts no further load.
     */
    private boolean loadingMore;
    /**
     * Reset when page 1 is requested. It is set when a page comes back empty or the total loaded
     * count stays under 30, and from then on the scroll listener stops paging.
     */
    private boolean noMoreData;

    @Override
    public void lazyLoad() {
        if(!loaded) {
            loadRecords();
        }
    }

    public void loadRecords() {
        // A network type of -1 counts as offline. Page 1 shows the network empty state. A later
        // page is rolled back, so the next idle at the bottom asks for the same page again: going
        // offline while loading page 3 returns pageIndex to 2, and the next scroll makes it 3
        // again.
        if (ChatHelper.getNetworkType(activityRef.get()) == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            if (pageIndex == 1) {
                showEmptyState(2);
                recordList.setVisibility(View.GONE);
            } else {
                pageIndex--;
            }
            return;
        }

        String url;
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The page index and the key "page" are handed to StringBuildHelper together with the
        // common params map.
        StringBuildHelper.putBuilderEntry(new StringBuilder(), pageIndex, "", params, "page");
        // Any type other than "cash" is sent as the type parameter to the wallet-record endpoint;
        // the cash endpoint gets no type.
        if(!"cash".equals(recordType)) {
            params.put("type", recordType);
            url = "/user/wallet_record";
        } else {
            url = "/user/totalcash";
        }

        // Page 1 starts a fresh listing, so an earlier end-of-list no longer blocks paging.
        if (pageIndex == 1) {
            noMoreData = false;
        }
        loadingMore = true;
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl(url), new RequestParams(params),
        new LegacyJsonResponseHandler(RecordDetailsResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                loadingMore = false;
                // A result other than 1 only clears loadingMore, leaving the list, footer and
                // empty state as they were.
                if (baseResponse.getResult() == 1) {
                    RecordDetailsResponse response = (RecordDetailsResponse) baseResponse;
                    // An empty page ends paging without lowering pageIndex. On page 1 it shows the
                    // no-data state, and on later pages it shows the end-of-list footer.
                    if (response.getData() == null || response.getData().size() <= 0) {
                        noMoreData = true;
                        if (pageIndex == 1) {
                            showEmptyState(1);
                            recordList.setVisibility(View.GONE);
                        } else {
                            footerProgress.setVisibility(View.GONE);
                            footerText.setVisibility(View.VISIBLE);
                            footerText.setText("已经到底部了");
                        }
                        return;
                    }

                    //有数据
                    loaded = true;
                    showEmptyState(0);
                    recordList.setVisibility(View.VISIBLE);
                    List<RecordDetailsResponse.RecordDetails> data = response.getData();
                    List<RecordDetailsResponse.RecordDetails> itemList = data;
                    if (itemList != null && itemList.size() > 0) {
                        // Page 1 replaces the records, while later pages append. The adapter holds
                        // the same list, so notifyDataSetChanged is enough to redraw it.
                        if (pageIndex == 1) records.clear();
                        records.addAll(itemList);
                        adapter.notifyDataSetChanged();
                        // The check uses the running total, not the page size. A first page of 30
                        // leaves paging on. A second page of 10 gives 40, which still leaves it
                        // on, and only the next empty page ends it.
                        if (records.size() < 30) {
                            noMoreData = true;
                            footerProgress.setVisibility(View.GONE);
                            footerText.setVisibility(View.VISIBLE);
                            footerText.setText("已经到底部了");
                        } else {
                            footerProgress.setVisibility(View.VISIBLE);
                            footerText.setVisibility(View.VISIBLE);
                            footerText.setText("正在加载...");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Marking the fragment loaded stops lazyLoad from retrying after a failure. A
                // failed later page is rolled back, just as in the offline case.
                loaded = true;
                loadingMore = false;
                if(pageIndex == 1) {
                    showEmptyState(2);
                    recordList.setVisibility(View.GONE);
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * 0 hides the empty layout, 1 shows the no-data image and text, and 2 shows the network-error
     * ones; any other value changes nothing.
     */
    public final void showEmptyState(int type) {
        if(type == 0) {
            emptyLayout.setVisibility(View.GONE);
        } else if(type == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_hall);
            emptyText.setText("暂无数据");
        } else if(type == 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects arguments set by newInstance, because the type is read from them without a
        // check.
        recordType = getArguments().getString("type");
        // The weak reference is shared by both adapters and by the network check in loadRecords.
        activityRef = new WeakReference<>(getActivity());
        recordList = (ListView) view.findViewById(R.id.newrecord_lv);
        //加载更多footerview
        footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_layout, null);
        footerText = (TextView) footerView.findViewById(R.id.fotter_refresh_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progressBar1);

        emptyLayout = view.findViewById(R.id.no_content_layout);
        emptyImage = (ImageView) view.findViewById(R.id.no_content_img);
        emptyText = (TextView) view.findViewById(R.id.no_content_text);

        showEmptyState(0);

        // Inflated against the list for its layout params but not attached; addHeaderView attaches
        // it.
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_placeholder, recordList, false);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        recordList.addHeaderView(header);

        recordList.addFooterView(footerView);

        // Both adapters wrap the same records list that loadRecords fills, so the choice here only
        // changes how rows are drawn.
        if("cash".equals(recordType)) {
            adapter = new CashRecordAdapter(records, activityRef);
        } else {
            adapter = new RecordDetailsAdapter(records, activityRef);
        }
        recordList.setAdapter(adapter);

        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount() includes the header and the footer, so this fires when the footer row
                // is visible. With 30 records the count is 32, and the last position must be 31.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && !loadingMore && !noMoreData) {
                    footerView.setVisibility(View.VISIBLE);
                    // pageIndex increases on each idle at the bottom while no request is pending
                    // and more pages remain.
                    pageIndex++;
                    loadRecords();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
}
