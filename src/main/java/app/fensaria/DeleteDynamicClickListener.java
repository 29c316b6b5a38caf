/*
 * Deletes one dynamic from the confirm action of a MessageDialog. The common request parameters
 * plus dynamic_id are posted to /feed/dynamic/delete. A CommentDeleteCallback, given the adapter,
 * the dialog and the list position, handles the response. The click itself neither dismisses the
 * dialog nor changes the list.
 */
package app.fensaria;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;

import java.util.HashMap;
import java.util.Objects;

public final class DeleteDynamicClickListener implements View.OnClickListener {
    public final String dynamicId;
    public final MessageDialog dialog;
    public final FensaRiaAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FensaRiaAdapter fensaRiaAdapter = adapter;
        MessageDialog messageDialog = dialog;
        Objects.requireNonNull(fensaRiaAdapter);
        // The shared request fields are extended with dynamic_id before being wrapped in
        // RequestParams.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("dynamic_id", dynamicId);
        // The response is parsed into the plain HttpBaseResponse model.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/dynamic/delete"), new RequestParams(params), new CommentDeleteCallback(fensaRiaAdapter, HttpBaseResponse.class, messageDialog, position));
    }

    public DeleteDynamicClickListener(FensaRiaAdapter fensaRiaAdapter, String dynamicId, MessageDialog messageDialog, int position) {
        this.adapter = fensaRiaAdapter;
        this.dynamicId = dynamicId;
        this.dialog = messageDialog;
        this.position = position;
    }
}
