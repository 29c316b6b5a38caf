package app.chat.p2p;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvania.velrerex.biz.p2p.view.AutoRefreshListView;
import com.melvania.velrerex.biz.p2p.view.MessageListView;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.Observer;

import app.avchat.AVChatHelper;
import app.chat.message.item.MessageHolderRegistry;
import app.chat.message.item.UnknownMessageHolder;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message list of a P2P chat screen: holds the conversation's messages, pages them in from
 * local history (or the server) through MessageLoader, adds incoming and sent messages, follows
 * attachment status and progress, and shows the earpiece/speaker tip.
 */
public class ChatMessageHelper implements TAdapterDelegate {

    /** Messages loaded per page. */
    public static int loadCount = 20;

    public Container container;
    public View rootView;

    /** The conversation's messages in time order; the adapter's data. */
    public final List<IMMessage> messages = new ArrayList<>();
    /** Same list as messages (the P2P fragment's name for it). */
    public final List<IMMessage> pendingMessages = messages;
    /** Same list as messages (the easy-chat screen's name for it). */
    public final List<IMMessage> items = messages;

    public MessageAdapter adapter;
    /** The adapter, which also keeps per-row state such as transfer progress. */
    public MessageAdapter stateHelper;

    public MessageListView listView;
    /** Same view as listView (the easy-chat screen's name for it). */
    public MessageListView messageListView;

    public Handler uiHandler;
    /** Bottom bar of the multi-select mode (remove / cancel). */
    public View optionPanel;
    public ImageView backgroundImage;
    public View audioModeTipLayout;
    public TextView audioModeTipText;

    /** True while the list was opened at an anchor message in history. */
    public boolean anchored;
    /** When true, history is paged from the server instead of local storage. */
    public boolean remote;

    public final Runnable progressHideTask = new ProgressHideTask(this);
    public final Observer<IMMessage> statusObserver = new AttachmentUpdateObserver(this);
    public final Observer<AttachmentProgress> progressObserver = new AttachmentProgressObserver(this);

    /**
     * @param recordOnly only show the history records (no live updates to pull newer pages)
     * @param remote     page history from the server
     */
    public ChatMessageHelper(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        this.anchored = anchor != null;
        this.remote = remote;
        this.uiHandler = new Handler();

        Activity activity = container.activity.get();
        adapter = new MessageAdapter(activity, messages, this);
        stateHelper = adapter;
        adapter.setEventListener(new ChatAudioListener());
        adapter.sessionHolder = new SessionHolderImpl();

        backgroundImage = rootView.findViewById(ViewIds.message_activity_background);
        optionPanel = rootView.findViewById(ViewIds.container_bottom_remove_message_and_cancel);
        audioModeTipLayout = rootView.findViewById(ViewIds.message_audio_play_mode_tips_layout);
        audioModeTipText = rootView.findViewById(ViewIds.message_audio_play_mode_tips_text);

        listView = rootView.findViewById(ViewIds.messageListView);
        messageListView = listView;
        listView.requestDisallowInterceptTouchEvent(true);
        // From an anchor, both older and newer pages can be pulled; record-only lists only page
        // back.
        listView.setMode(anchored && !recordOnly ? AutoRefreshListView.Mode.BOTH : AutoRefreshListView.Mode.START);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MessageLoader(anchor, remote));

        registerObservers(true);
    }

    // ---- session checks -------------------------------------------------------------------

    /** True when the message belongs to this conversation (same session type and id). */
    public boolean isMyMessage(IMMessage message) {
        return message != null
                && message.getSessionType() == container.sessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    /** True when an incoming message is for this conversation. */
    public boolean checkIncoming(IMMessage message) {
        return isMyMessage(message);
    }

    /** Position of the message with this uuid, or -1. */
    public int indexOfMessage(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    // ---- list changes -------------------------------------------------------------------

    /**
     * Adds the messages of this conversation from an incoming batch, in time order, and follows
     * them to the bottom when the list was already at the bottom.
     */
    public void addIncomingMessages(List<IMMessage> incoming) {
        if (incoming == null || incoming.isEmpty()) {
            return;
        }
        // Worked out before adding, since adding changes the count.
        boolean atBottom = isAtBottom();

        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : incoming) {
            if (isMyMessage(message) && indexOfMessage(message.getUuid()) < 0) {
                messages.add(message);
                added.add(message);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        Collections.sort(messages, MessageTimeComparator.INSTANCE);
        adapter.markTimeStamps(added, false, true);
        refreshMessageList();
        if (atBottom) {
            uiHandler.post(new ListRefreshTask(this));
        }
    }

    /** Adds a message the user just sent and scrolls to it. */
    public void addSentMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        messages.add(message);
        List<IMMessage> added = new ArrayList<>(1);
        added.add(message);
        adapter.markTimeStamps(added, false, true);
        refreshMessageList();
        uiHandler.post(new ListRefreshTask(this));
    }

    /**
     * Replaces the shown messages with the given ones (which may be this helper's own list) and
     * redraws them.
     */
    public void replaceMessages(List<IMMessage> newMessages) {
        List<IMMessage> copy = new ArrayList<>(newMessages);
        messages.clear();
        messages.addAll(copy);
        adapter.markTimeStamps(messages, true, true);
    }

    /** Read receipts changed: the rows are redrawn so their read marks follow. */
    public void notifyReceiptUpdated() {
        refreshMessageList();
    }

    /**
     * Deletes the message from local history and from the list. With relocateTime the timestamps
     * are worked out again, so the next message can take over the removed one's time label.
     */
    public void deleteItem(IMMessage message, boolean relocateTime) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        int index = indexOfMessage(message.getUuid());
        if (index >= 0) {
            messages.remove(index);
        }
        if (relocateTime) {
            adapter.markTimeStamps(messages, true, true);
        }
        refreshMessageList();
    }

    /** Redraws the whole list on the UI thread. */
    public void refreshMessageList() {
        Activity activity = container.activity.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Same as setChattingBackground (the easy-chat screen's name for it). */
    public void refreshMessageList(String uri, int color) {
        setChattingBackground(uri, color);
    }

    /** Redraws one row on the UI thread, if it is on screen. */
    public void refreshItem(int index) {
        Activity activity = container.activity.get();
        if (activity != null) {
            activity.runOnUiThread(new RefreshItemTask(this, index));
        }
    }

    /**
     * Sets the chat background: the picture at uri if given, otherwise the colour; neither
     * (null, 0) keeps the current background.
     */
    public void setChattingBackground(String uri, int color) {
        if (backgroundImage == null) {
            return;
        }
        if (!TextUtils.isEmpty(uri)) {
            backgroundImage.setImageURI(Uri.parse(uri));
        } else if (color != 0) {
            backgroundImage.setBackgroundColor(color);
        }
    }

    // ---- screen events --------------------------------------------------------------------

    /**
     * The input panel expands: a list opened at an anchor in history goes back to the latest
     * messages, so the following scroll to the bottom shows the conversation's end.
     */
    public void prepareInputPanel() {
        if (anchored) {
            anchored = false;
            messages.clear();
            refreshMessageList();
            listView.setMode(AutoRefreshListView.Mode.START);
            listView.setOnRefreshListener(new MessageLoader(null, remote));
        }
    }

    /** The screen resumes: the play-mode tip is hidden and the list is redrawn. */
    public void prepareResume() {
        uiHandler.removeCallbacks(progressHideTask);
        showProgress(false);
        adapter.markTimeStamps(messages, true, true);
    }

    /**
     * The earpiece/speaker mode changed; with showTip the new mode is shown for a moment. The
     * session screen is told to apply the mode.
     */
    public void onAudioModeChanged(boolean showTip) {
        if (showTip) {
            showProgress(true);
        }
        if (container != null && container.proxy.get() != null) {
            container.proxy.get().setAudioPlayMode();
        }
    }

    /**
     * Shows (for 2 seconds) or hides the play-mode tip.
     */
    public void showProgress(boolean show) {
        if (audioModeTipLayout == null) {
            return;
        }
        uiHandler.removeCallbacks(progressHideTask);
        if (show) {
            if (audioModeTipText != null) {
                audioModeTipText.setText(UserPreferences.isEarPhoneModeEnable() ? "当前为听筒播放模式..." : "当前为扬声器播放模式...");
            }
            audioModeTipLayout.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(progressHideTask, 2000L);
        } else {
            audioModeTipLayout.setVisibility(View.GONE);
        }
    }

    /** The screen is destroyed: observers are removed and pending posts dropped. */
    public void release() {
        registerObservers(false);
        uiHandler.removeCallbacksAndMessages(null);
    }

    public void registerObservers(boolean register) {
        AVChatHelper.observeMsgStatus2(statusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, register);
    }

    public final boolean isAtBottom() {
        ListView view = listView;
        return view != null && view.getAdapter() != null
                && view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1 - view.getFooterViewsCount();
    }

    // ---- adapter delegate ---------------------------------------------------------------

    @Override
    public int getViewTypeCount() {
        // The registered holders plus the fallback holder.
        return MessageHolderRegistry.attachmentHolders.size() + 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        MsgAttachment attachment = messages.get(position).getAttachment();
        if (attachment != null) {
            Class<? extends TViewHolder> holder = MessageHolderRegistry.attachmentHolders.get(attachment.getClass());
            if (holder != null) {
                return holder;
            }
        }
        return UnknownMessageHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    // ---- inner classes ------------------------------------------------------------------

    /**
     * Row events of the list: audio clicks and the long-press menu.
     */
    public class ChatAudioListener {
        public final ChatMessageHelper controller = ChatMessageHelper.this;
        /** The long-press menu currently shown. */
        public RecentConstactsItemLongClickPopuWindow popupWindow;

        /** A voice message starts playing: the current play mode is shown. */
        public void onAudioMessageItemClick() {
            controller.showProgress(true);
        }
    }

    /**
     * The session holder handed to the adapter's rows.
     */
    public class SessionHolderImpl implements MessageAdapter.SessionHolder {
    }

    /**
     * Pages the conversation in: from the anchor (or the latest message) older pages on pull
     * down, newer pages on pull up, loadCount messages at a time.
     */
    public class MessageLoader implements AutoRefreshListView.OnRefreshListener {
        public final IMMessage anchor;
        public final boolean remote;
        public QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
        public boolean firstLoad = true;

        public MessageLoader(IMMessage anchor, boolean remote) {
            this.anchor = anchor;
            this.remote = remote;
            if (remote) {
                loadFromRemote();
            } else {
                loadFromLocal(QueryDirectionEnum.QUERY_OLD);
            }
        }

        /** The message a page query starts from. */
        public IMMessage anchorMessage() {
            if (messages.isEmpty()) {
                return anchor != null ? anchor
                        : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0L);
            }
            return direction == QueryDirectionEnum.QUERY_NEW ? messages.get(messages.size() - 1) : messages.get(0);
        }

        public void loadFromLocal(QueryDirectionEnum queryDirection) {
            direction = queryDirection;
            listView.onRefreshStart(queryDirection == QueryDirectionEnum.QUERY_NEW
                    ? AutoRefreshListView.Mode.END : AutoRefreshListView.Mode.START);
            AVChatHelper.queryMessageList(anchorMessage(), direction, loadCount, true).setCallback(callback);
        }

        public void loadFromRemote() {
            direction = QueryDirectionEnum.QUERY_OLD;
            listView.onRefreshStart(AutoRefreshListView.Mode.START);
            NIMClient.getService(MsgService.class).pullMessageHistory(anchorMessage(), loadCount, true).setCallback(callback);
        }

        public final RequestCallbackWrapper<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                onPageLoaded(result != null ? result : new ArrayList<IMMessage>());
            }
        };

        public void onPageLoaded(List<IMMessage> page) {
            int count = page.size();
            // Server pages come newest first.
            if (remote) {
                Collections.reverse(page);
            }
            // The anchor itself goes in before its older page on the first load.
            if (firstLoad && anchor != null && indexOfMessage(anchor.getUuid()) < 0) {
                messages.add(anchor);
            }
            List<IMMessage> fresh = new ArrayList<>();
            for (IMMessage message : page) {
                if (indexOfMessage(message.getUuid()) < 0) {
                    fresh.add(message);
                }
            }
            if (direction == QueryDirectionEnum.QUERY_NEW) {
                messages.addAll(fresh);
            } else {
                messages.addAll(0, fresh);
            }
            adapter.markTimeStamps(messages, true, firstLoad);
            adapter.notifyDataSetChanged();
            listView.onRefreshEnd(count, loadCount);

            if (firstLoad) {
                if (anchor != null) {
                    listView.post(new ScrollToPositionTask(ChatMessageHelper.this, indexOfMessage(anchor.getUuid())));
                } else {
                    uiHandler.post(new ListRefreshTask(ChatMessageHelper.this));
                }
            }
            firstLoad = false;
        }
    }
}
