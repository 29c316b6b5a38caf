/*
 * Shows a fixed notice that the other side used sensitive words, followed by a bold, coloured
 * prompt to report. The text is set once in findViews; each bindView only attaches a
 * ReportClickListener to the whole text view.
 */
package app.chat.message.item;

import android.text.Html;
import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * 出现敏感词提醒
 */
public class ReportWarnViewHolder extends MessageViewHolder {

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

		String warnMessage = "对方聊天内容涉及敏感词汇，若冒犯到你，可点击 "
				+ "<strong><font color='#ff464a'>举报ta<font/></strong> ";

		warnText.setText(Html.fromHtml(warnMessage));
	}

	@Override
	public void bindView() {
		// A fresh listener bound to this holder is set on every bind, replacing the one from the
		// previous bind.
		warnText.setOnClickListener(new ReportClickListener(this));

	}

}
