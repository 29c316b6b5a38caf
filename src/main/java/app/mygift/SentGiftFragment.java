/*
 * Shows the gifts the user has sent as a paged list with pull-to-refresh. It posts to the same
 * endpoint as the received list, with type 2. The flow matches the received screen:
 * SentGiftRefreshListener sets page and hasMore and then calls loadGifts. The response handler
 * replaces or appends to the shared gifts list, updates hasMore and the footer, and switches the
 * empty-state panel. Any server result other than 1 is ignored with no message shown.
 */
package app.mygift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter2.MyGiftAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.http.MyGiftResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SentGiftFragment extends LazyLoadFragment {

    /**
     * Shared in place with the adapter; the list must be mutated, never reassigned.
     */
    public List<MyGiftResponse.MyGift> gifts = new ArrayList<MyGiftResponse.MyGift>();
    public PullToRefreshListView refreshView;
    public ListView listView;
    public MyGiftAdapter adapter;
    /**
     * One-based. The listener advances it, and a failed later page steps it back.
     */
    public int page = 1;
    /**
     * False until a page with data arrives, which blocks scroll loading before the first success.
     */
    public boolean hasMore = false;

    public LinearLayout emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public void lazyLoad() {
        if( !viewCreated || visibleToUser ) { return;}
    }

    /**
     * Posts the current page and the given type with the common parameters, then updates the list
     * when the response arrives.
     */
    public final void loadGifts(int type) {

        // Only later pages show the blocking dialog, yet every response dismisses it.
        if (page > 1) {
            ((BaseActivity)getActivity()).loading();
        }
        
        RequestParams params = new RequestParams(CommonParams.getCommonParams());
        params.put("page", "" + page);
        params.put("type", "" + type);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/charge_gift"), params, 
            new LegacyJsonResponseHandler(MyGiftResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                    ((BaseActivity)getActivity()).dismissProgerssDialog();
                    // On the first page, a failure shows the network state and hides the list.
                    if (page == 1) {
                        showEmptyState(2);
                        SentGiftFragment.this.listView.setVisibility(View.GONE);
                    } else {
                        // Rolls back the listener's increment so that the failed page is requested
                        // again. Example: page 2 fails, so page returns to 1 and the next load
                        // asks for 2.
                        page--;
                    }
                    SentGiftFragment.this.refreshView.onPullDownRefreshComplete();
                    SentGiftFragment.this.refreshView.onPullUpRefreshComplete();
                }

                @Override
                public void onSuccess(HttpBaseResponse httpBaseResponse) {
                    // The dialog and both indicators are finished on success as on failure.
                    ((BaseActivity)getActivity()).dismissProgerssDialog();
                    SentGiftFragment.this.refreshView.onPullDownRefreshComplete();
                    SentGiftFragment.this.refreshView.onPullUpRefreshComplete();
                    // Only a result of 1 is processed; any other result leaves the list, page and
                    // hasMore unchanged, and no message is shown.
                    if (httpBaseResponse.getResult() == 1) {
                        // The cast is not null-checked, unlike the received screen.
                        MyGiftResponse giftRes = (MyGiftResponse) httpBaseResponse;
                        if (httpBaseResponse.getResult() == 1) {
                            if (giftRes.getData() != null && giftRes.getData().size() > 0) {
                                // A first-page response replaces the earlier rows, which is how
                                // pull-down refresh clears stale data.
                                if (page == 1) {
                                    gifts.clear();
                                    SentGiftFragment.this.listView.setVisibility(View.VISIBLE);
                                    showEmptyState(0);
                                }
                                gifts.addAll(giftRes.getData());
                                // Any page with data keeps paging open, even if it held fewer rows
                                // than a full page.
                                hasMore = true;
                                adapter.notifyDataSetChanged();

                            } else {
                                // An empty page sets hasMore false, so further pull-ups
                                // stop requesting.
                                if (page == 1) {
                                    // No sent gifts at all shows the empty panel with its own
                                    // text.
                                    hasMore = false;
                                    showEmptyState(1);
                                    SentGiftFragment.this.listView.setVisibility(View.GONE);
                                } else {
                                    hasMore = false;
                                }
                            }
                            // Updates the footer so that scrolling stops triggering loads after an
                            // empty page.
                            refreshView.setHasMoreData(hasMore);
                        } else {
                            ToastUtil.showToast(httpBaseResponse.getMsg());
                        }
                    }
                }

            }
        );
    }

    /** 0-正常 1-没礼物 2-没网*/
    public final void showEmptyState(int state) {
        // Only 0, 1 and 2 change the panel; any other value does nothing.
        if (state == 0) {
            emptyView.setVisibility(View.GONE);
        } else if (state == 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_gift);
            emptyText.setText("还没有送出过礼物");

        } else if (state == 2) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    /**
     * Sent as the type parameter to distinguish this list from the received one, which uses 1.
     */
    public static final int TYPE_SEND = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request begins before inflation and depends on onViewCreated assigning the views the
        // handler uses.
        loadGifts(TYPE_SEND);
        View view = inflater.inflate(R.layout.my_gift_list_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshView = (PullToRefreshListView) view.findViewById(R.id.my_gift_list);
        // The next page is loaded by scrolling to the end rather than by a pull-up gesture.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);

        refreshView.setOnRefreshListener(new SentGiftRefreshListener(this));
        listView = refreshView.getRefreshableView();

        /// 空页面
        emptyView = (LinearLayout) view.findViewById(R.id.no_content);
        emptyImage = (ImageView) view.findViewById(R.id.no_content_img);
        emptyText = (TextView) view.findViewById(R.id.no_content_text);
        showEmptyState(0);

        // The adapter reads the shared gifts list, and the handler calls notifyDataSetChanged
        // after changing it.
        adapter = new MyGiftAdapter(getActivity(), gifts, TYPE_SEND);
        listView.setAdapter(adapter);

    }

}
