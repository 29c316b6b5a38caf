/*
 * Shows a rich tip message without a bubble. It feeds the attachment's segments and the message
 * session id into a SimpleRichTextView and aligns the view from the attachment's align value.
 */
package app.chat.message.item

import android.view.Gravity
import app.chat.attachment.RichTipWithScheme
import com.melvania.velrerex.biz.p2p.richtext.SimpleRichTextView

class RichTipViewHolder : MessageViewHolder() {

    lateinit var contentView: SimpleRichTextView
    override fun getLayoutId(): Int {
        return com.melvania.velrerex.R.layout.nim_message_item_rich_tip
    }

    override fun hasBubble(): Boolean {
        return false
    }

    override fun bindView() {
        // message is built but not logged
        "bindContentView MsgViewHolderRichTip: " + RichTipViewHolder::class.java.simpleName
        val attachment = message.attachment as RichTipWithScheme
        contentView.setSessindId(message.sessionId)
        contentView.setTipSegments(attachment.segments)
    }

    /**
     * Maps left, right and center to the matching Gravity; any other value, including null, falls
     * back to CENTER.
     */
    override fun getContentGravity(): Int {
        val align = (message.attachment as RichTipWithScheme).align
        when (align) {
            "left" -> {
                return Gravity.LEFT
            }

            "right" -> {
                return Gravity.RIGHT
            }

            "center" -> {
                return Gravity.CENTER
            }

        }
        return Gravity.CENTER
    }

    override fun findViews() {
        contentView = findViewById(com.melvania.velrerex.R.id.rich_tip_content) as SimpleRichTextView

    }
}
