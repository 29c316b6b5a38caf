/*
 * Deprecated ListView adapter that fills the fans list item layout from MsgSystem entries: avatar,
 * nickname, sex and age, level, time and content text. Rows are recycled: the first bind inflates
 * the layout and caches its views in a ViewHolder stored as the view's tag, and later binds reuse
 * that holder. Tapping a row opens the user info screen for that message's uid.
 */
package app.msg.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.MsgSystem;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import app.coroutine.context.CommonParams;

import java.util.List;

/**
 * Deprecated adapter showing {@link MsgSystem} items with the fans list item layout.
 * Tapping an item opens the sender's user info page.
 */
@Deprecated
public class SystemMsgAdapter extends BaseAdapter {

    public Context context;
    public List<MsgSystem> messages;

    public SystemMsgAdapter(Context context, List<MsgSystem> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are not called for it; getItem
        // itself has no null check.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout_ attributes from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.im_fans_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            // The tag keeps the holder with the view, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture it.
        final MsgSystem msg = messages.get(position);

        // 显示头像
        CommonParams.loadImage(context, msg.getAppface(), R.drawable.default_newblogfaceico, viewHolder.portrait);

        // 显示昵称
        viewHolder.nickname.setText(msg.getNickname());

        // 显示年龄
        CommonParams.setSexAge(viewHolder.age, msg.getSex(), msg.getAge(), context);

        // 显示等级
        CommonParams.setLevel(viewHolder.level, msg.getSex(), msg.getLevel(), context);

        // 显示关注时间
        String followTimeText = TimeUtil.getTimeShowString(msg.getTimeline(), false);
        viewHolder.followTime.setText(followTimeText);

        // 显示个性签名
        viewHolder.sign.setText(msg.getContent());

        // The listener is replaced on every bind, so a recycled row opens the user for its current
        // position, not an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CCMUserInfoActivity.class);
                // touid is stored as an Integer extra, so the receiving screen must read it as an
                // int.
                intent.putExtra("touid", Integer.valueOf(msg.getUid()));
                intent.putExtra("appface", msg.getAppface());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        //头像
        public ImageView portrait;
        //昵称
        public TextView nickname;
        //年龄
        public TextView age;
        //等级
        public TextView level;
        //关注时间
        public TextView followTime;
        //个性签名
        public TextView sign;

        /**
         * Every id must exist in im_fans_list_item_layout; a missing id leaves its field null, and
         * getView then fails when it sets that view.
         */
        public ViewHolder(View convertView) {
            portrait = (ImageView) convertView.findViewById(R.id.im_fans_list_item_portrait);

            nickname = (TextView) convertView.findViewById(R.id.im_fans_list_item_nickname);

            age = (TextView) convertView.findViewById(R.id.im_fans_list_item_age);

            level = (TextView) convertView.findViewById(R.id.im_fans_list_item_level);

            followTime = (TextView) convertView.findViewById(R.id.im_fans_list_item_follow_time);

            sign = (TextView) convertView.findViewById(R.id.im_fans_list_item_sign);
        }
    }
}
