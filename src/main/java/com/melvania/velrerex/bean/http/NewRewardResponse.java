/*
 * Groups a reward response: its data, NewRea, bundles a Dialog of display strings, an invite URL
 * string, a RegCfg, a NewReward and a tips string. RegCfg and NewReward both pair an int coin with
 * an int coin_type, and RegCfg adds its own tips; none of the classes validates or derives
 * anything, so unset ints read 0 and unset references read null.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class NewRewardResponse extends HttpBaseResponse
{
    private NewRea data;

    public NewRea getData ()
    {
        return data;
    }

    public void setData (NewRea data)
    {
        this.data = data;
    }

    public class NewRea
    {
        /**
         * Inside this file the simple name Dialog resolves to the nested class below, so any
         * platform Dialog type used here would need its fully qualified name.
         */
        private Dialog dialog;

        private String inviteUrl;

        private RegCfg regCfg;

        /**
         * The field and its accessors are named rewardCfg while the type is NewReward, so look for
         * NewReward when tracing its members.
         */
        private NewReward rewardCfg;

        private String tips;

        public Dialog getDialog ()
        {
            return dialog;
        }

        public String getInviteUrl ()
        {
            return inviteUrl;
        }

        public RegCfg getRegCfg ()
        {
            return regCfg;
        }

        public NewReward getRewardCfg ()
        {
            return rewardCfg;
        }

        public String getTips ()
        {
            return tips;
        }

        public void setDialog (Dialog dialog)
        {
            this.dialog = dialog;
        }

        public void setInviteUrl (String inviteUrl)
        {
            this.inviteUrl = inviteUrl;
        }

        public void setRegCfg (RegCfg regCfg)
        {
            this.regCfg = regCfg;
        }

        public void setRewardCfg (NewReward rewardCfg)
        {
            this.rewardCfg = rewardCfg;
        }

        public void setTips (String tips)
        {
            this.tips = tips;
        }

    }

    /**
     * Same shape as RegCfg without tips; the two are distinct types, so a NewReward cannot be
     * passed where a RegCfg is expected.
     */
    public class NewReward
    {
        private int coin;

        private int coin_type;

        public int getCoin ()
        {
            return coin;
        }

        public int getCoin_type ()
        {
            return coin_type;
        }

        public void setCoin (int coin)
        {
            this.coin = coin;
        }

        public void setCoin_type (int coin_type)
        {
            this.coin_type = coin_type;
        }

    }

    public class Dialog
    {
        private String content;

        private String icon;

        private String tips;

        public String getContent ()
        {
            return content;
        }

        public String getIcon ()
        {
            return icon;
        }

        public String getTips ()
        {
            return tips;
        }

        public void setContent (String content)
        {
            this.content = content;
        }

        public void setIcon (String icon)
        {
            this.icon = icon;
        }

        public void setTips (String tips)
        {
            this.tips = tips;
        }

    }

    public class RegCfg
    {
        /**
         * coin and coin_type are separate ints, and nothing here links a coin_type value to a
         * unit, so the two must be read together.
         */
        private int coin;

        private int coin_type;

        private String tips;

        public int getCoin ()
        {
            return coin;
        }

        public int getCoin_type ()
        {
            return coin_type;
        }

        public String getTips ()
        {
            return tips;
        }

        public void setCoin (int coin)
        {
            this.coin = coin;
        }

        public void setCoin_type (int coin_type)
        {
            this.coin_type = coin_type;
        }

        public void setTips (String tips)
        {
            this.tips = tips;
        }

    }
}
