/*
 * React Native view manager that exposes ContactList to JS as RCTContactList and sends each
 * contact tap to JS as an onItemClickEvt event, read through the onItemClick prop. It also handles
 * two commands from JS, onResume and notifyDataChanged.
 */
package com.melvania.velrerex.rn.ui.contactlist;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.ContactRepository;
import app.contacts.ui.RecentListUpdateTask;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.List;
import java.util.Map;

public class ContactListManager extends SimpleViewManager<ContactList> {

    public static final String REACT_CLASS = "RCTContactList";

    private static final String REACT_ON_ITEM_CLICK_EVENT = "onItemClick";

    /**
     * Shared by all views of this manager and replaced on each createViewInstance call.
     */
    private RCTEventEmitter eventEmitter;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onItemClickEvt", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", REACT_ON_ITEM_CLICK_EVENT)));
        return builder.build();
    }

    @Override
    public ContactList createViewInstance(ThemedReactContext activityHost) {
        final ContactList contactList = new ContactList(activityHost);
        // The listener reads eventEmitter only when a click fires, after the assignment below has
        // run, so setting it afterwards still works.
        contactList.setOnItemClickListener(new ContactList.OnItemClickListener() {
            @Override
            public void onItemClicked(Context context, int position, String userId, String nickname) {
                WritableMap event = Arguments.createMap();
                event.putString("uid", userId);
                event.putString("nickname", nickname);
                // Addressed by the view's React tag, so JS receives uid and nickname on the
                // matching component.
                eventEmitter.receiveEvent(contactList.getId(), "onItemClickEvt", event);
            }
        });

        eventEmitter = activityHost.getJSModule(RCTEventEmitter.class);
        return contactList;
    }

    @Override
    public void onDropViewInstance(ContactList contactList) {
        super.onDropViewInstance(contactList);
    }

    @Override
    public void receiveCommand(ContactList root, String commandId, ReadableArray args) {
        // Unknown command ids match no case and do nothing.
        switch (commandId) {
            case "onResume":
                // Marks the chatting account as all; ContactList resets it to none when detached.
                AVChatHelper.setChattingAccount("all",
                        SessionTypeEnum.None);
                break;
            case "notifyDataChanged":
                // The list is read on the calling thread, then the update is posted to the view's
                // main-thread handler so RecentListUpdateTask runs on the UI thread.
                List<RecentContact> recentList = ContactRepository.Companion.getInstance().getRecentList();
                root.handler.post(new RecentListUpdateTask(root , recentList));
                break;
        }
    }
}
