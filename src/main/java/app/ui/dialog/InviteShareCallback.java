/*
 * Handles the reply to the invite request sent from InviteRewardDialog. When the result is 1 and
 * the share settings are complete, it fills a ShareBean from the share URL and the QQ settings. It
 * then sets CommonParams.shareSource to 4, shares through ShareHelper with the dialog's context
 * and closes the dialog. A network failure shows a toast instead.
 */
package app.ui.dialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.bean.http.InvitationShareResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.Objects;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.coroutine.context.ShareHelper;

public class InviteShareCallback extends LegacyJsonResponseHandler {
    public final InviteRewardDialog shareDialog;

    public InviteShareCallback(InviteRewardDialog dialog, Class responseClass) {
        super(responseClass);
        shareDialog = dialog;
    }

    @Override
    public void onSuccess(final HttpBaseResponse bResponse) {
        // Any other result code, or incomplete data, is ignored: no toast is shown and the dialog
        // stays open.
        if (bResponse.getResult() == 1) {
            InvitationShareResponse response = (InvitationShareResponse) bResponse;
            InvitationShareResponse.InvitationShare data = response.getData();
            // Both the pengyou and qq configs are checked for null; the qq config is the one read
            // below.
            if (data != null && data.getShareCfg() != null && data.getShareCfg().getQq() != null && data.getShareCfg().getPengyou() != null) {
                InviteRewardDialog dialog = this.shareDialog;
                Objects.requireNonNull(dialog);
                CommonParams.shareSource = 4;
                ShareBean bean = new ShareBean();
                // The target URL comes from the top-level data, while the icon, content, title,
                // image and sys all come from the QQ config.
                bean.setTargetUrl(data.getShareUrl());
                bean.setImageIconURL(data.getShareCfg().getQq().getIcon());
                bean.setShareContent(data.getShareCfg().getQq().getContent());
                bean.setShareTitle(data.getShareCfg().getQq().getTitle());
                bean.setImg(data.getShareCfg().getQq().getImg());
                bean.setSys(data.getShareCfg().getQq().getSys());
                new ShareHelper(dialog.mContext).share(bean, 1);
                dialog.dismiss();
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        // The message is resolved through the dialog's mContext, so that context must be non-null
        // when a failure arrives.
        app.util.ToastUtil.showToast(shareDialog.mContext.getString(R.string.fail_to_net));
    }
}
