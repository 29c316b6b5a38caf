/*
 * Holds an initial configuration reply as a response type that extends HttpBaseResponse, with the
 * whole payload in an InitCfgData reached through getData. That payload carries flags, URLs,
 * countdowns, payment method names, a rebate price list, an Adx entry and a list of BigGift
 * entries. Each BigGift pairs a gift id, URL and version from the reply with a download file name,
 * path and length that callers can set afterwards. BigGift and Adx are inner classes, so creating
 * one needs an enclosing InitCfgResponse; InitCfgData is static and needs only its real flag.
 * BigGift equality and hashing depend only on gift id and version.
 */
package com.melvania.velrerex.biz.anim.big;

import androidx.annotation.Keep;

import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class InitCfgResponse extends HttpBaseResponse
{
    /**
     * Stays null until setData stores a payload, so callers of getData must handle null.
     */
    private InitCfgData data;

    /**
     * Being a non-static inner class, each instance holds a reference to the InitCfgResponse it
     * was created in.
     */
    @Keep
    public class BigGift implements Serializable
    {
        /**
         * hashCode parses this with Integer.valueOf, so any non-null value is expected to be a
         * decimal integer string.
         */
        private String giftid;
        private String url;
        /**
         * When a compared BigGift has version 0, equals returns false for it even if the ids
         * match.
         */
        private int version;
        /**
         * The download name, path and length are left out of equals and hashCode, so setting them
         * never changes how an entry compares or hashes.
         */
        private String downloadFileName;
        private String downloadFilePath;
        private int downloadFileLength;

        public String getGiftid() {
            return this.giftid;
        }

        public String getUrl() {
            return this.url;
        }

        public int getVersion() {
            return this.version;
        }

        /**
         * Equality is decided in three stages: identity, then type, then gift id and version
         * together. Because the identity check comes first, x.equals(x) is true even when x has a
         * null id or version 0.
         */
        @Override
        public boolean equals(final Object obj) {
            boolean b = true;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BigGift)) {
                return false;
            }
            final BigGift bigGift = (BigGift)obj;
            // Only the argument's id and version are screened here, so {"7",0} never equals
            // anything but itself.
            if (bigGift.getGiftid() == null || bigGift.getVersion() == 0) {
                b = false;
            }
            else {
                // Both values must match, e.g. {"7",2} equals {"7",2} but not {"7",3} or {"8",2}.
                // If this entry's own id is null, String.equals returns false.
                if (bigGift.getVersion() != this.getVersion() || !bigGift.getGiftid().equals(this.getGiftid())) {
                    b = false;
                }
                return b;
            }

            return b;
        }

        /**
         * Entries that equals accepts share the same id string and version, so they always get the
         * same hash. A non-numeric or empty id makes Integer.valueOf throw NumberFormatException.
         */
        @Override
        public int hashCode() {
            // a missing gift id counts as -1
            int hashCode = -1;
            if (getGiftid() != null) {
                 hashCode = Integer.valueOf(getGiftid());
            }
            // Example: id "5", version 2 gives 123*5 + 12*2 = 639. A null id with version 3 gives
            // -123 + 36 = -87. Large ids wrap silently on int overflow.
            hashCode = 123 * hashCode + 12 * version;
            return hashCode;
        }

        public int getDownloadFileLength()
        {
            return this.downloadFileLength;
        }

        public String getDownloadFileName()
        {
            return this.downloadFileName;
        }

        public String getDownloadFilePath()
        {
            return this.downloadFilePath;
        }

        public void setDownloadFileLength(final int downloadFileLength)
        {
            this.downloadFileLength = downloadFileLength;
        }

        public void setDownloadFileName(final String downloadFileName)
        {
            this.downloadFileName = downloadFileName;
        }

        public void setDownloadFilePath(final String downloadFilePath)
        {
            this.downloadFilePath = downloadFilePath;
        }

        /**
         * This setter and setGiftid write the same field, so either spelling sets the id.
         */
        public void setGiftId(final String giftId) {
            this.giftid = giftId;
        }

        public void setGiftid(final String giftid) {
            this.giftid = giftid;
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        public void setVersion(final int version) {
            this.version = version;
        }
    }

    /**
     * Static nested, so it can be created without an outer response. Its only constructor takes
     * the real flag, and every other field keeps its Java default (false, 0 or null) until a
     * setter runs.
     */
    @Keep
    public static class InitCfgData
    {
        private boolean real;
        /**
         * getBiggift and setBiggift hand over this list reference directly, without copying, so
         * changes through either side are shared.
         */
        private List<BigGift> biggift;
        private boolean use_avl;
        private List<String> paymethod;
        private boolean withdraw_get_avl_token;
        private boolean pay_get_avl_token;
        private String default_pay;
        private String make_url;
        private String making_money_url;
        private String sex;
        private int guide_type;
        /**
         * Adx is an inner class of InitCfgResponse, so a value stored here was created with some
         * enclosing response instance.
         */
        private Adx adx;
        private boolean is_show_exchange_coin;
        /**
         * Kept as a long, like matchtask_countdown, while the other counters here are ints.
         */
        private long gift_quota;
        private long matchtask_countdown;
        private int rate;
        private int first_pay;
        private List<Integer> system_friends;
        private int new_user_guide_status;
        private String invite_url;
        private int female_guidance_countdown;
        private String setmaking_money_title;
        /**
         * Declared as ArrayList rather than List, so setPrice_list accepts only an ArrayList.
         */
        private ArrayList<RechargeRebate> price_list;
        private String making_money_tips;
        private String invite_tips;
        private int match_channel_type;
        private int interestmatch_countdown;
        private int interested_recommend_state;
        private boolean hiddencall;
        private int video_call_mode;
        private List<String> match_call;
        /**
         * Public and without accessors, so code reads and writes this field directly rather than
         * through a getter or setter.
         */
        public String boy_make_url;

        /**
         * real is the one value that must be given at construction; setReal can change it later.
         */
        public InitCfgData(boolean real)
        {
            this.real = real;
        }

        public String getInvite_tips()
        {
            return this.invite_tips;
        }

        public void setInvite_tips(final String invite_tips)
        {
            this.invite_tips = invite_tips;
        }

        public void setMaking_money_tips(final String making_money_tips)
        {
            this.making_money_tips = making_money_tips;
        }

        public String getMaking_money_tips() {
            return this.making_money_tips;
        }

        /**
         * Returns the stored list itself; a null here means no list was set.
         */
        public ArrayList<RechargeRebate> getPrice_list() {
            return this.price_list;
        }

        public void setPrice_list(final ArrayList<RechargeRebate> price_list) {
            this.price_list = price_list;
        }

        public boolean isIs_show_exchange_coin() {
            return this.is_show_exchange_coin;
        }

        public void setIs_show_exchange_coin(final boolean is_show_exchange_coin) {
            this.is_show_exchange_coin = is_show_exchange_coin;
        }

        public void setSetmaking_money_title(final String setmaking_money_title) {
            this.setmaking_money_title = setmaking_money_title;
        }

        public String getSetmaking_money_title() {
            return this.setmaking_money_title;
        }

        public String getInvite_url()
        {
            return this.invite_url;
        }

        public String getSex()
        {
            return this.sex;
        }

        public void setInvite_url(final String invite_url)
        {
            this.invite_url = invite_url;
        }

        public void setSex(final String sex)
        {
            this.sex = sex;
        }

        public List<Integer> getSystem_friends()
        {
            return this.system_friends;
        }

        public void setSystem_friends(final List<Integer> system_friends)
        {
            this.system_friends = system_friends;
        }

        public int getFemale_guidance_countdown()
        {
            return this.female_guidance_countdown;
        }

        public void setFemale_guidance_countdown(final int female_guidance_countdown)
        {
            this.female_guidance_countdown = female_guidance_countdown;
        }

        public int getNew_user_guide_status()
        {
            return this.new_user_guide_status;
        }

        public void setNew_user_guide_status(final int new_user_guide_status)
        {
            this.new_user_guide_status = new_user_guide_status;
        }

        public int getGuide_type()
        {
            return this.guide_type;
        }

        public void setGuide_type(final int guide_type)
        {
            this.guide_type = guide_type;
        }

        public long getMatchtask_countdown()
        {
            return this.matchtask_countdown;
        }

        public void setMatchtask_countdown(final long matchtask_countdown)
        {
            this.matchtask_countdown = matchtask_countdown;
        }

        public int getFirst_pay()
        {
            return this.first_pay;
        }

        public void setFirst_pay(final int first_pay)
        {
            this.first_pay = first_pay;
        }

        public int getRate()
        {
            return this.rate;
        }

        public void setRate(final int rate)
        {
            this.rate = rate;
        }

        /**
         * Reports the flag passed to the constructor or the last setReal call.
         */
        public boolean isReal()
        {
            return this.real;
        }

        public long getGift_quota()
        {
            return this.gift_quota;
        }

        public void setGift_quota(final long gift_quota)
        {
            this.gift_quota = gift_quota;
        }

        public Adx getAdx()
        {
            return this.adx;
        }

        public void setAdx(final Adx adx)
        {
            this.adx = adx;
        }

        public List<BigGift> getBiggift()
        {
            return this.biggift;
        }

        public boolean isUse_avl()
        {
            return this.use_avl;
        }

        public List<String> getPaymethod()
        {
            return this.paymethod;
        }

        public boolean isWithdraw_get_avl_token()
        {
            return this.withdraw_get_avl_token;
        }

        public boolean isPay_get_avl_token()
        {
            return this.pay_get_avl_token;
        }

        public String getDefault_pay()
        {
            return this.default_pay;
        }

        public void setDefault_pay(final String default_pay)
        {
            this.default_pay = default_pay;
        }

        public void setPaymethod(final List<String> paymethod)
        {
            this.paymethod = paymethod;
        }

        public void setPay_get_avl_token(final boolean pay_get_avl_token)
        {
            this.pay_get_avl_token = pay_get_avl_token;
        }

        public void setWithdraw_get_avl_token(final boolean withdraw_get_avl_token)
        {
            this.withdraw_get_avl_token = withdraw_get_avl_token;
        }

        public void setBiggift(final List<BigGift> biggift)
        {
            this.biggift = biggift;
        }

        public void setReal(final boolean real)
        {
            this.real = real;
        }

        public void setUse_avl(final boolean use_avl)
        {
            this.use_avl = use_avl;
        }

        public void setMake_url(final String make_url) {
            this.make_url = make_url;
        }

        public String getMake_url() {
            return this.make_url;
        }

        public int getMatch_channel_type() {
            return this.match_channel_type;
        }

        public void setMatch_channel_type(final int match_channel_type) {
            this.match_channel_type = match_channel_type;
        }

        public int getInterestmatch_countdown() {
            return this.interestmatch_countdown;
        }

        public void setInterestmatch_countdown(final int interestmatch_countdown) {
            this.interestmatch_countdown = interestmatch_countdown;
        }

        public int getInterested_recommend_state() {
            return this.interested_recommend_state;
        }

        public void setInterested_recommend_state(final int interested_recommend_state) {
            this.interested_recommend_state = interested_recommend_state;
        }

        public boolean isHiddencall() {
            return this.hiddencall;
        }

        public void setHiddencall(final boolean hiddencall) {
            this.hiddencall = hiddencall;
        }

        public int getVideo_call_mode() {
            return this.video_call_mode;
        }

        public void setVideo_call_mode(final int video_call_mode) {
            this.video_call_mode = video_call_mode;
        }

        public List<String> getMatch_call() {
            return this.match_call;
        }

        public void setMatch_call(final List<String> match_call) {
            this.match_call = match_call;
        }

        public void setMaking_money_url(final String making_money_url) {
            this.making_money_url = making_money_url;
        }

        public String getMaking_money_url() {
            return this.making_money_url;
        }
    }

    /**
     * Returns the payload or null; nested values such as getBiggift may also be null.
     */
    public InitCfgData getData() {
        return this.data;
    }

    public void setData(final InitCfgData data) {
        this.data = data;
    }

    /**
     * An image string plus a URI type and parameter pair, all plain strings that start as null
     * until their setters are called.
     */
    @Keep
    public class Adx
    {
        private String img;
        private String uri_type;
        private String uri_param;

        public String getImg()
        {
            return this.img;
        }

        public String getUri_param()
        {
            return this.uri_param;
        }

        public String getUri_type()
        {
            return this.uri_type;
        }

        public void setImg(final String img)
        {
            this.img = img;
        }

        public void setUri_param(final String uri_param)
        {
            this.uri_param = uri_param;
        }

        public void setUri_type(final String uri_type)
        {
            this.uri_type = uri_type;
        }
    }
}
