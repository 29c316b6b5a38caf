/*
 * Shows the recharge options in the recharge dialog. Each row gives a coin amount labeled "元宝",
 * the price in yuan, and a discount badge when the option has a rebate. The coin amount comes from
 * the option's own price_coin. When that is zero or less and the multiplier is non-zero, it is
 * computed as price times multiplier instead. Rows are recycled through a holder kept in the view
 * tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;

/**
 * 充值弹框
 * 
 */

public class RechargeDialogAdapter extends BaseAdapter {
    /**
     * Used only when an option has no positive coin amount of its own; 0 turns the fallback off.
     */
    public int multiplier; //充值金额与元宝之间的系数
    public Context context;
    public ArrayList<RechargeRebate> rebates;

    public RechargeDialogAdapter(Context context, int multiplier, ArrayList<RechargeRebate> rebates) {
        this.multiplier = multiplier;
        this.rebates = rebates;
        this.context = context;
        int width = (int) (ScreenMetrics.screenWidth
                - ScreenUtil.dip2px(53)) / 2;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; a non-null list shows every entry whatever the multiplier.
        return rebates != null ? rebates.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeDialogViewHolder holder = null;
        if (convertView == null) {
            holder = new RechargeDialogViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_item_layout, null);
            holder.energyNumber = (TextView) convertView.findViewById(R.id.energy_number);
            holder.energyPrice = (TextView) convertView.findViewById(R.id.energy_price);
            holder.discount = (ImageView) convertView.findViewById(R.id.discountIv);
            holder.parent = (RelativeLayout) convertView.findViewById(com.yalantis.ucrop.R.id.parent);
            convertView.setTag(holder);
        } else {
            holder = (RechargeDialogViewHolder) convertView.getTag();
        }
        RechargeRebate rebate = rebates.get(position);
        String logMessage = "API_PAY_PAY_CONFIG RechargeDialogAdapter getView " + rebate;
        // A null option is skipped and the row keeps the content it last displayed.
        if (rebate != null) {
            //动态更新数据
            int coin = rebate.getPrice_coin();
            // Example: price 6, price_coin 0 and multiplier 10 show "60 元宝"; with multiplier 0 the
            // coin amount stays at price_coin.
            if (coin <= 0){
                if (multiplier != 0)//充值金额与元宝之间的系数
                    coin = rebate.getPrice() * multiplier;
            }
            StringBuildHelper.setTextIntString(coin, "元宝", holder.energyNumber);
            holder.energyPrice.setText(rebate.getPrice() + "元");

            // The badge is removed from the layout (GONE) unless the rebate value is above zero.
            holder.discount.setVisibility(rebate.getRebate() > 0 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public class RechargeDialogViewHolder {
        public TextView energyNumber;
        public TextView energyPrice;
        public RelativeLayout parent;
        public ImageView discount;
    }
}
