/*
 * Shows the text of a TextAttachment in the shared warning layout, with a bubble and border, and
 * marks the row as not forwardable. findViews must run first so that bindView has the text view to
 * fill or hide.
 */
package app.chat.message.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.chat.attachment.TextAttachment;

/**
 * 文本告警
 */
public class WarnTextViewHolder extends MessageViewHolder {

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

	}

	@Override
	public void bindView() {
		TextAttachment textAttachment = (TextAttachment) message.getAttachment();
		// The text view is hidden, not left empty, when the attachment is null or its message is
		// null or empty.
		if (textAttachment != null && !TextUtils.isEmpty(textAttachment.message)) {
			warnText.setVisibility(View.VISIBLE);
			warnText.setText(textAttachment.message);
		} else {
			warnText.setVisibility(View.GONE);
		}

	}


}
