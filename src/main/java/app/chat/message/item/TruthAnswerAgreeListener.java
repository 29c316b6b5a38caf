/*
 * Tap handler on an answer in a result message; it passes the answer's id and its holder to
 * TruthResultMessageHolder.submitAnswer.
 */
package app.chat.message.item;

import android.view.View;

import app.chat.input.panel.AnswerItem;

/**
 * 只能打开的方case
 */
public class TruthAnswerAgreeListener implements View.OnClickListener {
    public final TruthResultMessageHolder holder;
    public final AnswerItem answer;

    public TruthAnswerAgreeListener(TruthResultMessageHolder holder, AnswerItem answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        TruthResultMessageHolder.submitAnswer(holder, answer.answerId);
    }
}
