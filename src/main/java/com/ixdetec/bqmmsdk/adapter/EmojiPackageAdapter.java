/*
 * Backs a package management list: a header text row at position 0, then one row per EmojiPackage
 * showing its cover, its name and a delete button. Rows are built in code rather than inflated,
 * and each row keeps a PackageViewHolder in its tag. Pressing delete hands the package index to
 * PackageRemoveClickListener, which shows the shared progress dialog and starts PackageRemoveTask
 * on a new thread. The task posts back through this adapter's PackageDeleteHandler, which
 * broadcasts the removal, drops the package from the list and dismisses the dialog. The static
 * accessors give those helper classes access to the adapter's private state.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.layout.DrawableHelper;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.List;

public class EmojiPackageAdapter extends BaseAdapter {

	private List<EmojiPackage> packages;
	private Context context;
	/**
	 * One dialog per adapter. It is shown on each delete click and dismissed by
	 * PackageDeleteHandler when the removal message arrives.
	 */
	private ProgressDialog deleteDialog;
	private EmojiRepository bqmm;
	/**
	 * A Handler built without a Looper binds to the thread that constructs the adapter, so the
	 * adapter must be created on a thread with a Looper. Deletion results from the worker thread
	 * are processed on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new PackageDeleteHandler(this);
	
	public EmojiPackageAdapter(List<EmojiPackage> packages, Context context) {
		super();
		this.context = context;
		this.packages = packages;
		bqmm = EmojiRepository.getInstance();
		deleteDialog = new ProgressDialog(this.context);
		deleteDialog.setMessage(ResourceHelper.getString("bqmm_delete_package_text", ResourceStrings.Text.deleteHint));
		deleteDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public int getCount() {
		// One extra slot for the header row at position 0; for example, three packages give a
		// count of 4, with the packages at positions 1 to 3.
		return packages.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Takes a package index, not a list position; getView passes position - 1.
		return this.packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The two view types keep recycling apart, so the header TextView (type 0) is never handed
		// back as a package row, whose tag must be a PackageViewHolder.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The header's text is fixed, so a recycled header is returned as it is, without
		// rebinding.
		if (position == 0) {
			if (convertView == null) {
				TextView tv = new TextView(context);
				tv.setPadding(0, DensityUtils.dip2px(20), 0, DensityUtils.dip2px(10));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				tv.setTextColor(0xffbcbcbc);
				tv.setText(ResourceStrings.Text.headerText);
				convertView = tv;
			}
		} else {
			// Shifts past the header, so list position 1 maps to the first package.
			final int packageIndex = position - 1;
			final EmojiPackage ep = (EmojiPackage) getItem(packageIndex);
			PackageViewHolder packageViewHolder;
			if (convertView == null) {
				packageViewHolder = new PackageViewHolder();
				RelativeLayout root = new RelativeLayout(context);
				convertView = root;
				root.setBackgroundColor(Color.WHITE);
				root.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));

				packageViewHolder.root = root;
				// The row is a horizontal LinearLayout of icon, name and delete button inside a
				// white RelativeLayout, with a one-pixel divider added to the root after it.
				LinearLayout ll = new LinearLayout(context);
				ll.setGravity(Gravity.CENTER_VERTICAL);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp1.addRule(RelativeLayout.CENTER_VERTICAL);
				ll.setLayoutParams(lp1);

				ImageView icon = new ImageView(context);

				int imageWidth = DensityUtils.dip2px(50);
				int margin = DensityUtils.dip2px(5);
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
						imageWidth, imageWidth);
				lp2.setMargins(0, margin, 0, margin);

				icon.setLayoutParams(lp2);
				packageViewHolder.icon = icon;
				ll.addView(icon);

				TextView name = new TextView(context);
				name.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				name.setTextColor(0xff303030);
				name.setSingleLine(true);
				name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				// Weight 1 gives the name the width left between the 50dp icon and the 65dp
				// button, and the text is ellipsized at its end.
				lp3.weight = 1;
				lp3.setMargins(margin, margin, margin, margin);
				name.setLayoutParams(lp3);
				packageViewHolder.name = name;
				ll.addView(name);

				Button deleteButton = new Button(context);
    			deleteButton.setText(ResourceStrings.Text.deleteText);
    			deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    			deleteButton.setPadding(0, 0, 0, 0);
    			deleteButton.setTextColor(ResourceHelper.getColor("bqmm_delete_button_text_color", 0xffe98182));
    			deleteButton.setBackgroundColor(ResourceHelper.getColor("bqmm_delete_button_background_color",Color.TRANSPARENT));
    			deleteButton.setBackgroundDrawable(DrawableHelper.getDeleteButtonBackground());
    			deleteButton.setGravity(Gravity.CENTER);
    			LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(65), DensityUtils.dip2px(35));
        		deleteButton.setLayoutParams(buttonLayoutParams);
    			packageViewHolder.deleteButton = deleteButton;
    			ll.addView(deleteButton);
    			root.addView(ll);
				
				TextView divider = new TextView(context);
				RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 1);
				lp4.addRule(RelativeLayout.BELOW, icon.getId());
				divider.setBackgroundColor(0xffbcbcbc);
				divider.setLayoutParams(lp4);
				packageViewHolder.divider = divider;
				root.addView(divider);

				convertView.setTag(packageViewHolder);
			} else {
				packageViewHolder = (PackageViewHolder) convertView
						.getTag();
			}

			// Contents and listeners are rebound on every call, because a recycled row may have
			// shown another package; the placeholder fills the icon while the cover loads.
			ImageLoader
					.load(packageViewHolder.icon)
					.placeholderName("bqmm_ui_image_bg")
					.load(ep.getCover());

			if (ep.getName() != null) {
				packageViewHolder.name.setText(ep.getName());
			}
			
			// The listener captures the package index, not the package, and
			// PackageRemoveClickListener looks the package up again in the current list when
			// clicked.
			packageViewHolder.deleteButton.setOnClickListener(new PackageRemoveClickListener(this, packageIndex));
			packageViewHolder.root.setOnClickListener(new PackageItemClickListener(this, ep));
			if (packageIndex == packages.size()) {
				packageViewHolder.divider.setVisibility(View.GONE);
			} else {
				packageViewHolder.divider.setVisibility(View.VISIBLE);
			}
		}

		return convertView;

	}
	
	/**
	 * Removes each emoji's code from the shared quick-emoji map in BQMM, skipping codes that are
	 * not present. It is reached from PackageRemoveTask on its worker thread.
	 */
	private void clearQuickEmojis(List<Emoji> emojis){
		for (Emoji emoji : emojis) {
			if (BQMM.getInstance().getmQuickEmojis().get(emoji.getEmoCode()) != null) {
				BQMM.getInstance().getmQuickEmojis().remove(emoji.getEmoCode());
			}
		}
	}

	/**
	 * Swaps in the caller's list by reference and redraws; later deletions remove entries from
	 * this same list.
	 */
	public void setPackages(List<EmojiPackage> packages) {
		this.packages = packages;
		notifyDataSetChanged();
	}

	public class PackageViewHolder {
		public ImageView icon;
		public TextView name;
		public Button deleteButton;
		public TextView divider;
		public RelativeLayout root;
	}
	
	/**
	 * Announces the removal through LocalBroadcastManager under the "notification_package" action.
	 * It carries the package object and a content string, which PackageDeleteHandler sets to the
	 * package guid.
	 */
	private void broadcastPackageRemoved(String content,EmojiPackage ep) {
		Intent itent = new Intent("notification_package");
		itent.putExtra("notification_package", "1");
		itent.putExtra("packagechange_action", "packagechange_action_remove");
		itent.putExtra("packagechange_content", content);
		itent.putExtra("packagechange_package", ep);
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(itent);
	}
	
	/**
	 * These accessors return the live objects, so callers act directly on the adapter's own list,
	 * dialog and handler.
	 */
	public static List<EmojiPackage> getPackages(final EmojiPackageAdapter p) {
		return p.packages;
	}

	public static ProgressDialog getDeleteDialog(final EmojiPackageAdapter p) {
		return p.deleteDialog;
	}

	public static Context getContext(final EmojiPackageAdapter p) {
		return p.context;
	}

	public static EmojiRepository getBqmm(final EmojiPackageAdapter p) {
		return p.bqmm;
	}

	public static Handler getHandler(final EmojiPackageAdapter p) {
		return p.handler;
	}

	/**
	 * Static bridges to the private broadcast and quick-emoji helpers, used by
	 * PackageDeleteHandler and PackageRemoveTask.
	 */
	public static void broadcastPackageRemovedFor(EmojiPackageAdapter adapter, String content,EmojiPackage ep) {
		adapter.broadcastPackageRemoved(content,ep);
	}

	public static void clearQuickEmojisFor(EmojiPackageAdapter adapter, List<Emoji> emojis) {
		adapter.clearQuickEmojis(emojis);
	}
}
