/*
 * Handles the server reply to a request that deletes one comment row from a FensaRiaAdapter. On a
 * network failure or a result other than 1, it closes the loading dialog and shows a toast. On a
 * result of 1, it closes the dialog and removes the item at the stored position from the adapter's
 * list.
 */
package app.fensaria;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CommentDeleteCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;
    public final MessageDialog mLoadingDialog;
    public final int position;

    public CommentDeleteCallback(FensaRiaAdapter adapter, Class clazz, MessageDialog mLoadingDialog, int position) {
        super(clazz);
        this.adapter = adapter;
        this.mLoadingDialog = mLoadingDialog;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable th) {
        mLoadingDialog.dismiss();
        ToastUtil.showToast(adapter.activityRef.get().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The loading dialog is dismissed on success, on failure and on a non-1 result.
            mLoadingDialog.dismiss();
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one so their positions stay correct. For example,
            // removing position 2 from 5 items leaves 4, so the range is 2 rows long and covers
            // positions 2 and 3.
            adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
        } else {
            mLoadingDialog.dismiss();
            ToastUtil.showToast(response.getMsg());
        }
    }
}
