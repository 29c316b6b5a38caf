/*
 * Adapter for one page of the gift grid, turning each gift model into a cell with icon, name,
 * price or count and an optional tag. It handles both purchasable gifts and backpack entries,
 * picking the image URL and the lower text line by the item's runtime type.
 */
package app.gift.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;

import app.util.text.StringBuildHelper;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    public Context context;
    public List<GiftModel> gifts;

    public GiftGridAdapter(Context context, List<GiftModel> gifts) {
        this.context = context;
        this.gifts = gifts;

    }

    @Override
    public int getCount() {
        // The list must not be null; GiftPagerAdapter passes a sublist of at most eight items.
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Cells are inflated once and their child views cached in a ViewHolder stored as the tag,
        // which recycled cells reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nim_gift_item_layout, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.gift_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_name);
            holder.energyText = (TextView) convertView.findViewById(R.id.gift_energy);
            holder.tagText = (TextView) convertView.findViewById(R.id.gift_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GiftModel gift = gifts.get(position);

        // The tag shows only when unit_name is non-empty and bg is 1 to 4; bg picks background and
        // text colour, so bg 2 gives the second background with black text, while bg 0 or 5 hides
        // the tag even with a name.
        if (!TextUtils.isEmpty(gift.getUnit_name())) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(gift.getUnit_name());
            if (gift.getBg() == 1) {
                holder.tagText.setBackgroundResource(R.drawable.room_gift_tag1);
                holder.tagText.setTextColor(Color.WHITE);
            } else if (gift.getBg() == 2) {
                holder.tagText.setBackgroundResource(R.drawable.room_gift_tag2);
                holder.tagText.setTextColor(Color.BLACK);
            } else if (gift.getBg() == 3) {
                holder.tagText.setBackgroundResource(R.drawable.room_gift_tag3);
                holder.tagText.setTextColor(Color.BLACK);
            } else if (gift.getBg() == 4) {
                holder.tagText.setBackgroundResource(R.drawable.room_gift_tag4);
                holder.tagText.setTextColor(Color.WHITE);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        holder.nameText.setText(gift.getName());

        // url stays null for any other GiftModel type, and then the icon's controller is not
        // replaced.
        String url = null;
        if (gift instanceof IMGiftBean.IMGift) {
            IMGiftBean.IMGift imgift = (IMGiftBean.IMGift) gift;
            url = imgift.getGiftUrl();
            // effect 0 labels the price in 元宝 and effect 1 in 金币; any other value leaves
            // energyText unchanged.
            if (imgift.getEffect() == 0) {
                holder.energyText.setText(imgift.getCoin() + "元宝");
            } else if (imgift.getEffect() == 1) {
                holder.energyText.setText(imgift.getCoin() + "金币");
            }
        } else if (gift instanceof BackpackGetResponse.BackpackGet) {
            BackpackGetResponse.BackpackGet bgift = (BackpackGetResponse.BackpackGet) gift;
            url = bgift.getPic();
            // Backpack entries show their count instead of a price, so num 3 gives ×3.
            holder.energyText.setText(StringBuildHelper.newBuilderWithString("×").append(bgift.getNum()).toString());

        }
        if (url != null) {


            // Passing the old controller lets Fresco reuse it for the new URL; animated images
            // start playing on their own.
            DraweeController drawController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(url)
                    .setOldController(holder.icon.getController()).build();
            holder.icon.setController(drawController);
        }

        return convertView;
    }

    /**
     * Child views of one cell, kept on the cell's tag so findViewById runs once per cell.
     */
    public class ViewHolder {
        public SimpleDraweeView icon;
        public TextView nameText;
        public TextView energyText;
        public TextView tagText;
    }

}
