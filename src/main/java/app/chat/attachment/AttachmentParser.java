/*
 * Turns a raw attachment string into a typed attachment object, and builds the envelope string
 * used on the way back out. parse reads the envelope's integer "type", picks a class in the
 * switch, then hands the envelope's "data" object to that class's fromPayload. buildEnvelope is
 * the inverse and is called by every CustomAttachment.toJson as well as by the audio and file
 * attachments. Audio and file types skip fromPayload and are built straight from "data". Codes the
 * switch does not list fall back to RawAttachment, which keeps the data as a JSON string.
 */
package app.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import app.support.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.Objects;

public class AttachmentParser implements MsgAttachmentParser {
    
    /**
     * The result is null if anything throws before a class is chosen, for example when raw is not
     * JSON or has no "type". If fromPayload throws afterwards, the partly filled attachment is
     * still returned.
     */
    @Override
    public MsgAttachment parse(String raw) {
        CustomAttachment attachment = null;
        
        try {
            JSONObject envelope = JSON.parseObject(raw);
            // castToInt accepts a number or a numeric string, so "type":12 and "type":"12" both
            // select TextAttachment.
            int type = TypeUtils.castToInt(envelope.get("type"));
            if (type == 660 || type == 662 || type == 205 || type == 661)
                envelope.toJSONString();

            switch (type) {
            case 2:
                attachment = new GiftAttachment();
                break;
            case 3:
                attachment = new UserAttachment();
                break;
            case 4:
                attachment = new QuestionAttachment();
                break;
            case 5:
                attachment = new QuestionResultAttachment();
                break;
            case 7:
                attachment = new ContentAttachment();
                break;
            case 8:
                // Audio and file messages return here without the shared "data" step below. Their
                // constructors read the payload directly, so a missing "data" makes them throw and
                // the result stays null.
                return new AudioMessageAttachment(envelope.getJSONObject("data"));
            case 9:
                return new FileMessageAttachment(envelope.getJSONObject("data"));
            case 10:
                attachment = new PingAttachment();
                break;
            case 11:
                attachment = new AckAttachment();
                break;
            case 12:
                attachment = new TextAttachment();
                break;
            case 13:
                attachment = new EmptyAttachment();
                break;
            case 51:
                attachment = new NoticeAttachment();
                break;
            case 100:
                attachment = new GiftBannerAttachment();
                break;
            case 201:
            case 202:
            case 203:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
            case 231:
            case 232:
            case 233:
                // Many codes share SystemTipsAttachment, so the constructor receives the exact
                // code the envelope arrived with.
                attachment = new SystemTipsAttachment(type);
                break;
            case 222:
                attachment = new AvChatCustomAttachment();
                break;
            case 230:
                attachment = new KefuLinksAttachment();
                break;
            case 237:
                attachment = new MessageAck();
                break;
            case 238:
                attachment = new RichTip();
                break;
            case 239:
                attachment = new PlainTextAttachment();
                break;
            case 241:
                attachment = new RewardPopup();
                break;
            case 254:
            case 255:
                attachment = new SystemTipsAttachment(type);
                break;
            case 400:
                attachment = new FensaRiaBqmmAttachment();
                break;
            case 401:
                attachment = new FensaRiaFeedAttachment();
                break;
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
                attachment = new SystemTipsAttachment(type);
                break;
            case 608:
                attachment = new SystemTipsAttachment(type);
                break;
            case 620:
                attachment = new SystemTipsAttachment(type);
                break;
            case 621:
                attachment = new ReplyCard();
                break;
            case 630:
                attachment = new LevelNotice();
                break;
            case 631:
                attachment = new RichTipWithScheme();
                break;
            case 632:
                attachment = new GiftNotice();
                break;
            case 640:
                attachment = new DialogAttachment();
                break;
            case 641:
                attachment = new VideoVerifyRewardAttachment();
                break;
            case 650:
                attachment = new AvChatInviteAttachment();
                break;
            case 660:
                attachment = new BelmeZoAttachment();
                break;
            case 661:
                attachment = new CallEventAttachment();
                break;
            case 662:
                attachment = new CallStateAttachment();
                break;
            case 2001:
                attachment = new AlertAttachment();
                break;
            default:
                // An unknown code is not an error: RawAttachment stores the data so it is not
                // lost.
                attachment = new RawAttachment();
            }
            // A missing "data" key leaves the attachment with its constructor defaults. For
            // example, {"type":10} gives a PingAttachment with nothing read.
            JSONObject data = envelope.getJSONObject("data");
            if (data != null)
                attachment.fromPayload(data);
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
            Objects.requireNonNull(Logger.instance);
        }
        return attachment;
    }

    /**
     * Wraps a payload as {"type":...,"data":...} and leaves out the data key when data is null. So
     * buildEnvelope(10, null) gives {"type":10}, which parse reads back without calling
     * fromPayload.
     */
    public static String buildEnvelope(int type, JSONObject data) {
        JSONObject envelope = new JSONObject();

        envelope.put("type", type);
        if (data != null)
            envelope.put("data", data);

        return envelope.toJSONString();
    }
}
