/*
 * Tap handler attached to each answer after the first on an incoming question message; it sends
 * that answer's id to TruthMessageHolder.agreeAnswer for its owning holder.
 */
package app.chat.message.item;

import android.view.View;

import app.chat.input.panel.AnswerItem;

/**
 * 只能打开的方case
 */
public class TruthAnswerClickListener implements View.OnClickListener {
    public final TruthMessageHolder owner;
    public final AnswerItem answer;

    public TruthAnswerClickListener(TruthMessageHolder owner, AnswerItem answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        TruthMessageHolder.agreeAnswer(owner, answer.answerId);
    }
}
