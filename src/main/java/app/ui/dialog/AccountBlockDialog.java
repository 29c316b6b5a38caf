/*
 * Shows a full-width dialog with a message and two buttons. The customer-service button posts an
 * event carrying the contact type through EventBus and then closes the dialog; the cancel button
 * only closes it. The constructor sets the layout, sizes the window, fills the text and wires both
 * buttons to this class's onClick, so everything is ready before show().
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.async.EventBus;
import app.core.async.ScreenMetrics;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;

/**
 * Both buttons share this class as their click listener, and onClick picks the action by view id.
 */
public class AccountBlockDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public Window window;
    public String message;
    public TextView contentView;
    public TextView serviceButton;
    public TextView cancelButton;
    /**
     * Carried unchanged as the payload of the event posted from the customer-service button.
     */
    public ContactType contactType;

    public enum ContactType {
        WECHAT,
        PHONE
    }

    public AccountBlockDialog(Context context, String msg, ContactType contactType) {
        super(context, R.style.msDialogTheme);
        this.message = msg;
        this.contactType = contactType;
        this.context = context;
        window = this.getWindow();
        window.setContentView(R.layout.dialog_account_block);

        if (null != context) {
        } else {
            MainApplication application = MainApplication.instance;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenMetrics.screenWidth; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        contentView = (TextView) findViewById(R.id.contentTv);
        // A null or empty msg keeps whatever text the layout already gives contentTv.
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }
        serviceButton = (TextView) findViewById(R.id.customerServiceTv);

        cancelButton = (TextView) findViewById(R.id.cancelTv);

        serviceButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customerServiceTv:
                // Event code 2001 is posted before dismiss(), so subscribers receive the contact
                // type even though the dialog is closing.
                EventBus.post(2001, contactType);
                dismiss();
                break;
            case R.id.cancelTv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
