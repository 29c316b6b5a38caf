/*
 * Diff rules that never match any two items, so each submitted list is treated as fully replaced
 * and every row is rebound.
 */
package app.live.adapter;

import com.melvania.velrerex.bean.BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean;

public class PaymethodDiffCallback
    extends androidx.recyclerview.widget.DiffUtil.ItemCallback<PaymethodBean>
{
    @Override
    public boolean areItemsTheSame(PaymethodBean oldItem, PaymethodBean newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(PaymethodBean oldItem, PaymethodBean newItem) {
        return false;
    }
}
