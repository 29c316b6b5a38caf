/*
 * Shows LiveManageBean users as rows with avatar, name, verification badge, sex and age, level and
 * a remove button, reusing rows through a holder kept as the view's tag. Two constructor flags
 * drive the button for every row: canRemove decides whether it shows, and isManager picks its
 * label and is handed to OnRemoveListener with the row index on a tap. Avatar taps go to a
 * LiveManageClickListener built with this adapter and the row's bean.
 */
package app.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.LiveManageBean;

import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.List;

/**
 * 直播管理和直播禁言适配器
 */
public class LiveManageAdapter extends BaseAdapter {
	/** 解除禁言/管理 接口 */
	public interface OnRemoveListener {
		/**
		 * 解除
		 * 
		 * @param manage
		 *            true为管理员,false为禁言
		 * @param position
		 *            下标
		 */
		void onRemove(boolean manage, int position);
	}

	
	public Context context;
	public List<LiveManageBean> manages;
	public OnRemoveListener removeListener;
	/**
	 * One value for all rows; the button's click handler reads this field at tap time, so changing
	 * it later affects rows already on screen.
	 */
	public boolean isManager;
	public boolean canRemove;

	public LiveManageAdapter(boolean canRemove,boolean isManager,List<LiveManageBean> manages, Context context,
			OnRemoveListener listener) {
		super();
		this.canRemove = canRemove;
		this.isManager = isManager;
		this.manages = manages;
		this.context = context;
		this.removeListener = listener;
	}

	@Override
	public int getCount() {
		// A null list makes this throw NullPointerException.
		return manages.size();
	}

	@Override
	public Object getItem(int position) {
		return manages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManageViewHolder holder;
		// Inflation and lookups run only for a new row; recycled rows take their holder from the
		// tag.
		if (convertView == null ) {
			holder = new ManageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_manage_list_item_layout, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.live_manage_list_item_photo);
			holder.authIcon = (ImageView) convertView.findViewById(R.id.live_manage_list_item_auth);
			holder.name = (TextView) convertView.findViewById(R.id.live_manage_list_item_name);
			holder.sex = (TextView) convertView.findViewById(R.id.live_manage_list_item_sex);
			holder.level = (TextView) convertView.findViewById(R.id.live_manage_list_item_level);
			holder.removeButton = (TextView) convertView.findViewById(R.id.live_manage_list_item_remove);
			convertView.setTag(holder);
		}else {
			holder = (ManageViewHolder) convertView.getTag();
		}

		LiveManageBean manage = manages.get(position);
		
		
		ImageView photo = holder.photo;
		String url = manage.getAppface();
		// A null or empty URL skips loading and puts the default avatar in place.
		if (url != null && url.length() > 0) {
			CommonParams.loadImage(context, url, R.drawable.default_newblogfaceico, photo);
		}else{
	    	StringBuildHelper.setDrawableFromResource(context, R.drawable.default_newblogfaceico,photo);
		}
		
		// The listener is replaced on every bind so it holds the bean of the row now shown.
		holder.photo.setOnClickListener(new LiveManageClickListener(this, manage));

		holder.name.setText(manage.getNickname());
		
		// Only a value of exactly 1 shows the badge; any other value hides it, which also clears a
		// badge left on a recycled row.
		if (manage.getVideoverify() == 1) {
			// 是否认证
			holder.authIcon.setVisibility(View.VISIBLE);
		} else {
			holder.authIcon.setVisibility(View.GONE);
		}
		
		// A mystery value of 1 hides sex and level; the else branch makes them visible again
		// before filling them, as a recycled row may have hidden them.
		if (manage.getMystery() == 1) {
            //代表神秘人
			holder.sex.setVisibility(View.GONE);
			holder.level.setVisibility(View.GONE);
        }else{
        	holder.sex.setVisibility(View.VISIBLE);
			holder.level.setVisibility(View.VISIBLE);
            CommonParams.setSexAge(holder.sex, manage.getSex(), manage.getAge(), context);
            manage.getCharmLevel();
            // The user's sex is passed as setLevel's second argument, where the ranking adapter
            // passes 1 or 2, and the wealth level is the shown value.
            CommonParams.setLevel(holder.level, manage.getSex(), manage.getWealthLevel(), context);
        } 
		// With canRemove false the button is GONE, so it takes no taps even though a listener is
		// still attached below.
		if(canRemove){
			holder.removeButton.setVisibility(View.VISIBLE);

			if(isManager){
				holder.removeButton.setText("\u89e3\u9664\u7ba1\u7406");
			}else{
				holder.removeButton.setText("\u89e3\u9664\u7981\u8a00");
			}
		}else{
			holder.removeButton.setVisibility(View.GONE);
		}
		holder.removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets the bind-time index, not the bean, so it has to look the row
				// up in the list as it stands at tap time; a null listener makes the tap throw.
				removeListener.onRemove(isManager, position);
			}
		});
		return convertView;
	}

	public class ManageViewHolder {
		public ImageView photo;
		public ImageView authIcon;
		public TextView name;
		public TextView sex;
		public TextView level;
		public TextView removeButton;
	}
}
