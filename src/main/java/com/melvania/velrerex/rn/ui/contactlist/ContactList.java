/*
 * RelativeLayout that lists recent conversations for a React Native screen. It inflates a layout
 * with a RecyclerView and an empty-state view, and shows a stranger header above the recent
 * contacts through a ConcatAdapter. App event bus channels and the contact repository are wired to
 * consumer classes that update it. The event bus subscriptions are made once in initView and kept
 * for the view's life, while the repository subscription is disposed on detach and made again on
 * the next attach. Detaching also clears the chatting account.
 */
package com.melvania.velrerex.rn.ui.contactlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.async.EventBus;
import app.core.async.LiveDataObservable;
import app.avchat.AVChatHelper;
import app.chat.recent.ContactRepository;
import app.chat.recent.RecentAdapter;
import app.chat.recent.RecentContactDiffCallback;
import app.chat.recent.StrangerHeaderAdapter;
import app.dialog.ClearChatDialog;
import app.contacts.ui.ContactListDialogConsumer;
import app.contacts.ui.ContactListDisposer;
import app.contacts.ui.DelayedRefreshConsumer;
import app.contacts.ui.FriendMessageConsumer;
import app.contacts.ui.LayoutRefreshTask;
import app.contacts.ui.ListRefreshConsumer;
import app.contacts.ui.RecentContactActionHandler;
import app.contacts.ui.UnreadCountConsumer;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.ConcatAdapter;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

public class ContactList extends RelativeLayout {

    public LayoutInflater inflater;

    public RecyclerView recyclerView;

    public OnItemClickListener onItemClickListener;

    /**
     * Main-thread handler; ContactListManager posts list updates through it so they run on the UI
     * thread whatever thread sends the command.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final int defaultFlag = 0;

    public boolean autoRefresh = true;

    public RecentConstactsItemLongClickPopuWindow longClickPopup;

    public RecentAdapter contactAdapter;

    public StrangerHeaderAdapter headerView;
    public ConcatAdapter concatAdapter;

    public ClearChatDialog clearChatDialog;

    public Disposable refreshSubscription;
    public Disposable boolEventSubscription;
    public Disposable boolEventSubscriptionB;
    public Disposable stringEventSubscription;
    public Disposable countSubscription;
    public Disposable repositorySubscription;
    public View emptyView;

    public ContactList(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);

        initView();
    }

    public ContactList(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        initView();
    }

    public ContactList(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        inflater = LayoutInflater.from(context);

        initView();
    }

    @SuppressLint("CheckResult")
    public void initView() {
        // With attachToRoot true this returns the layout itself, so the lookups below search the
        // newly inflated children.
        View view = inflater.inflate(R.layout.rn_contact_list, this, true);

        emptyView = view.findViewById(R.id.emptyBg);
        recyclerView = view.findViewById(R.id.recyclerView);


        // Zero all item animation durations and turn off change animations
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0L);
            animator.setChangeDuration(0L);
            animator.setMoveDuration(0L);
            animator.setRemoveDuration(0L);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }

        recyclerView.setAnimation(null);
        // With no item animator, adapter changes show at once, with no add, move or change
        // animation.
        recyclerView.setItemAnimator(null);
        // Tells RecyclerView that adapter changes do not alter its own size, so updates need no
        // full relayout.
        recyclerView.setHasFixedSize(true);
        contactAdapter = new RecentAdapter(false, new RecentContactDiffCallback(), new RecentContactActionHandler(this));

        headerView = new StrangerHeaderAdapter(getContext(), R.layout.rn_contact_list_header);
        // Header adapter first, so its rows take the first positions and contact rows follow them.
        concatAdapter = new ConcatAdapter(headerView, contactAdapter);

        recyclerView.setAdapter(concatAdapter);

        final io.reactivex.Flowable eventBus = EventBus.observeSticky(2013, Boolean.class);
        final DelayedRefreshConsumer delayedRefreshConsumer = new DelayedRefreshConsumer(this);
        // Shared by every subscription below: errors go to RxJava's global error handler,
        // completion does nothing and each subscriber requests an unbounded number of items.
        final io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        final io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        final FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
        // No observeOn here, so this consumer and those on channels 2012 and 2009 run on whatever
        // thread emits the event.
        boolEventSubscription = eventBus.subscribe(delayedRefreshConsumer, onError, onComplete, onSubscribe);

        final io.reactivex.Flowable eventBusB = EventBus.observe(2012, Boolean.class);
        boolEventSubscriptionB = eventBusB.subscribe(new ContactListDisposer(this), onError, onComplete, onSubscribe);


        // Refresh and unread-count values are delivered on the Android main thread.
        refreshSubscription = EventBus.observeSticky(2010, Boolean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListRefreshConsumer(this), onError, onComplete, onSubscribe);
        countSubscription = EventBus.observeSticky(2011, Integer.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnreadCountConsumer(this), onError, onComplete, onSubscribe);
        stringEventSubscription = EventBus.observeSticky(2009, String.class)
                .subscribe(new ContactListDialogConsumer(this), onError, onComplete, onSubscribe);
        subscribeRepository();
    }

    private void subscribeRepository() {
        // Turns the repository instance into a stream and hands each emitted value to
        // FriendMessageConsumer.
        repositorySubscription = LiveDataObservable.toObservable(ContactRepository.Companion.getInstance())
                .subscribe(new FriendMessageConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only when an earlier detach has disposed the stream, so the first attach
        // after initView does not subscribe twice.
        if (repositorySubscription == null || repositorySubscription.isDisposed()) {
            subscribeRepository();
        }
    }

    @Override
    public void requestLayout() {

        super.requestLayout();

        // Each layout request also queues layoutRunnable on this view's message queue, so the
        // refresh task runs after the current call returns, once per request.
        post(layoutRunnable);


    }

    public final Runnable layoutRunnable = new LayoutRefreshTask(this);

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the repository subscription is disposed here; the event bus subscriptions stay
        // active while the view is detached.
        if (repositorySubscription != null) {
            repositorySubscription.dispose();
        }
        // Resets the chatting account to none; ContactListManager's onResume command sets it to
        // all again.
        AVChatHelper.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    public interface OnItemClickListener {
        /**
         * Called for a tapped contact with the user's id and nickname, which ContactListManager
         * forwards to JS.
         */
        public void onItemClicked(Context context, int position, String userId, String nickname);
    }
}
