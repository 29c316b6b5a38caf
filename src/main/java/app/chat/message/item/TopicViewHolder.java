/*
 * Binds a topic row made of a title bubble with an optional content line beneath it. bindView
 * first mirrors the layout by direction: selector background, uneven padding, gravity and a side
 * margin on the content. Then, if the attachment is not null, it styles the title and shows or
 * hides the content text. The casts assume the title and content sit in a LinearLayout and
 * huatiParent sits in a FrameLayout.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.chat.attachment.NoticeAttachment;
import app.chat.input.emoji.EmojiRenderer;

public class TopicViewHolder extends MessageViewHolder {

	public View huatiParent;
	public TextView titleView;
	public View contentView;
	public TextView contentText;

	public NoticeAttachment topicAttachment;

	@Override
	public int getLayoutId() {
		return R.layout.msg_item_huati;
	}

	@Override
	public void findViews() {
		huatiParent = findView(R.id.message_item_huati_parent);
		titleView = (TextView) findView(R.id.message_item_huati_title);
		contentView = findView(R.id.message_item_huati_content);
		contentText = (TextView) findView(R.id.message_item_huati_content_text);
	}

	@Override
	public void bindView() {

		if (isReceivedMessage()) {
			titleView.setBackgroundResource(R.drawable.nim_message_item_left_selector);

			// Received bubbles get 20dp of left padding against 10dp on the right; sent bubbles
			// reverse the sides with 10dp and 15dp.
			titleView.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
			((LinearLayout.LayoutParams) titleView.getLayoutParams()).gravity = Gravity.LEFT;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
			// The margin is 10 dp times the screen density, truncated to int; for example, 30 px
			// at density 3.
			lp.leftMargin = (int) (10 * ScreenUtil.density);
			lp.gravity = Gravity.LEFT;
			((FrameLayout.LayoutParams) huatiParent.getLayoutParams()).gravity = Gravity.LEFT;
		} else {
			titleView.setBackgroundResource(R.drawable.nim_message_item_right_selector);

			titleView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
			((LinearLayout.LayoutParams) titleView.getLayoutParams()).gravity = Gravity.RIGHT;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
			lp.rightMargin = (int) (10 * ScreenUtil.density);
			lp.gravity = Gravity.RIGHT;
			((FrameLayout.LayoutParams) huatiParent.getLayoutParams()).gravity = Gravity.RIGHT;
		}

		topicAttachment = (NoticeAttachment) message.getAttachment();

		if (null != topicAttachment) {
			// Text colour follows direction: black on received bubbles, white on sent ones.
			titleView.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
			// Re-renders the text the title already holds with emoji images; the title text itself
			// is not taken from the attachment here.
			EmojiRenderer.render(ContextApplication.appContext, titleView, titleView.getText().toString(), 0);
			// LinkMovementMethod makes link spans in the title clickable, and the holder's shared
			// longClickListener is attached to the title as well.
			titleView.setMovementMethod(LinkMovementMethod.getInstance());
			titleView.setOnLongClickListener(longClickListener);

			String message = topicAttachment.message;

			// The content line is hidden when the attachment's message is null or empty.
			if (!TextUtils.isEmpty(message)) {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(message);
			} else {
				contentText.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public int getMinWidth() {
		return 0;
	}

	@Override
	public int getSpanSize() {
		return 0;
	}
}
