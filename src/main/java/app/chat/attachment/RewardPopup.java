/*
 * Reads seven payload keys, mostly snake_case names that differ from the field names, and writes
 * them back the same way. The tips list is rebuilt on every parse: null items are dropped and the
 * rest become text through String.valueOf, so a number 5 becomes "5". A parse error stops partway,
 * and the fields read before it keep their new values.
 */
package app.chat.attachment;

import app.support.Logger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Type 241 reward popup sent by the system account on an intimacy level-up: the background image
 * url, the reward amount and unit, the button text, and the tip fragments in which levelTip is
 * highlighted in the given colour.
 */
public class RewardPopup extends CustomAttachment {
    /** Background image url of the popup. */
    public String imageUrl;
    public String reward;
    public String rewardUnit;
    public String buttonText;
    public String levelTip;
    /**
     * Starts empty, so a popup that was never parsed writes an empty tips array rather than null.
     */
    public List<String> tipContents = new ArrayList<>();
    public String color;

    public RewardPopup() {
        super(241);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();
        o.put("img", this.imageUrl);
        o.put("reward", this.reward);
        o.put("reward_unit", this.rewardUnit);
        o.put("button_text", this.buttonText);
        o.put("level_tip", this.levelTip);
        o.put("tips", this.tipContents);
        o.put("color", this.color);
        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        try {
            this.imageUrl = data.getString("img");
            this.reward = data.getString("reward");
            this.rewardUnit = data.getString("reward_unit");
            this.buttonText = data.getString("button_text");
            this.levelTip = data.getString("level_tip");
            this.color = data.getString("color");
            // Without an array the tips stay empty, so the dialog shows no tip text.
            this.tipContents = new ArrayList<>();
            // A tips value that cannot be read as an array throws here and is caught below; the
            // six fields above already hold their new values and the list stays empty.
            JSONArray array = data.getJSONArray("tips");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    Object item = array.get(i);
                    if (item != null) {
                        this.tipContents.add(String.valueOf(item));
                    }
                }
            }
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
