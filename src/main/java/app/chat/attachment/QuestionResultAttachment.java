/*
 * Question result attachment of type 5. It has the same question id, text, answer list and tips as
 * the type-4 question, under the same keys. fromPayload rebuilds AnswerItem objects from "answers"
 * using answer_id and content. toPayload hands the list to the JSON library as it is.
 */
package app.chat.attachment;

import app.chat.input.panel.AnswerItem;
import app.support.Logger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuestionResultAttachment extends CustomAttachment {

    public int questionId;
    public String question;
    public List<AnswerItem> answers;
    public String tips;

    public QuestionResultAttachment() {
        super(5);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();

        data.put("question_id", questionId);
        data.put("question", question);
        data.put("answers", answers);
        data.put("tips", tips);

        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        try {
            // A missing or non-numeric question_id throws here, and the catch leaves question,
            // answers and tips unread.
            questionId = TypeUtils.castToInt(data.get("question_id"));
            question = data.getString("question");
            JSONArray array = data.getJSONArray("answers");
            if (array != null) {
                // The answers list is replaced on every successful read. It is kept as it was only
                // when "answers" is absent.
                answers = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    AnswerItem answerItem = new AnswerItem();
                    answerItem.answerId = TypeUtils.castToInt(item.get("answer_id"));
                    answerItem.content = item.getString("content");
                    answers.add(answerItem);
                }
            }
            // Read after the loop, so a non-object answer item stops the read before tips is set.
            tips = data.getString("tips");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
