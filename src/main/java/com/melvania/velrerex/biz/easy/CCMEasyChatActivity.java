/*
 * Shows a horizontal strip of recent contacts above one embedded EasyChatMessageFragment, and
 * retargets that fragment to whichever contact is tapped instead of opening a new screen. The
 * contacts list is shared with the adapter and changed in place. It is sorted pinned-first, then
 * newest-first, and refilled through RecentContactsCallback after each query, including when the
 * filter changes. Observers for recent contacts, deletions, user info and custom notifications are
 * registered in onCreate and removed in onDestroy. The ready flag, set at the end of onCreate,
 * gates session selection and most clicks. The resumed flag gates the typing tip in the title.
 */
package com.melvania.velrerex.biz.easy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.melvania.velrerex.bean.EasyChatRecentContact;
import com.melvania.velrerex.bean.http.IMEventResponse;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.core.async.Scene;
import app.avchat.AVChatHelper;
import app.chat.ui.EasyChatCallback;
import app.chat.ui.EasyChatFilterDialog;
import app.chat.ui.EasyChatMessageFragment;
import app.chat.ui.EasyChatRecentAdapter;
import app.chat.ui.EasyChatEventsCallback;
import app.chat.ui.RecentContactRemovedObserver;
import app.chat.ui.RecentContactsCallback;
import app.chat.ui.RecentContactsUpdateObserver;
import app.chat.ui.UserInfoChangeListener;
import app.chat.input.panel.InputPanel;
import app.input.panel.BaseInputAction;
import app.chat.p2p.ChatPresenter;
import app.chat.recent.RecentContactUtils;
import app.chat.model.ChatHelper;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.message.ImMessageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CCMEasyChatActivity extends BaseActivity implements View.OnClickListener {
    public View backButton;
    public TextView titleView;

    public ImageView moreButton;
    public EasyChatMessageFragment chatFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public RelativeLayout defaultLayout;
    public LinearLayout messageContainer;
    public View earIcon;
    public LinearLayout tipsWindow;
    public ImageView filterButton;
    public EasyChatFilterDialog filterPopup;

    public RecyclerView contactList;
    public EasyChatRecentAdapter contactAdapter;
    /**
     * This same list instance is handed to the adapter in onCreate and is only cleared or sorted
     * in place. Replacing it would leave the adapter showing a stale list.
     */
    public List<EasyChatRecentContact> contacts = new ArrayList<>();

    /**
     * -1 means no conversation is selected. It is updated at the end of selectSession.
     */
    public int selectedIndex = -1;
    public boolean resumed = false;
    /**
     * False until onCreate has finished wiring the views and fragment. selectSession returns early
     * and onClick ignores all but the back button while it is false.
     */
    public boolean ready;
    /**
     * 0 is all, 1 is friends and 2 is strangers, matching the filter dialog ids handled in
     * onClick.
     */
    public int filterType = 0;
    /**
     * Contact id of the open conversation, or null when none is selected. Used to match typing
     * notifications and passed to the settings screen.
     */
    public String sessionId;

    public UserInfoObserver userinfoObserver;

    public String nick;

    /**
     * Does nothing when the type is unchanged. Otherwise it records the type, empties the shared
     * list and queries again, and the callback refills the list.
     */
    public static void setFilterType(CCMEasyChatActivity activity, int type) {
        if (activity.filterType != type) {
            activity.filterType = type;
            activity.contacts.clear();
            AVChatHelper.queryRecentContacts().setCallback(new RecentContactsCallback(activity));
        }
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }

    @Override
    public Scene getScene() {
        Scene scene = Scene.chat;

        scene.extra = null;

        return scene;
    }

    /**
     * Pinned contacts come first, then newer ones. For example, two unpinned contacts with times
     * 200 and 100 give a difference of 100 > 0, so this returns -1 and 200 sorts first. Returning
     * the sign rather than casting the long difference to int avoids overflow.
     */
    public static Comparator<EasyChatRecentContact> contactComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            EasyChatRecentContact info1 = (EasyChatRecentContact)o1;
            EasyChatRecentContact info2 = (EasyChatRecentContact)o2;
            boolean top1 = RecentContactUtils.isRecentUp(info1.getRecentContact());
            boolean top2 = RecentContactUtils.isRecentUp(info2.getRecentContact());
            if (top1 == top2) {
                long time = info1.getRecentContact().getTime() - info2.getRecentContact().getTime();
                if (time == 0L) {
                    return 0;
                } else {
                    return time > 0L ? -1 : 1;
                }
            } else {
                return top1 ? -1 : 1;
            }
        }
    };

    /**
     * The adapter is notified even when nothing was sorted, so an emptied list still redraws.
     */
    public final void sortAndRefresh() {
        if (contacts != null && contacts.size() > 0 && contacts.size() != 0) {
            Collections.sort(contacts, contactComparator);
        }

        contactAdapter.notifyDataSetChanged();
    }

    /**
     * One method serves both directions, with the flag forwarded to each service. The user-info
     * observer is created once and kept, so unregistering removes the same instance. If it was
     * never created, unregistering it is skipped.
     */
    public final void registerObservers(boolean register) {
        AVChatHelper.observeRecentContact(recentContactsObserver, register);

        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver, register);

        if (register) {
            if (userinfoObserver ==  null) {
                userinfoObserver = new UserInfoChangeListener(this);
            }

            ChatHelper.getUserInfoObservable().registerObserver(userinfoObserver, true);
        } else {
            if (userinfoObserver != null) {
                ChatHelper.getUserInfoObservable().registerObserver(userinfoObserver, false);
            }
        }

        AVChatHelper.observeCustomNotification(typingObserver, register);
    }

    public Observer<List<RecentContact>> recentContactsObserver;

    {
        // Built in an instance initializer, so the observer exists before onCreate calls
        // registerObservers.
        recentContactsObserver = new RecentContactsUpdateObserver(this);
    }

    public Observer<RecentContact> recentContactDeletedObserver;

    {
        recentContactDeletedObserver = new RecentContactRemovedObserver(this);
    }

    /**
     * A tip is shown only if a session is open, the notification is for that session or for the
     * own uid, and the activity is resumed. Content whose JSON id is 1 puts the typing tip in the
     * title, and typingHideTask restores it 3000 ms later. fastjson's getIntValue yields 0 for a
     * missing key, so such content is ignored. Content that is not JSON throws into the catch
     * below.
     */
    public Observer<CustomNotification> typingObserver = new Observer<CustomNotification>() {
        public void onEvent(CustomNotification message) {
            if (!TextUtils.isEmpty(CCMEasyChatActivity.this.sessionId)
                && (message.getSessionId().equals(CCMEasyChatActivity.this.sessionId)
                    || (SessionState.getInstance().uid + "").equals(message.getSessionId()))) {
                if (CCMEasyChatActivity.this.resumed) {
                    String content = message.getContent();

                    try {
                        int id = com.alibaba.fastjson.JSON.parseObject(content).getIntValue("id");
                        if (id == 1) {
                            String typingTip = "对方正在输入...";
                            CCMEasyChatActivity.this.titleView.setText(typingTip);

                            CCMEasyChatActivity.this.titleView.postDelayed(CCMEasyChatActivity.this.typingHideTask, 1000 * 3);
                        }
                    } catch (Exception ex) {
                        // malformed notification content is ignored
                    }
                }
            }
        }
    };

    /**
     * Restores the normal title after the typing tip. onDestroy removes it from the title view's
     * queue.
     */
    public Runnable typingHideTask = new Runnable() {
        @Override
        public void run() {
            CCMEasyChatActivity.this.updateTitle();
        }
    };

    public void updateEarPhoneIcon() {
        if (UserPreferences.isEarPhoneModeEnable()) {
            earIcon.setVisibility(View.VISIBLE);
        } else {
            earIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A contact alias, when present, overrides the display name. With no session, the default
     * title is used.
     */
    public final void updateTitle() {
        if (!TextUtils.isEmpty(sessionId)) {
            String nick = UserInfoHelper.getUserDisplayName(sessionId);
            String remark = new DefaultContactProvider().getAlias(sessionId);
            if (!TextUtils.isEmpty(remark)) {
                nick = remark;
            }
            setTitleText(nick);
        } else {
            setTitleText(null);
        }
    }


    /**
     * The first check returns only when both the current and the requested index are -1. Any other
     * combination continues, and the keyboard is hidden before the session is switched. sessionId
     * and nick are cleared first, so the -1 path ends with no session.
     */
    public final void selectSession(int index) {
        if (!ready) {
            return;
        }

        if (selectedIndex == -1 && selectedIndex == index) {
            return;
        }

        if (chatFragment != null) {
            if (chatFragment.inputLayout != null) {
                chatFragment.inputLayout.hideKeyboard();
            }
        }

        sessionId = null;
        nick = null;

        // -1 shows the empty state: the filter button is shown, the message area is hidden and the
        // adapter's highlight is cleared.
        if (index == -1) {
            moreButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.VISIBLE);
            messageContainer.setVisibility(View.INVISIBLE);
            defaultLayout.setBackgroundResource(R.drawable.easy_chat_select_bg);

            if (contactAdapter.selectedAccount != null) {
                contactAdapter.selectedAccount = null;
                contactAdapter.notifyDataSetChanged();
            }
            sessionId = null;
            updateTitle();
        } else {
            moreButton.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);
            defaultLayout.setBackgroundResource(0);
            messageContainer.setVisibility(View.VISIBLE);

            // index must be a valid position in contacts, or get throws.
            EasyChatRecentContact contact = contacts.get(index);
            if (contact != null) {
                RecentContact recent = contact.getRecentContact();
                if (recent != null) {
                    sessionId = recent.getContactId();
                    // Tapping the contact that is already highlighted returns here, before the
                    // adapter refresh and before selectedIndex is stored.
                    if (contactAdapter.selectedAccount != null && contactAdapter.selectedAccount.equals(sessionId)) {
                        return;
                    }
                    contactAdapter.selectedAccount = sessionId;
                    updateTitle();
                    // Unread counts are cleared only when there are some, so there is no service
                    // call for conversations already read.
                    if (recent.getUnreadCount() > 0) {
                        AVChatHelper.clearUnreadCount(recent.getContactId(), recent.getSessionType());
                    }

                    // open the selected conversation in the message fragment
                    EasyChatMessageFragment fragment = chatFragment;
                    String account = sessionId;
                    String current;
                    // The fragment is only reset when the target account changes or either side is
                    // null, so re-selecting the same account keeps its loaded messages.
                    if (account == null || (current = fragment.targetAccount) == null || !account.equals(current)) {
                        fragment.topTipsLayout.setVisibility(View.GONE);
                        fragment.energyBean = null;
                        if (!TextUtils.isEmpty(account)) {
                            fragment.targetAccount = account;
                            fragment.sessionType = SessionTypeEnum.P2P;
                            fragment.chatMessageData = AVChatHelper.getCustomization(true);
                            Container container = new Container(fragment.getActivity(), fragment.targetAccount, fragment.sessionType, fragment);
                            ChatPresenter messageHelper = fragment.chatHelper;
                            // The first selection builds the presenter. Later selections reuse it,
                            // swap in the new container, clear the old conversation's messages and
                            // install a fresh refresh listener.
                            if (messageHelper == null) {
                                fragment.chatHelper = new ChatPresenter(container, fragment.rootView, null, false, false);
                            } else {
                                messageHelper.container = container;
                                messageHelper.messages.clear();
                                messageHelper.messageListView.setOnRefreshListener(messageHelper.new MessageListHolder(null, false));
                            }
                            InputPanel inputLayout = fragment.inputLayout;
                            // The input panel is built once with the customization's actions.
                            // Later it only has its container and customization swapped.
                            if (inputLayout == null) {
                                ArrayList<BaseInputAction> actions = new ArrayList<>();
                                if (fragment.chatMessageData != null && fragment.chatMessageData.items != null) {
                                    actions.addAll(fragment.chatMessageData.items);
                                }
                                fragment.inputLayout = new InputPanel(container, fragment.rootView, actions, fragment.getActivity());
                            } else {
                                inputLayout.setContainer(container, fragment.chatMessageData);
                            }
                            if (fragment.chatMessageData != null) {
                                fragment.chatHelper.updateBackground(null, 0);
                            }
                            fragment.sweetLevelText.setVisibility(View.GONE);
                            fragment.noticeText.setVisibility(View.GONE);
                            fragment.bannerView.setVisibility(View.GONE);
                            fragment.weekStarLayout.setVisibility(View.GONE);
                            // Chat room info is fetched only while the network is available. The
                            // panels hidden above stay hidden otherwise.
                            if (NetworkUtil.isNetAvailable(ContextApplication.appContext)) {
                                fragment.loadChatRoomInfo(fragment.targetAccount);
                            }
                            String target = fragment.targetAccount;
                            // The IM event request is skipped for an empty target and for the
                            // user's own uid.
                            if (!TextUtils.isEmpty(target)
                                    && !(SessionState.getInstance().uid + "").equals(target)) {
                                HashMap<String, String> params = CommonParams.getCommonParams();
                                params.put("tuid", target);
                                DeviceRestClient.request(ServerUrls.buildHttpsUrl("/social/im/event"), new RequestParams(params),
                                        new EasyChatEventsCallback(fragment, IMEventResponse.class));
                            }
                        }
                    }
                }
            }

            contactAdapter.notifyDataSetChanged();
        }

        // Reached after both branches. The early returns above leave the previous index in place.
        selectedIndex = index;

    }

    /**
     * An empty title shows the default text and resets nick to null, so the more button falls back
     * to the display name.
     */
    public final void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("畅聊");
            nick = null;
        } else {
            nick = title;
            titleView.setText(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment was added by this activity, so results are forwarded to it explicitly.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Filter, more and empty-area clicks are ignored until ready is set. Back is handled below
        // regardless of ready.
        if (ready) {
            if (v.getId() == R.id.easy_chat_right_filter) {
                // The dialog is created on first use and reused. Its listener maps the all,
                // friends and stranger items to filter types 0, 1 and 2, then dismisses itself.
                if (filterPopup == null) {
                    filterPopup = new EasyChatFilterDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.easy_chat_filter_all) {
                                CCMEasyChatActivity.setFilterType(CCMEasyChatActivity.this, 0);
                            } else if (v.getId() == R.id.easy_chat_filter_friends) {
                                CCMEasyChatActivity.setFilterType(CCMEasyChatActivity.this, 1);
                            } else if (v.getId() == R.id.easy_chat_filter_stranger) {
                                CCMEasyChatActivity.setFilterType(CCMEasyChatActivity.this, 2);
                            }

                            CCMEasyChatActivity.this.filterPopup.dismiss();
                        }
                    });

                    filterPopup.getWindow().setGravity(Gravity.BOTTOM);
                    filterPopup.setCanceledOnTouchOutside(true);
                    filterPopup.setCancelable(true);
                }

                filterPopup.show();
            } else if (v.getId() == R.id.easy_chat_right_more) {
                Intent intent = new Intent(this, CCMMsgChatSettingActivity.class);
                intent.putExtra("account", sessionId);
                // Uses the shown title when one is set, otherwise the display name for sessionId.
                String nick = !TextUtils.isEmpty(this.nick) ? this.nick : UserInfoHelper.getUserDisplayName(sessionId);

                intent.putExtra("nickname", nick);
                startActivity(intent);
            } else if (v.getId() == R.id.easy_chat_default_layout) {
                selectSession(-1);
            }
        }

        if (v.getId() == R.id.easy_chat_back) {
            try {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can return null, and the resulting exception is caught, so
                // finish still runs.
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ex) {
                // failure to hide the keyboard is ignored
            }

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_easy_chat_message_activity);

        chatFragment = new EasyChatMessageFragment();
        fragmentManager = this.getSupportFragmentManager();
        // The fragment is added with a transaction before the views are looked up; commit commits it.
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.easy_chat_message_content, chatFragment);
        fragmentTransaction.commit();

        backButton = this.findViewById(R.id.easy_chat_back);
        titleView = (TextView)findViewById(R.id.easy_chat_title);

        earIcon = this.findViewById(R.id.easy_chat_ear_icon);
        moreButton = this.findViewById(R.id.easy_chat_right_more);
        filterButton = this.findViewById(R.id.easy_chat_right_filter);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        defaultLayout = this.findViewById(R.id.easy_chat_default_layout);
        defaultLayout.setOnClickListener(this);

        messageContainer = this.findViewById(R.id.easy_chat_message_content);
        tipsWindow = this.findViewById(R.id.easy_chat_tips_window);
        tipsWindow.setOnClickListener(this);

        contactList = findViewById(R.id.easy_chat_list);

        SmoothLinearLayoutManager layout = new SmoothLinearLayoutManager(this);
        // Horizontal orientation lays the recent contacts out as a single scrolling row.
        layout.setOrientation(RecyclerView.HORIZONTAL);

        contactList.setLayoutManager(layout);
        contactAdapter = new EasyChatRecentAdapter(this, this.contacts);
        contactList.setAdapter(contactAdapter);
        // Item taps from the adapter go through EasyChatCallback.
        contactAdapter.listener = new EasyChatCallback(this);

        updateEarPhoneIcon();

        // ready is still false here, so this call returns at once and the initial empty state
        // comes from the layout.
        selectSession(-1);

        registerObservers(true);

        // The list is emptied before querying, so the callback fills it without duplicates left
        // over from earlier.
        contacts.clear();
        AVChatHelper.queryRecentContacts().setCallback(new RecentContactsCallback(this));

        tipsWindow.setVisibility(View.GONE);

        // Set last, so selection and clicks only act once every view and the adapter above exist.
        this.ready = true;
    }

    @Override
    public void onDestroy() {
        // A pending typing tip is removed first, so updateTitle cannot run against a destroyed
        // activity.
        titleView.removeCallbacks(typingHideTask);

        super.onDestroy();

        registerObservers(false);

        // Clears the shared message cache and marks it not loaded, so the next chat screen reloads
        // messages.
        ImMessageCache.messages.clear();
        ImMessageCache.loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Typing tips are shown only between onResume and onStop.
        this.resumed = true;

        // Re-reads the alias and display name, so title changes made while the activity was away
        // show up.
        this.updateTitle();
    }

    @Override
    public void onStop() {
        super.onStop();

        this.resumed = false;
    }
}
