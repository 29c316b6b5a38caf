/*
 * Shows a question message with its answer choices and sends the chosen answer to the server.
 * bindView mirrors the layout for incoming or outgoing messages, fills in the question text, and
 * rebuilds one answer view per non-empty answer. Tap handlers are attached only on incoming
 * messages. agreeAnswer, which those handlers call, posts the question id and the answer id and
 * leaves the reply to TruthApplyCallback. agreeAnswer reads the attachment field that bindView
 * sets, so the holder must be bound before an answer is tapped.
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
import app.chat.attachment.QuestionAttachment;
import app.chat.input.panel.AnswerItem;
import app.chat.input.emoji.EmojiRenderer;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class TruthMessageHolder extends MessageViewHolder {

    public TextView truthText;
    public LinearLayout parentLayout;
    public LinearLayout answerLayout;
   public LinearLayout answerContainer;
    public TextView tipsText;

    public QuestionAttachment attachment;


    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.msg_item_truth;
    }

    @Override
    public void findViews() {
        truthText = (TextView) findView(R.id.message_item_truth_text);
        parentLayout = (LinearLayout) findView(R.id.message_item_truth_parent);
        answerLayout = (LinearLayout) findView(R.id.message_item_truth_answer);
        answerContainer = (LinearLayout) findView(R.id.message_item_truth_answer_layout);
        tipsText = (TextView) findView(R.id.message_item_truth_tips);
    }

    @Override
    public void onRecycle() {

    }


    @Override
    public void bindView() {

        // Incoming messages put the bubble on the left and indent the answers 10dp from the left.
        // Outgoing messages put them on the right with a 10dp right margin.
        if (isIncoming()) {
            truthText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            truthText.setPadding(ScreenUtil.dip2px(20),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8));

            ((LinearLayout.LayoutParams)truthText.getLayoutParams()).gravity = Gravity.LEFT;

            ((LinearLayout.LayoutParams) answerLayout.getLayoutParams()).leftMargin = (int)(10*ScreenUtil.density);
            ((LinearLayout.LayoutParams)answerLayout.getLayoutParams()).gravity =  Gravity.LEFT;

            ((FrameLayout.LayoutParams)parentLayout.getLayoutParams()).gravity = Gravity.LEFT;
        } else {
            truthText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            truthText.setPadding(ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(15f),
                    ScreenUtil.dip2px(8));

            ((LinearLayout.LayoutParams)truthText.getLayoutParams()).gravity = Gravity.RIGHT;

            ((LinearLayout.LayoutParams) answerLayout.getLayoutParams()).rightMargin = (int)(10*ScreenUtil.density);
            ((LinearLayout.LayoutParams)answerLayout.getLayoutParams()).gravity =  Gravity.RIGHT;

            ((FrameLayout.LayoutParams)parentLayout.getLayoutParams()).gravity = Gravity.RIGHT;
        }
        attachment = (QuestionAttachment) message.getAttachment();
        if (attachment != null) {
            String questionText = attachment.question;
            if (!TextUtils.isEmpty(questionText)) {
                truthText.setVisibility(View.VISIBLE);
                // The plain text is set first, then the same text is rendered with emoji into the
                // view.
                truthText.setText(questionText);
                truthText.setTextColor(isIncoming() ? Color.BLACK : Color.WHITE);
                truthText.setOnClickListener(new MessageClickListener(this));
                EmojiRenderer.render(ContextApplication.appContext,truthText,questionText,0);
                truthText.setMovementMethod(LinkMovementMethod.getInstance());
                truthText.setOnLongClickListener(longClickListener);
            } else {
                truthText.setVisibility(View.GONE);
            }
            // Old answer views are cleared first, because the holder may be rebound to another
            // message.
            answerContainer.removeAllViews();
            List<AnswerItem> answers = attachment.answers;
            if (null != answers && answers.size() > 0) {
                for (int i = 0; i < answers.size(); i++) {
                    AnswerItem answer = answers.get(i);
                    // Answers with empty content get no view, but the index i still counts them.
                    // So if the first answer is empty, no view gets the first-answer handler, and
                    // the next visible answer gets a 10dp top margin.
                    if (!TextUtils.isEmpty(answer.content)) {
                        //必须每次都inflate出来一个
                       TextView answerView = (TextView) LayoutInflater.from(context).inflate(R.layout.msg_item_truth_answer_text, null);
                       // The view is added before its layout params are touched. It was inflated
                       // without a parent, and addView gives it the LinearLayout params that the
                       // margin code below casts to.
                       answerContainer.addView(answerView);
                        answerView.setText(answer.content);
                        // Outgoing answers get no listener, so only the receiving side can choose
                        // an answer.
                        if (i == 0) {
                            //只能打开的方case
                            if (isIncoming()) {
                                answerView.setOnClickListener(new TruthAnswerFirstClickListener(TruthMessageHolder.this, answer));
                            }
                        } else {
                            ((LinearLayout.LayoutParams) answerView.getLayoutParams()).topMargin = (int)(10* ScreenUtil.density);
                            if (isIncoming()) {
                                answerView.setOnClickListener(new TruthAnswerClickListener(TruthMessageHolder.this, answer));
                            }
                        }
                    }
                }

            }
            //只有打开的方才显示Tips
            if (isIncoming()) {
                // Tips are read and shown only on incoming messages; empty tips hide the view.
                String tips = attachment.tips;
                if (!TextUtils.isEmpty(tips)) {
                    tipsText.setVisibility(View.VISIBLE);
                    tipsText.setText(tips);
                } else {
                    tipsText.setVisibility(View.GONE);
                }
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getBubbleStyle() {
        return 0;
    }

    /**
     * 请求/social/trueordare/agree接口，同意所选答案
     *
     * @param agreeId 所选答案的id
     */
    public static void agreeAnswer(TruthMessageHolder holder, int agreeId) {
        // A null holder throws a NullPointerException. holder.attachment must also have been set
        // by bindView, or the next line throws.
        Objects.requireNonNull(holder);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The question id is passed with key agree_id, and the answer id with key answer_id, to
        // StringBuildHelper along with the shared params map.
        StringBuilder stringBuilder = StringBuildHelper.putBuilderEntryAndReset(new StringBuilder(), holder.attachment.questionId, "", params, "agree_id");
        StringBuildHelper.putBuilderEntryAndReset(stringBuilder, agreeId, "", params, "answer_id");
        RequestParams requestParams = new RequestParams(params);
        TruthApplyCallback listener = new TruthApplyCallback(holder, TruthApplyResponse.class);
        // The params are posted over HTTPS through DeviceRestClient, and the reply goes to
        // TruthApplyCallback bound to this holder.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/trueordare/agree"), requestParams, listener);
    }
}
