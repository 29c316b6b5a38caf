/*
 * Bottom dialog that asks to clear the one-to-one chat history with one user. The constructor
 * inflates the layout, makes the window as wide as ScreenMetrics.screenWidth with wrap-content
 * height, and routes both buttons to onClick. Cancel only closes it. The clear action closes it,
 * deletes local and server history for the P2P session through the NIM message service, tells the
 * open message list to clear, and shows a success toast.
 */
package app.chat.p2p;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.core.async.ScreenMetrics;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ClearRecordDialog extends Dialog implements View.OnClickListener {

    /**
     * Peer account id, used as the session id of the P2P session.
     */
    public String userId;

    public TextView clearButton;

    public Button cancelButton;

    public Window window;

    public ClearRecordDialog(Context context, String userId) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        this.userId = userId;
        window = getWindow();
        window.setContentView(R.layout.dialog_chat_clear_record);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is taken from ScreenMetrics at construction time rather than from
        // MATCH_PARENT, so it follows whatever value that class holds then.
        lp.width = ScreenMetrics.screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        cancelButton = (Button) findViewById(R.id.dialog_chat_clear_record_cancel);
        // The clear control is a TextView and cancel is a Button; these casts must match the
        // layout's view types or construction throws ClassCastException.
        clearButton = (TextView) findViewById(R.id.dialog_chat_clear_record);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_chat_clear_record_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dialog_chat_clear_record) {
            // Deletes local and server history for the P2P session, then has the open message list clear
            // itself so the screen matches.
            dismiss();
            NIMClient
                    .getService(MsgService.class)
                    .clearChattingHistory(userId, SessionTypeEnum.P2P);
            NIMClient
                    .getService(MsgService.class)
                    .clearServerHistory(userId, SessionTypeEnum.P2P, true);
            MessageListPanelHelper.getInstance().notifyClearMessages(userId);
            // The toast is shown right after the calls are made, without checking any result from
            // them.
            ToastUtil.showToast("操作成功");
            dismiss();
        }
    }
}
