/*
 * A wrap-content dialog for converting points into yuanbao. The constructor inflates
 * dialog_convers_bean, shows the given balance and wires three helpers that work through this
 * dialog's public fields. BeanInputWatcher writes beanInput and the preview text,
 * ExchangeClickListener posts beanInput, and DialogCloseClickListener dismisses the dialog.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * 积分兑换元宝的Dialog
 */

public  class ConvertBeanDialog extends Dialog {
    public Window window = null;
    public TextView loveBeanView;
    public TextView convertibleView;
    public EditText  numInput;
    public TextView submitView;
    /**
     * Balance text for loveBeanView; the constructor replaces the "0" default with num.
     */
    public String beanAmount = "0";
    /**
     * Must be a RechargeDialogCallback, because ExchangeClickListener casts it to reach the
     * recharge activity.
     */
    public ConvertListener listener;
    /**
     * Raw text of numInput; it stays null until the first edit, and ExchangeClickListener rejects
     * null the same way it rejects empty text.
     */
    public String beanInput;
    /**
     * Multiplier that BeanInputWatcher applies to the entered points to compute the preview
     * amount.
     */
    public float rate;

    public ConvertBeanDialog(Context context, String num, float rate, ConvertListener listener){
        super(context, R.style.msDialogTheme);
        this.beanAmount = num;
        this.listener = listener;
        this.rate = rate;

        window = getWindow();
        window.setContentView(R.layout.dialog_convers_bean);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        findViewById(R.id.closeIv).setOnClickListener(new DialogCloseClickListener(this));

        loveBeanView = (TextView) findViewById(R.id.loveBeanTv);
        loveBeanView.setText(beanAmount);

        convertibleView = (TextView) findViewById(R.id.enableConverseTv);
        submitView = (TextView) findViewById(R.id.submitTv);
        numInput = (EditText) findViewById(R.id.numEdt);
        // Listeners are attached only after convertibleView and rate are set, since
        // BeanInputWatcher writes the view and multiplies by the rate.
        numInput.addTextChangedListener(new BeanInputWatcher(this));
        submitView.setOnClickListener(new ExchangeClickListener(this));
    }

    /**
     * Has no methods; handlers reach the activity by casting an instance to
     * RechargeDialogCallback.
     */
    public interface ConvertListener {}
}
