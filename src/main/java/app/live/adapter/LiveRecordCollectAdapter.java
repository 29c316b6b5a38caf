/*
 * Shows summary rows of LiveRecordCollectData (period, hours, cash) that expand to list their
 * LiveRecordCollectBean entries. A row's open state lives in the data object's openTag rather than
 * in the view, so it survives recycling. A tap on the toggle flips openTag, updates the icon and
 * content visibility at once, then calls notifyDataSetChanged, and the getView that follows
 * rebuilds the expanded part from the entry's list.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LiveRecordCollectResponse;

import java.util.List;

/**
 * 直播数据统计适配器
 */
public class LiveRecordCollectAdapter extends BaseAdapter {


	/**
	 * Kept as passed; a null list makes getCount throw NullPointerException.
	 */
	public List<LiveRecordCollectResponse.LiveRecordCollectData> records;
	public Context context;
	
	public LiveRecordCollectAdapter(List<LiveRecordCollectResponse.LiveRecordCollectData> records,Context context) {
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
		LiveRecordCollectResponse.LiveRecordCollectData data = records.get(position);
		
		CollectViewHolder holder;
		// Inflation and lookups run only for a new row; recycled rows take their holder from the
		// tag.
		if(convertView == null){
			holder = new CollectViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.live_room_data_collect_item_layout, null);
			holder.date = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_date);
			holder.hour = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_hour);
			holder.cash = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_cash);
			holder.content = (LinearLayout) convertView.findViewById(R.id.live_room_data_collect_item_content);
			holder.toggleButton = (ImageView) convertView.findViewById(R.id.live_room_data_collect_item_btn);
			convertView.setTag(holder);
		}else{
			holder = (CollectViewHolder) convertView.getTag();
		}
		
		holder.date.setText(data.getPeriod());
		holder.hour.setText(data.getHour()+"");
		holder.cash.setText(data.getHour()+"");
		holder.cash.setText(data.getCash_num()+"");
		
		// A final copy of the holder for the click listener to capture.
		final CollectViewHolder holderRef = holder;
		holder.toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The direct icon and visibility changes show right away; on opening, the child
				// rows are filled only by the rebind that notifyDataSetChanged starts.
				if(data.isOpenTag()){
					data.setOpenTag(false);
					holderRef.toggleButton.setImageResource(R.drawable.live_data_close_ico);
					holderRef.content.setVisibility(View.GONE);
				} else {
					data.setOpenTag(true);
					holderRef.toggleButton.setImageResource(R.drawable.live_data_open_ico);
					holderRef.content.setVisibility(View.VISIBLE);
					
				}
				notifyDataSetChanged();
			}
		});
		
		// There are three outcomes: open with a non-empty list shows rebuilt child rows; open with
		// a null or empty list hides the content though the icon shows open; closed hides the
		// content.
		if(data.isOpenTag()){
			holder.toggleButton.setImageResource(R.drawable.live_data_open_ico);
			holder.content.setVisibility(View.VISIBLE);
			if(data.getList()!=null && data.getList().size()>0){
				holder.content.setVisibility(View.VISIBLE);
				// Children are cleared first because the layout may still hold rows from an
				// earlier bind or entry; then one child row is inflated per bean, so three beans
				// give three children.
				holder.content.removeAllViews();
				for(LiveRecordCollectResponse.LiveRecordCollectBean subdata : data.getList()){
					View itemView = LayoutInflater.from(context).inflate(R.layout.live_room_data_collect_item_data_layout, null);
					TextView date = (TextView) itemView.findViewById(R.id.live_room_data_collect_item_data_date);
					TextView hour = (TextView) itemView.findViewById(R.id.live_room_data_collect_item_data_hour);
					TextView cash = (TextView) itemView.findViewById(R.id.live_room_data_collect_item_data_cash);
					
					// Concatenating with an empty string turns each value into text before
					// setText.
					date.setText(subdata.getLivetime()+"");
					hour.setText(subdata.getHour()+"");
					cash.setText(subdata.getCash_num()+"");
					holder.content.addView(itemView);
				}
			}else{
				holder.content.setVisibility(View.GONE);
			}
		}else{
			holder.toggleButton.setImageResource(R.drawable.live_data_close_ico);
			holder.content.setVisibility(View.GONE);
		}
		
        return convertView;
    }

	
	/**
	 * Holds the summary views plus the container for expanded rows and the toggle icon.
	 */
	public class CollectViewHolder{
		public TextView date;
		public TextView hour;
		public TextView cash;
		public LinearLayout content;
		public ImageView toggleButton;
	}

}
