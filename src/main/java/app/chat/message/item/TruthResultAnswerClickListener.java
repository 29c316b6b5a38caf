/*
 * Ties one answer to one truth-result row. A click hands the answer's id to the static
 * submitAnswer, which takes the question id from the holder's attachment as bound at click time.
 */
package app.chat.message.item;

import android.view.View;

import app.chat.input.panel.AnswerItem;

/**
 * Click handler for every answer after the first. It submits this answer's id for the holder's
 * current question.
 */
public class TruthResultAnswerClickListener implements View.OnClickListener{

    public final TruthResultMessageHolder holder;
    public final AnswerItem answer;

    public TruthResultAnswerClickListener(TruthResultMessageHolder holder, AnswerItem answerItem) {
        this.holder = holder;
        this.answer = answerItem;
    }

    @Override
    public void onClick(View view) {
        TruthResultMessageHolder.submitAnswer(holder, answer.answerId);
    }
}
