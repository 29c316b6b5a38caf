/*
 * Brings the app's SDKs up in a fixed order, with most steps behind once-only flags.
 * initWithActivity runs initSdk, which starts the IM client, logging in when a saved account and
 * token exist, and for the main application type also sets up push, WatchMan, the OAID lookup,
 * Fresco, the chat UI, attachment view holders and AVChatKit; it then starts one ActivityWatcher.
 * The agreement flag is read from preferences on first access, and onUserAgreed stores it before
 * running initAnalytics and initServices. ActivityWatcher polls until the OAID lookup finishes or
 * its activity goes away, then posts OaidReadyTask to the main thread.
 */
package app.res.ids

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.avchat.AVChatHelper
import app.chat.recent.ContactMessageManager
import app.res.ids.cache.ActivityMemoryTrimmer
import app.util.text2.AccountChecker
import app.util.text2.AccountInfo
import app.chat.model.ChatHelper
import im.push.NotificationPushHandler
import app.chat.p2p.EmptyListener
import app.chat.attachment.AckAttachment
import app.chat.attachment.AlertAttachment
import app.chat.attachment.AttachmentParser
import app.chat.attachment.AudioMessageAttachment
import app.chat.attachment.AvChatCustomAttachment
import app.chat.attachment.BqmmContentAttachment
import app.chat.attachment.ContentAttachment
import app.chat.attachment.CustomAttachment
import app.chat.attachment.EmptyAttachment
import app.chat.attachment.FileMessageAttachment
import app.chat.attachment.GiftAttachment
import app.chat.attachment.KefuLinksAttachment
import app.chat.attachment.NoticeAttachment
import app.chat.attachment.PingAttachment
import app.chat.attachment.QuestionAttachment
import app.chat.attachment.QuestionResultAttachment
import app.chat.attachment.FensaRiaBqmmAttachment
import app.chat.attachment.FensaRiaFeedAttachment
import app.chat.attachment.TextAttachment
import app.chat.attachment.UserAttachment
import app.chat.message.item.AttachmentWarnViewHolder
import app.chat.message.item.AudioMessageItem
import app.chat.message.item.AvchatMessageViewHolder
import app.res.ids.chat.session.viewholder.BqmmContentViewHolder
import app.chat.message.item.BurnTextHolder
import app.res.ids.chat.session.viewholder.CustomAttachmentViewHolder
import app.chat.message.item.CustomAvchatViewHolder
import app.chat.message.item.FileMessageHolder as FileMessageViewHolder
import app.chat.message.item.FraudWarnViewHolder
import app.chat.message.item.GiftViewHolder
import app.chat.message.item.ImageMessageItem
import app.chat.message.item.TruthResultMessageHolder as QuestionResultViewHolder
import app.chat.message.item.ReportWarnViewHolder
import app.res.ids.chat.session.viewholder.FensaRiaBqmmViewHolder
import app.res.ids.chat.session.viewholder.FensaRiaFeedViewHolder
import app.chat.message.item.TipsMessageItem
import app.chat.message.item.TopicViewHolder
import app.chat.message.item.TruthMessageHolder
import app.chat.message.item.TruthMessageViewHolder
import app.chat.message.item.UserCardViewHolder
import app.res.ids.chat.session.viewholder.ViewHolderRegistry
import app.chat.message.item.WarnTextViewHolder
import app.bridge.DeviceRestClient
import app.bridge.DomainManager
import app.state.SessionState
import app.support.PrefsStore
import app.core.async.Analytics
import app.core.async.OaidListener
import app.login.LoginManager
import com.bun.miitmdid.core.JLibrary
import com.commonLib.ContextApplication
import com.huawei.hms.support.common.ActivityMgr
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.rn.CCMHomeActivity
import com.ixdetec.bqmmsdk.sdk.BQMM
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf
import com.netease.nim.uikit.NIMInitManager
import com.netease.nim.uikit.NimSDKOptionConfig
import com.netease.nim.uikit.avchatkit.AVChatKit
import com.netease.nim.uikit.business.preference.UserPreferences
import com.netease.nim.uikit.business.session.audio.MessageAudioControl
import com.netease.nim.uikit.common.util.log.LogUtil
import com.netease.nim.uikit.common.util.storage.StorageType
import com.netease.nim.uikit.common.util.storage.StorageUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.impl.cache.ChatRoomCacheManager
import com.netease.nim.uikit.impl.cache.DataCacheManager
import com.netease.nim.uikit.impl.provider.DefaultContactProvider
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider
import com.netease.nim.uikit.support.glide.ImageLoaderKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 应用各 SDK 的初始化入口，包括用户同意隐私协议之后的初始化。
 */
object AppInitializer {

    /**
     * Preferences file that holds the agreement flag; the init block and onUserAgreed both open it
     * through the same appContext-or-instance fallback.
     */
    private const val PREF_NAME = "file_settings"
    private const val KEY_USER_AGREEMENT = "user_agreement"
    private const val KEY_LAST_VERSION_CODE = "last_versioncode"
    /**
     * Used both as the preferences file name and as the int key inside it when initSdk resets the
     * domain check count.
     */
    private const val KEY_DOMAIN_CHECK = "domainCheck"

    /**
     * initSdk sets this on entry, before any SDK call, and then skips its whole body on later
     * calls, so an exception part way through is not retried.
     */
    @JvmField
    var debuggable: Boolean = false
    @JvmField
    var extraInitialized: Boolean = false
    @JvmField
    var analyticsInitialized: Boolean = false
    @JvmField
    var servicesInitialized: Boolean = false
    /**
     * Set by initWithActivity so only the first activity passed in gets an ActivityWatcher;
     * nothing shown resets it.
     */
    @JvmField
    var watcherStarted: Boolean = false
    @JvmField
    var extraStarted: Boolean = false
    @JvmField
    var rtcInitialized: Boolean = false
    /** The iFlytek speech component was set up (it is set up once, by the live room's voice input or the voice show). */
    @JvmField
    var speechInitialized: Boolean = false

    /**
     * Loaded from preferences when the object is first accessed and set to true by onUserAgreed;
     * nothing shown here sets it back to false.
     */
    @JvmField
    var userAgreed: Boolean = false

    /**
     * Runs once, on first access to AppInitializer, so the flag reflects the preferences at that
     * moment; the signed-in override only changes memory and does not write the preference.
     */
    init {
        val prefsContext: Context = ContextApplication.appContext ?: MainApplication.instance
        val sp = prefsContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        userAgreed = sp.getBoolean(KEY_USER_AGREEMENT, false)
        // 主应用类型下，会话状态已启用时视为已同意
        if (MainApplication.APPLICATION_TYPE && SessionState.getInstance().signedIn) {
            userAgreed = true
        }
    }

    /**
     * 初始化七牛 RTC 推流，只执行一次。
     */
    /** Same as initRtc: the recorder and streaming set-up a page needs before it previews. */
    @JvmStatic
    fun init(context: Context) = initRtc(context)

    @JvmStatic
    fun initRtc(context: Context) {
        // The flag is raised before the call, so if RTCMediaStreamingManager.init throws, the
        // exception is only printed and later calls return without trying again.
        if (rtcInitialized) return
        rtcInitialized = true
        try {
            RTCMediaStreamingManager.init(context, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化 SDK，并（只一次）启动监视该 Activity 的线程。
     */
    @JvmStatic
    fun initWithActivity(activity: Activity) {
        // initSdk gets the application context, so the activity itself is not passed to the SDKs;
        // only the watcher sees it, through a weak reference.
        val applicationContext: Context = activity.applicationContext
        initSdk(applicationContext)
        if (!watcherStarted) {
            watcherStarted = true
            ActivityWatcher(activity).start()
        }
    }

    /**
     * 用户同意隐私协议后：保存同意状态，并继续初始化其余 SDK。
     *
     * @param context 上下文
     */
    @JvmStatic
    fun onUserAgreed(context: Context) {
        // The in-memory flag changes first; the stored value written below is what the init block
        // reads on the next process start.
        userAgreed = true
        val prefsContext: Context = ContextApplication.appContext ?: MainApplication.instance
        val editor = prefsContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        editor.putBoolean(KEY_USER_AGREEMENT, true)
        PrefsStore.EditorCompat.apply(editor)

        // initAnalytics does nothing outside the main application type and initServices works only
        // on its first call, so calling onUserAgreed again mostly repeats the preference write.
        val applicationContext: Context = context.applicationContext
        initAnalytics(applicationContext)

        initServices()

        // Analytics.getInstance is reached at most once per process, and only for the main
        // application type.
        if (MainApplication.APPLICATION_TYPE && !analyticsInitialized) {
            analyticsInitialized = true
            Analytics.getInstance()
        }

        val sessionState = SessionState.getInstance()
        if (sessionState.signedIn) {
            val uid: Int? = sessionState.uid
            val nickName: String? = sessionState.nickname
            val stringBuilder = StringBuilder()
            stringBuilder.append("setRoleInfo >>> uid: ").append(uid).append(", nickName: ")
                .append(nickName).append(", inited: ").append(false)
        }
    }

    /**
     * 初始化 IM SDK（只执行一次）；主应用类型下继续初始化推送、设备安全、
     * Fresco 图片、表情、IM UI 与音视频通话等组件。
     *
     * @param context 上下文
     */
    @JvmStatic
    fun initSdk(context: Context) {
        // Once-only guard for the whole body, including the IM client init that runs for every
        // application type.
        if (!debuggable) {
            debuggable = true

            // Auto login needs both the saved IM account and the token; if either is null or
            // empty, loginInfo stays null and NIMClient starts without a login.
            val spLove = ChatHelper.getLoveClubPreferences()
            val savedAccount: String? = spLove.getString("love_club_im_account", null)
            val accessToken: String? = ChatHelper.getImToken()
            val loginInfo: LoginInfo?
            if (TextUtils.isEmpty(savedAccount) || TextUtils.isEmpty(accessToken)) {
                loginInfo = null
            } else {
                // The lowercased account (default locale) becomes AccountChecker.expected, which
                // later decides whether the IM data caches are built; LoginInfo keeps the original
                // case.
                val lowerCaseAccount: String = savedAccount!!.lowercase(Locale.getDefault())
                AccountChecker.expected = lowerCaseAccount
                loginInfo = LoginInfo(savedAccount, accessToken)
                // The saved account logs in with NIMClient.init below.
                ContactMessageManager.init()
            }

            // Runs before every NIMClient.getService call below, such as the attachment parser
            // registration.
            NIMClient.init(context, loginInfo, NimSDKOptionConfig.getSDKOptions(context))

            // Every remaining step runs only for the main application type; otherwise initSdk ends
            // after the IM client.
            if (MainApplication.APPLICATION_TYPE) {
                NIMPushClient.registerMixPushMessageHandler(NotificationPushHandler())

                val pushManager = e.u.a.e_2.PushClient.a
                val pushContext: Context = context.applicationContext
                pushManager.g = pushContext
                val channelConfig = e.u.a.b.NotificationChannelConfig()
                // Notification channels exist from API 26, so the channel task is only queued on
                // those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelTask = e.u.a.b.NotificationChannelTask(channelConfig, pushContext)
                    e.u.a.g.PushExecutor.a.execute(channelTask)
                }

                e.u.a.g.PushLogFlags.c = false
                e.u.a.g.PushLogFlags.a = false
                e.u.a.g.PushLogFlags.b = false

                ActivityMgr.INST.init(MainApplication.instance)

                // APK and sensor collection are turned off on the config before it is handed to
                // WatchMan.init together with WatchManInitCallback.
                val conf = WatchManConf()
                conf.setCollectApk(false)
                conf.setCollectSensor(false)
                WatchMan.init(context, "YOUR_WATCHMAN_PRODUCT_ID", conf, WatchManInitCallback)

                // A failure here is printed and start-up continues with the next SDK.
                try {
                    JLibrary.InitEntry(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The OAID lookup reports to OaidListener, whose finished flag ActivityWatcher waits for.
                if (!OaidListener.finished.get()) {
                    // Skipped when the finished flag is already set; the listener's own callback
                    // is NoOpOaidCallback.INSTANCE.
                    val oaidListener = OaidListener()
                    oaidListener.listener = NoOpOaidCallback.INSTANCE
                    app.security.OaidUtil.initOaid(context, true, oaidListener)
                }
                System.currentTimeMillis()
                System.currentTimeMillis()

                // Both Fresco disk caches live in the app cache directory under separate folder
                // names; the main one keeps Fresco's default size limits.
                val cacheDir: File = context.cacheDir
                val mainCacheBuilder = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                mainCacheBuilder.setBaseDirectoryName("fresco_image_cache")
                mainCacheBuilder.setBaseDirectoryPathSupplier(com.facebook.common.internal.Suppliers.of(cacheDir))
                val mainDiskCache = mainCacheBuilder.build()

                val smallCacheBuilder = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                smallCacheBuilder.setBaseDirectoryPathSupplier(com.facebook.common.internal.Suppliers.of(cacheDir))
                smallCacheBuilder.setBaseDirectoryName("fresco_image_small_cache")
                // The small-image cache is capped at 5242880 bytes (5 MiB), the same cap whether
                // or not disk space is low.
                smallCacheBuilder.setMaxCacheSize(5242880L)
                smallCacheBuilder.setMaxCacheSizeOnLowDiskSpace(5242880L)
                val smallDiskCache = smallCacheBuilder.build()

                // Bitmaps decode as ARGB_8888 with downsampling on; progressive JPEGs follow
                // ProgressiveJpegConfig, and memory cache limits come from ActivityMemoryTrimmer
                // built on the ActivityManager.
                val pipelineBuilder = com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
                pipelineBuilder.setBitmapsConfig(Bitmap.Config.ARGB_8888)
                pipelineBuilder.setDownsampleEnabled(true)
                pipelineBuilder.setProgressiveJpegConfig(ProgressiveJpegConfig())
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                pipelineBuilder.setBitmapMemoryCacheParamsSupplier(ActivityMemoryTrimmer(activityManager))
                pipelineBuilder.setMainDiskCacheConfig(mainDiskCache)
                pipelineBuilder.setSmallImageDiskCacheConfig(smallDiskCache)
                // Fresco must be initialised before any Fresco view or pipeline use; this happens
                // once, inside the initSdk guard.
                com.facebook.drawee.backends.pipeline.Fresco.initialize(context, pipelineBuilder.build())

                // last_versioncode is read with default 0; e.g. stored 0 differs from 312, so the
                // domainCheck count is reset to 0 and 312 is written, and on the next start the
                // stored 312 matches and the block is skipped.
                val versionCheckPref = PrefsStore(context, "version_dp")
                val savedVersionCode: Any? = versionCheckPref.get(KEY_LAST_VERSION_CODE, 0)
                val savedCodeInt: Int = savedVersionCode as Int
                if (312 != savedCodeInt) {
                    val prefsContext: Context = ContextApplication.appContext ?: MainApplication.instance
                    val domainCheckCount: Int? = 0
                    if (domainCheckCount != null) {
                        val sharedPreferencesEditor = prefsContext
                            .getSharedPreferences(KEY_DOMAIN_CHECK, Context.MODE_PRIVATE).edit()
                        sharedPreferencesEditor.putInt(KEY_DOMAIN_CHECK, domainCheckCount)
                        PrefsStore.EditorCompat.apply(sharedPreferencesEditor)
                    }
                    versionCheckPref.put(KEY_LAST_VERSION_CODE, 312)
                }

                // Scheduled on every first initSdk call, after the count reset above.
                DomainManager.scheduleDomainCheck()
                DeviceRestClient.appContext = context

                BQMM.getInstance().initConfig(context, "YOUR_BQMM_APP_ID", "YOUR_BQMM_APP_SECRET")

                val applicationContext: Context = context.applicationContext
                val accountInfo = AccountInfo()
                NimSDKOptionConfig.getAppCacheDir(applicationContext)
                // ChatHelper.accountInfo gets a fresh AccountInfo on each process start.
                ChatHelper.accountInfo = accountInfo

                // StorageUtil must be set up before the log directory is looked up; its root is
                // the app cache directory plus "/app", and logs are kept from DEBUG level.
                StorageUtil.init(context, NimSDKOptionConfig.getAppCacheDir(context) + "/app")
                ScreenUtil.init(context)
                LogUtil.init(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG), Log.DEBUG)

                // AvUserInfoProvider reads ChatHelper.userInfoProvider, so these must be set
                // before AVChatKit gets that provider below.
                ChatHelper.imageLoader = ImageLoaderKit(context)
                ChatHelper.userInfoProvider = DefaultUserInfoProvider()
                ChatHelper.contactProvider = DefaultContactProvider()

                DataCacheManager.observeSDKDataChanged(true)
                ChatRoomCacheManager.initCache()

                // Caches are built only when an expected account is known, such as from the saved
                // login above; without one, neither cache is built here.
                if (!TextUtils.isEmpty(AccountChecker.expected)) {
                    DataCacheManager.buildDataCache()
                    ChatHelper.imageLoader.buildImageCache()
                }

                // Incoming custom attachments are decoded by AttachmentParser, and the map below
                // picks the view holder for each attachment class.
                val attachmentParser = AttachmentParser()
                NIMClient.getService(MsgService::class.java)
                    .registerCustomAttachmentParser(attachmentParser)

                // 自定义消息附件与其展示用 ViewHolder 的对应关系
                val holdersMap = ViewHolderRegistry.holders
                // Writing a key that is already present replaces its holder, so each attachment
                // class ends up with one holder.
                holdersMap[FileAttachment::class.java] = FileMessageViewHolder::class.java
                holdersMap[AVChatAttachment::class.java] = AvchatMessageViewHolder::class.java
                holdersMap[AvChatCustomAttachment::class.java] = CustomAvchatViewHolder::class.java
                holdersMap[GiftAttachment::class.java] = GiftViewHolder::class.java
                holdersMap[UserAttachment::class.java] = UserCardViewHolder::class.java
                holdersMap[QuestionAttachment::class.java] = TruthMessageHolder::class.java
                holdersMap[QuestionResultAttachment::class.java] = QuestionResultViewHolder::class.java
                holdersMap[NoticeAttachment::class.java] = TopicViewHolder::class.java
                holdersMap[BqmmContentAttachment::class.java] = BqmmContentViewHolder::class.java
                holdersMap[CustomAttachment::class.java] = CustomAttachmentViewHolder::class.java
                holdersMap[ContentAttachment::class.java] = BurnTextHolder::class.java
                holdersMap[AudioMessageAttachment::class.java] = AudioMessageItem::class.java
                holdersMap[FileMessageAttachment::class.java] = ImageMessageItem::class.java
                holdersMap[PingAttachment::class.java] = FraudWarnViewHolder::class.java
                holdersMap[AckAttachment::class.java] = ReportWarnViewHolder::class.java
                holdersMap[TextAttachment::class.java] = WarnTextViewHolder::class.java
                holdersMap[AlertAttachment::class.java] = AttachmentWarnViewHolder::class.java
                holdersMap[EmptyAttachment::class.java] = TipsMessageItem::class.java
                holdersMap[KefuLinksAttachment::class.java] = TruthMessageViewHolder::class.java
                holdersMap[FensaRiaFeedAttachment::class.java] = FensaRiaFeedViewHolder::class.java
                holdersMap[FensaRiaBqmmAttachment::class.java] = FensaRiaBqmmViewHolder::class.java

                ChatHelper.sessionManager = EmptyListener()
                AVChatHelper.getActions(false)

                // Notifications follow the sb_notify_toggle account preference, defaulting to on
                // when it was never saved.
                NIMClient.toggleNotification(
                    ChatHelper.getAccountPreferences().getBoolean("sb_notify_toggle", true)
                )

                val remoteConfig = NIMInitManager.getInstance()
                remoteConfig.init(true)

                // The entrance activity and notification icon are set before AVChatKit.init
                // receives the options; AvChatConfig passes the kit's logout requests to
                // LoginManager.
                val options = AvChatConfig()
                options.entranceActivity = CCMHomeActivity::class.java
                options.notificationIconRes = MainApplication.instance.applicationInfo.icon
                AVChatKit.init(options)
                AVChatKit.setUserInfoProvider(AvUserInfoProvider())

                // Earphone mode is copied from the saved user preference at start-up.
                MessageAudioControl.getInstance().setEarPhoneModeEnable(
                    UserPreferences.isEarPhoneModeEnable()
                )
            }
        }
    }

    /**
     * 只执行一次；会话状态不可见时向登录管理器取认证 SDK。
     */
    @JvmStatic
    fun initServices() {
        // The flag is raised before the check, so if the session was visible on the first call,
        // the auth SDK is never requested through this method.
        if (servicesInitialized) return
        servicesInitialized = true
        if (!SessionState.getInstance().visible) {
            LoginManager.getInstance().initAuthSdk()
        }
    }

    /**
     * 仅主应用类型：注册回调并在后台线程初始化第三方 SDK（只提交一次）。
     */
    @JvmStatic
    fun initAnalytics(context: Context) {
        if (!MainApplication.APPLICATION_TYPE) return

        app.loading.LoadingDialogManager.getInstance()
        val loginCallback = LoginInitCallback
        val sdkManager = auth.core.AuthManager.getInstance()
        val applicationContext = context.applicationContext

        try {
            val sdkState = auth.SdkState.sdkPhase
            // The callback and application context are set on every call, even when the gate below
            // fails.
            sdkManager.preInitCallback = loginCallback
            sdkManager.context = applicationContext
            auth.SdkState.n = 0
            // The rest runs only when SdkUtils.canProceed allows it for this context.
            if (onekey.util.SdkUtils.canProceed(1, applicationContext)) {
                // Two setup steps of the one-key SDK ran here (its i0/f0, bodies not kept); the
                // stand-in's setup is getting the operator auth helper for this context.
                com.cmic.gen.sdk.auth.GenAuthnHelper.getInstance(applicationContext)
                // The single-thread executor is created on first need and then reused, so queued
                // runnables run one after another.
                if (sdkManager.singleExecutor == null) {
                    sdkManager.singleExecutor = Executors.newSingleThreadExecutor()
                }
                sdkManager.init(applicationContext, "YOUR_APP_ID")
                val initRunnable = auth.core.InitRunnable(sdkManager, 1)
                // getAndSet is atomic: only the caller that flips preInitBusy from false to true
                // queues InitRunnable; e.g. a second onUserAgreed gets true back and queues
                // nothing.
                val alreadyInitialized = auth.SdkState.preInitBusy.getAndSet(true)
                if (!alreadyInitialized) {
                    sdkManager.singleExecutor.execute(initRunnable)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            val sdkState = auth.SdkState.sdkPhase
        }
    }

    /**
     * 每 20ms 检查一次，直到 Activity 被回收或正在结束；
     * 若期间 OaidListener 已完成，则在主线程执行后续任务后退出。
     */
    class ActivityWatcher(activity: Activity) : Thread() {

        companion object {
            /** State of a watcher that has not started polling. */
            const val STATE_IDLE = 0
        }

        /**
         * Weak, so this thread does not keep the activity from being collected; the loop ends once
         * it is.
         */
        @JvmField
        var activityRef: WeakReference<Activity> = WeakReference(activity)
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Polls every 20 ms: e.g. if the OAID lookup finishes 50 ms in, checks at about 0, 20 and
         * 40 ms fail and the one at about 60 ms posts the task. If the activity finishes or is
         * collected first, the loop ends without posting.
         */
        override fun run() {
            super.run()
            val lowestValidValue: Long = 20
            while (activityRef.get() != null) {
                val currentActivity = activityRef.get()!!
                if (currentActivity.isFinishing) {
                    break
                }
                if (OaidListener.finished.get()) {
                    mainHandler.post(OaidReadyTask)
                    break
                }
                SystemClock.sleep(lowestValidValue)
            }
        }
    }
}
