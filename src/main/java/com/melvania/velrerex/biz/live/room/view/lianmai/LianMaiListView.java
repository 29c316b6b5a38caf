/*
 * Shows the current room's link-mic entries as a vertical list and fetches them from the server.
 * getList sends the common request parameters plus the room id from RoomState to the link-mic list
 * endpoint. When the result is 1, it hands the response's list to setList. setList refills the
 * list the adapter was built on, refreshes the adapter, and hides the whole view when the list is
 * empty. Every constructor runs initViews first, because setList depends on the adapter that
 * initViews creates.
 */
package com.melvania.velrerex.biz.live.room.view.lianmai;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.melvania.velrerex.bean.http.LianMaiListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.live.lianmai.manager.LianMaiListAdapter;
import live.room.callback.RoomListener;
import live.room.state.RoomState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LianMaiListView extends LinearLayout {

    public RecyclerView recyclerView;
    public LianMaiListAdapter adapter;
    /**
     * Handed to the adapter in initViews; setList changes its contents in place and never replaces
     * the instance.
     */
    public List<LianMaiListResponse.LianMaiInfo> items = new ArrayList();

    public RoomListener updateRoomInfoListener;

    public LianMaiListView(Context context) {
        super(context);
        initViews(context);
    }

    public LianMaiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LianMaiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 设置数据
     */
    public final void setList(List<LianMaiListResponse.LianMaiInfo> items) {
        // A null argument leaves the list empty, which hides the view below; a list of 2 entries
        // makes the size 2, so the view becomes VISIBLE.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
        if (this.items.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void initViews(final Context context) {
        // With attachToRoot true the layout is added to this view and root is this view itself, so
        // the RecyclerView is looked up inside it.
        View root = LayoutInflater.from(context).inflate(R.layout.room_lianmai_list_layout, this, true);
        recyclerView = root.findViewById(R.id.room_lianmai_list_view);
        adapter = new LianMaiListAdapter(context, items, new LianMaiListAdapter.LianMaiListAdapterListener() {
        });
        recyclerView.setAdapter(adapter);
        final SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * 连麦信息列表接口
     */
    public void getList() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", RoomState.Holder.INSTANCE.roomId + "");
        // The request is asynchronous and the list changes only in the success callback; any other
        // result leaves the current list and visibility as they were.
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/live/linkmic/getlist"), new RequestParams(params),
                new LegacyJsonResponseHandler(LianMaiListResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Only a result of 1 is treated as data; the response is then cast to the
                        // class given to the handler.
                        if (response.getResult() == 1) {
                            LianMaiListResponse res = (LianMaiListResponse) response;
                            if (res.getData() != null) {
                                setList(res.getData().getList());
                            } else {
                                // A response without data clears the list and so hides the view.
                                setList(null);
                            }
                        }
                    }
                });
    }

    /**
     * 设置房间数据监听
     */
    public void setOnUpdateRoomInfoListener(RoomListener l) {
        updateRoomInfoListener = l;
    }
}
