/*
 * Supplies the cells of an emoji search result grid: each Emoji becomes a 90dp square EmojiView
 * showing its text and thumbnail. Cells are built in code and reused when the grid recycles them.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmsdk.widget.EmojiView;

import java.util.Collection;
import java.util.List;

public class EmojiSearchAdapter extends BaseAdapter {

	private List<Emoji> emojis;
	
	public EmojiSearchAdapter(Collection<Emoji> infos) {
		// Cast, not copied, so the collection must be a List, and the adapter reads it directly.
		this.emojis = (List<Emoji>) infos;
	}
	
	@Override
	public int getCount() {
		return emojis.size();
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		EmojiView emojiView;
		if (convertView == null) {
			
			emojiView = new EmojiView(parent.getContext());
			int size = DensityUtils.dip2px(90); 
			emojiView.setLayoutParams(new AbsListView.LayoutParams(size, size));

			v = emojiView;
		} else {
			// This adapter creates only EmojiViews, so a recycled view can be cast back and serves
			// as its own holder.
			emojiView = (EmojiView) convertView;
			v = convertView;
		}
		// Text and image are set on every call, so a recycled cell never keeps the previous emoji.
		emojiView.setEmoText(emojis.get(position).getEmoText());

		ImageLoader.load(emojiView.getImageView())
				.load(emojis.get(position).getThumbail());
		
		return v;
	}

}
