/*
 * Each bind resolves the row's display data anew. The name comes from ChatHelper's user info
 * provider, then the contact's nick, then the bare account; the avatar comes from the same user
 * info. Click listeners are replaced on every bind and capture the bound contact, so a recycled
 * row reports the contact it now shows. The stranger flag only turns off the pinned background.
 */
package app.chat.recent;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chat.model.ChatHelper;
import app.util.ToastUtil;

/**
 * Rows of a recent-contacts list (the conversation list, or the strangers' list): avatar, name,
 * last message, its time and the unread count. Lists are diffed off the main thread by the given
 * callback; taps and long presses go to the listener. In the conversation list a pinned contact
 * gets the pinned background.
 */
public class RecentAdapter extends ListAdapter<RecentContact, RecentAdapter.ViewHolder> {

    public final boolean stranger;
    /**
     * May be null; taps are then ignored and long presses report unhandled.
     */
    public final RecentContactActionListener listener;

    public RecentAdapter(boolean stranger, DiffUtil.ItemCallback<RecentContact> diffCallback,
                         RecentContactActionListener listener) {
        super(diffCallback);
        this.stranger = stranger;
        this.listener = listener;
    }

    /** Shows the given contacts; a copy is submitted, so later changes to the list don't race the diff. */
    public void setData(List<RecentContact> contacts) {
        // A null clears the rows. ListAdapter skips a submit of the very list object it already
        // holds, so the copy also makes every call count as a new list.
        submitList(contacts == null ? null : new ArrayList<>(contacts));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_contact_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecentContact contact = getItem(position);
        String account = contact.getContactId();
        UserInfo info = null;
        IUserInfoProvider provider = ChatHelper.userInfoProvider;
        if (provider != null) {
            // The provider may be unset; then no user info is used, and the name and avatar fall
            // back below.
            info = provider.getUserInfo(account);
        }
        String name = info != null ? info.getName() : null;
        // Example: with no provider and an empty nick, the row shows the raw account id.
        if (TextUtils.isEmpty(name)) {
            name = contact.getFromNick();
        }
        holder.name.setText(TextUtils.isEmpty(name) ? account : name);
        holder.content.setText(contact.getContent());
        holder.time.setText(formatTime(contact.getTime()));

        int unread = contact.getUnreadCount();
        if (unread > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 unread shows "99+", 7 shows "7".
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            // Both branches set visibility because a recycled row may still show the previous
            // contact's badge.
            holder.unread.setVisibility(View.GONE);
        }

        // Without user info the load gets a null model, and Glide then shows the default avatar
        // given as the error drawable.
        ToastUtil.glideWith(holder.itemView.getContext())
                .load(info != null ? info.getAvatar() : null)
                .transform(new CircleCrop())
                .placeholder(R.drawable.recent_contact_avatar_default)
                .error(R.drawable.recent_contact_avatar_default)
                .into(holder.avatar);

        // Resource 0 clears the background, so a row recycled from a pinned contact loses the
        // pinned look.
        holder.itemView.setBackgroundResource(!stranger && RecentContactUtils.isRecentUp(contact)
                ? R.drawable.recent_contact_pinned_bg : 0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContactClick(contact);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false without a listener leaves the long press unhandled for the
                // system.
                return listener != null && listener.onContactLongClick(contact);
            }
        });
    }

    /** Today's messages show the hour, older ones the day. */
    private static String formatTime(long time) {
        // A zero or negative time shows no text rather than an epoch date.
        if (time <= 0) {
            return "";
        }
        // isToday uses the device's time zone. Example: a message at 09:05 today shows "09:05",
        // and one from an earlier day shows its month and day.
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Finds the row's views once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView content;
        public final TextView time;
        public final TextView unread;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.recent_contact_avatar);
            name = view.findViewById(R.id.recent_contact_name);
            content = view.findViewById(R.id.recent_contact_content);
            time = view.findViewById(R.id.recent_contact_time);
            unread = view.findViewById(R.id.recent_contact_unread);
        }
    }
}
