/*
 * Question attachment of type 4 holding a question id, its text, a list of answer items and a tips
 * string. fromPayload rebuilds AnswerItem objects from the "answers" array, reading answer_id and
 * content from each item. toPayload puts the list itself under "answers" and leaves its
 * serialization to the JSON library.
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

public class QuestionAttachment extends CustomAttachment {

    public int questionId;
    public String question;
    public List<AnswerItem> answers;
    public String tips;

    public QuestionAttachment() {
        super(4);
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
            // castToInt takes a number or a numeric string. A missing question_id throws here, and
            // the catch skips all the fields after it.
            questionId = TypeUtils.castToInt(data.get("question_id"));
            question = data.getString("question");
            JSONArray array = data.getJSONArray("answers");
            if (array != null) {
                // A fresh list replaces any earlier answers. Without an "answers" array, the old
                // value stays.
                answers = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    AnswerItem answerItem = new AnswerItem();
                    answerItem.answerId = TypeUtils.castToInt(item.get("answer_id"));
                    answerItem.content = item.getString("content");
                    answers.add(answerItem);
                }
            }
            // tips is read last, so an error inside the answers loop leaves it unset.
            tips = data.getString("tips");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
