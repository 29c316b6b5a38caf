/*
 * Lists RecordDetails entries as rows with the message as title, the timeline, and an amount line
 * whose unit and color follow the coin type and the amount's sign. The activity is held through a
 * WeakReference and looked up on each inflate and color lookup. Rows are reused through a holder
 * kept as the view's tag.
 */
package app.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RecordDetailsResponse;

import app.util.text.StringBuildHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecordDetailsAdapter extends BaseAdapter{
	
	public List<RecordDetailsResponse.RecordDetails> details;
	/**
	 * getView calls get() with no null check, so the activity must still be reachable whenever
	 * rows bind.
	 */
	public WeakReference<Activity> activityRef;
	
	public RecordDetailsAdapter(List<RecordDetailsResponse.RecordDetails> details,
			WeakReference<Activity> activityRef) {
		super();
		this.details = details;
		this.activityRef = activityRef;
	}
	
	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailsViewHolder holder;
		if(convertView == null){

			holder = new DetailsViewHolder();

			// The inflater comes from the referenced activity, which is also the source of the
			// colors below.
			convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.record_list_item_layout, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.record_title);
			holder.time = (TextView) convertView.findViewById(R.id.record_time);
			holder.message = (TextView) convertView.findViewById(R.id.record_msg);
			
			convertView.setTag(holder);
		}else{
			holder = (DetailsViewHolder)convertView.getTag();
		}
		
		RecordDetailsResponse.RecordDetails detail = details.get(position);
		holder.title.setText(detail.getMsg());
		holder.time.setText(detail.getTimeline());
		// Zero and positive amounts take this branch and get a "+" prefix: an amount of 5 with
		// type 1 becomes "+5" followed by the first unit label, in color_ff778b. Types other than
		// 1, 2 and 3 leave the text empty but still set the color.
		if (Integer.valueOf(detail.getCoin()) >= 0) {
			if (detail.getCoin_type()==1) {
				holder.message.setText(StringBuildHelper.newBuilderWithString("+").append(detail.getCoin()).append("\u5143\u5b9d").toString());
			}else if (detail.getCoin_type()==2) {
				holder.message.setText(StringBuildHelper.newBuilderWithString("+").append(detail.getCoin()).append("\u79ef\u5206").toString());
			}else if (detail.getCoin_type()==3) {
				holder.message.setText(StringBuildHelper.newBuilderWithString("+").append(detail.getCoin()).append("\u91d1\u5e01").toString());
			}else {
				holder.message.setText("");
			}
			holder.message.setTextColor(activityRef.get().getResources().getColor(R.color.color_ff778b));
		}else {
			// Negative amounts keep the minus sign the value already has, so no sign is added: -5
			// with type 2 shows "-5" and the second unit label, in black.
			if (detail.getCoin_type()==1) {
				holder.message.setText(detail.getCoin()+"\u5143\u5b9d");
			}else if (detail.getCoin_type()==2) {
				holder.message.setText(detail.getCoin()+"\u79ef\u5206");
			}else if (detail.getCoin_type()==3) {
				holder.message.setText(detail.getCoin()+"\u91d1\u5e01");
			}else {
				holder.message.setText("");
			}
			holder.message.setTextColor(activityRef.get().getResources().getColor(R.color.black));
		}
		
        return convertView;
	}

	/**
	 * Holds the title, time and amount views of one row, reused through the view's tag.
	 */
	public class DetailsViewHolder{
		public TextView title;
		public TextView time;
		public TextView message;
	}
	
}
