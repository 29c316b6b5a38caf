/*
 * Shows a content message with a verify button and a charge button, and each button's handler
 * receives this dialog. errorCode decides the charge button's label and the content alignment. The
 * window wraps its content, and back press or an outside touch can dismiss the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class GirlChargeDialog extends BaseDialog {

    public Activity activity;
    public String content;
    /**
     * The code passed in, compared once in the constructor to choose between the two layout
     * variants.
     */
    public int errorCode;

    public GirlChargeDialog(Activity activity, int code, String content) {
        super(activity);
        this.activity = activity;
        this.errorCode = code;
        this.content = content;

        Window window = getWindow();

        if (window != null) {
            window.setContentView(R.layout.dialog_girl_charge);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            TextView verifyBtn = (TextView) findViewById(R.id.btn_toVerify);
            TextView chargeBtn = (TextView) findViewById(R.id.btn_tocharge);
            TextView contentView = (TextView) findViewById(R.id.tv_content);
            // Only exactly -10015 gets the alternative label and centered text; every other code,
            // zero included, gets the other label and left-aligned text.
            if (-10015 == errorCode) {
                chargeBtn.setText("暂不认证");
                contentView.setGravity(Gravity.CENTER);
            } else {
                chargeBtn.setText("去充值");
                contentView.setGravity(Gravity.LEFT);

            }
            contentView.setText(content);
            verifyBtn.setOnClickListener(new GirlChargeVerifyClickListener(this));
            chargeBtn.setOnClickListener(new GirlChargeClickListener(this));

            setCancelable(true);
            setCanceledOnTouchOutside(true);

        }

    }
}
