/*
 * Tap handler attached to the first answer of an incoming question message; like the handler for
 * later answers, it passes the answer's id to TruthMessageHolder.agreeAnswer.
 */
package app.chat.message.item;

import android.view.View;

import app.chat.input.panel.AnswerItem;

/**
 * 只能打开的方case
 */
public class TruthAnswerFirstClickListener implements View.OnClickListener {
    public final TruthMessageHolder owner;
    public final AnswerItem answer;

    public TruthAnswerFirstClickListener(TruthMessageHolder owner, AnswerItem answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        TruthMessageHolder.agreeAnswer(owner, answer.answerId);
    }
}
