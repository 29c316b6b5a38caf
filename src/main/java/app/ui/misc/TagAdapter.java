/*
 * Feeds a list of tags into a list view, one row per tag showing its name and a check icon. Rows
 * are recycled through a view holder kept in each row's tag. A tag's isClick() flag decides
 * whether the row is drawn as selected, with black text and a checked icon, or as unselected, with
 * gray text and an unchecked icon.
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
import com.melvania.velrerex.bean.http.my.TagResponse;

import app.util.text.StringBuildHelper;

import java.util.List;

public class TagAdapter extends BaseAdapter {

	public Context context;
	public List<TagResponse.Tags> tags;

	public TagAdapter(Context context, List<TagResponse.Tags> tag) {
		this.context = context;
		this.tags = tag;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is read directly on every call, so changes to it
		// appear on the next refresh.
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids do not stay with a tag when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder tagViewHolder;
		// On a row's first use, the layout is inflated and its two child views are cached in a
		// holder so later binds skip findViewById.
		if (convertView == null) {
			tagViewHolder = new TagViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.tags_item_layout, null);
			tagViewHolder.nameText = (TextView) convertView.findViewById(R.id.tagsText);
			tagViewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.selectedimg);
			convertView.setTag(tagViewHolder);
		} else {
			tagViewHolder = (TagViewHolder) convertView.getTag();
		}
		TagResponse.Tags tagName = tags.get(position);
		if (tagName != null) {
			tagViewHolder.nameText.setText(tagName.getName());
		}
		// Both branches set the text colour and the icon, because a recycled row still shows
		// whatever the previous tag left in it.
		if (tagName.isClick()) {//选中
			tagViewHolder.nameText.setTextColor(Color.BLACK);
			tagViewHolder.checkIcon.setImageResource(R.drawable.choice_yes);
		} else {//没有选中
			StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, tagViewHolder.nameText);
			tagViewHolder.checkIcon.setImageResource(R.drawable.choice_no);
		}
		return convertView;
	}

	/**
	 * Stored as the row's tag, so it lives as long as the recycled row does.
	 */
	public class TagViewHolder {
		public TextView nameText;
		public ImageView checkIcon;
	}

}
