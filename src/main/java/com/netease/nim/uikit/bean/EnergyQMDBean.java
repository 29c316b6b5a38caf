/*
 * Holds one chat-session data payload as plain fields: balances, a sweet level, call-button and
 * bubble flags, tips, a notice, a helper-ticket button and a peer object. EnergyQMDResponse
 * carries it as its data field. Apart from toString, each method only reads or writes a single
 * field, with no checks or conversion. The public fields can also be assigned directly, bypassing
 * the setters, so either route leaves the same state.
 */
package com.netease.nim.uikit.bean;

import com.melvania.velrerex.biz.p2p.richtext.TipSegment;

import java.util.List;

public class EnergyQMDBean {

    public int privateMsg;

    public ChatRoomTips tips;

    //语音通话按钮关闭
    public int btn_audio;

    //视频通话按钮关闭
    public int btn_video;


    private int sweetLevel; //蜜意等级
    /**
     * Starts at -1 instead of the int default 0, so getBean returns -1 until setBean is called and
     * a real zero balance stays distinguishable from an unset one.
     */
    private int bean = -1;

    public EnergyQMDBean() {
    }

    //是否显示视频弹窗
    public boolean is_show_video_bubble;

    @Deprecated
    public boolean noAntiSpam = false;

    public String gift_tips;

    public BtnLoveHelpTicket btn_love_help_ticket;

    private Notice notice;

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    //剩余的Q币
    private int coin = -1;
    //剩余的Q豆
    private int gold = -1;

    public int getPrivateMsg() {
        return privateMsg;
    }

    public To getTo() {
        return to;
    }

    @Deprecated
    private String need_verify;

    private To to;

    public String getNeed_verify() {
        return need_verify;
    }

    /**
     * Returns -1 until setCoin is called, because coin starts at -1 like gold and bean; a balance
     * of 0 is a real value here.
     */
    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {

        this.coin = coin;
    }


    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;

    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;

    }

    public void setTips(ChatRoomTips tips) {
        this.tips = tips;
    }

    public void setGift_tips(String gift_tips) {
        this.gift_tips = gift_tips;
    }

    public void setPrivateMsg(int privateMsg) {
        this.privateMsg = privateMsg;

    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public void setNeed_verify(String need_verify) {
        this.need_verify = need_verify;
    }

    public String getGift_tips() {
        return gift_tips;
    }

    public ChatRoomTips getTips() {
        return tips;
    }

    /**
     * Prints only coin, sexLabel, sweetLevel, privateMsg and to. Bean, gold, tips, notice and the
     * button fields never appear in this output.
     */
    @Override
    public String toString() {
        return "EnergyQMDBean{" +
                "coin=" + coin +
                ", sexLabel=" + sexLabel +
                ", sweetLevel=" + sweetLevel +
                ", privateMsg=" + privateMsg +
                ", to=" + to +
                '}';
    }


    /**
     * Pairs a content string with an int level; content is null and level 0 until the setters run.
     */
    public static class Notice {
        private String content;
        private int level;

        public void setContent(String content) {
            this.content = content;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getContent() {
            return content;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * Content and icon strings for a tip, read back through getTips; both stay null until set.
     */
    public static class ChatRoomTips {
        private String content;
        private String icon;

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Public instance fields that start at 100000 and 5 on every new object, and any holder of the
     * object can overwrite them.
     */
    public int checkMinBean = 100000;
    public int checkMinSweetLevel = 5;

    public int sexLabel;
    /**
     * The status values 0, 1 and 2 listed beside the field line up with ST_NONE, ST_SUPER and
     * ST_SUPER_LOST below. The tips list is null until assigned.
     */
    public static class BtnLoveHelpTicket {

        public String title; //聊天助攻券"按钮文字
        public int status; //0:无用 1:可使用 2: 过期
        public String btn_ok; //使用按钮文字
        public String btn_fail; //不使用按钮文字

        public List<TipSegment> tips;


        /**
         * Constants to compare against status, so callers need not use the bare numbers.
         */
        static public final int ST_NONE = 0;
        static public final int ST_SUPER = 1;
        static public final int ST_SUPER_LOST = 2;
    }

}
