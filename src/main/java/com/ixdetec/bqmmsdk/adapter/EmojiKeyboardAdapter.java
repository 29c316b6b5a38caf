/*
 * Supplies the cells of an emoji keyboard grid, one per Emoji in the given list. LayoutHelper
 * inflates each cell and leaves a name-to-id map in the view's tag. getView reads the image view
 * id from that map once, then replaces the tag with a KeyboardViewHolder, so recycled cells skip
 * the lookup.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.layout.LayoutHelper;
import com.ixdetec.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmojiKeyboardAdapter extends BaseAdapter {

	private List<Emoji> emojis;
	private Context context;

	public EmojiKeyboardAdapter(Context ac, Collection<Emoji> infos) {
		this.context = ac;
		// The collection is cast, not copied, so it must already be a List or the constructor
		// throws ClassCastException; later edits to that list are read by this adapter directly.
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
		Map<String, Integer> tag = null;
		KeyboardViewHolder keyboardViewHolder;
		if (convertView == null) {
			v = LayoutHelper.inflateKeyboardItem(context);

			// The freshly inflated view's tag maps names to view ids. It is overwritten below with
			// the holder, so the map is read only on this first-inflation path.
			tag = (Map<String, Integer>) (v.getTag());

			keyboardViewHolder = new KeyboardViewHolder();
			keyboardViewHolder.imageView = (ImageView) v.findViewById(tag
					.get("keyboardimageview"));
			v.setTag(keyboardViewHolder);

		} else {
			v = convertView;
			keyboardViewHolder = (KeyboardViewHolder) convertView.getTag();
		}

		// An entry whose emo code is "delete_flag" is drawn with the bundled delete icon resource
		// instead of its thumbnail; every other entry loads its thumbnail.
		ImageLoader
				.load(keyboardViewHolder.imageView)
				.load(TextUtils.equals(emojis.get(position).getEmoCode(),
						"delete_flag") ? ResourceHelper
						.getResourceId("drawable",
								"bqmm_emoji_delete_img")
						: emojis.get(position).getThumbail());

		return v;
	}

	public static class KeyboardViewHolder {
		public ImageView imageView;

		private KeyboardViewHolder() {
		}
	}

}
