package app.chat.attachment;

import app.util.text.StringBuildHelper;

import e.c.a.e_2;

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
    /**
     * Written and read under the key "bean", with no meaning shown here.
     */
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
    public e_2 toPayload() {
        e_2 o = new e_2();

        // The wire keys differ from the field names: "giftID", "supergift" and "svgaurl".
        // fromPayload must use the same spellings.
        o.e_4.put("giftID", this.giftId);
        o.e_4.put("sexLabel", this.sexLabel);
        o.e_4.put("giftNum", this.giftNum);
        o.e_4.put("winCoin", this.winCoin);
        o.e_4.put("multiple", this.multiple);
        o.e_4.put("bean", this.bean);
        o.e_4.put("giftName", this.giftName);
        o.e_4.put("pic", this.pic);
        o.e_4.put("supergift",this.superGift);
        o.e_4.put("svgaurl",this.svgaUrl);
        o.e_4.put("sendGiftTitle",this.sendGiftTitle);
        o.e_4.put("sendGiftContent",this.sendGiftContent);
        o.e_4.put("sendGiftTips",this.sendGiftTips);
        o.e_4.put("recvGiftTitle",this.recvGiftTitle);
        o.e_4.put("recvGiftContent",this.recvGiftContent);
        o.e_4.put("recvGiftTips",this.recvGiftTips);

        return o;
    }

    @Override
    public void fromPayload(e_2 data) {
        this.giftId = data.o("giftID");
        this.sexLabel = data.j("sexLabel");
        this.giftNum = data.j("giftNum");
        this.winCoin = data.j("winCoin");
        this.multiple = data.j("multiple");
        this.bean = data.j("bean");
        this.giftName = data.o("giftName");
        this.pic = data.o("pic");
        this.superGift = data.j("supergift");
        this.svgaUrl  = data.o("svgaurl");
        this.sendGiftTitle = data.o("sendGiftTitle");
        this.sendGiftContent = data.o("sendGiftContent");
        this.sendGiftTips = data.o("sendGiftTips");
        this.recvGiftTitle = data.o("recvGiftTitle");
        this.recvGiftContent = data.o("recvGiftContent");
        this.recvGiftTips = data.o("recvGiftTips");
    }

    /**
     * A missing or zero count is shown as 1, so one gift is assumed; the stored field keeps 0.
     */
    public int getGiftNum() {
        return this.giftNum == 0 ? 1 : this.giftNum;
    }

    @Override
    public String toString() {
        // Each helper call adds a value, then a quote, then the label of the next field, so the
        // order must match the field order.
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
        // The last value gets its closing quote and then the closing brace.
        return StringBuildHelper.appendTwoCharsReturn(sb, recvGiftTips, '\'', '}');
    }

    /**
     * Lets a subclass or caller reuse the gift payload under another envelope type.
     */
    public GiftAttachment(int type) {
        super(type);
    }
}
