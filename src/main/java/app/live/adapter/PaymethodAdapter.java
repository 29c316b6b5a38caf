/*
 * Shows payment methods in a RecyclerView through ListAdapter, one row each with a title and a
 * check mark. Clicks on enabled rows go to PaymethodClickListener, which reads this adapter's
 * listener field and resubmits the updated list. The selection redraw therefore runs through
 * submitList and the diff callback given to the constructor. Disabled rows are greyed out and take
 * no clicks.
 */
package app.live.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean;

import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.List;

public class PaymethodAdapter
    extends androidx.recyclerview.widget.ListAdapter<PaymethodBean, RecyclerView.ViewHolder>
{
    /**
     * Declares no methods; the click listener casts the stored instance to GreetPresenterCallback,
     * so whatever is passed must be of that type.
     */
    public interface PaymethodListener {
    }

    public PaymethodListener listener;

    public PaymethodAdapter(
            final androidx.recyclerview.widget.DiffUtil.ItemCallback<PaymethodBean> diffUtilCallback,
            final PaymethodListener listener
    ) {
        super(diffUtilCallback);

        this.listener = listener;
    }

    @Override
    public void submitList(List<PaymethodBean> list) {
        // ListAdapter skips a submission when it receives the same list instance it already holds.
        // Passing a copy makes every call run a diff, even when the caller mutated its own list
        // and resubmits it.
        super.submitList(new ArrayList<>(list));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymethodViewHolder(
                StringBuildHelper.inflateView(parent, R.layout.layout_buy_greet_item, parent, false)
        );
    }

    public class PaymethodViewHolder
        extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkView;
        public LinearLayout containerView;
        public View dividerView;

        @SuppressLint("CheckResult")
        public PaymethodViewHolder(final View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(com.yalantis.ucrop.R.id.tv);
            this.checkView = itemView.findViewById(R.id.iv);
            this.containerView = itemView.findViewById(R.id.ll);
            this.dividerView = itemView.findViewById(R.id.divier);
        }

        /** The adapter this holder belongs to. */
        public PaymethodAdapter getAdapter() {
            return PaymethodAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PaymethodViewHolder.
        PaymethodViewHolder vh = (PaymethodViewHolder) holder;

        PaymethodBean bean = getItem(position);
        // The first row hides its divider so no line sits above the list.
        if (position == 0) {
            vh.dividerView.setVisibility(View.GONE);
        }
        vh.titleView.setText(String.format("%s%s", bean.getTitle(), bean.getContent()));
        // A disabled method is never drawn as checked, even when its check flag is set.
        if (bean.isCheck() && !bean.isDisable()) {
            vh.checkView.setImageResource(R.drawable.cb_select);
        } else {
            vh.checkView.setImageResource(R.drawable.cb_unselect);
        }
        if (bean.isDisable()) {
            vh.titleView.setTextColor(Color.parseColor("#FF999999"));
            vh.containerView.setOnClickListener(null);
        } else {
            vh.titleView.setTextColor(Color.parseColor("#FF5B5B5B"));
            // The listener captures the bind-time position, which it later uses to pick the
            // checked entry.
            vh.containerView.setOnClickListener(new PaymethodClickListener(vh, position));
        }
    }
}
