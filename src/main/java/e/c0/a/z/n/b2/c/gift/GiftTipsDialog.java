/*
 * Cost warning shown before a gift is sent, naming the gift, the count and the price. The
 * constructor fills the texts, wires the OK button to GiftTipsConfirmClickListener and the close
 * area to DialogDismissClickListener, and unchecks the checkbox. show() decides whether to display
 * the dialog at all. It reads the time saved under "sp_last_gift_tips_check" in the
 * "file_settings" preferences, which the confirm handler writes when the box is ticked.
 */
package e.c0.a.z.n.b2.c.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.luck.picture.lib.tools.DateUtils;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.SmoothCheckBox;

import app.support.PrefsStore;
import app.state.SessionState;

public class GiftTipsDialog extends Dialog {
    public Window window;
    public TextView nameText;
    public TextView giftNameText;
    public TextView countText;
    public TextView tipsText;
    public RelativeLayout closeLayout;
    public TextView okButton;
    public SmoothCheckBox checkBox;
    public GiftTipsCallback callback;
    /**
     * This initial value is replaced by the constructor's price argument before show() reads it.
     */
    public int price = 200000;
    public PrefsStore preferences;

    public GiftTipsDialog(Context ctx, int price, String nameStr, int count, GiftTipsCallback callbacki) {
        super(ctx, R.style.msDialogTheme);
        window = this.getWindow();
        window.setContentView(R.layout.dialog_gift_tips);
        Context context = ContextApplication.appContext;
        preferences = new PrefsStore(context, "file_settings");
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.callback = callbacki;
        this.price = price;
        tipsText = (TextView) findViewById(R.id.tipsTv);
        nameText = (TextView) findViewById(R.id.nameTv);
        giftNameText = (TextView) findViewById(R.id.dialog_gift_tips_name);
        countText = (TextView) findViewById(R.id.dialog_gift_tips_num);
        closeLayout = (RelativeLayout) findViewById(R.id.closeRl);
        checkBox = (SmoothCheckBox) findViewById(R.id.cb);
        okButton = (TextView) findViewById(R.id.okBtn);

        nameText.setText(nameStr);
        // The name appears twice, once plain and once wrapped in curly quotes. The count is shown
        // as "×" followed by the number, for example "×3".
        giftNameText.setText("“" + nameStr + "”");
        countText.setText("×" + count);
        tipsText.setText("本次消费你需要花费" + price + "元宝");

        okButton.setOnClickListener(new GiftTipsConfirmClickListener(this, callbacki));
        closeLayout.setOnClickListener(new DialogDismissClickListener(this));
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(false);
    }

    @Override
    public void show() {
        // The dialog appears only if the saved time is before the start of today and the price
        // exceeds the session's giftQuota. Otherwise the callback fires at once with the checkbox
        // state, which is false unless it has been changed. For example, a price of 300000, a
        // quota of 200000 and nothing saved (read as "0") shows the dialog, while a tick saved
        // today skips it.
        long lastCheck = Long.parseLong((String) preferences.get("sp_last_gift_tips_check", "0"));
        if (lastCheck < DateUtils.getTodayStartTimestamp() && price > SessionState.getInstance().giftQuota)
            super.show();
        else {
            if (callback != null) callback.onConfirm(checkBox.isChecked());
        }
    }


    public interface GiftTipsCallback {
        void onConfirm(boolean isSelected);
    }
}
