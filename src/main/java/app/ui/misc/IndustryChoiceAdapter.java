/*
 * Shows industries as rows that each hold a name and a check icon. The selection state lives in
 * each item's isOnClick flag, not in the adapter. The adapter keeps the caller's list, so a caller
 * that changes a flag and calls notifyDataSetChanged sees the row redrawn.
 */
package app.ui.misc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.IndustryResponse;

import app.util.text.StringBuildHelper;

import java.util.List;

/**
 * List adapter for industries; a row is drawn as selected when isOnClick() is true.
 */
public class IndustryChoiceAdapter extends BaseAdapter {

	/**
	 * Used only to inflate rows and to resolve the gray colour.
	 */
	public Context context;
	/**
	 * Stored as given and not copied. A null list makes getCount throw.
	 */
	public List<IndustryResponse.Industry> industries;

	public IndustryChoiceAdapter(Context context, List<IndustryResponse.Industry> industries) {
		this.context = context;
		this.industries = industries;
	}

	@Override
	public int getCount() {
		return industries.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry at position, which may be null. An out-of-range position throws from
		// the list.
		return industries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndustryViewHolder industryViewHolder;
		// Reuses recycled rows; the holder stored in the tag saves repeated findViewById calls.
		if (convertView == null) {
			industryViewHolder = new IndustryViewHolder();
			// Inflating with a null parent means the row's root layout params from XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.industry_item_layout, null);
			industryViewHolder.nameText = (TextView) convertView.findViewById(R.id.industryText);
			industryViewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.selectedimg);
			convertView.setTag(industryViewHolder);
		} else {
			industryViewHolder = (IndustryViewHolder) convertView.getTag();
		}
		IndustryResponse.Industry industry = industries.get(position);
		// A null item leaves the name unset and is drawn as not selected.
		if (industry != null) {
			industryViewHolder.nameText.setText(industry.getName());
		}
		// Both branches set colour and icon visibility, so a recycled row never keeps the previous
		// item's state.
		if (industry != null && industry.isOnClick()) {//选中
			industryViewHolder.nameText.setTextColor(Color.BLACK);
			industryViewHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {//没有选中
			// Rows that are not selected get the gray_99 colour resource, applied through
			// StringBuildHelper; selected rows get plain black.
			StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, industryViewHolder.nameText);
			industryViewHolder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the two views of one row; getView keeps it in the row's tag.
	 */
	public class IndustryViewHolder {
		public TextView nameText;
		public ImageView checkIcon;
	}

}
