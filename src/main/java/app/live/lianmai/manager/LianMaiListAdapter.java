/*
 * RecyclerView adapter that shows one avatar for each LianMaiInfo entry in a list. Each row is
 * inflated from a layout, and only its photo view is kept in the holder. Binding loads the entry's
 * appface image and attaches a LianMaiItemClickListener, which routes avatar clicks through the
 * adapter's listener field.
 */
package app.live.lianmai.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LianMaiListResponse;

import app.coroutine.context.CommonParams;

import java.util.List;

public class LianMaiListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Declares no methods; LianMaiItemClickListener casts it to a concrete listener type.
     */
    public interface LianMaiListAdapterListener {
    }

    public LayoutInflater inflater;
    public List<LianMaiListResponse.LianMaiInfo> items;
    public LianMaiListAdapterListener listener;

    public LianMaiListAdapter(Context context, List<LianMaiListResponse.LianMaiInfo> items, LianMaiListAdapterListener listener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and not copied, so the count follows any changes its owner
        // makes to it.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LianMaiViewHolder lianMaiHolder = (LianMaiViewHolder) holder;
        try {
            String appface = this.items.get(position).getAppface();
            ImageView avatarView = lianMaiHolder.avatar;
            // A null or empty appface skips the load. Otherwise the URL goes to
            // CommonParams.loadImage together with the default face drawable.
            if (null != appface && appface.length() > 0) {
                CommonParams.loadImage(context.getApplicationContext(), appface, R.drawable.default_newblogfaceico, avatarView);
            }
            // A new listener is attached on every bind and captures the position being bound.
            lianMaiHolder.avatar.setOnClickListener(new LianMaiItemClickListener(this, position));
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = inflater.inflate(R.layout.room_lianmai_list_item_layout, viewGroup, false);
        LianMaiViewHolder holder = new LianMaiViewHolder(convertView);
        holder.avatar = (ImageView) convertView.findViewById(R.id.room_lianmai_list_item_photo);
        return holder;
    }

    public static class LianMaiViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;

        public LianMaiViewHolder(View itemView) {
            super(itemView);
        }
    }
}
