/*
 * Binds LiveRecordBean entries to rows that show a title plus live time, hours, cash, gold and
 * view counts as text. Rows are reused through a holder stored as the view's tag, and every field
 * is set on every bind, so no value from a recycled row's earlier entry stays visible.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LiveRecordResponse;

import java.util.List;

/**
 * 直播数据统计
 */
public class LiveRecordAdapter extends BaseAdapter {


	/**
	 * Kept as passed; a null list makes getCount throw NullPointerException.
	 */
	public List<LiveRecordResponse.LiveRecordBean> records;
	public Context context;
	
	public LiveRecordAdapter(List<LiveRecordResponse.LiveRecordBean> records,Context context) {
		super();
		this.records = records;
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The entry is read before the holder so it is ready for both the new-row and the
		// recycled-row path.
		LiveRecordResponse.LiveRecordBean data = records.get(position);
		
		RecordViewHolder holder;
		if(convertView == null ){
			holder = new RecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.live_data_record_list_item_layout, null);
			holder.title = (TextView) convertView.findViewById(R.id.live_data_record_list_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.live_data_record_list_item_time);
			holder.hour = (TextView) convertView.findViewById(R.id.live_data_record_list_item_hour);
			holder.cash = (TextView) convertView.findViewById(R.id.live_data_record_list_item_cash);
			holder.gold = (TextView) convertView.findViewById(R.id.live_data_record_list_item_gold);
			holder.view = (TextView) convertView.findViewById(R.id.live_data_record_list_item_view);
			convertView.setTag(holder);
		}else{
			holder = (RecordViewHolder) convertView.getTag();
		}

		holder.title.setText(data.getTitle());
		// String.valueOf turns each value into text; handing an int straight to setText would call
		// setText(int), which looks up a string resource by that number.
		holder.time.setText(String.valueOf(data.getLivetime()));
		holder.hour.setText(String.valueOf(data.getHour()));
		holder.cash.setText(String.valueOf(data.getCash_num()));
		holder.gold.setText(String.valueOf(data.getGold_num()));
		holder.view.setText(String.valueOf(data.getView_num()));
		
        return convertView;
    }

	
	/**
	 * Holds one row's six text views, created once per inflated view and reused through the tag.
	 */
	public class RecordViewHolder{
		public TextView title;
		public TextView time;
		public TextView hour;
		public TextView cash;
		public TextView gold;
		public TextView view;
	}

}
