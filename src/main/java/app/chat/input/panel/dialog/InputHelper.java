/*
 * A MessageDialog that holds the server's tip text and a single confirm button, whose click goes
 * to a DialogDismissListener built for this dialog. container and account are stored as given, for
 * code that holds the dialog.
 */
package app.chat.input.panel.dialog;

import android.content.Context;

import com.netease.nim.uikit.business.session.module.Container;

import app.chat.input.panel.DialogDismissListener;
import app.ui.dialog.MessageDialog;

/**
 * Dialog shown when a truth-or-dare question cannot be sent yet (reply -10001 with
 * show_apply_tips): it shows the server's tip text for the chat with account and closes on its
 * button.
 */
public class InputHelper extends MessageDialog {

    public final Container container;
    public final String account;

    public InputHelper(Container container, Context context, String account, String tipsContent) {
        super(context);
        this.container = container;
        this.account = account;
        setContentText(tipsContent);
        positiveButton.setText("确定");
        showPositiveButton(new DialogDismissListener(this));
    }
}
