/*
 * Lists cash-out records in a ListView, one row per RecordDetails entry with its date and the
 * amounts it covers. getView reuses recycled rows through a holder stored in the view's tag. It
 * reaches the Activity through a weak reference, so the Activity must still be alive whenever a
 * row is bound. The constructor keeps the list by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package app.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RecordDetailsResponse;

import java.lang.ref.WeakReference;
import java.util.List;

public class CashRecordAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the Activity alive; get() returns null once the
     * Activity is collected.
     */
    public WeakReference<Activity> activityRef;
    public List<RecordDetailsResponse.RecordDetails> records;

    public CashRecordAdapter(List<RecordDetailsResponse.RecordDetails> records, WeakReference<Activity> activityRef) {
        this.records = records;
        this.activityRef = activityRef;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashRecordViewHolder holder;
        if (convertView == null) {
            holder = new CashRecordViewHolder();
            // Inflated without a parent, so layout params declared on the root in XML are not
            // applied.
            convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.cash_record_list_item_layout, null);
            holder.timeView = convertView.findViewById(R.id.record_time);
            holder.msgView = convertView.findViewById(R.id.record_msg);
            // The holder rides on the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (CashRecordViewHolder) convertView.getTag();
        }
        RecordDetailsResponse.RecordDetails details = records.get(position);
        holder.timeView.setText(details.getYmd());
        String gold = "";
        String score = "";
        // An amount gets text only when it is positive; zero or negative leaves its string empty,
        // which keeps it out of the message. Example: bean 10 and gold 0 show only the bean amount
        // with its unit.
        if (details.getBean() > 0) {
            score = details.getBean()+"积分";
        }
        if (details.getGold() > 0) {
            gold = details.getGold() + "金币";
        }
        // Both amounts positive: they are joined with a plus. For example, bean 10 and gold 5 give
        // the bean text, "+", then the gold text.
        if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(gold)) {
            String msg = score + "+" + gold;
            holder.msgView.setText(msg);
        } else {
            if (!TextUtils.isEmpty(score)) {
                holder.msgView.setText(score);
            }
            if (!TextUtils.isEmpty(gold)) {
                holder.msgView.setText(gold);
            }
        }
        holder.msgView.setTextColor(activityRef.get().getResources().getColor(R.color.black));

        return convertView;
    }

    public class CashRecordViewHolder {
        public TextView timeView;
        public TextView msgView;
    }

}
