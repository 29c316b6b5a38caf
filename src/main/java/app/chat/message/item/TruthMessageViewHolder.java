/*
 * Binds a row that shows a text bubble followed by a column of tappable answer links taken from a
 * KefuLinksAttachment. bindView first aligns the bubble, its parent and the answer column left or
 * right by message direction. It then fills the text and rebuilds one TextView for each link that
 * has a title. Taps go to TruthContentClickListener and KefuLinkClickListener. The row reports no
 * extra width or height, and a tap on the row itself does nothing.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.KefuLink;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.chat.attachment.KefuLinksAttachment;
import app.chat.input.emoji.EmojiRenderer;

import java.util.List;

public class TruthMessageViewHolder extends MessageViewHolder {


    public TextView contentView;
    public LinearLayout contentParent;
    public LinearLayout answerContainer ;
    public LinearLayout answerLayout ;
    public TextView tipsView;
    public KefuLinksAttachment attachment;

    @Override
    public int getLayoutId() {
        return R.layout.msg_item_truth;
    }

    @Override
    public void findViews() {
        contentView = (TextView) findView(R.id.message_item_truth_text);
        contentParent = (LinearLayout) findView(R.id.message_item_truth_parent);
        answerContainer = (LinearLayout) findView(R.id.message_item_truth_answer);
        answerLayout = (LinearLayout) findView(R.id.message_item_truth_answer_layout);
        tipsView = (TextView) findView(R.id.message_item_truth_tips);
    }

    @Override
    public void bindView() {
        // Incoming bubbles use the left selector with 20, 8, 10, 8 dp padding; outgoing ones use
        // the right selector with 10, 8, 15, 8 dp.
        if(isIncoming()){
            contentView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            contentView.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams)contentView.getLayoutParams()).gravity = Gravity.LEFT;
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)answerContainer.getLayoutParams();
            // 10 dp is converted to pixels: at density 3.0 the margin is 30 px.
            lp.leftMargin=(int) (10* ScreenUtil.density);
            lp.gravity=Gravity.LEFT;
            ((FrameLayout.LayoutParams)contentParent.getLayoutParams()).gravity=Gravity.LEFT;
        } else{
            contentView.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            contentView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams)contentView.getLayoutParams()).gravity = Gravity.RIGHT;
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)answerContainer.getLayoutParams();
            lp.rightMargin=(int) (10* ScreenUtil.density);
            lp.gravity=Gravity.RIGHT;
            ((FrameLayout.LayoutParams)contentParent.getLayoutParams()).gravity=Gravity.RIGHT;
        }
        // Alignment is applied before this check, so even a row with no attachment is positioned
        // by direction.
        attachment = (KefuLinksAttachment) message.getAttachment();
        if(attachment==null){
            return;
        }

        // 文本信息
        String text = attachment.message;
        // An empty or null message hides the bubble, leaving only the answer links.
        if (!TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
            contentView.setTextColor(isIncoming() ? Color.BLACK : Color.WHITE);
            contentView.setOnClickListener(new TruthContentClickListener(this));
            // Emoji rendering runs on the view after the plain text is set. LinkMovementMethod
            // then lets clickable spans respond to taps.
            EmojiRenderer.render(ContextApplication.appContext, contentView, text,0);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // Long press uses the holder's shared longClickListener.
            contentView.setOnLongClickListener(longClickListener);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // The holder is reused across messages, so old link views are removed before new ones are
        // added.
        answerLayout.removeAllViews();
        List<KefuLink> links=attachment.links;
        if(links!=null&&links.size()>0){
            for(int i=0;i<links.size();i++){
                KefuLink link=links.get(i);
                // Links with an empty or null title get no view.
                if(!TextUtils.isEmpty(link.getTitle())){
                    // Inflated without a parent, the view only gets LinearLayout.LayoutParams once
                    // it is added, which is why addView comes before the margin cast below.
                    TextView linkView= (TextView) LayoutInflater.from(context).inflate(R.layout.msg_item_truth_answer_text,null);
                    answerLayout.addView(linkView);
                    linkView.setText(link.getTitle());
                    // Shown links past list index 0 get a 10 dp top margin.
                    if(i>0){
                        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)linkView.getLayoutParams();
                        lp.topMargin=(int) (10* ScreenUtil.density);
                    }
                    linkView.setOnClickListener(new KefuLinkClickListener(this,link));
                }
            }
        }
        // The tips view is hidden on every bind.
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public int getExtraWidth() {
        return 0;
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    @Override
    public void onItemClick() {
    }

}
