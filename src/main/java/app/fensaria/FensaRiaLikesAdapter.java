/*
 * Feeds a RecyclerView with a mixed list of FensaRiaItem. Placeholders become divider rows, and
 * other items become message rows showing the author's face, name and time and a thumbnail. A tap
 * on a row opens the author's profile, and a tap on the thumbnail opens the dynamic in detail
 * mode.
 */
package app.fensaria;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.fensaria.holder.MessageViewHolder;
import app.fensaria.holder.PlaceholderViewHolder;
import app.util.text.StringBuildHelper;

import java.util.List;

/**
 * Two row types: 0 for FensaRiaEmpty placeholders and 1 for every other item, which is bound as
 * a FensaRiaDynamic.
 */
public class FensaRiaLikesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public, so the holder can swap or change the list; the adapter has to be notified after a
     * change.
     */
    public List<FensaRiaItem> items;
    public Context context;

    public FensaRiaLikesAdapter(Context context, List<FensaRiaItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Any item that is not a FensaRiaEmpty is treated as type 1, and onBindViewHolder casts it
     * to FensaRiaDynamic.
     */
    public int getItemViewType(int position) {
        // The view type is worked out again on every call, so a list change only needs a notify.
        if (items.get(position) instanceof FensaRiaEmpty) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the divider layout; every other type inflates the message row.
        if (viewType == 0) {
            View view = StringBuildHelper.inflateView(viewGroup, R.layout.sweet_circle_msg_list_item_diver, viewGroup, false);
            return new PlaceholderViewHolder(view);
        }
        View view = StringBuildHelper.inflateView(viewGroup, R.layout.sweet_circle_msg_list_item, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows hold no data, so nothing is bound to them.
        if (getItemViewType(position) == 0) {
            return;
        }

        // Any row that is not a placeholder is cast here as a dynamic, so the list may hold only
        // these two kinds.
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        FensaRiaDynamic dynamic = (FensaRiaDynamic) items.get(position);
        // The author's face is loaded with default_newblogfaceico passed as the default image.
        CommonParams.loadImage(ContextApplication.appContext, dynamic.getAppface(), R.drawable.default_newblogfaceico, holder.photo);
        holder.nickname.setText(dynamic.getUname());
        holder.time.setText(dynamic.getTime());

        holder.img.setVisibility(View.VISIBLE);
        // Videos show their poster, image posts their first image
        String imgUrl = dynamic.getType().equals("video")
                ? dynamic.getVideo().getPost() : ((FensaRiaImg) dynamic.getImgs().get(0)).getUrl();

        CommonParams.loadImage(ContextApplication.appContext, imgUrl, R.drawable.default_dynamic_bg, holder.img);
        // Listeners are set on every bind, so a recycled holder always opens the dynamic it now
        // shows.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCMUserInfoActivity.class);
                // The analytics event is sent with the author's uid before the profile opens.
                Analytics.getInstance().onEvent("me", "sweet_circle", dynamic.getUid());
                // Integer.valueOf throws NumberFormatException if the uid is not numeric.
                intent.putExtra("touid", Integer.valueOf(dynamic.getUid()));
                context.startActivity(intent);
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen opens for this one dynamic, identified by its id.
                Intent intent = new Intent(context, CCMFensaRiaListActivity.class);
                // Opens the list screen in detail mode for this single dynamic.
                intent.putExtra("isDetail", true);
                intent.putExtra("dynamic_id", dynamic.getDynamic_id());
                context.startActivity(intent);
            }
        });
    }

}
