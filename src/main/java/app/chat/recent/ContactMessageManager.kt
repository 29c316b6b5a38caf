/*
 * Keeps the IM SDK's recent-contact, message-status and friend-change callbacks flowing into three
 * serialized processors, each drained by an Rx subscription on ThreadUtils.scheduler(). The SDK
 * observers push into bar, barC and barD; the set*Observing methods register them and build the
 * pipelines, batching contact lists in 100 ms windows and debouncing the other two by 100 ms. The
 * online-status observer tracks login and starts one recent-contacts query per login, which
 * RecentContactsCallback marks done through hasSyncedRecent. init and clearAll must be paired:
 * clearAll resets the flags and cache, empties both contact subjects and unregisters everything
 * init registered.
 */
package app.chat.recent

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.avchat.AVChatHelper
import app.core.async.ThreadUtils
import app.event.MessageEventHandler
import app.login.LoginManager
import java.util.Objects
import java.util.concurrent.TimeUnit

object ContactMessageManager {
    /**
     * Fed by publishRecentContacts and drained only by the pipeline built in setRecentObserving;
     * as a PublishProcessor it keeps nothing, so lists pushed while no pipeline is subscribed are
     * lost.
     */
    val bar: io.reactivex.processors.FlowableProcessor<List<RecentContact>> = io.reactivex.processors.PublishProcessor.create<List<RecentContact>>().toSerialized()
    /**
     * Fed by IncomingMessageObserver after the session filter; drained by the subscription built
     * in setMessageObserving.
     */
    val barC: io.reactivex.processors.FlowableProcessor<IMMessage?> = io.reactivex.processors.PublishProcessor.create<IMMessage?>().toSerialized()
    /**
     * Fed by FriendChangedObserver; drained by the subscription built in setFriendObserving.
     */
    val barD: io.reactivex.processors.FlowableProcessor<FriendChangedNotify?> = io.reactivex.processors.PublishProcessor.create<FriendChangedNotify?>().toSerialized()

    /**
     * Reset on UNLOGIN and in clearAll; while true, further LOGINED events start no new query.
     */
    var isLoggedIn: Boolean = false
    /**
     * Set true by RecentContactsCallback on its first successful result, which blocks both a
     * second query and a second rebuild until UNLOGIN or clearAll resets it.
     */
    var hasSyncedRecent: Boolean = false

    private var contactDisposable: io.reactivex.disposables.Disposable? = null
    private var recentDisposable: io.reactivex.disposables.Disposable? = null
    private var friendDisposable: io.reactivex.disposables.Disposable? = null
    private var loginDisposable: io.reactivex.disposables.Disposable? = null

    private var unreadCount: Int = 0

    /**
     * Trace: LOGINED while logged out sets isLoggedIn and queries recent contacts only if not yet
     * synced; a repeated LOGINED does nothing. UNLOGIN first clears both flags and then falls to
     * the wontAutoLogin check, which reports the failure to LoginManager.
     */
    private var statusObserver: Observer<StatusCode?> = object : Observer<StatusCode?> {
        override fun onEvent(status: StatusCode?) {
            if (status == StatusCode.UNLOGIN) {
                isLoggedIn = false
                hasSyncedRecent = false
            }

            if (!isLoggedIn) {
                if (status == StatusCode.LOGINED) {
                    isLoggedIn = true
                    if (!hasSyncedRecent) {
                        AVChatHelper.queryRecentContacts()
                            .setCallback(RecentContactsCallback())
                    }
                } else if (status!!.wontAutoLogin()) {
                    LoginManager.getInstance().reportNeteaseFail()
                }
            }
        }
    }

    /**
     * The SDK observers are single objects, so the instance unregistered on a re-subscribe or in
     * clearAll is the same one that was registered.
     */
    private val recentContactsObserver: Observer<MutableList<RecentContact?>?> by lazy {
        RecentContactObserver
    }

    private val messageObserver: Observer<IMMessage> by lazy {
        IncomingMessageObserver
    }

    private val friendObserver: Observer<FriendChangedNotify> by lazy {
        FriendChangedObserver
    }

    /**
     * Stamped with the wall-clock time of each publishRecentContacts call.
     */
    private var lastUpdateTime: Long = -1
    /**
     * clearAll empties it while holding the list's own lock.
     */
    internal val recentCache: MutableList<RecentContact?> = ArrayList()
    /**
     * clearAll cancels it through ThreadUtils.cancel.
     */
    private val refreshTask: Runnable = StrangerRefreshTask.instance

    // sessions 911 and 10012 are filtered out
    @JvmStatic
    fun isValidSession(manager: ContactMessageManager,sessionId: String): Boolean {
        // A non-numeric id makes toInt throw, and the catch counts it as valid. For example, "abc"
        // gives true, "911" gives false and "42" gives true.
        try {
            val id = sessionId.toInt()
            return id != 911 && id != 10012
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * Started where the IM login starts (clearAll stops it at logout): the status observer, whose
     * LOGINED queries the recent contacts, the recent-contact, message and friend streams, and the
     * server's tips from "911" (MessageEventHandler).
     */
    @JvmStatic
    fun init() {
        // The contact, message and friend pipelines are subscribed before the status observer is
        // registered.
        setRecentObserving(true)
        setMessageObserving(true)
        setFriendObserving(true)
        AVChatHelper.observeOnlineStatus(statusObserver, true)
        AVChatHelper.observeReceiveMessage(serverTips, true)
    }

    /**
     * Registered and unregistered as a receive-message observer in init and clearAll.
     */
    @Suppress("UNCHECKED_CAST")
    private val serverTips = MessageEventHandler.instance as Observer<List<IMMessage>>

    @JvmStatic
    fun clearAll() {
        isLoggedIn = false
        hasSyncedRecent = false
        synchronized(recentCache) { recentCache.clear() }

        loginDisposable?.dispose()

        // A fresh empty list is put in each subject, so personalRecentContacts and
        // teamRecentContacts return empty lists after logout.
        ContactRepository.ContactAccessor.subject.setValue(
            ArrayList()
        )

        NonFriendSortStore.RecentContactAccessor.subject.setValue(
            ArrayList()
        )

        ThreadUtils.cancel(refreshTask)

        setRecentObserving(false)
        setMessageObserving(false)
        setFriendObserving(false)

        AVChatHelper.observeOnlineStatus(statusObserver, false)
        AVChatHelper.observeReceiveMessage(serverTips, false)
    }

    @JvmStatic
    val personalRecentContacts: List<RecentContact>
        get() {
            // toMutableList returns a new list, so callers can change the result without touching
            // the subject's list.
            val contacts = ContactRepository.ContactAccessor.subject.getValue()
            return contacts.toMutableList()
        }

    @JvmStatic
    val teamRecentContacts: List<RecentContact>
        get() {
            val contacts = NonFriendSortStore.RecentContactAccessor.subject.getValue()
            return contacts.toMutableList()
        }

    /**
     * Merges source into target keyed by contactId plus sessionType: a match is removed and the
     * contact re-added at the end, so updated contacts move last. Duplicates within source also
     * collapse to the last one, into an empty target too.
     */
    fun mergeRecentContacts(
        source: List<RecentContact?>,
        target: MutableList<RecentContact?>
    ) {
        // Each contact is looked up in the target by a linear scan, so the cost grows with the
        // size of source times the size of target. For example, target [A, B] and source [A', C]
        // give [B, A', C].
        for (contact in source) {
            var existingIndex = -1
            val targetSize = target.size

            for (j in 0 until targetSize) {
                if (contact!!.contactId == target[j]!!.contactId &&
                    contact.sessionType == target[j]!!.sessionType
                ) {
                    existingIndex = j
                    break
                }
            }

            if (existingIndex >= 0) {
                target.removeAt(existingIndex)
            }
            target.add(contact)
        }
    }

    fun setFriendObserving(observe: Boolean) {
        if (observe) {
            // Re-subscribing first drops the old pipeline and unregisters the SDK observer, so a
            // second call with true leaves one subscription and one registration.
            friendDisposable?.dispose()

            if (friendDisposable != null) {
                AVChatHelper.observeFriendChangedNotify(friendObserver, false)
            }

            // debounce lets only the last notify of a burst with gaps under 100 ms reach
            // FriendChangeHandler. RequestMax asks for unbounded demand, and completion does
            // nothing.
            friendDisposable = barD
                .observeOn(ThreadUtils.scheduler())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribe(
                    FriendChangeHandler.instance,
                    ListRefreshErrorLogger.INSTANCE,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        } else {
            friendDisposable?.dispose()
        }
        // Registration always follows the flag, so false only unregisters the SDK observer after
        // disposing.
        AVChatHelper.observeFriendChangedNotify(friendObserver, observe)
    }

    fun setMessageObserving(observe: Boolean) {
        if (observe) {
            recentDisposable?.dispose()

            if (recentDisposable != null) {
                AVChatHelper.observeMsgStatus(messageObserver, false)
            }

            // Only the last message of a burst with gaps under 100 ms reaches MsgStatusUpdater;
            // earlier ones in the burst are dropped.
            recentDisposable = barC
                .observeOn(ThreadUtils.scheduler())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribe(
                    MsgStatusUpdater.instance,
                    ListLoadErrorLogger.INSTANCE,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        } else {
            recentDisposable?.dispose()
        }
        AVChatHelper.observeMsgStatus(messageObserver, observe)
    }

    fun setRecentObserving(observe: Boolean) {
        if (observe) {
            contactDisposable?.dispose()

            if (contactDisposable != null) {
                AVChatHelper.observeRecentContact(recentContactsObserver, false)
            }

            val contactsPipeline = bar
                .observeOn(ThreadUtils.scheduler())
            val unit = TimeUnit.MILLISECONDS
            val scheduler = io.reactivex.schedulers.Schedulers.computation()
            val bufferSupplier = io.reactivex.internal.util.ArrayListSupplier.INSTANCE
            // These check the arguments given to the buffer operator, which is built here directly
            // rather than through a factory.
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "count")
            // collects the emitted lists in 100 ms windows
            val pipeline = io.reactivex.internal.operators.flowable.FlowableBufferTimed(contactsPipeline, 100L, 100L, unit, scheduler, bufferSupplier, Int.MAX_VALUE, false)
                .filter(NonEmptyListPredicate.instance)
                .map(ListFlattener.INSTANCE)
                .map(ContactListMapper.instance)
                .map(RecentContactsMapper.instance)
            contactDisposable = pipeline
                .subscribe(
                    RecentContactsUpdater.instance,
                    ListSaveErrorLogger.INSTANCE,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        } else {
            contactDisposable?.dispose()
        }
        AVChatHelper.observeRecentContact(recentContactsObserver, observe)
    }

    fun publishRecentContacts(contacts: List<RecentContact>) {
        // lastUpdateTime is stamped even when no pipeline is subscribed and the list is dropped.
        bar.onNext(contacts)
        lastUpdateTime = System.currentTimeMillis()
    }
}
