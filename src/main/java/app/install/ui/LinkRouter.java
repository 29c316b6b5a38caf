/*
 * Turns banner taps, system messages and named route strings into activity launches, server
 * lookups, dialogs or file downloads. onBannerClick and handleSystemMessage first dispatch on
 * numeric codes, then pass named targets to routeByName, the main string dispatcher.
 * enterRoomFromChat fetches room details and then calls enterLiveRoom, and openUserSpace fetches a
 * nickname before opening a chat. Every entry point takes the context as a WeakReference, but most
 * branches call context.get() directly, so callers must pass a context that is still alive. Many
 * branches also cast it to Activity or BaseActivity.
 */
package app.install.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.Banner;
import com.melvania.velrerex.bean.BannerRoomInfo;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.GetAuthInfoResponse;
import com.melvania.velrerex.bean.http.InvitationShareResponse;
import com.melvania.velrerex.bean.http.MsgSystem;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMRankingListActivity;
import com.melvania.velrerex.my.activity.CCMMyWalletActivity;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.my.activity.CCMVoiceShowActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.melvania.velrerex.settings.activity.CCMInvitationFridensAcitivity;

import app.common.core.ActivityStackManager;
import app.avchat.AVChatHelper;
import app.config.ServerUrls;
import app.support.Logger;
import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler2;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.avchat.ui.AvChatManager;
import live.room.state.RoomState;
import app.ui.permission.PermissionCallback;
import app.login.OneKeyLoginUi;
import app.coroutine.context.CommonParams;
import app.ui.dialog.ConfirmDialog;
import app.ui.permission.PermissionHelper;
import e.download.okhttp.DownloadRequest;
import e.download.okhttp.Downloader;
import app.media.ImagePicker;

import app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class LinkRouter {
    /**
     * Shows the DownloadHelper dialog for apkPath only when the top activity of the stack is a
     * BaseActivity. Any other top activity, or an exception while showing the dialog, ends the
     * call with no dialog.
     */
    public static void showTopActivityDialog(final String apkPath){
        try {
            AppCompatActivity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity instanceof BaseActivity) {
                DownloadHelper.showDialog((BaseActivity) topActivity, apkPath, new ShareListener());
            }
        } catch (Exception e) {
            Logger.instance.getClass();
        }
    }

    /**
     * Type 3 always opens the web page from roominfo's url. Type 4 branches on ctype from 0 to 6,
     * and any other type does nothing.
     */
    public static void onBannerClick(final WeakReference<Context> context, Banner banner, int type) {
        BannerRoomInfo roominfo = banner.getRoominfo();
        if (type == 3) {
            Intent intent;
            // Ctype 1 uses a fixed title and every other ctype uses the banner's own title. The
            // page URL travels in the "hall_master_data" extra in both cases.
            if (banner.getCtype() == 1) {
                intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", roominfo.getUrl());
                context.get().startActivity(intent);
            } else {
                intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                intent.putExtra("title", banner.getTitle());
                intent.putExtra("hall_master_data", roominfo.getUrl());
                context.get().startActivity(intent);
            }
        } else if (type == 4) {
            // Ctypes 0 and 1 have empty branches, so such banners do nothing.
            if (banner.getCtype() == 0) {

            } else if (banner.getCtype() == 1) {
                //留空
            } else if (banner.getCtype() == 2) {//个人中心
                Intent intent = new Intent(context.get(), CCMUserInfoActivity.class);
                // Integer.valueOf throws NumberFormatException when tuid is not a decimal integer,
                // so this branch needs a numeric tuid.
                intent.putExtra("touid", Integer.valueOf(banner.getRoominfo().getTuid()));
                context.get().startActivity(intent);
            } else if (banner.getCtype() == 3) {//直播间
                // An empty tuid does nothing. Any other tuid is used as the room id for the server
                // lookup.
                if (TextUtils.isEmpty(banner.getRoominfo().getTuid())) {//id为空

                } else {
                    enterRoomFromChat(new WeakReference<Context>(context.get()), banner.getRoominfo().getTuid());
                }

            } else if (banner.getCtype() == 4) {//功能
                // For ctype 4, the url holds a feature keyword instead of an address and is
                // compared against fixed strings. "app_rank" has an empty branch.
                if ("app_pay".equals(roominfo.getUrl())) {
                    Intent intent = CCMRechargeActivity.createIntent(context.get(), "banner");

                    context.get().startActivity(intent);
                } else if ("app_rank".equals(roominfo.getUrl())) {

                } else if ("app_task".equals(roominfo.getUrl())) {
                    routeByName(context, "task", null);
                } else if ("kuailiao".equals(roominfo.getUrl())) {
                    // Calls onSuccess directly, so the launch runs at once and no permission is
                    // requested here. It does nothing when the context has been cleared.
                    new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            Context activity = context.get();
                            if (activity == null) {
                                return;
                            }
                            Intent welraRia = new Intent(activity, CCMNewWelraRiaActivity.class);
                            activity.startActivity(welraRia);
                        }
                    }.onSuccess();
                } else if ("yueliao".equals(roominfo.getUrl())) {
                    AVChatHelper.openDatingPage(context);
                } else if ("voiceintro".equals(roominfo.getUrl())) {
                    Intent intent = new Intent(context.get(), CCMVoiceShowActivity.class);
                    context.get().startActivity(intent);
                }else if (roominfo.getUrl().endsWith(".apk")){//下载文件
                    routeByName(context,"download_file",roominfo.getUrl());
                }

            } else if (banner.getCtype() == 5) {//浏览器
                // Opens the url in whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(roominfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.get().startActivity(intent);
            } else if (banner.getCtype() == 6) {//启用外部应用
                Uri uri = Uri.parse("market://details?id=" + roominfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.get().startActivity(intent);
                } catch (ActivityNotFoundException ee) {
                    ToastUtil.showToast("未安装应用市场");
                }

            }

        }
    }


    //banner 和 消息列表点击的进直播间
    public static void enterRoomFromChat(final WeakReference<Context> context, final String numId) {
        // Sends the common parameters plus roomid. The room opens only when the result is 1 and
        // data is non-null, and a failed request is ignored.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", numId);
        RequestParams p = new RequestParams(params);
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), p, new LegacyJsonResponseHandler(ChatRoomUserInfoResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    if (((ChatRoomUserInfoResponse) response).getData() != null) {
                        ChatRoomUserInfoResponse.ChatRoomUserInfo data = ((ChatRoomUserInfoResponse) response).getData();
                        // Copies the response fields into the HallMasterData shape that the room
                        // player expects. The pull stream is filled from the response's push
                        // stream value.
                        HallMasterData masterData = new HallMasterData();
                        masterData.setRoomid(data.getRoomid());
                        masterData.setNumid(data.getNumid());
                        masterData.setAppface(data.getMasterIcon());
                        masterData.setNickname(data.getMasterName());
                        masterData.setRoomname(data.getRoomname());
                        masterData.setChatRoomid(data.getChatRoomid());
                        masterData.setPull_stream(data.getPushStream());
                        masterData.setRoombg(data.getRoombg());
                        // The weak reference may have been cleared by the time the response
                        // arrives, so the room is entered only while the context still exists.
                        if (context == null || context.get() == null) {
                            return;
                        }
                        enterLiveRoom(context, masterData, false);

                    }
                }
            }


        });
    }
    //系统消息跳转进个人空间


    public static void openUserSpace(final WeakReference<Context> context, final String uid) {
        // Looks up the user's space with touid and, on result 1 with data, opens a one-to-one chat
        // using the returned nickname.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", uid);
        RequestParams p = new RequestParams(params);
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/v3-1/user/space"), p, new LegacyJsonResponseHandler(UserInfoResponse.class) {

            @Override
            public void onFailure(Throwable throwable) {
                // The failure toast reads its string through context.get(), so the context must
                // still be alive when the failure arrives.
                ToastUtil.showToast(context.get().getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    if (((UserInfoResponse) response).getData() != null) {
                        AVChatHelper.startP2PChat(context.get(), uid, null, ((UserInfoResponse) response).getData().getNickname());
                    } else {
                        //留空
                    }
                }
            }

        });
    }

    /**
     * Refuses entry during a call, and also when the current room id equals the user's own uid,
     * which means they are in their own room.
     */
    public static void enterLiveRoom(final WeakReference<Context> context, final HallMasterData hallMasterData, boolean fromWindow) {
        if (AvChatManager.getInstance().isInCall()) {
            ToastUtil.showToast("当前无法进入直播间");
        } else {
            RoomState currentRoom = RoomState.Holder.INSTANCE;

            if (!TextUtils.isEmpty(currentRoom.roomId)) {
                String currentRoomId = currentRoom.roomId;
                // Appending "" turns the numeric uid into a string: uid 1234 matches roomId
                // "1234".
                if (currentRoomId.equals(SessionState.getInstance().uid + "")) {
                    ToastUtil.showToast("当前不支持进入他人直播间");
                    return;
                }
            }
            // Runs immediately through a direct onSuccess call. The HallMasterData is wrapped in a
            // Bundle stored under "hall_master_bundle", and fromWindow is passed alongside it.
            new PermissionCallback() {
                @Override
                public void onSuccess() {
                    Context activity = context.get();
                    if (activity == null) {
                        return;
                    }
                    Intent roomPlayer = new Intent(activity, CCMRoomPlayerNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hall_master_data", hallMasterData);
                    roomPlayer.putExtra("hall_master_bundle", bundle);
                    roomPlayer.putExtra("fromWindow", fromWindow);
                    activity.startActivity(roomPlayer);
                }
            }.onSuccess();
        }
    }

    /**
     * Does nothing when the message url is empty. Cat 300 treats the url as an app keyword, 301
     * and 302 open it as a web page, and any other cat does nothing. Branches that only build an
     * intent are launched at the end; the others act themselves.
     */
    public static void handleSystemMessage(final WeakReference<Context> context, MsgSystem msgSystem) {
        if (!TextUtils.isEmpty(msgSystem.getUrl())) {
            Intent intent = null;
            if (msgSystem.getCat() == 300) {
                if (msgSystem.getUrl().equals("app_faceEdit")) {//编辑资料头像
                    intent = new Intent(context.get(), CCMEditUserAlbumActivity.class);
                } else if (msgSystem.getUrl().equals("interested_recommend_tab")) {
                    // Finishes the top activity, if there is one, and then posts
                    // GirlHomeRecommendTask 500 ms later. The no-argument Handler binds to the
                    // calling thread's Looper, so this must run on a Looper thread such as the
                    // main thread.
                    ActivityStackManager activitystack = ActivityStackManager.getInstance();
                    if (activitystack.activityStack.size() > 0) {
                        AppCompatActivity appCompatActivity=activitystack.activityStack.peek();
                        appCompatActivity.finish();
                    }
                    new Handler().postDelayed(GirlHomeRecommendTask.INSTANCE,500);
                    return;
                } else if (msgSystem.getUrl().equals("app_video")) {//视频认证

                    // The cast requires the context to be an Activity. Returning early skips the
                    // shared launch at the bottom.
                    HybridRouterModule.startActivity((Activity) context.get(), "videoVerify", null, false);
                    return;
                } else if (msgSystem.getUrl().equals("app_task")) {//任务中心

                    routeByName(context, "task", null);

                } else if (msgSystem.getUrl().equals("app_live")) //开播
                {
                    AVChatHelper.openLiveRoom(context);

                } else if (msgSystem.getUrl().equals("app_walletRecord")) {//钱包
                    intent = new Intent(context.get(), CCMMyWalletActivity.class);
                } else if (msgSystem.getUrl().equals("app_shoolCenter")) {//我的等级
                    intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                    intent.putExtra("title", "我的等级");
                    intent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/event/jump/mylevel"));
                } else if (msgSystem.getUrl().equals("app_realname")) {//实名认证


                    HybridRouterModule.startActivity((Activity) context.get(), "verifyTab", null, false);


                } else if (msgSystem.getUrl().equals("autosayhi")) {//自动打招呼

                    HybridRouterModule.startActivity((Activity) context.get(), "greeting", null, false);


                } else if (msgSystem.getUrl().equals("harass_setting")) {//骚扰拦截

                    HybridRouterModule.startActivity((Activity) context.get(), "harassment", null, false);


                } else if (msgSystem.getUrl().equals("add_invite")) {//填写邀请码
                    intent = new Intent(context.get(), CCMInvitationFridensAcitivity.class);

                } else if (msgSystem.getUrl().equals("bind_phone")) {//绑定手机号
                    // The cast requires the context to be a BaseActivity.
                    OneKeyLoginUi.getInstance().showOneKeyLoginDialog((BaseActivity) context.get(), -1);
                } else if (msgSystem.getUrl().equals("sweet_circle")) {
                    intent = new Intent(context.get(), CCMFensaRiaListActivity.class);
                }else if ("customService".equals(msgSystem.getUrl())) {//客服页
                    CCMKeFuActivity.start("msg_system_official",context.get());
                } else {
                    // Unrecognised keywords go to routeByName with an empty value, so a message
                    // url such as "rank" reaches the rank screen.
                    routeByName(context, msgSystem.getUrl(), "");
                }
            } else if (msgSystem.getCat() == 301) {//网页链接
                // Cat 301 uses a fixed page title, while cat 302 below uses the message's own
                // title.
                intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", msgSystem.getUrl());
            } else if (msgSystem.getCat() == 302) {//文字链接
                intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                intent.putExtra("hall_master_data", msgSystem.getUrl());
                intent.putExtra("title", msgSystem.getTitle());
            }
            // Only branches that built an intent reach this launch. Keyword branches that act on
            // their own leave intent null.
            if (intent != null) {
                context.get().startActivity(intent);
            }
        }
    }


    /**
     * Dispatches on name, and the meaning of value depends on the branch: a URL, a room or user
     * id, JSON text or a package id. Names with no branch do nothing.
     */
    public static void routeByName(final WeakReference<Context> context, String name, String value) {
        Intent intent=null;
        if ("webview".equals(name)) {
            intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
            intent.putExtra("hall_master_data", value);
            intent.putExtra("title", "详情");
            context.get().startActivity(intent);
        } else if ("usercenter".equals(name)) {
            // Opens the home screen first and then emits an event that selects its "me" tab. The
            // live, message and recommend branches follow the same pattern.
            intent = new Intent(context.get(), CCMHomeActivity.class);
            context.get().startActivity(intent);
            EventEmitterModule.emitEvent("SelectMe");
        } else if ("live".equals(name)) {
            // An empty value opens the home screen's live tab. Any other value is treated as a
            // room id and looked up.
            if (TextUtils.isEmpty(value)) {
                intent = new Intent(context.get(), CCMHomeActivity.class);
                context.get().startActivity(intent);
                EventEmitterModule.emitEvent("SelectLive");
            }else{
                enterRoomFromChat(context, value);
            }
        } else if ("imchat".equals(name)) {
            // An empty value opens the message tab. Any other value is treated as a uid and opens
            // a chat with that user.
            if (TextUtils.isEmpty(value)) {
                intent = new Intent(context.get(), CCMHomeActivity.class);
                context.get().startActivity(intent);
                EventEmitterModule.emitEvent("SelectMsg");
            }else{
                openUserSpace(context,value);
            }
        } else if ("rank".equals(name)) {
            intent = new Intent(context.get(), CCMRankingListActivity.class);
            context.get().startActivity(intent);
        } else if ("userinfo".equals(name) && !TextUtils.isEmpty(value)) {
            intent= new Intent(context.get(), CCMUserInfoActivity.class);
            intent.putExtra("touid",Integer.valueOf(value));
            context.get().startActivity(intent);
        } else if ("walletrecord".equals(name)) {
            intent = new Intent(context.get(), CCMMyWalletActivity.class);
            context.get().startActivity(intent);
        } else if ("pay".equals(name)) {
            intent = CCMRechargeActivity.createIntent(context.get(), "h5");

            context.get().startActivity(intent);
        } else if ("realname".equals(name)) {//跳转到实名认证
            HybridRouterModule.startActivity((Activity) context.get(), "verifyTab", null, false);
        } else if ("recommend".equals(name)) {//推荐
            intent = new Intent(context.get(), CCMHomeActivity.class);
            context.get().startActivity(intent);
            EventEmitterModule.emitEvent("SelectHome");

        } else if ("videoverify".equals(name)) {//视频认证

            HybridRouterModule.startActivity((Activity) context.get(), "videoVerify", null, false);
        } else if ("videoshow".equals(name)) {//形象照认证

            HashMap<String, String> param = CommonParams.getCommonParams();
            RequestParams requestParams = new RequestParams(param);
            // Fetches the user's approval info before opening the video show screen.
            DeviceRestClient.request(ServerUrls.buildHttpsUrl("/live/approve/get"), requestParams, new JsonResponseHandler2(GetAuthInfoResponse.class) {
                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                }

                @Override
                public void onSuccess(HttpBaseResponse object) {

                    final GetAuthInfoResponse response = (GetAuthInfoResponse) object;
                    if (object != null && object.getResult() == 1 && response.getData() != null) {
                        final GetAuthInfoResponse.GetAuthInfo data = response.getData();
                        new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                Context activity = context.get();
                                if (activity == null) {
                                    return;
                                }
                                Intent intent = new Intent(activity, CCMVideoShowActivity.class);
                                intent.putExtra("demoVideoUrl", data.getDemo_video_url());
                                // Show state 0 or 1 passes the existing video URL, and state 0
                                // also passes tips. For example, state 2 sends only the demo video
                                // URL.
                                if (response.getData().getShow_state() == 1 || response.getData().getShow_state() == 0) {
                                    intent.putExtra("videoUrl", data.getVideo_url());
                                }
                                if (response.getData().getShow_state() == 0) {
                                    intent.putExtra("tips", data.getShow_tips());
                                }
                                activity.startActivity(intent);
                            }
                        }.onSuccess();
                    } else {
                        // A response that is not accepted shows the server's message, and a null
                        // response shows a generic network toast.
                        if (object != null) {
                            ToastUtil.showToast(object.getMsg());
                        } else {
                            ToastUtil.showToast("网络异常");
                        }
                    }
                }
            });

        } else if ("useredit".equals(name)) {//编辑用户资料

            intent = new Intent(context.get(), CCMEditUserAlbumActivity.class);
            context.get().startActivity(intent);
        } else if ("liveroom".equals(name)) {//我的直播间
            AVChatHelper.openLiveRoom(context);
        } else if ("invite".equals(name)) {
            // Falls back to the application context only to read the preference. The launch below
            // still needs context.get() to be non-null.
            Context activity = context.get();
            if (activity == null) {
                activity = MainApplication.appContext;
            }
            SharedPreferences fp = activity.getSharedPreferences(
                    "file_settings", Context.MODE_PRIVATE);
            String url = fp.getString("invite_url", "");
            // Opens the invite page only when a URL is stored under "invite_url" in
            // "file_settings".
            if (!TextUtils.isEmpty(url)) {
                intent = new Intent(context.get(), CCMBannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", url);
                context.get().startActivity(intent);
            }
        } else if ("invite_share".equals(name)) {//邀请有礼分享，通过http请求

            HashMap<String, String> postParams = CommonParams.getCommonParams();
            // Sends only the common parameters. InvitationShareCallback receives the weak context
            // and handles the response.
            DeviceRestClient.request(ServerUrls.buildHttpsUrl("/invite/get"), new RequestParams(postParams),new InvitationShareCallback(InvitationShareResponse.class,context));

        } else if ("invite_file_share".equals(name)) {
            try {
                // The value must be JSON with "name" and "url" strings. A missing key or bad JSON
                // throws and is caught below, so nothing is downloaded.
                JSONObject json = new JSONObject(value);
                String title = json.getString("name");
                String downUrl = json.getString("url");
                Context appContext = ContextApplication.appContext;
                // Every such download goes to the same "excel_result" path. The callback receives
                // that path and the title.
                String path = ImagePicker.getFilePath(appContext, "excel_result");
                Downloader downloader = new Downloader();
                Downloader.instance = downloader;
                DownloadRequest config = downloader.request;
                config.filePath = path;
                config.url = downUrl;
                config.tag = LinkRouter.class;
                downloader.download(new WeChatFileShareCallback(path,title));
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        } else if ("autosayhi".equals(name)) {//自动打招呼

            HybridRouterModule.startActivity((Activity) context.get(), "greeting", null, false);


        } else if ("bind_phone".equals(name)) {//绑定手机号
            OneKeyLoginUi.getInstance().showOneKeyLoginDialog((BaseActivity) context.get(), -1);
        } else if ("yueliao".equals(name)) {


            AVChatHelper.openDatingPage(context);

        } else if ("kuailiao".equals(name)) {//快聊页

            intent = new Intent(context.get(), CCMNewWelraRiaActivity.class);
            context.get().startActivity(intent);
        } else if ("mycertification".equals(name)) {
            HybridRouterModule.startActivity((Activity) context.get(), "myVerify", null, false);
        } else if ("ext_browser".equals(name)) {//启动外部跳转
            Uri uri = Uri.parse(value);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            context.get().startActivity(intent);

        } else if ("ext_market".equals(name)) {
            // Builds a store link from the package id in value and shows a toast when no app can
            // handle it.
            Uri uri = Uri.parse("market://details?id=" + value);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.get().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("未安装应用市场");
            }
        }
        else if("voiceintro".equals(name)){
            intent=new Intent(context.get(), CCMVoiceShowActivity.class);
            context.get().startActivity(intent);
        }else if ("video_dating".equals(name)){
            if (!TextUtils.isEmpty(value)){
                // Requests camera and microphone access. Once granted, it starts the dating screen
                // with the part of value before the first "&", so "42&x=1" passes "42".
                PermissionHelper.requestPermissions( new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        BelmeZoActivity.start(context.get(),value.split("&")[0],null);
                    }
                },Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

            }
        }else if ("download_file".equals(name)){
            // An empty value does nothing. Otherwise a confirm dialog appears, but only when the
            // top activity is a BaseActivity.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                AppCompatActivity topActivity = ActivityStackManager.getInstance().getTopActivity();
                if (topActivity instanceof BaseActivity) {
                    final ConfirmDialog dialog = new ConfirmDialog((BaseActivity) topActivity);
                    dialog.setContent("是否下载该文件");
                    dialog.confirmView.setText("确定");
                    dialog.setOnConfirmClick(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ToastUtil.showToast("开始下载，请稍后...");
                            // On confirm, it dismisses the dialog, shows a toast and asks for
                            // storage write permission. Once granted, FileDownloadTask.onSuccess
                            // starts or queues the download of value.
                            PermissionHelper.requestPermissions(new FileDownloadTask(value),Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    });
                    dialog.cancelView.setText("取消");
                    dialog.setOnCancelClick(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog cannot be dismissed with Back or an outside tap, so the user must
                    // press confirm or cancel.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            } catch (Exception e) {
                // An exception while building or showing the dialog ends the route with no dialog.
                Logger.instance.getClass();
            }
        }
    }
   
}
