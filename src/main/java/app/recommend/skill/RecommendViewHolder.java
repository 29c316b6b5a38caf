/*
 * Looks up every view of one recommend row once, when the row is built, so binding code can fill
 * them without repeated findViewById calls. It also keeps the row's Context and the adapter that
 * created it, which the click listeners in this package read.
 */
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

    /**
     * Photo and honor badge images of the row.
     */
    public ImageView avatar, honorTag;

    /**
     * Text fields for name, sex/age, level and location.
     */
    public TextView nickname, sexAge, level, location;

    /**
     * Two separate verification marks, each a plain View.
     */
    public View verifyIcon, anyChatVerifyIcon;

    /**
     * Exactly three skill tag slots, filled in order from interest1 to interest3.
     */
    public TextView[] skillViews = new TextView[3];

    /**
     * Taken from itemView, so it is the context the row was inflated with; listeners use it to
     * start activities.
     */
    public Context context;

    public View skillLayout;

    public View voiceLayout;

    public TextView voiceTime;

    /**
     * Adapter passed in at creation, kept for callbacks from the row.
     */
    public RecommendAdapter listener;

    public TextView onlineStatus;

    public RecommendViewHolder(View itemView, RecommendAdapter listener) {
        super(itemView);

        this.listener = listener;

        // The context must be read before any listener fires, so it is set in the constructor.
        context = itemView.getContext();

        avatar = itemView.findViewById(R.id.new_like_recommend_item_photo);
        honorTag = itemView.findViewById(R.id.new_like_recommend_item_honor);

        nickname = itemView.findViewById(R.id.new_like_recommend_item_nickname);
        sexAge = itemView.findViewById(R.id.new_like_recommend_item_age);
        level = itemView.findViewById(R.id.new_like_recommend_item_level);

        verifyIcon = itemView.findViewById(R.id.new_like_recommend_item_auth);
        anyChatVerifyIcon = itemView.findViewById(R.id.new_like_recommend_item_auth1);

        location = itemView.findViewById(R.id.new_like_recommend_item_positon_trade);
        skillLayout = itemView.findViewById(R.id.new_like_recommend_item_interest_parent);

        // The array index matches the order of the three interest views.
        skillViews[0] = itemView.findViewById(R.id.new_like_recommend_item_interest1);
        skillViews[1] = itemView.findViewById(R.id.new_like_recommend_item_interest2);
        skillViews[2] = itemView.findViewById(R.id.new_like_recommend_item_interest3);

        voiceLayout = itemView.findViewById(R.id.new_like_recommend_item_voice_show_layout);
        voiceTime = itemView.findViewById(R.id.new_like_recommend_item_voice_show_length);

        // Online indicator, looked up last and independent of the voice views.
        onlineStatus = itemView.findViewById(R.id.new_like_recommend_item_online);
    }
}
