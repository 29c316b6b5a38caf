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
 * Type 4 question with its answer choices. Its payload layout is the same as the type 5 result
 * attachment.
 */
public class QuestionAttachment extends CustomAttachment {

    public int questionId;
    public String question;
    public List<AnswerItem> answers;
    public String tips;

    public QuestionAttachment() {
        super(4);
    }

    @Override
    public e_2 toPayload() {
        e_2 data = new e_2();
        
        data.e_4.put("question_id", questionId);
        data.e_4.put("question", question);
        // The list is stored as it is; fromPayload reads it back as an array of objects that each
        // hold answer_id and content.
        data.e_4.put("answers", answers);
        data.e_4.put("tips", tips);
        
        return data;
    }

    @Override
    public void fromPayload(e_2 data) {
        // Any parse failure is caught here, so fields set before the failure keep their values and
        // later ones stay at their defaults.
        try {
            questionId = g_2.j(data.e_4.get("question_id"));
            question = data.o("question");
            b_2 array = data.k("answers");
            // With no "answers" array the list is not replaced, so it stays null on a fresh
            // instance.
            if (array != null) {
                answers = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    // Each entry is cast to an object. A non-object entry throws, which ends the
                    // loop with the list only partly filled.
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
