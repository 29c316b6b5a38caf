/*
 * Binds the link-mic user list to rows. Each row shows an avatar and a nickname, shows sex/age and
 * wealth level for users who are not mystery users, and has a remove control. The list object is
 * shared with the manager dialog, which fills it and then notifies this adapter, so the dialog's
 * changes show up here. Tapping remove opens a confirmation dialog whose confirm and cancel
 * handlers receive the manager dialog and the chosen user.
 */
package app.live.lianmai.manager;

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
import app.ui.dialog.ConfirmDialog;
import app.util.text.StringBuildHelper;

import java.util.List;

public class LianmaiListAdapter extends BaseAdapter {
    /**
     * Backing list read for the count, the items and row binding; the constructor stores the
     * reference without copying it, so the caller's changes show after a notify.
     */
    public List<LiveManageBean> beans;
    public Context context;
    public LianmaiActionListener listener;


    public LianmaiListAdapter(Context context, List<LiveManageBean> beans,LianmaiActionListener listener) {
        this.beans = beans;
        this.context = context;
        this.listener = listener;
    }

    @Override
     public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        // Rows are recycled: a new row is inflated and its views are cached in a holder stored as
        // the row's tag, while a reused row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_lianmai_list_item_layout, null);

            holder.avatar = (ImageView) convertView.findViewById(R.id.lianmai_list_item_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.lianmai_list_item_name);
            holder.sexView = (TextView) convertView.findViewById(R.id.lianmai_list_item_sex);
            holder.levelView = (TextView) convertView.findViewById(R.id.lianmai_list_item_level);
            holder.removeView = (TextView) convertView.findViewById(R.id.lianmai_list_item_remove);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final LiveManageBean bean = beans.get(position);
        ImageView avatarView = holder.avatar;
        String avatarUrl = bean.getAppface();
        // A null or empty avatar URL sets the default face image directly instead of trying to
        // load an image.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            CommonParams.loadImage(context, avatarUrl, R.drawable.default_newblogfaceico, avatarView);
        } else {
            StringBuildHelper.setDrawableFromResource(context, R.drawable.default_newblogfaceico, avatarView);
        }

        holder.avatar.setOnClickListener(new LianMaiUserClickListener(this, bean));


        holder.nameView.setText(bean.getNickname());


        if (bean.getMystery() == 1) { // 神秘人
            holder.sexView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because a recycled row may have been hidden for a
            // mystery user before.
            holder.sexView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            CommonParams.setSexAge(holder.sexView,bean.getSex(),bean.getAge(),context);
            CommonParams.setLevel(holder.levelView,bean.getSex(),bean.getWealthLevel(),context);
        }



        // The handler keeps the position from bind time and reads the user from the dialog's list,
        // which is the same list object as beans.
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the listener is always the manager dialog; ask before removing the user
                LianmaiManagerDialog dialog = (LianmaiManagerDialog) listener;
                LiveManageBean removeBean = dialog.users.get(position);
                ConfirmDialog confirmDialog = new ConfirmDialog(dialog.context);
                confirmDialog.setup(StringBuildHelper.newBuilderWithString("你确定中断和").append(removeBean.getNickname())
                        .append("的语音连麦吗！").toString(), "确定",
                        new ConfirmRemoveListener(dialog, confirmDialog, removeBean), "取消",
                        new CancelRemoveListener(dialog, confirmDialog));
                confirmDialog.show();
            }
        });

        return convertView;
    }


    public  class ItemViewHolder {
        public ImageView avatar;
        public TextView sexView;
        public TextView nameView;
        public TextView levelView;
        public TextView removeView;
    }

    /**
     * Marker interface with no methods; the manager dialog implements it, and the remove handler
     * casts the listener to that dialog.
     */
    public  interface LianmaiActionListener{



    }
}
