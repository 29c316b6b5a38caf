package app.recommend.skill;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

/**
 * 推荐列表条目Holder
 */
public class RecommendViewHolder extends RecyclerView.ViewHolder {

    public ImageView photo, honor;

    public TextView nickname, age, level, positionTrade;

    public View authView, authBadgeView;

    /**
     * Three fixed slots; the item shows at most three interest labels.
     */
    public TextView[] labels = new TextView[3];

    /**
     * Taken from the item view and used to start the profile and live room screens.
     */
    public Context context;

    public View interestParent;

    public View voiceShowLayout;

    public TextView voiceShowLength;

    /**
     * The owning adapter, kept for the row's click handling.
     */
    public RecommendAdapter listener;

    public TextView online;

    public RecommendViewHolder(View itemView, RecommendAdapter listener) {
        super(itemView);

        this.listener = listener;

        context = itemView.getContext();

        photo = itemView.findViewById(R.id.new_like_recommend_item_photo);
        honor = itemView.findViewById(R.id.new_like_recommend_item_honor);

        nickname = itemView.findViewById(R.id.new_like_recommend_item_nickname);
        age = itemView.findViewById(R.id.new_like_recommend_item_age);
        level = itemView.findViewById(R.id.new_like_recommend_item_level);

        authView = itemView.findViewById(R.id.new_like_recommend_item_auth);
        authBadgeView = itemView.findViewById(R.id.new_like_recommend_item_auth1);

        positionTrade = itemView.findViewById(R.id.new_like_recommend_item_positon_trade);
        interestParent = itemView.findViewById(R.id.new_like_recommend_item_interest_parent);

        labels[0] = itemView.findViewById(R.id.new_like_recommend_item_interest1);
        labels[1] = itemView.findViewById(R.id.new_like_recommend_item_interest2);
        labels[2] = itemView.findViewById(R.id.new_like_recommend_item_interest3);

        voiceShowLayout = itemView.findViewById(R.id.new_like_recommend_item_voice_show_layout);
        voiceShowLength = itemView.findViewById(R.id.new_like_recommend_item_voice_show_length);

        online = itemView.findViewById(R.id.new_like_recommend_item_online);
    }
}
