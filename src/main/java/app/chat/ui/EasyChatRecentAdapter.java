/*
 * Backs a RecyclerView of recent chat contacts, where each row shows an avatar, an unread badge
 * and a selection background. onCreateViewHolder inflates easy_chat_user_item and caches those
 * three views in a ContactViewHolder. onBindViewHolder fills them from the EasyChatRecentContact
 * at that position and attaches a RecentContactClickListener that carries the position. The row
 * whose contact id equals selectedAccount is highlighted.
 */
package app.chat.ui;

import e.k.a.GlideRequest;
import app.util.ToastUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.EasyChatRecentContact;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.List;

import app.chat.model.ChatHelper;

public class EasyChatRecentAdapter extends RecyclerView.Adapter {
  /**
   * Contact id of the highlighted row; null highlights none. A change shows only once rows are
   * rebound.
   */
  public String selectedAccount;
  /**
   * RecentContactClickListener casts this to EasyChatCallback at click time, so it must be one
   * before any row is tapped.
   */
  public ItemClickListener listener;
  public LayoutInflater inflater;
  public Context context;
  /**
   * Kept by reference; changes by the owner appear once the adapter is notified.
   */
  public List<EasyChatRecentContact> items;

  public EasyChatRecentAdapter(Context ctx, List<EasyChatRecentContact> items) {
    this.inflater = LayoutInflater.from(ctx);
    this.context = ctx;
    this.items = items;
  }

  /**
   * Looks up the avatar URL first from ChatHelper's provider and then from NIM's UserService, and
   * loads it with Glide as a circle crop. The default face drawable is used as both placeholder
   * and error image, and all data is cached on disk.
   */
  public void loadAvatar(ImageView avatar, String account) {
    IUserInfoProvider provider = ChatHelper.userInfoProvider;
    String url;
    // The provider is used only if it exists and returns info for this account; getUserInfo is
    // called again to read the URL.
    if (provider != null
        && provider.getUserInfo(account) != null) {
      url = ChatHelper.userInfoProvider.getUserInfo(account).getAvatar();
    }
    else {
      // The URL starts empty, so if the UserService lookup throws, the exception is swallowed and
      // the load below still runs.
      url = "";
      try {
        url = NIMClient.getService(UserService.class).getUserInfo(account).getAvatar();
      }
      catch (Exception e) {
      }
    }
    ((GlideRequest) ToastUtil.glideWith(context).load(url).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop(), true)).placeholder(R.drawable.default_newblogfaceico)
        .error(R.drawable.default_newblogfaceico).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(avatar);
  }

  @Override
  public int getItemCount() {
    // items must be non-null, since its size is read directly.
    return items.size();
  }

  @Override
  public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, final int position) {
    // Exceptions during binding are swallowed, so a failed bind can leave the recycled holder
    // showing some of its previous content.
    try {
      final EasyChatRecentContact contact = items.get(position);
      ContactViewHolder holder = (ContactViewHolder) viewHolder;
      // A null entry skips all binding, including the click listener, so the holder keeps what it
      // last showed.
      if (contact != null) {
        RecentContact recentContact = contact.getRecentContact();
        if (recentContact != null) {
          int unReadCount = contact.getUnReadCount();
          // An unread count of 3 shows "3"; zero hides the badge with GONE, so it takes no space.
          if (unReadCount > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText(unReadCount + "");
          }
          else {
            holder.unreadView.setVisibility(View.GONE);
          }

          loadAvatar(holder.avatar, recentContact.getContactId());

          // When selectedAccount is null or does not match, background 0 clears any highlight left
          // on a recycled view.
          if (selectedAccount != null && recentContact.getContactId().equals(selectedAccount)) {
            holder.layout.setBackgroundResource(R.drawable.easy_chat_select_bg);
          }
          else {
            holder.layout.setBackgroundResource(0);
          }
        }
        else {
          // A contact without a RecentContact shows no badge, the default face as a circle and no
          // highlight.
          holder.unreadView.setVisibility(View.GONE);
          ((GlideRequest) ToastUtil.glideWith(context).load(R.drawable.default_newblogfaceico).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop(), true))
              .into(holder.avatar);
          holder.layout.setBackgroundResource(0);
        }

        // The position is fixed at bind time, so rows must be rebound after items change for
        // clicks to report current indexes.
        holder.layout.setOnClickListener(new RecentContactClickListener(this, holder, position));
      }
    }
    catch (Exception e) {
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    View convertView = inflater.inflate(R.layout.easy_chat_user_item, viewGroup, false);
    ContactViewHolder holder = new ContactViewHolder(convertView);
    holder.layout = (RelativeLayout) convertView.findViewById(R.id.easy_chat_user_item_layout);
    holder.avatar = (ImageView) convertView.findViewById(R.id.easy_chat_user_item_photo);
    holder.unreadView = (TextView) convertView.findViewById(R.id.easy_chat_user_item_unread_num);
    return holder;
  }

  /**
   * Caches the row views that onCreateViewHolder finds, so binding avoids findViewById.
   */
  public static class ContactViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView avatar;
    public TextView unreadView;

    public ContactViewHolder(View view) {
      super(view);
    }
  }

  /**
   * Has no methods; clicks reach the activity only through the EasyChatCallback cast in
   * RecentContactClickListener.
   */
  public interface ItemClickListener {}
}
