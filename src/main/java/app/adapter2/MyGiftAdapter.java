/*
 * Shows a user's gift records in a list. Each row loads the gift's image from a URL built from its
 * gift id and shows the time, the other user's nickname, and the gift name with its count. The
 * giftType passed at construction picks one label for the whole list: "收到" for 1 and "送给" for 2.
 * Rows are recycled through a MyGiftViewHolder kept in the view tag, which is filled once when the
 * row is inflated.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.MyGiftResponse;
import com.melvania.velrerex.settings.activity.CCMMyGiftActivity;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.List;

/**
 * 我的礼物列表适配器
 * 
 */


public class MyGiftAdapter extends BaseAdapter {
    public Context context;
    public List<MyGiftResponse.MyGift> gifts;
    public int giftType;   //礼物类型 1:收到的 2:送出的
    
    public MyGiftAdapter(Context context, List<MyGiftResponse.MyGift> gifts, int giftType) {
        this.gifts = gifts;
        this.context = context;
        this.giftType = giftType;
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return gifts.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGiftViewHolder holder = null;
        // On first use the row is inflated and its five child views are cached in the holder;
        // recycled rows reuse that holder.
        if (convertView == null){
            holder = new MyGiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_gift_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.my_gift_item_img);
            holder.time = (TextView) convertView.findViewById(R.id.my_gift_item_time);
            holder.tips = (TextView) convertView.findViewById(R.id.my_gift_item_tips);
            holder.name = (TextView) convertView.findViewById(R.id.my_gift_item_name);
            holder.num = (TextView) convertView.findViewById(R.id.my_gift_item_num);
            convertView.setTag(holder);
        } else {
            holder = (MyGiftViewHolder) convertView.getTag();
        }
        final MyGiftResponse.MyGift gift = gifts.get(position);
        // A null entry is skipped, so the row keeps the texts and image it last displayed.
        if (gift != null) {
            String url = ServerUrls.getGiftUrl(gift.getGiftid());
            CommonParams.loadImage(context, url, 0, holder.image);
            holder.time.setText(gift.getTimeline());
            int receiveType = CCMMyGiftActivity.DEFAULT_TAB;
            // Any giftType other than 1 or 2 leaves the tips text as it was.
            if (giftType == 1) {
                holder.tips.setText("收到");
            } else if (giftType == 2) {
                holder.tips.setText("送给");
            }
            holder.name.setText(gift.getNickname());
            // Name and count are joined with "x", so a gift named "Rose" with count 3 shows
            // "Rosex3".
            holder.num.setText(gift.getGift_name() + "x" + gift.getGift_num());
        }
        return convertView;
    }

    public class MyGiftViewHolder {
        public ImageView image;
        public TextView time;
        public TextView tips;
        public TextView name;
        public TextView num;
    }
}
