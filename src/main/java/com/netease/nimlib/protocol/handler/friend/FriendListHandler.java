/*
 * Turns a successful friend-list response into FriendAccount objects, stores them through
 * ContactRepository, then hands the packet to notifyResult with a null result.
 */
package com.netease.nimlib.protocol.handler.friend;

import com.netease.nimlib.protocol.FriendAccount;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.friend.FriendListPacket;
import com.netease.nimlib.push.ContactRepository;

import java.util.ArrayList;

/**
 * 好友列表处理
 */
public class FriendListHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket netPacket) {
        // The cast assumes only FriendListPacket responses reach this handler; any other NetPacket
        // type throws ClassCastException.
        FriendListPacket friendListPacket = (FriendListPacket) netPacket;

        if (friendListPacket.isSuccess()) {
            // An empty account list skips the save, so stored friends are left as they were.
            if (friendListPacket.getAccounts().size() > 0) {
                ArrayList<FriendAccount> friendAccounts = new ArrayList<>(friendListPacket.getAccounts().size());
                for (String account : friendListPacket.getAccounts()) {
                    FriendAccount friendAccount = new FriendAccount();
                    friendAccount.setAccount(account);

                    friendAccounts.add(friendAccount);
                }

                // 保存
                ContactRepository.saveFriendAccounts(friendAccounts);
            }
        }

        // Reached on success and failure alike, so the waiting caller is always answered.
        notifyResult(netPacket, null);
    }
}
