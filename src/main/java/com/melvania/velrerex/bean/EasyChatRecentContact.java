/*
 * Pairs one recent conversation, as the IM SDK's RecentContact, with an int unread count, so both
 * can be passed and stored as a single object; the count reads 0 until set.
 */
package com.melvania.velrerex.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 *
 * 会话信息和对方未读消息信息
 */
public class EasyChatRecentContact {

    private RecentContact recentContact;//会话
    private int unReadCount;//未读消息数量

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
