/*
 * Shows a fixed fraud-risk notice in the shared warning layout. The text is set once in findViews,
 * so every row of this type shows the same notice and bindView has nothing to do per message.
 */
package app.chat.message.item;

import android.text.Html;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class FraudWarnViewHolder extends MessageViewHolder {

    public TextView warnText;

    @Override
    public int getLayoutId() {
        return R.layout.im_msg_warn_layout;
    }

    @Override
    public boolean hasBubble() {
        return true;
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean hasBorder() {
        return true;
    }

    @Override
    public void findViews() {
        warnText = (TextView) view.findViewById(R.id.im_msg_warn_text);

        // Html.fromHtml turns the strong and font tags into spans, so the closing phrase is drawn
        // bold and coloured.
        String warnMessage = "警惕！涉及财产或账户等信息(如银行卡，手机号)，可能存在 "
                + "<strong><font color='#ff464a'>欺诈风险！<font/></strong> ";

        warnText.setText(Html.fromHtml(warnMessage));
    }

    @Override
    public void bindView() {
    }
}
