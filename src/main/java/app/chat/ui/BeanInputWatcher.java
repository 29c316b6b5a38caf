/*
 * Keeps the points-to-yuanbao preview of a ConvertBeanDialog in step with its input field. After
 * each edit it copies the raw text into the dialog's beanInput field and rewrites or hides
 * convertibleView. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.StringBuildHelper;

public class BeanInputWatcher implements TextWatcher {
    public final ConvertBeanDialog dialog;

    public BeanInputWatcher(ConvertBeanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // beanInput is the value ExchangeClickListener later posts, so it is stored before any
        // early return below.
        dialog.beanInput = editable.toString();
        // Empty input hides the preview and resets its text to zero yuanbao, so no stale amount
        // remains for the next time it is shown.
        if (dialog.beanInput.length() <= 0) {
            dialog.convertibleView.setVisibility(View.INVISIBLE);
            dialog.convertibleView.setText(Html.fromHtml("可兑换0元宝"));
            return;
        }
        dialog.convertibleView.setVisibility(View.VISIBLE);
        // Example: 100 points at rate 0.5 gives the float string "50.0", which is shown as "50".
        // Input that is not an integer, or does not fit in an int, hides the preview.
        String amount;
        try {
            amount = String.valueOf(Integer.valueOf(dialog.beanInput).intValue() * dialog.rate);
        } catch (NumberFormatException e) {
            dialog.convertibleView.setVisibility(View.INVISIBLE);
            return;
        }
        // The float string is cut at its dot rather than rounded, so with rate 0.3 an input of 33
        // gives "9.9" and shows "9".
        dialog.convertibleView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("可兑换").append(amount.substring(0, amount.indexOf(".")))
                .append("元宝").toString()));
    }
}
