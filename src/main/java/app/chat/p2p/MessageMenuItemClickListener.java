/*
 * Handles a choice from one message's long-press popup, bound to that message and its row view.
 * Code 2 copies the text, 3 deletes through the presenter, 4 shows the remove-and-cancel bar, 12
 * toggles earphone mode, and 13 opens the report screen. Other codes do nothing. Each handled
 * choice dismisses the popup.
 */
package app.chat.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.melvania.velrerex.my.bean.ReportJstrBean;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.util.sys.ClipUtil;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.message.ImMessageCache;
import lib.im.util.ImUtils;

public final class MessageMenuItemClickListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
    public final IMMessage message;
    public final ChatPresenter.ChatAudioListener menuHolder;
    public final View itemView;

    public MessageMenuItemClickListener(ChatPresenter.ChatAudioListener menuHolder,
                                        IMMessage message,
                                        View itemView) {
        this.menuHolder = menuHolder;
        this.message = message;
        this.itemView = itemView;
    }

    @Override
    public final void click(int which) {
        ChatPresenter.ChatAudioListener menuHolder = this.menuHolder;
        IMMessage message = this.message;
        View v = this.itemView;

        if (which == 2) { // copy
            String textContent = message.getContent();

            // arrange emoji-message
            if (ImUtils.getAttachmentType(message) == 17) {
                BQMMMessageText bqmmText = v.findViewById(R.id.message_item_bqmm_text);
                if (bqmmText != null) {
                    textContent = bqmmText.getText().toString();
                }
            }

            ClipUtil.INSTANCE.setText(menuHolder.presenter.container.activity.get(), textContent);
            Toast.makeText(v.getContext(), "已复制", Toast.LENGTH_SHORT).show();
            menuHolder.popupWindow.dismiss();
        } else if (which == 3) {
            menuHolder.presenter.deleteMessage(message, true);
            menuHolder.popupWindow.dismiss();
        } else if (which == 4) {
            menuHolder.presenter.removeAndCancelBar.setVisibility(View.VISIBLE);
            // The global ImMessageCache.loaded flag is set before the adapter is told to redraw,
            // so the redrawn rows see it set.
            ImMessageCache.loaded = true;
            menuHolder.presenter.notifyAdapterChanged();
            menuHolder.popupWindow.dismiss();
        } else if (which == 12) {
            // The stored preference is flipped and the new value goes to both the preference and
            // the audio player so they agree; the tip then shows the new mode.
            boolean newEarPhoneMode = !UserPreferences.isEarPhoneModeEnable();

            UserPreferences.setEarPhoneModeEnable(newEarPhoneMode);
            MessageAudioControl.getInstance().setEarPhoneModeEnable(newEarPhoneMode);
            menuHolder.presenter.showAudioModeTip(true);
            menuHolder.popupWindow.dismiss();
        } else if (which == 13) { // report
            ReportJstrBean reportBean = new ReportJstrBean();
            reportBean.setTime(message.getTime());

            // Type codes: text is 1 with its content, audio 2 and image 4 with the attachment URL;
            // any other message type leaves type and content unset, and the report screen still
            // opens.
            switch (message.getMsgType()) {
                case text:
                    reportBean.setType(1);
                    reportBean.setContent(message.getContent());
                    break;
                case image:
                    reportBean.setType(4);
                    reportBean.setContent(((ImageAttachment) message.getAttachment()).getUrl());
                    break;
                case audio:
                    reportBean.setType(2);
                    reportBean.setContent(((AudioAttachment) message.getAttachment()).getUrl());
                    break;
            }

            Intent intent = new Intent(v.getContext(), CCMReportActivity.class);
            Bundle bundle = new Bundle();
            // The report screen receives the bean, the P2P report type, and the session id under
            // "touid".
            bundle.putParcelable("reportJsonBean", reportBean);
            bundle.putSerializable("reportType", CCMReportActivity.ReportType.P2P);
            bundle.putString("touid", message.getSessionId());
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
            menuHolder.popupWindow.dismiss();
        }
    }
}
