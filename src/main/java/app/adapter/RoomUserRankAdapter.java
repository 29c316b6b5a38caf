/*
 * Binds room users to RecyclerView rows. A row shows either an avatar with a rank score badge or,
 * for the entry whose uid is "-10001", a count box. onCreateViewHolder looks up each row's views
 * once into a UserViewHolder, and onBindViewHolder chooses which layout is visible, fills it and
 * hands the score to bindRankScore. Row clicks are wired only once the listener field has been
 * set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;

import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.List;

public class RoomUserRankAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<RoomUserInfo> users;
    public LayoutInflater inflater;
    /**
     * Set from outside; while it is null, user rows get no click handler.
     */
    public OnUserClickListener listener;

	public RoomUserRankAdapter(Context context, List<RoomUserInfo> users) {
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
	}

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder instances.
        UserViewHolder holder = (UserViewHolder) viewHolder;
        try {
            RoomUserInfo user = users.get(position);
            // This entry hides the avatar layout and shows its score through
            // CommonParams.formatCount, but only when the score is above zero.
            if(user.getUid().equals("-10001")) {
                holder.userLayout.setVisibility(View.GONE);
                if (user.getScore() <= 0){
                    holder.numLayout.setVisibility(View.GONE);
                } else  {
                    holder.numLayout.setVisibility(View.VISIBLE);
                    holder.numText.setText(CommonParams.formatCount(user.getScore(), false));
                }
                // Clearing the listener stops a recycled holder from keeping a handler bound to an
                // earlier user row.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.userLayout.setVisibility(View.VISIBLE);
                // Both layouts are set explicitly on each bind because a recycled holder may have
                // shown the other kind of entry.
                holder.numLayout.setVisibility(View.GONE);
                ImageView photo = holder.photoView;
                bindRankScore(holder, position, user.getScore());
                String appface = user.getAppface();
                if (appface != null && appface.length() > 0) {
                    CommonParams.loadImage(context,appface,R.drawable.default_newblogfaceico,photo);
                }
                if(listener != null) {
                    holder.itemView.setOnClickListener(new UserInfoClickListener(this, holder, position));
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * 设置排行榜分数
     */
    public final void bindRankScore(UserViewHolder holder, int position, int score) {
        // Scores of zero or below hide the badge. Otherwise the badge background depends on
        // position, with the first three distinct and the rest shared. The text is shortened into
        // 万 units with integer division: 5000 stays 5000, 12345 rounds to 1.2万, 250000 gives 25万,
        // 35000000 gives 3千万 and 250000000 gives 2亿.
        if (score > 0){
            holder.scoreText.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.scoreText.setBackgroundResource(R.drawable.room_user_no1);
            } else if (position == 1){
                holder.scoreText.setBackgroundResource(R.drawable.room_user_no2);
            } else if (position == 2){
               holder.scoreText.setBackgroundResource(R.drawable.room_user_no3);
            } else {
                holder.scoreText.setBackgroundResource(R.drawable.room_user_no4);
            }
            String str = "";
            if (score<10000) {
                str = StringBuildHelper.concatIntString(score,"");
            } else if (score==10000) {
                str = "1万";
            } else if (score<100000) {
                // The rounded double is concatenated as is, so an exact multiple such as 20000
                // prints as 2.0万.
                str = ((Math.round(score/10000.0f*10))/10.0)+"万";
            } else if (score<10000000) {
                str = StringBuildHelper.concatIntString(score/10000,"万");
            } else if (score<100000000) {
                str = StringBuildHelper.concatIntString(score/10000/1000,"千万");
            } else {
                str = StringBuildHelper.concatIntString(score/10000/10000,"亿");
            }
            holder.scoreText.setText(str);
        } else {
            holder.scoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the item root keep layout params
        // generated for the RecyclerView.
        View view = inflater.inflate(R.layout.room_user_item, parent,false);
        UserViewHolder holder = new UserViewHolder(view);
        holder.userLayout = (RelativeLayout) view.findViewById(R.id.room_user_layout);
        holder.numLayout = (RelativeLayout) view.findViewById(R.id.room_user_num_layout);
        holder.photoView = (ImageView) view.findViewById(R.id.room_user_photo);
        holder.scoreText = (TextView) view.findViewById(R.id.room_user_score);
        holder.numText = (TextView) view.findViewById(R.id.room_user_num);
        return holder;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout userLayout;
        public RelativeLayout numLayout;
        public ImageView photoView;
        public TextView scoreText;
        public TextView numText;

        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnUserClickListener{

    }
}
