/*
 * Shared by both lists. Identity is the contact id alone, so a conversation that changes position
 * is animated as a move, not a remove and insert. Content equality also compares the recent
 * message id and the pinned flag, so pinning or unpinning redraws the row even when nothing else
 * changed.
 */
package app.chat.recent;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Tells RecentAdapter which rows changed between two submitted lists: a row is the same contact
 * when its account is, and shows the same when its last message, time and unread count are.
 */
public class RecentContactDiffCallback extends DiffUtil.ItemCallback<RecentContact> {

    @Override
    public boolean areItemsTheSame(RecentContact oldItem, RecentContact newItem) {
        return TextUtils.equals(oldItem.getContactId(), newItem.getContactId());
    }

    @Override
    public boolean areContentsTheSame(RecentContact oldItem, RecentContact newItem) {
        return oldItem.getTime() == newItem.getTime()
                && oldItem.getUnreadCount() == newItem.getUnreadCount()
                && TextUtils.equals(oldItem.getRecentMessageId(), newItem.getRecentMessageId())
                && TextUtils.equals(oldItem.getContent(), newItem.getContent())
                && RecentContactUtils.isRecentUp(oldItem) == RecentContactUtils.isRecentUp(newItem);
    }
}
