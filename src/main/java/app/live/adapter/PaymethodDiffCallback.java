package app.live.adapter;

import com.melvania.velrerex.bean.BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean;

/**
 * Both comparisons always return false, so every item is treated as changed and rebound on each
 * update.
 */
public class PaymethodDiffCallback
    extends b.t.d.n_2.e_2<PaymethodBean>
{
    @Override
    public boolean a(PaymethodBean oldItem, PaymethodBean newItem) {
        return false;
    }

    @Override
    public boolean b(PaymethodBean oldItem, PaymethodBean newItem) {
        return false;
    }
}
