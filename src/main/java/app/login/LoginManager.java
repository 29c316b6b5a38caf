/*
 * Coordinates signing in to the app's backend and the NetEase IM service, and signing out again,
 * through one process-wide LoginManager. Each entry point stores the caller's LoginListener, whose
 * weak page context is used to open pages and show or hide loading: the SMS page, the one-key auth
 * page after a phone-state permission, WeChat authorisation, and phone/password credentials.
 * Backend calls end in requestLogin, which posts to a passport path chosen by loginMode. A
 * successful reply goes through fetchInitCfgAndLogin, which fetches the init config and passes the
 * next step to an anti-cheat starter and then the IM login. Static fields (loginType,
 * loginInProgress, the user ids) hold the flow's state between these calls, and ensureInitialized
 * must find context and channel set before stores are used. logout undoes the session across
 * caches, preference files, the IM client and session objects; the is…App methods identify the
 * running app by package name or, failing that, by channel range.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.login.LoginResponse;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.biz.p2p.VideoBtnBubbleHelper;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.db.KitDBHelper;
import com.netease.nim.uikit.impl.cache.ChatRoomCacheManager;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.bridge.LoginType;
import app.bridge.DomainManager;
import app.core.async.SessionHelper;
import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;
import app.chat.recent.ContactMessageManager;
import app.res.ids.ActivityStack;
import app.support.PrefsStore;
import app.state.SessionState;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.media.player.PlayerManager;
import live.room.state.RoomState;
import e.c0.a.z.n.b2.c.gift.GiftTipsFlags;
import app.chat.model.ChatHelper;
import app.avchat.ui.AvChatManager;
import app.unread.cache.UnreadCounter;
import app.call.error.RtcCalling;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionCallback;
import app.ui.login.listener.PhoneLoginClickListener;
import app.ui.login.listener.PrivacyAlertViews;
import app.util.text2.AccountChecker;
import app.database.CacheDatabaseHelper;
import app.util.ToastUtil;
import app.loading.LoadingDialogManager;
import auth.SdkState;
import auth.core.AuthManager;
import app.auth.config.AuthPageConfig;
import auth.manager.ResultReporter;
import onekey.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Every field is public, so the nested callbacks and helpers passed LoginManager.this read and
 * write this state directly instead of going through accessors.
 */
public class LoginManager {
    /**
     * Filled lazily by getInstance; all static helpers below reach the manager through it or
     * through an explicit LoginManager argument.
     */
    public static LoginManager instance;

    /**
     * Must be set, together with channel, before ensureInitialized, otherwise that method throws;
     * logout, getVersionCode and the WeChat dialog strings all read it.
     */
    public Context context;
    /**
     * Created lazily by ensureInitialized over the "login_params" preferences and wiped by logout.
     */
    public PrefsStore loginParamsStore;
    /**
     * Holds the UserLoginInfoStore singleton, not a network client; it stays null until
     * ensureInitialized runs, and setUserLevel saves through it.
     */
    public UserLoginInfoStore apiClient;
    /**
     * Created only by reportNeteaseFail, over the "file_settings" preferences, to remember when
     * the last failure report was sent.
     */
    public PrefsStore fileSettingsStore;
    /**
     * Built on the first loginWithWechat call and reused afterwards.
     */
    public IWXAPI wxApi;

    /**
     * Static so it outlives any single request: requestLogin sets it from the mode, a successful
     * response puts it back to TOKEN, and the failure paths check for ONEKEY to decide on the SMS
     * fallback.
     */
    public static LoginType loginType = LoginType.TOKEN;

    /**
     * Lazy caches of Build values; an empty cache is refilled on every call, so an empty Build
     * value is re-read each time.
     */
    public String manufacturerCache,
            modelCache,
            osVersionCache;

    /**
     * 0 means not read yet; if the package lookup fails the cache stays 0 and the lookup is tried
     * again on the next call.
     */
    public int versionCodeCache;

    /**
     * isDebugChannel fills this from ChatHelper.getAppVersionName, not from a process name, and
     * keeps it once it is non-null.
     */
    public String processName;
    /**
     * ensureInitialized throws while this is 0; it is sent as the "channel" request parameter and
     * decides the app checks when the package name cannot be read, e.g. 250123 falls in
     * isMelvaniaApp's 200000–299999 range.
     */
    public int channel;

    /**
     * Replaced by each entry point and nulled by clearListener; every callback reads the current
     * value, so a newer page may receive results of an older request.
     */
    public LoginListener listener;

    /**
     * Process-wide user identifiers; logout sets all five back to null.
     */
    public static String userId, neteaseToken, neteaseAccid, phoneNumber, sessionKey;

    /**
     * Counts one-key failures; handleOneKeyFallback switches to the SMS page when it reaches 2 and
     * then resets it to 0.
     */
    public int oneKeyCounter = 0;
    /**
     * Selects the endpoint in requestLogin: 1 phone/password or registration, 3 WeChat, 4
     * openid/accessToken, 5 one-key, 6 captcha, any other value the guest login; loginWithWechat
     * sets 3.
     */
    public int loginMode = 0;
    /**
     * Set to 1 when requestLogin starts.
     */
    public int loginStep = 0;

    /**
     * startOneKeyLogin opens the SMS page directly while this is false and takes the one-key path
     * only when it is true; logout puts it back to false.
     */
    public static boolean loginInProgress = false;

    /**
     * Maps channel names to numeric channel ids, e.g. "xiaomi" gives 17; the double-brace
     * initialiser builds an anonymous HashMap subclass, so the map stays mutable.
     */
    public static final Map<String, Integer> channelIds = new HashMap<String, Integer>() {{
        this.put("baidu", 1);
        this.put("qh360", 4);
        this.put("anzhi", 6);
        this.put("tencent", 14);
        this.put("tencent2", 15);
        this.put("xiaomi", 17);
        this.put("meizu", 23);
        this.put("samsung", 24);
        this.put("huawei", 25);
        this.put("oppo", 26);
        this.put("sogou", 27);
        this.put("chuizi", 28);
        this.put("lenovo", 31);
        this.put("vivo", 51);
        this.put("alicloud", 60);
        this.put("gionee", 61);
        this.put("mumayi", 62);
        this.put("duote", 63);
        this.put("duote2", 64);
        this.put("xiaoshuo1", 65);
        this.put("2456", 66);
        this.put("gdt", 81);
        this.put("ks", 82);
        this.put("tt", 83);
    }};

    /**
     * The first caller creates the instance inside a class-level lock and the second null check
     * stops two threads that both saw null from creating two managers.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs top to bottom with no rollback: the event, flags, one-key SDK and domain state are
     * reset before ensureInitialized, so if context or channel is unset that call throws and none
     * of the later clean-up (stores, IM logout, session reset) happens.
     */
    public void logout() {
        SessionHelper.clubInviteCode = null;

        EventEmitterModule.emitEvent("logout");

        LoginManager.loginInProgress = false;
        // Re-runs the one-key SDK set-up on the singleton, which also repoints the SDK's init
        // listener to NoOpListener.
        LoginManager.getInstance().initAuthSdk();

        DomainManager domainManager = DomainManager.INSTANCE;
        // Marks the domain check as passed and drops any pending init callback so a leftover
        // callback cannot act after sign-out.
        DomainManager.isCheckSuccess = true;
        DomainManager.initCallback = null;
        // Falls back to MainApplication.appContext when the common-library context has not been
        // set, so the preference write below has a context.
        Context appContext = ContextApplication.appContext;
        if (appContext == null) {
            appContext = MainApplication.appContext;
        }
        // Resets the stored domain check value to 0
        Integer domainCheck = 0;
        if (domainCheck != null) {
            SharedPreferences.Editor domainEditor = appContext.getSharedPreferences("domainCheck", Context.MODE_PRIVATE).edit();
            if ((Object) domainCheck instanceof String) {
                domainEditor.putString("domainCheck", (String) (Object) domainCheck);
            } else {
                domainEditor.putInt("domainCheck", domainCheck);
            }
            PrefsStore.EditorCompat.apply(domainEditor);
        }
        // Forgets the cached init config so the next login fetches a fresh one through
        // fetchInitCfgAndLogin.
        ApiModule.resetInitCfg();

        LoginManager.userId = null;
        LoginManager.neteaseToken = null;
        LoginManager.neteaseAccid = null;
        LoginManager.phoneNumber = null;
        LoginManager.sessionKey = null;
        // Needed before loginParamsStore.clear(): it creates the store if absent, and throws
        // "context not init" or "mChannel not init" if the manager was never configured.
        ensureInitialized();

        PlayerManager.getInstance().release();
        RoomState roomState = RoomState.Holder.INSTANCE;
        // Leaves the live room only when one is joined, i.e. the room id is set.
        if (roomState.roomId != null) {
            roomState.exitRoom(context);
        }

        loginParamsStore.clear();

        // Wipes the IM UI kit's local database for the signed-out account.
        KitDBHelper kitDBHelper = new KitDBHelper(this.context);

        kitDBHelper.deleteAll();

        // These three preference files are cleared with apply, so the deletes are written in the
        // background while the method continues.
        PrefsStore.EditorCompat.apply((this.context == null ? MainApplication.appContext : this.context).getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit().clear());

        PrefsStore.EditorCompat.apply((this.context == null ? MainApplication.appContext : this.context).getSharedPreferences("MARKER_POP_SHOW", Context.MODE_PRIVATE).edit().clear());

        PrefsStore.EditorCompat.apply((this.context == null ? MainApplication.appContext : this.context).getSharedPreferences("input_tips", Context.MODE_PRIVATE).edit().clear());

        // Both gift tip flags go to false so the next account starts with tips unshown and
        // disabled.
        GiftTipsFlags.tipsShownToday = false;

        GiftTipsFlags.tipsEnabled = false;

        DataCacheManager.clearDataCache();

        ChatRoomCacheManager.clearCache();

        ChatHelper.sessionCache.clear();

        // Signs out of the NetEase IM client after its local caches above have been emptied.
        NIMClient.getService(AuthService.class).logout();

        AccountChecker.expected = "";

        AvChatManager.getInstance().reset();

        // Uses commit rather than apply, so this preference file is cleared before the next step
        // runs.
        ChatHelper.getLoveClubPreferences().edit().clear().commit();

        VideoBtnBubbleHelper.INSTANCE.setTagInfo(null);
        // Runs after file_settings was cleared at the top of the clean-up, leaving the bubble tag
        // key present with an empty string instead of absent.
        PrefsStore.EditorCompat.apply((ContextApplication.appContext == null ? MainApplication.appContext : ContextApplication.appContext)
                .getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit().putString("video_btn_bubble_tag_info", ""));

        Objects.requireNonNull(SessionState.getInstance());
        SessionState session = SessionState.instance;
        // Signed-out values: uid 0, empty token and openid, signedIn false.
        session.uid = 0;
        session.token = "";
        session.openid = "";
        session.signedIn = false;
        // Long.MAX_VALUE means no gift quota until the init config sets one; a guide status of -1
        // marks it not loaded yet.
        session.giftQuota = Long.MAX_VALUE;
        SessionState.getInstance().newUserGuideStatus = -1L;

        // Stops the local camera preview of the RTC calling component tied to this context.
        RtcCalling.RtcCallingFactory.INSTANCE.getInstance(this.context).stopLocalPreview();

        // Empties the per-session counts, zeroes both totals and then calls notifyChanged so
        // listeners see the zero badge.
        UnreadCounter unreadCounter = UnreadCounter.getInstance();
        unreadCounter.unreadCounts.clear();
        unreadCounter.totalUnread = 0;
        unreadCounter.sessionUnread = 0;
        unreadCounter.notifyChanged();

        ContactMessageManager.clearAll();
    }

    /**
     * The listener is stored first because both branches and the later login callbacks read it;
     * its page context must still be alive when a page is opened from it.
     */
    public void startOneKeyLogin(LoginManager.LoginListener loginListener) {
        this.listener = loginListener;
        (new StringBuilder()).append("mListener okl :").append(listener).toString();
        if (listener != null) {
            (new StringBuilder()).append("mListener okl get():").append(listener.getPageContext().get()).toString();
        }

        // Without a login in progress the SMS page opens at once and the method ends there;
        // otherwise the one-key auth page is tried behind the phone-state permission.
        if (!loginInProgress) {
            if (this.listener != null) {
                Context pageContext = this.listener.getPageContext().get();
                Intent intent = new Intent(pageContext, CCMPhoneLoginActivity.class);
                pageContext.startActivity(intent);
            }

            Analytics.getInstance().trackLoginMethod("sms_code");
        } else {
            // READ_PHONE_STATE is asked for because the one-key page needs the phone number; a
            // refusal falls back to the same SMS page as the first branch.
            PermissionHelper.request(new PermissionCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        Context context = listener.getPageContext().get();
                        LoadingDialogManager loadingManager = LoadingDialogManager.getInstance();
                        // Handed to the builder as privacyToast below, so the SDK shows this toast
                        // rather than its own text.
                        Toast privacyToast = Toast.makeText(context, "请同意隐私条款后继续", Toast.LENGTH_LONG);
                        // Centred with a 1000px offset, and setView(empty View) makes
                        // the toast render nothing visible.
                        privacyToast.setGravity(Gravity.CENTER, 1000, 1000);
                        privacyToast.setView(new View(context));
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflated without a parent and sized to fill the page; it becomes the
                        // auth page's loading view.
                        View loadingView = inflater.inflate(R.layout.onekey_loading, null);
                        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        RelativeLayout customLayout = new RelativeLayout(context);
                        customLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        // Link for using another number; PhoneLoginClickListener handles the
                        // click.
                        TextView otherNumberText = new TextView(context);
                        otherNumberText.setText("使用其他号码");
                        otherNumberText.setTextColor(Color.parseColor("#80000000"));
                        otherNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
                        // 10dp converted to pixels for the current screen and reused as the
                        // padding of both text views.
                        int padding = AutoSizeUtils.dp2px(context, 10.0F);
                        otherNumberText.setPadding(padding, padding, padding, padding);
                        RelativeLayout.LayoutParams otherNumberParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The 30 here is raw pixels, not dp, unlike the padding above.
                        otherNumberParams.setMargins(0, 30, 0, 0);
                        otherNumberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        otherNumberText.setLayoutParams(otherNumberParams);
                        customLayout.addView(otherNumberText);
                        // Starts GONE and is handed to PrivacyAlertViews.trackView, which keeps
                        // the reference; nothing in this method makes it visible.
                        TextView privacyHint = new TextView(context);
                        privacyHint.setText("请先勾选同意后在进行登录");
                        privacyHint.setTextColor(Color.WHITE);
                        privacyHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                        privacyHint.setPadding(padding, padding, padding, padding);
                        privacyHint.setBackgroundResource(R.drawable.bg_yindao);
                        RelativeLayout.LayoutParams privacyHintParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        privacyHintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        privacyHintParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        privacyHint.setLayoutParams(privacyHintParams);
                        // The paint is set to the privacy line's 11sp text size so the measured
                        // width matches the privacy sentence shown by the SDK.
                        Paint paint = new Paint();
                        paint.setTextSize((float) ScreenUtil.sp2px(11.0F));
                        float privacyTextWidth = paint.measureText("勾选即代表同意《中国移动认证条款》");
                        // Left margin = (screen width − sentence width) / 2 − 12dp, lining the
                        // hint up with the start of that centred sentence; e.g. 1080px screen,
                        // 500px text, 12dp = 36px at density 3 gives (1080 − 500) / 2 − 36 =
                        // 254px.
                        privacyHintParams.setMargins((int) ((ScreenUtils.getScreenSize(context)[0] - privacyTextWidth) / 2.0F - (float) ScreenUtil.dip2px(12.0F)), 0, 0, 10);
                        privacyHint.setVisibility(View.GONE);
                        customLayout.addView(privacyHint);
                        PrivacyAlertViews alertViews = PrivacyAlertViews.INSTANCE;
                        PrivacyAlertViews.INSTANCE.trackView(privacyHint);
                        otherNumberText.setOnClickListener(new PhoneLoginClickListener(context));
                        // One-pixel full-width line added to the navigation bar as a divider under
                        // the title.
                        View navDivider = new View(context);
                        navDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.main_title_line_color));
                        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                        navDivider.setLayoutParams(dividerParams);

                        // Every field below is set before build(), so the page config is fixed
                        // from here; changing the look means editing these values.
                        AuthPageConfig.Builder builder = new AuthPageConfig.Builder();
                        builder.navTransparent = false;
                        builder.navReturnHidden = false;
                        builder.lightStatusBar = true;
                        builder.navColor = ContextCompat.getColor(context, R.color.white);
                        builder.statusBarColor = ContextCompat.getColor(context, R.color.white);
                        builder.navText = "一键登录";
                        builder.navTextColor = ContextCompat.getColor(context, R.color.black);
                        builder.navTextSize = 15;
                        builder.addNavView(navDivider, false, false, null);
                        builder.logoHidden = false;
                        builder.logoDrawable = context.getDrawable(R.mipmap.ic_launcher);
                        builder.logoWidth = 62;
                        builder.logoHeight = 62;
                        builder.logoOffsetY = 50;
                        builder.numberColor = ContextCompat.getColor(context, R.color.main_color);
                        builder.numberOffsetY = 157;
                        builder.numberTextSize = 20;
                        builder.numberOffsetX = 0f;
                        builder.sloganHidden = false;
                        builder.sloganOffsetY = 190;
                        builder.sloganTextSize = 11;
                        builder.sloganTextColor = Color.parseColor("#80000000");
                        builder.loginButtonText = "一键登录";
                        builder.loginButtonTextColor = ContextCompat.getColor(context, R.color.white);
                        builder.loginButtonTextSize = 16;
                        builder.loginButtonHeight = 47;
                        builder.loginButtonOffsetY = 305;
                        // Screen width converted to dp minus 35; e.g. 1080px at density 3 is
                        // 360dp, giving a 325 wide button.
                        builder.loginButtonWidth = ScreenUtil.px2dip(ScreenUtils.getScreenSize(context)[0]) - 35;
                        builder.loginButtonBackground = context.getDrawable(R.drawable.onekey_login_bg);
                        builder.addCustomView(customLayout, false, 0, 0, 0, 0, null);
                        int privacyTextColor = ContextCompat.getColor(context, R.color.black);
                        int privacyLinkColor = ContextCompat.getColor(context, R.color.agreement_content_color);
                        builder.privacyTextColor = privacyTextColor;
                        builder.privacyLinkColor = privacyLinkColor;
                        builder.privacyOffsetBottomY = 20;
                        builder.privacyGravityCenter = false;
                        builder.privacyTextSize = 11;
                        // The privacy checkbox starts unticked, with the cb_select and cb_unselect
                        // drawables below for the two states.
                        builder.privacyChecked = false;
                        builder.privacyPrefix = "勾选即代表同意";
                        builder.privacyOpenMark = "";
                        builder.privacyCloseMark = "";
                        builder.privacySeparator = "";
                        builder.privacySuffix = "";
                        builder.authBackgroundColor = ContextCompat.getColor(context, R.color.white);
                        builder.loadingView = loadingView;
                        builder.checkedDrawable = context.getDrawable(R.drawable.cb_select);
                        builder.uncheckedDrawable = context.getDrawable(R.drawable.cb_unselect);
                        builder.checkBoxPaddingLeft = 8;
                        builder.checkBoxWidth = 15;
                        builder.checkBoxPaddingTop = 8;
                        builder.checkBoxHeight = 15;
                        builder.privacyMarginLeft = 20;
                        builder.privacyMarginRight = 6;
                        builder.privacyToast = privacyToast;
                        AuthPageConfig config = builder.build();
                        // loadingManager was taken above; config must be set before
                        // openAuthPage.
                        loadingManager.setAuthPageConfig(config, null);
                        // PhoneLoginCallback and LoginResultHandler both receive this manager and
                        // so see its current listener.
                        LoadingDialogManager.getInstance().openAuthPage(false,
                                new PhoneLoginCallback(LoginManager.this),
                                new LoginResultHandler(LoginManager.this));
                    }

                }

                @Override
                public void onFailed() {
                    // Refused permission: open the SMS page from the listener's page context, if
                    // there is a listener, and still record the sms_code method.
                    if (LoginManager.this.listener != null) {
                        Context context = LoginManager.this.listener.getPageContext().get();
                        Intent intent = new Intent(context, CCMPhoneLoginActivity.class);
                        context.startActivity(intent);
                    }

                    Analytics.getInstance().trackLoginMethod("sms_code");
                }
            }, "android.permission.READ_PHONE_STATE");
        }

    }

    // Inlined one-key SDK setup: registers the listener and checks the required permissions
    public void initAuthSdk() {
        // Points the auth manager's init listener at NoOpListener and copies its context and
        // helper onto the result reporter; then, only if SdkUtils.canProceed allows type 2,
        // requests phone info and checks permissions.
        LoadingDialogManager loadingManager = LoadingDialogManager.getInstance();
        NoOpListener noOpListener = NoOpListener.INSTANCE;
        AuthManager authManager = AuthManager.getInstance();
        try {
            int debugLevel = SdkState.sdkPhase;
            authManager.initListener = noOpListener;
            ResultReporter reporter = ResultReporter.getInstance();
            Context authContext = authManager.context;
            GenAuthnHelper authnHelper = authManager.authHelper;
            reporter.context = authContext;
            reporter.authHelper = authnHelper;
            int index = 0;
            reporter.reportMode = 0;
            if (SdkUtils.canProceed(2, authContext)) {
                // Passes both the monotonic uptime and the wall-clock time as the request's start
                // times.
                authManager.getPhoneInfo(2, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                String[] permissions = {"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.READ_PHONE_STATE"};
                Context permissionContext = authManager.context;
                // Checks the five permissions in array order; the first that throws is printed and
                // ends the method without checking the rest.
                while (index < 5) {
                    try {
                        SdkUtils.checkPermission(permissionContext, permissions[index]);
                        int level = SdkState.sdkPhase;
                        index++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        int level = SdkState.sdkPhase;
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            // Any other failure during set-up is printed and swallowed, so callers such as logout
            // continue.
            e.printStackTrace();
            int level = SdkState.sdkPhase;
        }
    }

    /**
     * Builds uid, token, _app, channel and _buvid as name=value pairs joined by &, appending
     * values as they are; e.g. uid 123, token abc, channel 200001 gives
     * "uid=123&token=abc&_app=meetu&channel=200001&_buvid=" followed by the saved buvid.
     */
    public String buildQueryParams() {
        StringBuilder builder = new StringBuilder()
                .append("uid")
                .append("=")
                .append(SessionState.getInstance().uid)
                .append("&")
                .append("token")
                .append("=")
                .append(SessionState.getInstance().token)
                .append("&_app=");
        getInstance().isMelvaniaApp();
        return builder.append("meetu")
                .append("&").append("channel").append("=").append(this.channel)
                .append("&").append("_buvid").append("=")
                .append(DeviceRestClient.getSavedBuvid())
                .toString();
    }

    /**
     * Reads Build.MANUFACTURER once and returns the cached value afterwards; isDebugChannel
     * lower-cases it for its check.
     */
    public String getManufacturer() {
        if (TextUtils.isEmpty(this.manufacturerCache)) {
            this.manufacturerCache = Build.MANUFACTURER;
        }

        return this.manufacturerCache;
    }

    public String getModel() {
        if (TextUtils.isEmpty(this.modelCache)) {
            this.modelCache = Build.MODEL;
        }

        return this.modelCache;
    }

    public String getOsVersion() {
        if (TextUtils.isEmpty(this.osVersionCache)) {
            this.osVersionCache = Build.VERSION.RELEASE;
        }

        return this.osVersionCache;
    }

    /**
     * With no context, getPackageManager throws, the catch prints it and 0 is cached, which makes
     * the next call try again.
     */
    public int getVersionCode() {
        if (this.versionCodeCache == 0) {
            int versionCode = 0;

            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.versionCodeCache = versionCode;
        }

        return this.versionCodeCache;
    }

    /**
     * Throws rather than continuing when context or channel is missing; otherwise creates each
     * store only once, leaving existing ones untouched.
     */
    public final void ensureInitialized() {
        if (this.context == null) {
            throw new RuntimeException("context not init");
        } else if (this.channel == 0) {
            throw new RuntimeException("mChannel not init");
        } else {
            if (this.loginParamsStore == null) {
                this.loginParamsStore = new PrefsStore(this.context, "login_params");
            }

            if (this.apiClient == null) {
                Context appContext = this.context;
                // Double-checked creation of the shared UserLoginInfoStore, locked on
                // SessionState.class rather than on this class.
                if (UserLoginInfoStore.instance == null) {
                    synchronized (SessionState.class) {
                        if (UserLoginInfoStore.instance == null) {
                            UserLoginInfoStore.instance = new UserLoginInfoStore();
                        }
                    }
                }
                // A new CacheDatabaseHelper is attached each time apiClient was null here,
                // replacing the helper a previous manager attached to the same singleton.
                UserLoginInfoStore.instance.dbHelper = new CacheDatabaseHelper(appContext);
                this.apiClient = UserLoginInfoStore.instance;
            }

        }
    }

    /** This app itself (not one of the sibling chat apps built from the same code). */
    public boolean isPrimaryApp() {
        return this.isMelvaniaApp();
    }

    /** The layout of this app itself; the sibling chat apps move some titles. */
    public boolean isDefaultLayoutFlavor() {
        return this.isMelvaniaApp();
    }

    /** The sibling chat apps, whose pages use the shorter titles. */
    public boolean isShortTitleFlavor() {
        return this.isAnyChatApp();
    }

    /** The application this manager runs in. */
    public android.app.Application getApplication() {
        // Without a context the static application instance is returned; with one, the context's
        // application context is cast to Application.
        return this.context == null ? MainApplication.instance
                : (android.app.Application) this.context.getApplicationContext();
    }

    public boolean isAnyChatApp() {
        // True for any of six sibling checks; isCherryChat, isTaoyuanChat, isHjCatChat and isXlApp
        // are not part of this set.
        return this.isNeighborChat() || this.isTianwoChat() || this.isLfxChat() || this.isHjhyChat() || this.isYmjySocial() || this.isXyChat();
    }

    /**
     * Compares the lower-cased package name exactly; if reading it throws, e.g. because
     * ContextApplication.appContext is null, the channel decides instead: 250000 gives true,
     * 300000 gives false.
     */
    public boolean isMelvaniaApp() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.melvania.velrerex");
        } catch (Exception e) {
            matches = this.channel >= 200000 && this.channel < 300000;
        }

        return matches;
    }

    /**
     * Same pattern as isMelvaniaApp; the channel fallback range is 610000–619999.
     */
    public boolean isNeighborChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.neighbor.chat");
        } catch (Exception e) {
            matches = this.channel >= 610000 && this.channel < 620000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 910000–919999.
     */
    public boolean isLfxChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.lfx.lianyou.chat");
        } catch (Exception e) {
            matches = this.channel >= 910000 && this.channel < 920000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 900000–909999.
     */
    public boolean isTianwoChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.zy.tianwo.chat");
        } catch (Exception e) {
            matches = this.channel >= 900000 && this.channel < 910000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 600000–609999.
     */
    public boolean isCherryChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.cherry.chat");
        } catch (Exception e) {
            matches = this.channel >= 600000 && this.channel < 610000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 710000–719999.
     */
    public boolean isHjhyChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.hjhy.chat");
        } catch (Exception e) {
            matches = this.channel >= 710000 && this.channel < 720000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 800000–809999.
     */
    public boolean isTaoyuanChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.ym.taoyuan.chat");
        } catch (Exception e) {
            matches = this.channel >= 800000 && this.channel < 810000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 700000–709999.
     */
    public boolean isHjCatChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.hj.cat.chat");
        } catch (Exception e) {
            matches = this.channel >= 700000 && this.channel < 710000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 820000–829999.
     */
    public boolean isXyChat() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.xychat.app");
        } catch (Exception e) {
            matches = this.channel >= 820000 && this.channel < 830000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 810000–819999.
     */
    public boolean isYmjySocial() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.ymjy.social");
        } catch (Exception e) {
            matches = this.channel >= 810000 && this.channel < 820000;
        }

        return matches;
    }

    /**
     * Same pattern; the channel fallback range is 620000–629999.
     */
    public boolean isXlApp() {
        boolean matches = false;

        try {
            String packageName = ContextApplication.appContext.getPackageName().toLowerCase();
            matches = packageName.equals("com.xl.xlapp");
        } catch (Exception e) {
            matches = this.channel >= 620000 && this.channel < 630000;
        }

        return matches;
    }

    // True only for debug builds running on Huawei or NetEase devices
    public boolean isDebugChannel() {
        // The version name must contain "debug" and the lower-cased manufacturer one of the two
        // names; any exception, such as a null context, yields false.
        try {
            if (this.processName == null) {
                this.processName = ChatHelper.getAppVersionName(this.context);
            }

            return this.processName != null && this.processName.contains("debug") && (this.getManufacturer().toLowerCase().contains("huawei") || this.getManufacturer().toLowerCase().contains("netease"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for the isNeighborChat and isLfxChat checks.
     */
    public boolean isSpecialChannel() {
        return this.isNeighborChat() || this.isLfxChat();
    }

    /**
     * initListener runs first, so an unconfigured manager throws before anything else happens.
     */
    public void loginWithWechat(app.login.LoginManager.LoginListener listener) {
        this.initListener(listener);
        if (this.wxApi == null) {
            // Created with a null app id and then registered with the app id constant; this
            // happens only on the first call.
            this.wxApi = WXAPIFactory.createWXAPI(this.context, (String) null);
            this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        // WeChat must be installed and report a support API level at least the fixed minimum;
        // otherwise the install prompt is shown instead.
        boolean wechatReady = this.wxApi.isWXAppInstalled() && this.wxApi.getWXAppSupportAPI() >= 570425345;
        if (wechatReady) {
            // Mode 3 makes requestLogin post the returned authorisation code, passed in its phone
            // argument, to the WeChat endpoint.
            this.loginMode = 3;
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "sym";
            this.wxApi.sendReq(request);
        } else {
            // The prompt needs the listener's live page; the OK button gets the dialog and
            // listener so it can act on the page, and Cancel only dismisses.
            Context pageContext = listener.getPageContext().get();
            MessageDialog dialog = new MessageDialog(pageContext);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("未安装微信,是否马上下载");
            dialog.setPositiveButton(this.context.getString(R.string.btn_ok), new OpenWeixinClickListener(dialog, listener));
            dialog.setNegativeButton(this.context.getResources().getString(R.string.btn_cancel), new DialogDismissListener(dialog));
            dialog.show();
        }

    }

    /**
     * ensureInitialized runs before the assignment, so a throw leaves the previous listener in
     * place.
     */
    public final void initListener(LoginListener listener) {
        this.ensureInitialized();
        this.listener = listener;
        (new StringBuilder()).append("mListener init :").append(this.listener).toString();
        if (this.listener != null) {
            (new StringBuilder()).append("mListener init get():").append(this.listener.getPageContext().get()).toString();
        }

    }

    /**
     * Chooses the path and parameters from loginMode and reuses the phone and password arguments
     * per mode; e.g. mode 1 with sms code "1234" posts phone, password and msg_code to
     * /passport/new_phone_reg, mode 1 without one goes to /passport/phone_login, and mode 6 sends
     * password as msg_code.
     */
    public final void requestLogin(String phone, String password, String smsCode) {
        loginStep = 1;
        HashMap params = new HashMap();
        // Converts the int channel to its decimal string for the request map.
        String channel = new StringBuilder().append(this.channel).append("").toString();
        params.put("channel", channel);
        String path = "/passport/guest_login";
        if (this.loginMode == 1) {
            loginType = LoginType.LOGIN;
            if (!TextUtils.isEmpty(smsCode)) {
                path = "/passport/new_phone_reg";
                params.put("phone", phone);
                params.put("password", password);
                params.put("msg_code", smsCode);
            } else {
                path = "/passport/phone_login";
                params.put("phone", phone);
                params.put("password", password);
            }
        } else if (this.loginMode == 4) {
            // Mode 4 leaves loginType unchanged, as does the guest default, so it keeps the value
            // from an earlier request.
            path = "/passport/login_huawei";
            params.put("openid", phone);
            params.put("accessToken", password);
        } else if (this.loginMode == 3) {
            loginType = LoginType.WECHAT;
            path = "/passport/login_wechat";
            params.put("code", phone);
        } else if (this.loginMode == 5) {
            loginType = LoginType.ONEKEY;
            path = "/passport/login_onekey";
            params.put("code", phone);
            params.put("appId", "YOUR_ONEKEY_APP_ID");
        } else if (this.loginMode == 6) {
            loginType = LoginType.CAPTCHA;
            path = "/passport/login_captcha";
            params.put("phone", phone);
            params.put("msg_code", password);
        }

        Objects.requireNonNull(Analytics.getInstance());
        // sa_anon_id is always sent, as an empty string.
        params.put("sa_anon_id", "");

        String url = ServerUrls.buildHttpsUrl(path);
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(url, requestParams, new LegacyJsonResponseHandler(LoginResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // If the page is gone the response is dropped: only loading is hidden and no login
                // follow-up starts.
                if (listener == null || listener.getPageContext().get() == null) {
                    (new StringBuilder()).append("onSuccess mListener:").append(listener).toString();
                    if (listener != null) {
                        listener.dismissLoading();
                        (new StringBuilder())
                                .append("onSuccess mListener.getPageContext().get():")
                                .append(listener.getPageContext().get())
                                .toString();
                    }

                    LoadingDialogManager.getInstance().setLoadingVisible(false);
                } else {
                    LoginResponse loginResponse = (LoginResponse) response;
                    // Success needs result 1, non-null data and a non-null type; "reg" continues
                    // with registration flag 1 and "login" with 0, while any other type starts no
                    // follow-up and leaves loading showing.
                    if (response.getResult() == 1 && loginResponse.getData() != null && loginResponse.getData().getType() != null) {
                        loginType = LoginType.TOKEN;
                        String type = loginResponse.getData().getType();
                        // Uid as a decimal string, passed on to the init-config step.
                        String data = "" + loginResponse.getData().getUid();
                        if ("reg".equals(type)) {
                            fetchInitCfgAndLogin(LoginManager.this, 1, loginResponse.getData(), data);
                        } else if ("login".equals(type)) {
                            fetchInitCfgAndLogin(LoginManager.this, 0, loginResponse.getData(), data);
                        }

                        loginResponse.getData().getUid();
                        Objects.requireNonNull(Analytics.getInstance());
                        Objects.requireNonNull(Analytics.getInstance());
                    } else {
                        // Any other result hides loading first; a -100 message goes to the login
                        // pages' own error view, other results and other pages get a toast.
                        LoadingDialogManager.getInstance().setLoadingVisible(false);
                        if (listener != null) {
                            listener.dismissLoading();
                        }

                        if (response.getResult() == -100) {
                            if (listener instanceof CCMPhoneLoginActivity
                                    || listener instanceof CCMLoginActivity) {
                                listener.showError(response.getMsg());
                            } else {
                                ToastUtil.showToast(response.getMsg());
                            }
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }

                        // A one-key -500 closes the auth page and opens the SMS page at once;
                        // every other failure counts towards handleOneKeyFallback's second-failure
                        // rule.
                        if (loginType == LoginType.ONEKEY && response.getResult() == -500) {
                            hideOneKeyLoading();
                            // This branch reads listener again without a null check, so it relies
                            // on the listener still being set.
                            Context context = listener.getPageContext().get();
                            Intent intent = new Intent(context, CCMPhoneLoginActivity.class);
                            context.startActivity(intent);
                            Analytics.getInstance().trackLoginMethod("sms_code");
                        } else {
                            handleOneKeyFallback(LoginManager.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Network failure with a live page: hide loading, count a one-key failure, then
                // either hand the same arguments to the domain-check flow or, for an SMS-code
                // request, just toast the network error.
                if (listener != null && listener.getPageContext().get() != null) {
                    listener.dismissLoading();
                    LoadingDialogManager.getInstance().setLoadingVisible(false);
                    handleOneKeyFallback(LoginManager.this);
                    if (TextUtils.isEmpty(smsCode)) {
                        DomainManager domainManager = DomainManager.INSTANCE;
                        // Pushes a LoginFlowListener carrying this manager's FlowState and the
                        // original phone, password and smsCode onto DomainManager.initSubject.
                        DomainManager.initSubject.onNext(new LoginFlowListener(new FlowState(LoginManager.this), phone, password, smsCode));
                    } else {
                        ToastUtil.showToast(context.getString(R.string.fail_to_net));
                    }
                } else {
                    (new StringBuilder()).append("onFailure mListener:").append(listener).toString();
                    if (listener != null) {
                        listener.dismissLoading();
                        (new StringBuilder())
                                .append("onFailure mListener.getPageContext().get():")
                                .append(listener.getPageContext().get())
                                .toString();
                    }

                    LoadingDialogManager.getInstance().setLoadingVisible(false);
                }
            }
        });
    }

    /**
     * Offline calls do nothing at all: no loading, no message. Online, the null sms code makes
     * mode 1 use phone_login rather than registration.
     */
    public final void loginWithCredentials(String phone, String password) {
        if (NetworkUtil.isNetAvailable(MainApplication.appContext)) {
            if (this.listener != null) {
                this.listener.showLoading();
            }
            requestLogin(phone, password, null);
        }
    }

    /**
     * Sends at most one failure report per 24 hours (86400000 ms); e.g. last report at 1000 and
     * now 86401001 gives 86400001 > 86400000, so it sends. The time is saved before posting, so a
     * failed post is not retried that day.
     */
    public void reportNeteaseFail() {
        if (this.context != null) {
            if (this.fileSettingsStore == null) {
                this.fileSettingsStore = new PrefsStore(this.context, "file_settings");
            }

            long lastReportTime = (Long) this.fileSettingsStore.get("trace_index_netease_fail_time", 0L);
            long now = System.currentTimeMillis();
            if (now - lastReportTime > 86400000L) {
                this.fileSettingsStore.put("trace_index_netease_fail_time", now);
                HashMap params = CommonParams.getCommonParams();
                String url = ServerUrls.buildHttpsUrl("/trace/index/netease_fail");
                RequestParams requestParams = new RequestParams(params);
                // Both result handlers are empty; the report's outcome changes nothing.
                DeviceRestClient.postWithBuvid(url, requestParams, new LegacyJsonResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
            }

        }
    }

    /**
     * Hides both loading indicators and closes the one-key auth page, so it also ends an open
     * one-key screen.
     */
    public final void hideOneKeyLoading() {
        if (this.listener != null) {
            this.listener.dismissLoading();
        }

        LoadingDialogManager.getInstance().setLoadingVisible(false);
        LoadingDialogManager.getInstance().finishAuthPage();
    }

    /**
     * Always sets the listener to null; the argument is not compared with the current listener.
     */
    public void clearListener(app.login.LoginManager.LoginListener listener) {
        this.listener = null;
        (new StringBuilder()).append("mListener set :").append(this.listener).toString();
        if (this.listener != null) {
            (new StringBuilder()).append("mListener set get():").append(this.listener.getPageContext().get()).toString();
        }

    }

    /**
     * Stores the value in SessionState.sex and persists the whole session keyed by openid;
     * apiClient must already be set by ensureInitialized.
     */
    public void setUserLevel(int level) {
        SessionState.getInstance().sex = level;
        this.apiClient.saveUserLoginInfo(SessionState.getInstance(), SessionState.getInstance().openid);
    }

    /**
     * logout runs first, so if it throws no page opens; the referenced activity must still exist
     * for the four calls below.
     */
    public static void startLoginActivity(WeakReference<Activity> activityRef) {
        getInstance().logout();
        Intent intent = new Intent(activityRef.get(), CCMLoginActivity.class);
        activityRef.get().startActivity(intent);
        activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        activityRef.get().finish();
    }

    /**
     * An empty message skips the dialog and goes straight to the login page. logout then runs
     * again in both branches, and once more if anything throws.
     */
    public static void showKickOutDialog(String message, WeakReference<Activity> activityRef) {
        // The dialog cannot be cancelled by touch or back, so the OK button's DismissClickListener
        // is the only way out; it is shown only while the activity is not finishing.
        try {
            if (!TextUtils.isEmpty(message)) {
                MessageDialog dialog = new MessageDialog(activityRef.get());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentText(message);
                dialog.setPositiveButton(activityRef.get().getResources().getString(R.string.btn_ok),
                        new DismissClickListener(dialog, activityRef));
                if (!activityRef.get().isFinishing()) {
                    dialog.show();
                }
            } else {
                startLoginActivity(activityRef);
            }
            getInstance().logout();
        } catch (Exception e) {
            getInstance().logout();
            // Any exception, e.g. a cleared activity reference, ends here after logout has run.
            e.getMessage();
        }
    }

    /**
     * Chains the steps: NimLoginRunnable holds the IM login, AntiCheatLoginStarter wraps it, and
     * InitCfgCallback receives the init-config reply together with that starter. The int argument
     * is the registration flag (1 reg, 0 login) and hides the static loginType.
     */
    public static void fetchInitCfgAndLogin(LoginManager loginManager, int loginType, LoginResponse.LoginData loginData, String str) {
        loginData.getUid();
        NimLoginRunnable nimLoginRunnable = new NimLoginRunnable(loginManager, loginData, loginType, str);
        int uid = loginData.getUid();
        String token = loginData.getToken();
        AntiCheatLoginStarter starter = new AntiCheatLoginStarter(loginManager, nimLoginRunnable);
        HashMap params = CommonParams.getCommonParams();
        params.put("uid", "" + uid);
        params.put("token", token);
        // The device report is sent before the init-config request is posted.
        DeviceRestClient.reportDevice(false);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-2/cfg/initCfg"),
                new RequestParams(params), new InitCfgCallback(loginManager, InitCfgResponse.class, starter));
    }

    /**
     * The fourth argument goes out as "msg"; _imtoken is added only when non-empty, and the reply
     * goes to IgnoredResultCallback.
     */
    public static void reportLoginFail(LoginManager loginManager, String uid, String token, String imToken, String otherToken) {
        HashMap params = new HashMap();
        params.put("uid", "" + uid);
        params.put("token", token);
        params.put("msg", otherToken);
        if (!TextUtils.isEmpty(imToken)) {
            params.put("_imtoken", imToken);
        }

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/trace/log/netease_login_fail"),
                new RequestParams(params), new IgnoredResultCallback(loginManager, HttpBaseResponse.class));
    }

    /**
     * Counts only while loginType is ONEKEY, because && skips the increment otherwise; the first
     * failure just counts, the second resets the count, closes the auth page and opens the SMS
     * page from the listener's page or else the top activity.
     */
    public static void handleOneKeyFallback(LoginManager loginManager) {
        if (loginType == LoginType.ONEKEY && ++loginManager.oneKeyCounter == 2) {
            loginManager.hideOneKeyLoading();
            loginManager.oneKeyCounter = 0;
            Context context = null;
            if (loginManager.listener != null) {
                context = loginManager.listener.getPageContext().get();
            }

            if (context == null) {
                context = ActivityStack.getInstance().getTopActivity();
            }

            if (context != null) {
                context.startActivity(new Intent(context, CCMPhoneLoginActivity.class));
            }

            app.core.async.Analytics analytics = app.core.async.Analytics.getInstance();
            analytics.trackLoginMethod("sms_code");
        }

    }

    /**
     * ContactMessageManager is initialised before the IM login so it is ready when ImLoginCallback
     * gets the result along with the login data and registration flag.
     */
    public static void loginToNim(LoginManager loginManager, int loginType, LoginInfo loginInfo, LoginResponse.LoginData loginData, String str) {
            AuthService authService = NIMClient.getService(AuthService.class);
            ContactMessageManager.init();
            authService.login(loginInfo).setCallback(new ImLoginCallback(loginManager, loginData, str, loginType, loginInfo));
    }

    /**
     * Implemented by the calling page; the context is held weakly so a pending request does not
     * keep a closed page alive, which is why callbacks test get() for null.
     */
    public interface LoginListener {
        WeakReference<Context> getPageContext();
        void showLoading();
        void dismissLoading();
        void onLoginCancelled();
        void handleIntent(Intent intent);
        void showError(String message);
    }

    public interface LoginObserver {
        /** Starts the step this observer stands for (the IM login, after any device check). */
        void start();
    }

    /**
     * The login flow a domain-check callback resumes: the manager whose listener and login calls
     * it uses.
     */
    public static final class FlowState {
        /**
         * The manager whose listener and login calls the resumed flow uses.
         */
        public final LoginManager manager;

        public FlowState(LoginManager manager) {
            this.manager = manager;
        }
    }
}
