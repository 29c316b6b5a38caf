package app.chat.attachment;

import app.chat.input.panel.question.AnswerItem;
import app.support.Logger;

import e.c.a.b_2;
import e.c.a.e_2;
import e.c.a.j.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Type 5 result of a question. Its payload keys and parsing match QuestionAttachment.
 */
public class QuestionResultAttachment extends CustomAttachment {

    public int questionId;
    public String question;
    public List<AnswerItem> answers;
    public String tips;

    public QuestionResultAttachment() {
        super(5);
    }

    @Override
    public e_2 toPayload() {
        e_2 data = new e_2();

        data.e_4.put("question_id", questionId);
        data.e_4.put("question", question);
        // Written as a list; fromPayload expects an array of answer_id/content objects.
        data.e_4.put("answers", answers);
        data.e_4.put("tips", tips);

        return data;
    }

    @Override
    public void fromPayload(e_2 data) {
        // A failure part way leaves earlier fields set and later ones at their defaults.
        try {
            questionId = g_2.j(data.e_4.get("question_id"));
            question = data.o("question");
            b_2 array = data.k("answers");
            // A missing array leaves answers null.
            if (array != null) {
                answers = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    e_2 item = (e_2) array.get(i);
                    AnswerItem answerItem = new AnswerItem();
                    answerItem.answerId = g_2.j(item.e_4.get("answer_id"));
                    answerItem.content = item.o("content");
                    answers.add(answerItem);
                }
            }
            tips = data.o("tips");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
