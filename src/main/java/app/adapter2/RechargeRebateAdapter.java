/*
 * Shows selectable recharge options with rebate tips. Each row's background and text colors follow
 * the option's isSelect flag, so the selection state lives in the RechargeRebate objects and shows
 * whenever a row is bound. The coin amount uses the option's price_coin and falls back to price
 * times multiplier when that is zero or less. The tips line appears only when the option has tip
 * text, and the list reports no rows while multiplier is 0.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;

/**
 * 包含返利的充值
 * 
 */

public class RechargeRebateAdapter extends BaseAdapter {
    /**
     * The same fallback factor as in RechargeDialogAdapter, but here a value of 0 also empties the
     * list.
     */
    public int multiplier;  //充值金额与元宝之间的系数
    public Context context;
    public ArrayList<RechargeRebate> rebates;

    public RechargeRebateAdapter(Context context, int multiplier, ArrayList<RechargeRebate> rebates) {
        this.multiplier = multiplier;
        this.rebates = rebates;
        this.context = context;
        int width = (int) (ScreenMetrics.screenWidth
                - ScreenUtil.dip2px(53)) / 3;
    }

    @Override
    public int getCount() {
        // With multiplier 0 the adapter reports zero rows even when rebates has entries. getView
        // is only asked for positions below this count, so the multiplier check inside it is then
        // always true.
        return rebates != null && multiplier != 0 ? rebates.size() : 0;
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
        RechargeRebateViewHolder holder = null;
        if (convertView == null) {
            holder = new RechargeRebateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_item_layout, null);
            holder.energyNumber = (TextView) convertView.findViewById(R.id.energy_number);
            holder.energyPrice = (TextView) convertView.findViewById(R.id.energy_price);
            holder.energyTips = (TextView) convertView.findViewById(R.id.energy_tips);
            holder.parent = (RelativeLayout) convertView.findViewById(com.yalantis.ucrop.R.id.parent);
            convertView.setTag(holder);
        } else {
            holder = (RechargeRebateViewHolder) convertView.getTag();
        }
        //根据状态更新样式
        RechargeRebate rebate = rebates.get(position);

        Drawable drawable = null;
        // Both branches set the background and all three text colors, because a recycled row may
        // still carry the other state's style. The unselected state uses alpha cc and 80 black for
        // amount and price, and the color_ff778b resource for tips.
        if (rebate.isSelect()){
            drawable = context.getDrawable(R.drawable.recharge_item_select);
            holder.energyNumber.setTextColor(Color.WHITE);
            holder.energyPrice.setTextColor(Color.WHITE);
            holder.energyTips.setTextColor(Color.WHITE);
        } else {
            drawable = convertView.getContext().getDrawable(R.drawable.recharge_item_unselect);
            holder.energyNumber.setTextColor(Color.parseColor("#cc000000"));
            holder.energyPrice.setTextColor(Color.parseColor("#80000000"));
            holder.energyTips.setTextColor(ContextCompat.getColor(context, R.color.color_ff778b));
        }
        holder.parent.setBackground(drawable);

        //动态更新数据
        int coin = rebate.getPrice_coin();
        // Example: price 30, price_coin 0 and multiplier 10 show "300 元宝"; a positive price_coin
        // such as 330 is shown as it is.
        if (coin <= 0){
            if (multiplier != 0)//充值金额与元宝之间的系数
                coin = rebate.getPrice() * multiplier;
        }
        StringBuildHelper.setTextIntString(coin, "元宝", holder.energyNumber);
        holder.energyPrice.setText(rebate.getPrice() + "元");

        // Null or empty tips hide the tips line entirely (GONE); otherwise it is made visible with
        // the text, which matters for recycled rows.
        if (!TextUtils.isEmpty(rebate.getTips())) {
            holder.energyTips.setVisibility(View.VISIBLE);
            holder.energyTips.setText(rebate.getTips());
        } else {
            holder.energyTips.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class RechargeRebateViewHolder {
        public TextView energyNumber;
        public TextView energyPrice;
        public TextView energyTips;
        public RelativeLayout parent;
    }
}
