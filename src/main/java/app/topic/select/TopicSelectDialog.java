/*
 * Bottom-anchored dialog that lists topics fetched from the server and lets the user pick one to
 * send to a target user. The constructor sizes the window and wires the refresh and close buttons
 * and a vertical RecyclerView backed by a TopicAdapter. It then calls loadTopics. loadTopics posts
 * to /social/topic/get; on result 1 with a non-empty list it replaces the adapter's topics and
 * redraws, and every other outcome shows a toast. Each bound row gets a TopicClickListener, which
 * reads the dialog's targetUserId and fromIm when sending the choice.
 */
package app.topic.select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.TopicResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class TopicSelectDialog extends Dialog {
    /**
     * Assigned only when getWindow() is non-null. The success path of loadTopics writes its topics
     * here.
     */
    public TopicAdapter adapter;
    public Context context;
    /**
     * When true, both the topic list request and the send request carry from=im.
     */
    public boolean fromIm;
    /**
     * Sent as tuid with the chosen topic.
     */
    public String targetUserId;

    public TopicSelectDialog(Context context, String targetUserId, boolean fromIm) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.targetUserId = targetUserId;
        this.fromIm = fromIm;
        Window window = getWindow();
        // With no window, no views are wired and adapter stays null, yet loadTopics below still
        // runs.
        if (window != null) {
            window.setContentView(R.layout.dialog_topic_select);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width, height fits the content.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Pins the sheet to the screen bottom.
            window.setGravity(Gravity.BOTTOM);
            // The refresh button reruns loadTopics; the close button only dismisses.
            findViewById(R.id.dialog_avchat_topic_update).setOnClickListener(new UpdateClickListener(this));
            findViewById(R.id.dialog_avchat_topic_close_btn).setOnClickListener(new CloseClickListener(this));
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_avchat_topic_recyclerview);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Lets RecyclerView skip re-measuring itself when items change, since its own size
            // does not depend on them.
            recyclerView.setHasFixedSize(true);
            TopicAdapter topicAdapter = new TopicAdapter(context);
            this.adapter = topicAdapter;
            recyclerView.setAdapter(topicAdapter);
        }
        // The fetch starts inside the constructor, so the request may already be in flight before
        // show() is called.
        loadTopics();
    }

    public final void loadTopics() {
        // getCommonParams supplies the shared request fields; from=im is added on top for IM
        // dialogs.
        HashMap<String, String> params = CommonParams.getCommonParams();
        if (this.fromIm) {
            params.put("from", "im");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/topic/get"), new RequestParams(params), new LegacyJsonResponseHandler(TopicResponse.class) {

            @Override // app.bridge.LegacyJsonResponseHandler
            public void onSuccess(HttpBaseResponse response) {
                // Any result other than 1 shows the server message and leaves the current list
                // unchanged.
                if (response.getResult() != 1) {
                    ToastUtil.showToast(response.getMsg());
                    return;
                }
                TopicResponse topicResponse = (TopicResponse) response;
                // A missing or empty list also keeps the previous topics instead of clearing them,
                // and shows the message.
                if (topicResponse.getData() == null || topicResponse.getData().size() <= 0) {
                    ToastUtil.showToast(response.getMsg());
                    return;
                }
                // The list is swapped whole, then notifyDataSetChanged rebinds every visible row.
                TopicSelectDialog.this.adapter.topics = topicResponse.getData();
                TopicSelectDialog.this.adapter.notifyDataSetChanged();
            }

            @Override // app.bridge.LegacyJsonResponseHandler
            public void onFailure(Throwable cause) {
                ToastUtil.showToast(TopicSelectDialog.this.context.getResources().getString(R.string.fail_to_net));
            }
        });
    }

    public class TopicAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public List<TopicResponse.Topic> topics;

        public TopicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        // Lets the item click listeners reach the owning dialog
        public TopicSelectDialog getDialog() {
            return TopicSelectDialog.this;
        }

        public int getItemCount() {
            List<TopicResponse.Topic> list = this.topics;
            // Before the first successful load topics is null, which counts as zero rows.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.avchat_topic_item_layout, parent, false);
            TopicViewHolder holder = new TopicViewHolder(view);
            // The title view is looked up once per holder here, so binding never searches the item
            // layout again.
            holder.titleText = (TextView) view.findViewById(R.id.avchat_topic_item_text);
            return holder;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            try {
                TopicResponse.Topic t = this.topics.get(position);
                // Each bind attaches a new listener for this position's topic, so a recycled row
                // sends the topic it now shows.
                topicViewHolder.titleText.setOnClickListener(new TopicClickListener(this, t));
                topicViewHolder.titleText.setText(t.getTopic());
            } catch (Exception e) {
                // a failed binding leaves the item as it is
            }
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by onCreateViewHolder after construction, not by the constructor.
         */
        public TextView titleText;

        public TopicViewHolder(View item) {
            super(item);
        }
    }
}
