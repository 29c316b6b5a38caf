/*
 * Sends the clicked topic to the dialog's target user. On click it builds the common request
 * parameters and adds the topic id and the target user id as tuid. For dialogs opened from IM it
 * also adds from=im. It then posts everything to /social/topic/send with a TopicSendCallback,
 * which handles the reply.
 */
package app.topic.select;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.TopicResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public class TopicClickListener implements View.OnClickListener {
    public final TopicSelectDialog.TopicAdapter adapter;
    public final TopicResponse.Topic topic;

    public TopicClickListener(TopicSelectDialog.TopicAdapter adapter, TopicResponse.Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TopicSelectDialog dialog = this.adapter.getDialog();
        int id = this.topic.getId();
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The int id is concatenated onto an empty string because the parameter map holds only
        // strings.
        params.put("id", "" + id);
        params.put("tuid", dialog.targetUserId);
        if (dialog.fromIm) {
            params.put("from", "im");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/topic/send"), new RequestParams(params), new TopicSendCallback(dialog, HttpBaseResponse.class));
    }
}
