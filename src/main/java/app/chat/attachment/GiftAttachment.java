/*
 * Gift attachment, type 2 by default, holding the gift's id, count, coin, multiple and bean
 * values, its display name and picture, a super-gift flag with its SVGA link, and separate title,
 * content and tips text for the sender and the receiver. toPayload and fromPayload use the same
 * key set, so a payload written by one is read back whole by the other. getGiftNum and toString
 * are helpers used when reading the data.
 */
package app.chat.attachment;

import app.util.text.StringBuildHelper;

import com.alibaba.fastjson.JSONObject;

//送礼物
public class GiftAttachment extends CustomAttachment {

    //礼物ID
    public String giftId;
    //用户性别
    public int sexLabel;
    //礼物数量
    public int giftNum;
    //赢得金币数
    public int winCoin;
    //倍数
    public int multiple;
    public int bean;
    //礼物名
    public String giftName;
    //礼物Url
    public String pic;
    //是否为超级送礼
    public int superGift;
    //超级送礼Svga素材
    public String svgaUrl;
    //自己送出
    public String sendGiftTitle;
    public String sendGiftContent;
    public String sendGiftTips;
    //别人赠送
    public String recvGiftTitle;
    public String recvGiftContent;
    public String recvGiftTips;


    public GiftAttachment() {
        super(2);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();

        // Some keys are spelled differently from their field names: "giftID", "supergift" and
        // "svgaurl". These key strings are what the other side matches on, so change one only
        // together with the same key in fromPayload.
        o.put("giftID", this.giftId);
        o.put("sexLabel", this.sexLabel);
        o.put("giftNum", this.giftNum);
        o.put("winCoin", this.winCoin);
        o.put("multiple", this.multiple);
        o.put("bean", this.bean);
        o.put("giftName", this.giftName);
        o.put("pic", this.pic);
        o.put("supergift",this.superGift);
        o.put("svgaurl",this.svgaUrl);
        o.put("sendGiftTitle",this.sendGiftTitle);
        o.put("sendGiftContent",this.sendGiftContent);
        o.put("sendGiftTips",this.sendGiftTips);
        o.put("recvGiftTitle",this.recvGiftTitle);
        o.put("recvGiftContent",this.recvGiftContent);
        o.put("recvGiftTips",this.recvGiftTips);

        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        this.giftId = data.getString("giftID");
        // getIntValue turns a missing number into 0. An absent giftNum therefore becomes 0 here,
        // and getGiftNum then reports it as 1.
        this.sexLabel = data.getIntValue("sexLabel");
        this.giftNum = data.getIntValue("giftNum");
        this.winCoin = data.getIntValue("winCoin");
        this.multiple = data.getIntValue("multiple");
        this.bean = data.getIntValue("bean");
        this.giftName = data.getString("giftName");
        this.pic = data.getString("pic");
        this.superGift = data.getIntValue("supergift");
        this.svgaUrl  = data.getString("svgaurl");
        this.sendGiftTitle = data.getString("sendGiftTitle");
        this.sendGiftContent = data.getString("sendGiftContent");
        this.sendGiftTips = data.getString("sendGiftTips");
        this.recvGiftTitle = data.getString("recvGiftTitle");
        this.recvGiftContent = data.getString("recvGiftContent");
        this.recvGiftTips = data.getString("recvGiftTips");
    }

    /**
     * A count of 0 is treated as one gift: giftNum 0 gives 1, while giftNum 5 gives 5.
     */
    public int getGiftNum() {
        return this.giftNum == 0 ? 1 : this.giftNum;
    }

    @Override
    public String toString() {
        // Builds a debug string whose labels follow the JSON key spelling, with the string fields
        // quoted and the numbers left bare.
        final StringBuilder sb = StringBuildHelper.newBuilderWithString("GiftAttachment{giftID='");
        StringBuildHelper.appendStringCharString(sb, giftId, '\'', ", sexLabel=");
        sb.append(sexLabel);
        sb.append(", giftNum=");
        sb.append(giftNum);
        sb.append(", winCoin=");
        sb.append(winCoin);
        sb.append(", multiple=");
        sb.append(multiple);
        sb.append(", bean=");
        sb.append(bean);
        sb.append(", giftName='");
        StringBuildHelper.appendStringCharString(sb, giftName, '\'', ", pic='");
        StringBuildHelper.appendStringCharString(sb, pic, '\'', ", supergift=");
        sb.append(superGift);
        sb.append(", svgaurl='");
        StringBuildHelper.appendStringCharString(sb, svgaUrl, '\'', ", sendGiftTitle='");
        StringBuildHelper.appendStringCharString(sb, sendGiftTitle, '\'', ", sendGiftContent='");
        StringBuildHelper.appendStringCharString(sb, sendGiftContent, '\'', ", sendGiftTips='");
        StringBuildHelper.appendStringCharString(sb, sendGiftTips, '\'', ", recvGiftTitle='");
        StringBuildHelper.appendStringCharString(sb, recvGiftTitle, '\'', ", recvGiftContent='");
        StringBuildHelper.appendStringCharString(sb, recvGiftContent, '\'', ", recvGiftTips='");
        return StringBuildHelper.appendTwoCharsReturn(sb, recvGiftTips, '\'', '}');
    }

    /**
     * Lets a caller build the same gift payload layout under a type code other than 2.
     */
    public GiftAttachment(int type) {
        super(type);
    }
}
