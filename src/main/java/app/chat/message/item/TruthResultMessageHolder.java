/*
 * Renders a truth-or-dare question message: the question in a bubble, its answers as tappable text
 * views, and an optional tips line. bindContent styles the row for its side, reads the
 * QuestionResultAttachment into truthAttachment and rebuilds the answer views. Answer clicks call
 * the static submitAnswer, which posts the chosen answer id with that attachment's question id and
 * leaves the reply to TruthResultApplyCallback.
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
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.TruthApplyResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.chat.attachment.QuestionResultAttachment;
import app.chat.input.emoji.EmojiRenderer;
import app.chat.input.panel.AnswerItem;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Truth-question bubble: question text, tappable answers and a tips line. Both background methods
 * return 0, so the side styling is done in bindContent instead.
 */
public class TruthResultMessageHolder extends MessageViewHolder {

    public TextView bubbleText;
    public LinearLayout bubbleParent;
    public LinearLayout answerContainer;
    public LinearLayout answerListLayout;
    public TextView tipsText;
    /**
     * Replaced on every bind and read by submitAnswer at click time, so a click submits for the
     * question the row last showed.
     */
    public QuestionResultAttachment truthAttachment;

    /**
     * 提交回答
     * @param id 选择的答案id
     */
    static public void submitAnswer(TruthResultMessageHolder holder, int id) {

        // The two StringBuildHelper calls below get this map with the keys question_id and
        // answer_id, and the request is built from it.
        HashMap<String, String> params = CommonParams.getCommonParams();

        // truthAttachment is set in bindContent. Submission relies on the holder having been bound
        // first.
        StringBuilder builder = StringBuildHelper.putBuilderEntryAndReset(new StringBuilder(),
                holder.truthAttachment.questionId, "", params, "question_id");
        StringBuildHelper.putBuilderEntry(builder, id, "", params, "answer_id");

        // The response goes to TruthResultApplyCallback, which reaches holder.adapter for the balance
        // update.
        String url = ServerUrls.buildHttpsUrl("/social/trueordare/answer");
        // The call is asynchronous and does not change the row; any visible outcome comes from the
        // callback.
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new TruthResultApplyCallback(holder, TruthApplyResponse.class));
    }

    @Override
    public void findContentViews() {
        // Each cast assumes msg_item_truth declares that id as that view type; a mismatch throws
        // here, before any bind.
        bubbleText = (TextView) findView(R.id.message_item_truth_text );
        bubbleParent = (LinearLayout) findView(R.id.message_item_truth_parent );
        answerContainer = (LinearLayout) findView(R.id.message_item_truth_answer );
        answerListLayout = (LinearLayout) findView(R.id.message_item_truth_answer_layout );
        tipsText = (TextView) findView(R.id.message_item_truth_tips );
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.msg_item_truth;
    }

    /**
     * 气泡背景色
      */
    @Override
    public int getLeftBackgroundRes() {
        // refresh passes 0 to setBackgroundResource, which removes the frame background.
        // bubbleText carries the bubble drawable instead.
        return 0;
    }

    @Override
    public int getRightBackgroundRes() {
        return 0;
    }

    /**
     * Nothing is released on recycle; the answer views are removed and rebuilt at the next bind
     * that has an attachment.
     */
    @Override
    public void onRecycle() {

    }

    @Override
    public void bindContent() {

        // Both branches rewrite the bubble padding, the gravities and one answer margin. Direction
        // otherwise affects only the text color below.
        if (isIncoming()){
            // 设置气泡文字
            bubbleText.setBackgroundResource( R.drawable.nim_message_item_left_selector);
            // Incoming padding is 20dp left, 10dp right and 8dp top and bottom. The outgoing
            // branch swaps the sides to 10dp left and 15dp right.
            bubbleText.setPadding( ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleText.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;

            // 设置答案区域，排在左侧
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) answerContainer.getLayoutParams();
            // 10dp in pixels, truncated; for example, density 2.75 gives 27.
            params.leftMargin = (int) (ScreenUtil.density * 10);
            params.gravity = Gravity.LEFT;

            // 设置整个 TruthView 靠左
            FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) bubbleParent.getLayoutParams();
            viewParams.gravity = Gravity.LEFT;
        }else {

            // 设置气泡文字
            bubbleText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bubbleText.setPadding( ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleText.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;

            // 设置答案区域，排在右侧
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) answerContainer.getLayoutParams();
            // The same 10dp as the incoming left margin, placed on the right for outgoing rows;
            // density 2 gives 20 px.
            params.rightMargin = (int) (ScreenUtil.density * 10);
            params.gravity = Gravity.RIGHT;

            // 设置整个 TruthView 靠右
            FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) bubbleParent.getLayoutParams();
            viewParams.gravity = Gravity.RIGHT;
        }

        // Throws ClassCastException if the message carries a different attachment type.
        truthAttachment = (QuestionResultAttachment) message.getAttachment();
        // Without an attachment only the side styling above is applied, and the text, answer and
        // tips views are left as they are.
        if (truthAttachment != null) {

            // 初始化基本信息
            String text = truthAttachment.question;

            // TextUtils.isEmpty treats null and empty alike, so either one hides the bubble.
            if (! TextUtils.isEmpty(text)){
                bubbleText.setVisibility(View.VISIBLE);

                bubbleText.setText(text);
                // Black for incoming, white for outgoing.
                bubbleText.setTextColor(isIncoming() ? Color.BLACK : Color.WHITE);
                // A tap on the bubble goes to TruthHolderClickListener, and a long press goes to
                // the frame's shared longClickListener.
                bubbleText.setOnClickListener(new TruthHolderClickListener(this));
                // Sets the text a second time, now with emoji images as tall as the bubble's text,
                // replacing the plain text set above.
                EmojiRenderer.render(ContextApplication.appContext, bubbleText, text, 0);
                // Lets clickable spans in the bubble text react to taps.
                bubbleText.setMovementMethod(LinkMovementMethod.getInstance());
                bubbleText.setOnLongClickListener(longClickListener);

            }else {
                bubbleText.setVisibility(View.GONE);
            }

            // Cleared every bind because a reused row would otherwise keep the previous question's
            // answers.
            answerListLayout.removeAllViews();
            List<AnswerItem> answers = truthAttachment.answers;
            // A null or empty list leaves answerListLayout empty after the removal above.
            if (answers != null && answers.size() > 0){
                for (int i=0; i<answers.size(); i++){
                    // For answers "", "Yes", "No": "Yes" is shown first but has i 1, so it gets
                    // the submit listener and a top margin, and no view gets the agree listener.
                    AnswerItem answer = answers.get(i);
                    // Empty answers are skipped, but i still counts them. The agree listener and
                    // the no-margin rule follow list position 0, not the first view actually
                    // added.
                    if (! TextUtils.isEmpty(answer.content)){
                        // 动态创建 TextView
                        TextView answerItem = (TextView) LayoutInflater.from(context).inflate(
                                R.layout.msg_item_truth_answer_text, null);
                        // Inflated with no parent and added without params, so LinearLayout
                        // supplies default LinearLayout.LayoutParams. That is what makes the cast
                        // below valid.
                        answerListLayout.addView(answerItem);

                        // 设置显示文本和监听事件
                        answerItem.setText(answer.content);
                        // Position 0 gets the agree listener. Later answers submit through
                        // TruthResultAnswerClickListener.
                        if (i==0){
                            answerItem.setOnClickListener(new TruthAnswerAgreeListener(this, answer));
                        }else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) answerItem.getLayoutParams();
                            // Puts a 10dp gap above each answer past position 0; density 3 gives
                            // 30 px. The params object is the default one that addView created.
                            params.topMargin = (int) (ScreenUtil.density * 10);
                            // Each view gets its own listener holding this holder and its answer,
                            // so the id sent is the id of the answer tapped.
                            answerItem.setOnClickListener(new TruthResultAnswerClickListener(this, answer));
                        }
                    }
                }
            }

            // 初始化底部提示信息
            String tips = truthAttachment.tips;
            // Same rule as for the question: null or empty tips hide the line instead of leaving a
            // blank gap.
            if (! TextUtils.isEmpty(tips)){
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(tips);
            }else {
                tipsText.setVisibility(View.GONE);
            }
        }
    }

}
