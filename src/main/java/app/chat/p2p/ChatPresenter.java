/*
 * Drives the message list of one chat screen: it owns the in-memory message list, the adapter and
 * list view built over it, and the views for the multi-select bar, the new-message tip and the
 * ear-phone/speaker tip. Pages come in through MessageListHolder, which queries local storage and
 * falls back once to a server pull, then merges results into the shared list, stamps times,
 * updates the read marker and refreshes. Live traffic arrives through the observers that
 * registerObservers attaches and detaches; incoming messages are sorted into place and either
 * scrolled to or announced with a five-second tip. The constructor registers everything, so
 * destroy must be called to undo it. The list mixes local and server messages, and every refresh
 * is posted through runOnUiThread.
 */
package app.chat.p2p;

import android.os.Handler;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.input.bqmm.BQMMContent;
import com.melvania.velrerex.biz.p2p.richtext.TipSegment;
import com.melvania.velrerex.biz.p2p.view.AutoRefreshListView;
import com.melvania.velrerex.biz.p2p.view.MessageListView;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.core.async.EventBus;
import app.avchat.AVChatHelper;
import app.chat.input.emoji.EmojiRenderer;
import app.jaltedor.PriceCache;
import chat.cache.ViewCache;
import app.chat.attachment.BqmmContentAttachment;
import app.chat.attachment.RichTipWithScheme;
import app.chat.message.item.BaseTextHolder;
import app.chat.message.item.MessageHolderRegistry;
import app.chat.message.item.UnknownMessageHolder;
import app.chat.model.ChatHelper;
import lib.im.util.ImUtils;
import app.message.ImMessageCache;

public class ChatPresenter implements TAdapterDelegate {
    public Container container;
    public View rootView;
    public List<IMMessage> messages;
    public MessageAdapter adapter;
    public MessageListView messageListView;
    public MessageViewHolder newMessageTip;
    public Handler handler;

    /**
     * Subscription created in registerObservers(true) and disposed in registerObservers(false).
     */
    public io.reactivex.disposables.Disposable messageSubscription;
    public UserInfoObserver userInfoObserver;
    public boolean anchored; // is start from an anchor in history

    public static final int TYPE_NONE = 0;
    /** Read by MessageTimeComparator; the order is always by time. */
    public static int sortFlag = 0;
    /** Messages loaded per page. */
    public static int loadCount = 20;
    public View removeAndCancelBar;
    public View removeButton;
    public View cancelButton;

    // 听筒/扬声器播放模式提示
    public View audioModeTipLayout;
    public TextView audioModeTipText;
    /**
     * Removed from audioModeTipLayout's callback queue when the tip is shown again, so an older
     * hide cannot cut a new tip short.
     */
    public Runnable audioTipHideTask = new ProgressHideTask(this);

    public ImageView backgroundImage;

    public ChatPresenter(Container container, View rootView, IMMessage anchor, boolean loadNewMsgFirst, boolean loadOldMsgFirst) {
        super();
        this.container = container;
        this.rootView = rootView;

        // A non-null anchor means the chat opens at a point in history, so newer messages may also
        // need loading.
        anchored = anchor != null;
        // 初始化messageListView, 做好准备
        messages = new ArrayList<>();
        // The adapter reads this same list object, so later adds, removes and sorts on messages
        // are what it draws after a refresh.
        adapter = new MessageAdapter(this.container.activity.get(), this.messages, this);
        adapter.setEventListener(new ChatAudioListener());
        // Registered under the chat account; destroy removes the same key.
        ViewCache.addCache(this.container.account, adapter);

        backgroundImage = rootView.findViewById(R.id.message_activity_background);

        removeAndCancelBar = rootView.findViewById(R.id.container_bottom_remove_message_and_cancel);
        removeButton = rootView.findViewById(R.id.chat_message_remove);
        cancelButton = rootView.findViewById(R.id.chat_message_cancel);

        removeButton.setOnClickListener(new DeletePickedMessagesClickListener(this));

        cancelButton.setOnClickListener(new HideBannerClickListener(this));

        messageListView = rootView.findViewById(R.id.messageListView);

        messageListView.requestDisallowInterceptTouchEvent(true);
        // 判断是否是锚点情况, pullNew, PullOld, All
        if (anchored) {
            // An anchored chat can page in both directions; an ordinary chat only pulls older
            // pages from the start of the list.
            messageListView.setMode(AutoRefreshListView.Mode.BOTH);
        } else {
            messageListView.setMode(AutoRefreshListView.Mode.START);
        }
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageListView.setAdapter(adapter);

        messageListView.setListViewEventListener(new MessageListListener(this));

        // pulldown load first
        MessageListHolder loader = new MessageListHolder(anchor, false);
        messageListView.setOnRefreshListener(loader);

        audioModeTipLayout = rootView.findViewById(R.id.message_audio_play_mode_tips_layout);
        audioModeTipText = rootView.findViewById(R.id.message_audio_play_mode_tips_text);
        this.handler = new Handler();
        // The handler is created first because the tip uses it to schedule its own hiding.
        newMessageTip = new MessageViewHolder(this.container.activity.get(), rootView, messageListView, this.handler);
        // Done last so no observer callback can reach a field that is still unset.
        registerObservers(true);
    }

    /**
     * Safety notices are dropped here, which keeps them out of the list for both live and appended
     * messages.
     */
    public final void addMessage(IMMessage message) {
        if (messages == null) {
            return;
        }

        if (isSafetyTip(message)) {
            return;
        }
        messages.add(message);
    }

    /**
     * The cached price notice for the message's session, if any, goes to index 0 so it sits above
     * the conversation.
     */
    public final void addPriceTipMessage(IMMessage message) {
        if (message == null) return;
        String sessionId = message.getSessionId();
        IMMessage extend = PriceCache.getFirstTimePriceMessage(sessionId);
        if (extend != null) {
            this.messages.add(0, extend);
        }
    }

    /**
     * Removes the message from local storage, then rebuilds a copy without any entry of the same
     * uuid just to recompute the read marker, so the marker cannot stay on the deleted message;
     * the adapter then drops the row itself.
     */
    public final void deleteMessage(IMMessage message, boolean isRelocateTime) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        ArrayList<IMMessage> newData = new ArrayList<>();
        for (IMMessage item : this.messages) {
            if (!(item.getUuid() != null && item.getUuid().equals(message.getUuid()))) {
                newData.add(item);
            }
        }
        updateReadStatus(newData);
        adapter.deleteItem(message, isRelocateTime);
    }

    /**
     * Linear scan by uuid; TextUtils.equals treats two null uuids as equal. Returns -1 when
     * nothing matches.
     */
    public final int indexOfMessage(String uuid) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (TextUtils.equals(this.messages.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True only for a custom RichTipWithScheme message whose first segment contains the fixed
     * notice text below; null, empty or other messages give false.
     */
    public final boolean isSafetyTip(IMMessage message) {
        if (message == null) {
            return false;
        }

        boolean isSafetyMessage = false;
        if (message.getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof RichTipWithScheme) {
                RichTipWithScheme info = (RichTipWithScheme) attachment;
                List<TipSegment> segments = info.getSegments();
                if (segments != null && !segments.isEmpty()) {
                    String content = segments.get(0).getContent();
                    if (content != null) {
                        if (content.contains("平台提倡健康文明交友，色情，欺诈")) {
                            isSafetyMessage = true;
                            return true;
                        }
                    }
                }
            }
        }
        return isSafetyMessage;
    }

    /**
     * Both the session type and the account must match the open chat; a null session id never
     * matches.
     */
    public boolean isCurrentSession(IMMessage message) {
        return message.getSessionType() == container.sessionType &&
                message.getSessionId() != null && message.getSessionId().equals(container.account);
    }

    // 退出锚点模式
    public void exitAnchoredMode() {
        if (anchored) {
            anchored = false;

            // 清空数据
            messages.clear();

            // A fresh holder with no anchor starts with firstLoad set, so its first page scrolls
            // to the bottom like a normal chat opening.
            MessageListHolder messageLoader = new MessageListHolder(null, false);

            messageListView.setOnRefreshListener(messageLoader);
        }
    }


    @Override
    public int getViewTypeCount() {
        // One view type per registered attachment holder, plus the two others viewHolderAtPosition
        // can return: the text holder and the unknown holder.
        return MessageHolderRegistry.attachmentHolders.size() + 2;
    }

    /**
     * 生命周期管理
     */
    public void destroy() {
        // Detaches the same observer instances attached in the constructor before the cached
        // adapter and price notice for this account are released.
        registerObservers(false);
        // activity destroyed, remove the adapter from cache
        ViewCache.removeCache(container.account);

        PriceCache.removeKey(this.container.account);
    }

    // message operation
    public void receiveMessages(List<IMMessage> messages) {
        // Whether to scroll is decided before the new messages change the adapter count. Example:
        // 30 rows, 1 footer, last visible position 28 gives 28 >= 30 - 1 - 1, so the view follows
        // the new message.
        ListView view = this.messageListView;
        boolean needScrollToBottom = view != null && view.getAdapter() != null
                && view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1 - view.getFooterViewsCount();
        ArrayList<IMMessage> refreshList = new ArrayList<>(messages.size());

        boolean needRefresh = false;
        // Messages for other sessions are ignored; only matching ones go into the list and the
        // timestamp pass.
        for (IMMessage message : messages) {
            if (this.isCurrentSession(message)) {
                getMessageSummary(message);
                this.addMessage(message);
                refreshList.add(message);
                needRefresh = true;
            }
        }

        if (needRefresh) {
            List<IMMessage> messageList = this.messages;
            if (messageList.size() != 0) {
                // Incoming batches may arrive out of order, so the whole list is re-sorted by
                // MessageTimeComparator before the refresh.
                Collections.sort(messageList, MessageTimeComparator.INSTANCE);
            }

            this.notifyAdapterChanged();
        }

        // Only the new messages are passed, so time labels are decided for them without re-marking
        // the older rows.
        this.adapter.markTimeStamps(refreshList, false, true);
        IMMessage lastMessage = messages.get(messages.size() - 1);
        if (this.isCurrentSession(lastMessage)) {
            if (needScrollToBottom) {
                AVChatHelper.scrollToBottom(this.messageListView);
            } else if (this.newMessageTip != null && lastMessage.getSessionType() != SessionTypeEnum.ChatRoom) {
                MessageViewHolder tip = this.newMessageTip;
                if (tip.hintView == null) {
                    // only initialize when first use
                    ViewGroup container = (ViewGroup) tip.contentView.findViewById(R.id.message_activity_list_view_container);
                    View.inflate(tip.context, R.layout.nim_new_message_tip_layout, container);
                    tip.hintView = container.findViewById(R.id.new_message_tip_layout);
                    tip.hintView.setOnClickListener(new HideViewClickListener(tip));
                    tip.bqmmText = tip.hintView.findViewById(R.id.new_message_tip_text_view);
                    tip.avatarView = tip.hintView.findViewById(R.id.new_message_tip_head_image_view);
                }

                if (!TextUtils.isEmpty(lastMessage.getFromAccount())) {
                    tip.avatarView.loadBuddyAvatar(lastMessage.getFromAccount());
                } else {
                    tip.avatarView.resetImageView();
                }

                // Attachment type 17 carries BQMM content; when that content's type is 2 it is
                // shown as emoji codes from its content array, and other messages go through the
                // emoji text renderer.
                if (ImUtils.getAttachmentType(lastMessage) == 17) {
                    BqmmContentAttachment attachment = (BqmmContentAttachment) lastMessage.getAttachment();
                    BQMMContent bqmmContent = attachment.bqmmContent;
                    if (bqmmContent != null && bqmmContent.getType() == 2) {
                        try {
                            tip.bqmmText.showMessage(BQMMMessageHelper.getMsgCodeString(new JSONArray(bqmmContent.getContentArray())), "emojitype", new JSONArray(bqmmContent.getContentArray()));
                        } catch (JSONException exception) {
                            // the tip keeps its previous text
                        }
                    }
                } else {
                    EmojiRenderer.render(tip.context, tip.bqmmText, com.netease.nim.uikit.business.session.helper.TeamNotificationHelper.getMsgShowText(lastMessage), 0);
                }

                tip.hintView.setVisibility(View.VISIBLE);
                // The pending hide is cancelled before reposting, so each new message restarts the
                // full five seconds.
                tip.handler.removeCallbacks(tip.hideRunnable);
                tip.handler.postDelayed(tip.hideRunnable, 5000L);
            }
        }
    }

    /**
     * Messages sent from this screen always go to the bottom: the price notice (if cached) at
     * index 0, the message at the end, its time label, a refresh and a scroll.
     */
    public void appendSentMessage(IMMessage message) {
        addPriceTipMessage(message);
        addMessage(message);
        getMessageSummary(message);

        ArrayList<IMMessage> refreshList = new ArrayList<>(1);
        refreshList.add(message);
        this.adapter.markTimeStamps(refreshList, false, true);
        this.notifyAdapterChanged();
        AVChatHelper.scrollToBottom(this.messageListView);
    }

    public final String getMessageSummary(IMMessage message) {
        return message.getMsgType().getSendMessageTip() + ", " + message.getContent();
    }


    // 刷新ui

    public void notifyAdapterChanged() {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so SDK callbacks on any
        // thread can ask for a refresh.
        this.container.activity.get().runOnUiThread(new RefreshAdapterRunnable(this));
    }

    /** Shows the multi-select bar (remove / cancel) while multi-select is on, hides it otherwise. */
    public final void refreshBanner() {
        removeAndCancelBar.setVisibility(ImMessageCache.loaded ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes a single row by list index, posted to the UI thread the same way as full
     * refreshes.
     */
    public final void notifyItemChanged(int index) {
        RefreshItemTask refreshTask = new RefreshItemTask(this, index);
        this.container.activity.get().runOnUiThread(refreshTask);
    }

    /**
     * Handler the adapter calls back for row actions: resend, voice playback tips and calls, all
     * routed to the screen's proxy.
     */
    public class ChatAudioListener implements MessageAdapter.SessionHolder {
        public RecentConstactsItemLongClickPopuWindow popupWindow;

        /** The presenter this holder belongs to. */
        public final ChatPresenter presenter = ChatPresenter.this;

        /** The chat screen's proxy, which the message rows ask about input and long presses. */
        public ModuleProxy getiViewHolder() {
            return container.proxy.get();
        }

        /**
         * The local copy is switched to sending and its row redrawn before the resend, so the user
         * sees the state change at once; the index check skips messages no longer in the list.
         */
        public final void resend(IMMessage message) {
            int index = indexOfMessage(message.getUuid());
            if (index >= 0 && index < messages.size()) {
                messages.get(index).setStatus(MsgStatusEnum.sending);
                notifyItemChanged(index);
            }

            // Messages that exist only locally are redrawn but not sent.
            if (!ImUtils.isLocalMessage(message) && !ImUtils.isLocalMessage(message)) {
                container.proxy.get().sendMessage(message, null);
            }
        }

        /**
         * A voice message that is not playing yet was tapped: the chat shows on which output
         * (ear-phone or speaker) it is about to play.
         */
        public final void onAudioMessageItemClick() {
            showAudioModeTip(true);
        }

        @Override
        public void onAudioVideoClick(AVChatType type) {
            container.proxy.get().startAudioVideoCall(type);
        }

        /** Starts a call of the given type from the chat screen, with the tracking extras given. */
        public final void startAudioVideoCall(AVChatType type, Map<String, Object> extras) {
            container.proxy.get().startAudioVideoCall(type, extras);
        }
    }

    // 生命周期管理

    public final void registerObservers(final boolean register) {
        // Every registration here takes the same flag, so one call with true attaches all
        // listeners and one call with false detaches them.
        AVChatHelper.observeMsgStatus(this.incomingMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(this.attachmentProgressObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(this.revokeMessageObserver, register);
        if (register) {
            // The user-info observer is created once and reused, so the instance unregistered
            // later is the one that was registered.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoChangeObserver(this);
            }
            ChatHelper.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            //  unregister
            if (userInfoObserver != null) {
                ChatHelper.getUserInfoObservable().registerObserver(userInfoObserver, false);
            }
        }
        MessageListPanelHelper.getInstance().registerObserver(localMessageObserver, register);

        if (register) {
            // Listens on event channel 237 for non-empty strings, handled by
            // MessageSendFailListener; the disposable is kept for unregistering.
            messageSubscription = EventBus.observe(237, String.class)
                    .filter(NonEmptyStringFilter.INSTANCE)
                    .subscribe(new MessageSendFailListener(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
        } else {
            // unregister
            if (messageSubscription != null) {
                messageSubscription.dispose();
            }
        }

    }


    /**
     * When the panel helper reports a cleared conversation, the whole in-memory list is emptied
     * and redrawn.
     */
    public MessageListPanelHelper.LocalMessageObserver localMessageObserver = new MessageListPanelHelper.LocalMessageObserver() {

        @Override
        public void onClearMessages(String account) {
            messages.clear();
            notifyAdapterChanged();

        }
    };

    public Observer<IMMessage> incomingMessageObserver = new AttachmentUpdateObserver(this);

    /**
     * 附件下载进度
     */
    public Observer<AttachmentProgress> attachmentProgressObserver = new AttachmentProgressObserver(this);


    /**
     * 消息撤回观察者
     */
    public Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            // Notifications without a message are ignored.
            if (notification == null || notification.getMessage() == null) {
                return;
            }

            IMMessage message = notification.getMessage();
            // A null chat account accepts the revoke for any session; otherwise the session id
            // must match. The time labels are not relocated for revoked messages.
            if (container.account == null || container.account.equals(message.getSessionId())) {
                deleteMessage(message, false);
            }
        }
    };

    /**
     * 消息加载
     */

    public class MessageListHolder implements AutoRefreshListView.OnRefreshListener {
        /**
         * Direction of the query in flight; handleResult reads it to decide whether a page goes to
         * the front or the back of the list.
         */
        public QueryDirectionEnum direction = null;
        /**
         * True until the first page has been merged; controls de-duplication, adding the anchor,
         * scrolling to the bottom and the first-load timestamp pass.
         */
        public boolean firstLoad = true;
        public RequestCallback<List<IMMessage>> loadCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                if (messages != null) {
                    MessageListHolder.this.handleResult(messages);
                } else {
                    // A failed load ends the refresh but keeps paging on, so the user can pull again.
                    messageListView.onRefreshEnd(0, 0);
                }
            }
        };
        public IMMessage anchorMessage;  // 锚点消息
        /**
         * Set once a server pull has been made, so an empty server page ends paging instead of
         * looping.
         */
        public boolean retried;
        /** The presenter whose list this holder pages. */
        public final ChatPresenter presenter = ChatPresenter.this;

        // 查询,anchor的保存, 是否重试2个参数
        public MessageListHolder(IMMessage anchor, boolean retry) {
            this.anchorMessage = anchor;
            this.retried = retry;
            // With retry set, the first page comes straight from the server; otherwise it comes
            // from local storage, either the latest messages or those older than the anchor.
            if (retry) {
                // 从服务器拉取历史消息
                MessageListHolder.this.loadHistory();
            } else {
                if (anchor == null) {
                    MessageListHolder.this.loadMessages(QueryDirectionEnum.QUERY_OLD);
                } else {
                    direction = QueryDirectionEnum.QUERY_OLD;
                    messageListView.onRefreshStart(AutoRefreshListView.Mode.START);
                    // The anchored first load uses its own callback rather than loadCallback.
                    AVChatHelper.queryMessageList(this.getAnchorMessage(), direction, 20, true).setCallback(new LoadNewMessagesCallback(this));
                }
            }

        }

        // 从锚点开始,新消息后者旧消息 查询
        public final IMMessage getAnchorMessage() {
            // With an empty list the query starts from the anchor, or from an empty message with
            // time 0 for this session when there is no anchor.
            if (messages.size() == 0) {
                IMMessage anchor = anchorMessage;
                if (anchor == null) {
                    anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0L);
                }
                return anchor;
            }
            // 新消息从最后一条开始查询, 旧消息从第一条开始查询
            int index = direction == QueryDirectionEnum.QUERY_NEW ? messages.size() - 1 : 0;
            return messages.get(index);
        }

        // 本地查询
        public final void loadMessages(QueryDirectionEnum direction) {
            this.direction = direction;
            // Newer pages show the refresh indicator at the end of the list, older ones at the
            // start.
            AutoRefreshListView.Mode mode = (direction == QueryDirectionEnum.QUERY_NEW) ? AutoRefreshListView.Mode.END : AutoRefreshListView.Mode.START;
            messageListView.onRefreshStart(mode);

            AVChatHelper.queryMessageList(this.getAnchorMessage(), direction, 20, true).setCallback(loadCallback);
        }

        // 从服务器拉取旧消息
        public final void loadHistory() {
            // Server history is only pulled backwards, from the oldest message now in the list.
            this.direction = QueryDirectionEnum.QUERY_OLD;
            IMMessage anchor = this.getAnchorMessage();
            NIMClient.getService(MsgService.class).pullMessageHistory(anchor, 20, true).setCallback(this.loadCallback);
        }

        // 消息返回的result
        public void handleResult(List<IMMessage> messages) {
            // The parameter shadows the presenter's list, which is why the outer list is reached
            // through outerPresenter().
            int len = messages.size();
            // An empty local page triggers one server pull; a second empty result falls through to
            // the else branch and ends the refresh.
            if (len == 0 && !retried) {
                retried = true;
                loadHistory();
            } else {

                if (retried) {
                    // Server pages are reversed before merging so they join the list in the same
                    // order as local pages.
                    Collections.reverse(messages);
                }
                // On the first page, messages already in the list (for example received live while
                // the page was loading) are removed so the page's copies replace them; breaking
                // right after each remove keeps the inner for-each from iterating a modified list.
                if (firstLoad && outerPresenter().messages.size() > 0) {
                    for (IMMessage message : messages) {
                        for (IMMessage messageSelf : outerPresenter().messages) {
                            if (messageSelf.isTheSame(message)) {
                                outerPresenter().messages.remove(messageSelf);
                                break;
                            }
                        }
                    }
                }

                // The anchor is added once, on the first page, at the end of the list, then the
                // older page is placed before it.
                if (firstLoad && anchorMessage != null) {
                    outerPresenter().addMessage(anchorMessage);
                    outerPresenter().getMessageSummary(anchorMessage);
                }

                List<IMMessage> alreadyMessages = new ArrayList<>();
                for (IMMessage msg : messages) {
                    alreadyMessages.add(msg);
                }
                ChatPresenter presenter = outerPresenter();
                if (presenter.messages != null) {
                    // 安全提示不重复加入
                    LinkedList<IMMessage> filtered = new LinkedList<>();
                    // Safety notices are filtered out so a page never adds one.
                    for (IMMessage msg : alreadyMessages) {
                        if (presenter.isSafetyTip(msg)) {
                            continue;
                        }
                        filtered.add(msg);
                    }
                    // Newer pages are appended; older pages go to index 0. Example: an older page
                    // of 20 with one safety notice puts 19 messages in front of the current first
                    // message.
                    if (direction == QueryDirectionEnum.QUERY_NEW) {
                        presenter.messages.addAll(filtered);
                    } else {
                        presenter.messages.addAll(0, filtered);
                    }
                }

                if (firstLoad) {
                    AVChatHelper.scrollToBottom(outerPresenter().messageListView);
                }

                // adjust the timestamps
                outerPresenter().adapter.markTimeStamps(outerPresenter().messages, true, firstLoad);
                outerPresenter().updateReadStatus(outerPresenter().messages);

                outerPresenter().notifyAdapterChanged();

                // The unfiltered page size is reported, so a full page of 20 keeps paging on even
                // when notices were filtered out.
                messageListView.onRefreshEnd(len, 20);

                firstLoad = false;

            }
        }

        private ChatPresenter outerPresenter() {
            return ChatPresenter.this;
        }
    }

    @Override
    public boolean enabled(int adapterPosition) {
        return false;
    }

    public void updateBackground(String newAccount, int bgColor) {
        // A color of 0 leaves the current background as it is.
        if (bgColor != 0) {
            this.backgroundImage.setBackgroundColor(bgColor);
        }
    }

    /**
     * 显示或隐藏听筒/扬声器播放模式提示
     */
    public final void showAudioModeTip(boolean event) {
        // Showing while the tip is already visible cancels its pending hide and makes it invisible
        // first, so the fade-in plays again from the start.
        if (event) {
            if (audioModeTipLayout.getVisibility() == View.VISIBLE) {
                audioModeTipLayout.removeCallbacks(this.audioTipHideTask);
                audioModeTipLayout.setVisibility(View.INVISIBLE);
            }

            // The text follows the current ear-phone preference, read at the moment of showing.
            if (UserPreferences.isEarPhoneModeEnable()) {
                audioModeTipText.setText("当前为听筒播放模式...");
            } else {
                audioModeTipText.setText("当前为扬声器播放模式...");
            }

            final View layout = this.audioModeTipLayout;
            Animation anim = AnimationUtils.loadAnimation(layout.getContext(), R.anim.alpha_in);
            anim.setAnimationListener(new ShowAfterAnimationListener(this, layout));
            layout.startAnimation(anim);

        } else {
            final View layout = this.audioModeTipLayout;
            Animation anim = AnimationUtils.loadAnimation(layout.getContext(), R.anim.alpha_out);
            anim.setAnimationListener(new HideOnAnimationEndListener(this, layout));
            layout.startAnimation(anim);

        }

        // Both showing and hiding tell the screen to apply the play mode.
        if (this.container != null) {
            this.container.proxy.get().setAudioPlayMode();
        }

    }

    /**
     * Before the list is redrawn on resume: the last message is marked again and the read marker
     * follows receipts that arrived while the chat was not visible.
     */
    public final void prepareResume() {
        // The last-message tag is refreshed first, then the read marker is recomputed over the
        // full list.
        updateLastIndexTags();
        if (messages != null) {
            updateReadStatus(messages);
        }
    }

    /**
     * 标记最后一条消息
     */
    public final void updateLastIndexTags() {
        if (messages != null && messages.size() > 0) {
            // Every message is rewritten so the tag moves: the last message gets "1", all others
            // get null, which clears a tag left from an earlier last message.
            for (int i = messages.size() - 1; i >= 0; i--) {
                IMMessage message = messages.get(i);

                // Messages without a local extension get a new map so the tag can be stored.
                Map<String, Object> newExt = message.getLocalExtension();
                if (newExt == null) {
                    newExt = new HashMap<>();
                }
                newExt.put("lastIndexTag", i == messages.size() - 1 ? "1" : null);
                message.setLocalExtension(newExt);
            }
        }
    }

    /**
     * 更新已读
     */
    public void updateReadStatus(List<IMMessage> dataSet) {
        // Scans from the newest message backwards and stops at the first outgoing P2P message, not
        // a tip or notification, that the peer has read. Example: with messages A(read), B(read),
        // C(unread), B becomes the marker. If none qualifies, the adapter's marker is left
        // unchanged.
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            IMMessage message = dataSet.get(i);
            boolean readed = message != null && message.getSessionType() == SessionTypeEnum.P2P && message.getDirect() == MsgDirectionEnum.Out && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification && message.isRemoteRead();
            if (readed) {
                String msgId = dataSet.get(i).getUuid();
                this.adapter.setLastReadMsgUuid(msgId);
                break;
            }
        }
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int index) {
        // Text messages use the text holder, tips and anything without a registered holder use the
        // unknown holder, and other messages are looked up by attachment class.
        IMMessage message = this.messages.get(index);
        Class<? extends TViewHolder> viewHolder = UnknownMessageHolder.class;

        message.getMsgType().getSendMessageTip();
        message.getContent();

        if (message.getMsgType() == MsgTypeEnum.text) {
            viewHolder = BaseTextHolder.class;
        } else if (message.getMsgType() != MsgTypeEnum.tip) {

            MsgAttachment attachment = message.getAttachment();
            Class<? extends TViewHolder> attachmentHolder = null;
            if (attachment != null) {
                Class<?> clazz = message.getAttachment().getClass();

                // 按附件类型、父类、接口依次查找
                while (attachmentHolder == null && clazz != null) {
                    attachmentHolder = MessageHolderRegistry.attachmentHolders.get(clazz);
                    if (attachmentHolder == null) {
                        Class<?> superClass = clazz.getSuperclass();
                        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
                            clazz = superClass;
                        } else {
                            Class<?>[] interfaces = clazz.getInterfaces();
                            Class<?> attachmentClazz = null;

                            for (Class<?> interfaceClazz : interfaces) {
                                if (MsgAttachment.class.isAssignableFrom(interfaceClazz)) {
                                    attachmentClazz = interfaceClazz;
                                    break;
                                }
                            }
                            clazz = attachmentClazz;
                        }
                    }
                }
            }

            if (attachmentHolder != null) {
                viewHolder = attachmentHolder;
            }

        }

        return viewHolder;

    }
}
