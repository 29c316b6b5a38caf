package app.chat.message.item;

import android.view.View;

import app.chat.input.panel.AnswerItem;

/**
 * 只能打开的方case
 */
public class TruthAnswerAgreeListener implements View.OnClickListener {
    public final TruthMessageHolder2 holder;
    public final AnswerItem answer;

    public TruthAnswerAgreeListener(TruthMessageHolder2 holder, AnswerItem answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        TruthMessageHolder2.submitAnswer(holder, answer.answerId);
    }
}
