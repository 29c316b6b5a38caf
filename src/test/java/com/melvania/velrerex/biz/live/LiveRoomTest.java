package com.melvania.velrerex.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.live.room.view.redbag.RedBagListItemLayout;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;
import com.melvania.velrerex.my.activity.CCMPhotoClipActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.beauty.prop.BeautyPropManager;
import app.bridge.DeviceRestClient;
import app.res.ids.AppInitializer;
import app.live.lianmai.manager.LianMaiApplyDialog;
import app.live.lianmai.manager.LianMaiDialog;
import app.live.lianmai.manager.LianmaiManagerDialog;
import app.live.room.RoomFragment;
import app.live.roomdialog.AnchorLiveEndDialog;
import app.live.roomdialog.ChatInputPopup;
import app.live.roomdialog.LiveUserDialog;
import app.live.roomdialog.ManageDialog;
import app.redbag.dialog.RedBagListDialog;
import app.redbag.dialog.RedBagResultDialog;
import app.redbag.dialog.RedBagSendDialog;
import app.state.SessionState;
import app.live.wheelsurf.WheelSurfAwardDialog;
import app.live.wheelsurf.WheelSurfDialog;
import app.live.wheelsurf.WheelSurfTipsDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MessageDialog;
import live.room.state.LiveFlags;

/** Live rooms as a host and viewers use them, against the API stand-in and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServer server = new ApiServer();
    private ApiStore store;
    private ApiModule module;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        store = server.store();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // Nor is the RTC engine in an earlier test's conference.
        com.youme.voiceengine.api.leaveChannelAll();
        // The user agreed on an earlier start, so the app starts its SDKs (Fresco, the IM attachment parser).
        AppInitializer.initSdk(app);
        LiveFlags.floatingAllowed = true;
        // The home's script module, with a screen on top as the React Native host leaves it.
        ReactApplicationContext react = new ReactApplicationContext(app);
        Activity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        react.onHostResume(top);
        module = new ApiModule(react);
    }

    @After
    public void stopServer() {
        // The screens end as a phone ends them once left, so that none of them still takes this IM
        // client's messages (a link-mic start) in the next test.
        for (ActivityController<? extends Activity> a : opened) {
            if (!a.get().isDestroyed()) {
                a.get().finish();
                a.pause().stop().destroy();
            }
        }
        SessionState.getInstance().signedIn = false;
        server.stop();
    }

    /** A new account, by its first phone login. */
    private ApiStore.Account account(String phone, String nickname) {
        ApiStore.Account a = store.loginWithCode(phone, store.sendCode(phone)).account;
        a.nickname = nickname;
        return a;
    }

    /** The account's phone: its session for the HTTP API and its IM login. */
    private static void signIn(ApiStore.Account a) {
        SessionState session = SessionState.getInstance();
        session.uid = a.uid;
        session.token = a.token;
        session.signedIn = true;
        session.sex = a.sex;
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(a.uid), a.imToken));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = Screens.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        opened.add(next);
        return next.get();
    }

    /** The host opens the start screen from the home and starts a live named title. */
    private CCMRoomStartLiveNewActivity broadcast(ApiStore.Account host, String title) throws Exception {
        signIn(host);
        module.beginToLive();
        // The module ignores taps for two seconds after one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CCMRoomStartLiveNewActivity start = next(CCMRoomStartLiveNewActivity.class);
        start.titleEdit.setText(title);
        if (start.selectedShareIndex >= 0) {
            // The last share choice is preselected; tapping it again turns sharing off.
            start.shareMomentsIcon.performClick();
        }
        // The host's IM client enters the room's chat room with the room's user info answer, which
        // must be in before another account signs in on this one IM client.
        List<ChatRoomStatusChangeData> rooms = new ArrayList<>();
        Observer<ChatRoomStatusChangeData> entered = rooms::add;
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(entered, true);
        start.startButton.performClick();
        Screens.await(() -> start.isLiveStarted && start.liveFragment.isStreaming ? true : null);
        Screens.await(() -> rooms.stream().anyMatch(r -> r.status == StatusCode.LOGINED) ? true : null);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(entered, false);
        return start;
    }

    /** A viewer's phone opens the host's room as the home's script does (getUserChatRoomInfo). */
    private CCMRoomPlayerNewActivity watch(ApiStore.Account viewer, ApiStore.Account host) throws Exception {
        signIn(viewer);
        module.getUserChatRoomInfo(String.valueOf(host.uid));
        CCMRoomPlayerNewActivity player = next(CCMRoomPlayerNewActivity.class);
        RoomFragment room = (RoomFragment) player.presenter;
        Screens.await(() -> room.findUser(String.valueOf(viewer.uid)));
        return player;
    }

    /** What another phone posts to the API: the account's session and the fields. */
    private String post(ApiStore.Account a, String path, String... fields) {
        try {
            return send(a, path, fields);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private String send(ApiStore.Account a, String path, String... fields) throws java.io.IOException {
        StringBuilder body = new StringBuilder("uid=" + a.uid + "&token=" + a.token);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Hosting and watching: the host starts a room from the home, a second account enters it
     * (the room's online list shows the viewer) and says hello, which the host's IM client gets,
     * and follows the host.
     */
    @Test
    public void aHostStartsARoomAndAViewerEntersItAndTheHostGetsTheViewersLine() throws Exception {
        ApiStore.Account host = account("13900000011", "Host");
        ApiStore.Account viewer = account("13900000012", "Viewer");
        CCMRoomStartLiveNewActivity start = broadcast(host, "Evening songs");
        assertEquals(String.valueOf(host.uid), live.room.state.RoomState.Holder.INSTANCE.roomId);

        CCMRoomPlayerNewActivity player = watch(viewer, host);
        RoomFragment room = (RoomFragment) player.presenter;
        // The viewer taps their own face in the room's top strip: their card opens.
        int row = room.userList.indexOf(room.findUser(String.valueOf(viewer.uid)));
        Screens.await(() -> room.topUserRecycler.findViewHolderForAdapterPosition(row)).itemView.performClick();
        LiveUserDialog card = dialog(LiveUserDialog.class);
        assertEquals(String.valueOf(viewer.uid), card.targetUid);
        card.dismiss();
        room.showMessageInput(null);
        ChatInputPopup input = room.coinRechargePopup;
        input.inputEdit.setText("hello host");
        input.sendButton.performClick();
        Screens.await(() -> CCMRoomPlayerNewActivityTest.shown(room).endsWith("Viewer: hello host\n") ? true : null);
        // The viewer follows the host from the room's follow control: the host has a fan.
        assertEquals(View.VISIBLE, room.followButton.getVisibility());
        room.followButton.performClick();
        Screens.await(() -> room.followButton.getVisibility() == View.GONE ? true : null);
        assertEquals(Collections.singletonList(viewer), store.fans(host));
        // The viewer's phone likes the room and sends the host a rose (10 coins).
        viewer.coin = 10;
        post(viewer, "/live/gift/sendLike", "roomid", "" + host.uid);
        post(viewer, "/live/gift/sendGift", "tuid", "" + host.uid, "giftId", "11", "giftNum", "1");

        // The host's phone: its IM client gets the viewer's line from the room.
        List<ChatRoomMessage> got = new ArrayList<>();
        Observer<List<ChatRoomMessage>> host_im = got::addAll;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(host_im, true);
        try {
            signIn(host);
            ChatRoomMessage line = Screens.await(() -> got.stream()
                    .filter(m -> "hello host".equals(m.getContent())).findFirst().orElse(null));
            assertEquals(String.valueOf(viewer.uid), line.getFromAccount());
            assertEquals("Viewer", line.getRemoteExtension().get("nickname"));
            // A normal line, not a flying barrage (type 5).
            assertEquals(6, line.getRemoteExtension().get("type"));
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(host_im, false);
        }
        String again = post(viewer, "/live/room/user_chatroom_info", "roomid", "" + host.uid);
        assertTrue(again.contains("\"roomname\":\"Evening songs\"") && again.contains("\"follow\":1"));

        // The host ends the live: the end card counts the beans, the gift, the new fan and the one viewer.
        start.exitLive(false);
        AnchorLiveEndDialog end = dialog(AnchorLiveEndDialog.class);
        assertEquals("10", end.beanView.getText().toString());
        assertEquals("1", end.scoreView.getText().toString());
        assertEquals("1", end.fansView.getText().toString());
        assertEquals("1", end.viewView.getText().toString());
        assertTrue(post(viewer, "/live/room/user_chatroom_info", "roomid", "" + host.uid).contains("\"islive\":0"));
    }

    /** The last shown dialog of the type, once there is one. */
    private static <T> T dialog(Class<T> type) throws InterruptedException {
        return Screens.await(() -> ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((a, b) -> b).map(type::cast).orElse(null));
    }

    /** A screen opened for its result hands that result back to the screen that opened it. */
    private static void handBack(Activity opener, Activity screen) {
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The host changes the room's cover on the start screen: picked, clipped, edited, uploaded and kept. */
    @Test
    public void theHostChangesTheRoomsCoverFromTheStartScreen() throws Exception {
        ApiStore.Account host = account("13900000051", "Host");
        signIn(host);
        module.beginToLive();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CCMRoomStartLiveNewActivity start = next(CCMRoomStartLiveNewActivity.class);
        Screens.await(() -> start.liveCoverUrl);
        start.findViewById(R.id.toliveimg).performClick();
        CCMReplaceLiveCoverActivity cover = next(CCMReplaceLiveCoverActivity.class);
        // A phone's shared storage, which the app may use.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        cover.choiceText.performClick();
        // The system picker hands back a picture of the phone.
        File picture = File.createTempFile("cover", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = Screens.await(() -> shadowOf(app).getNextStartedActivity());
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clipping = Screens.await(() -> shadowOf(app).getNextStartedActivity());
        CCMPhotoClipActivity clip = Robolectric.buildActivity(CCMPhotoClipActivity.class, clipping).setup().visible().get();
        clip.okButton.performClick();
        handBack(cover, clip);
        EditImageActivity editor = next(EditImageActivity.class);
        editor.changeMainBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        editor.onBackPressed();
        handBack(cover, editor);

        cover.confirmLayout.performClick();
        Screens.await(() -> cover.isFinishing() ? true : null);
        String url = shadowOf(cover).getResultIntent().getStringExtra("livebg_url");
        handBack(start, cover);
        // The start screen shows the edited picture, the one that the server keeps as the room's cover.
        assertTrue(new File(start.liveCoverUrl).isFile());
        assertEquals(store.file(url.substring(server.baseUrl().length())).length, new File(start.liveCoverUrl).length());
        assertEquals(new File(cover.editedOutputPath).length(),
                store.file(url.substring(server.baseUrl().length())).length);
        assertTrue(post(host, "/live/anchor/before_live").contains("\"roombg\":\"" + url + "\""));
    }

    /** Red bags: a viewer pays for one from coins; another who enters sees it and snatches a share. */
    @Test
    public void aRedBagIsPaidFromCoinsAndAnotherViewerSnatchesAShare() throws Exception {
        ApiStore.Account host = account("13900000021", "Host");
        ApiStore.Account ann = account("13900000022", "Ann");
        ApiStore.Account bob = account("13900000023", "Bob");
        signIn(host);
        post(host, "/live/anchor/start_live");
        ann.coin = 150;

        CCMRoomPlayerNewActivity annRoom = watch(ann, host);
        RedBagSendDialog send = new RedBagSendDialog(annRoom, annRoom);
        send.show();
        Screens.await(() -> send.prices != null && send.tasks != null ? true : null);
        // The smallest bag: 100 coins for five.
        send.priceViews[0].performClick();
        send.sendButton.performClick();
        Screens.await(() -> "红包已发出".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(50, ann.coin);
        RoomFragment annFragment = (RoomFragment) annRoom.presenter;
        // The bag reaches the room over IM, the sender's screen too.
        Screens.await(() -> annFragment.redBagLayout.getVisibility() == View.VISIBLE ? true : null);
        annRoom.exitRoom();

        CCMRoomPlayerNewActivity bobRoom = watch(bob, host);
        RoomFragment bobFragment = (RoomFragment) bobRoom.presenter;
        Screens.await(() -> bobFragment.redBagLayout.getVisibility() == View.VISIBLE ? true : null);
        bobFragment.redBagLayout.performClick();
        RedBagListDialog bags = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof RedBagListDialog
                ? (RedBagListDialog) ShadowDialog.getLatestDialog() : null);
        ((RedBagListItemLayout) bags.pager.getChildAt(0)).snatchBtn.performClick();
        RedBagResultDialog result = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof RedBagResultDialog
                ? (RedBagResultDialog) ShadowDialog.getLatestDialog() : null);
        // One share of five is 20.
        assertEquals("恭喜抢到20元宝", result.titleView.getText().toString());
        assertEquals(20, bob.coin);

        // One share a bag for each account; too few coins for another bag opens recharge.
        assertTrue(post(bob, "/live/redbag/snatch", "roomid", "" + host.uid, "id", "1").contains("已经抢过"));
        assertTrue(post(ann, "/live/redbag/send", "roomid", "" + host.uid, "priceid", "1", "taskid", "1")
                .contains("\"result\":-5"));
    }

    /**
     * Link-mic: a viewer asks, the host's screen shows the request over IM, agrees, and the room
     * lists the link; the host joins the room's conference.
     */
    @Test
    public void aLinkMicRequestReachesTheHostWhoAgrees() throws Exception {
        ApiStore.Account host = account("13900000031", "Host");
        ApiStore.Account viewer = account("13900000032", "Viewer");
        CCMRoomStartLiveNewActivity start = broadcast(host, "Talk");
        String room = "" + host.uid;

        // The viewer's phone checks and asks; only one request at a time.
        assertTrue(post(viewer, "/live/linkmic/check", "roomid", room).contains("\"result\":1"));
        assertTrue(post(viewer, "/live/linkmic/ask", "roomid", room).contains("\"result\":1"));
        assertTrue(post(viewer, "/live/linkmic/check", "roomid", room).contains("\"result\":4"));

        LianMaiDialog request = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof LianMaiDialog
                ? (LianMaiDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Viewer", request.nicknameText.getText().toString());
        request.positiveButton.performClick();
        Screens.await(() -> post(host, "/live/linkmic/getlist", "roomid", room).contains("\"uid\":\"" + viewer.uid + "\"")
                ? true : null);
        // The host's screen joins the room's conference (its auth from this server) once the agree is in.
        Screens.await(() -> start.liveFragment.isInConference ? true : null);
        assertTrue(post(viewer, "/live/linkmic/check", "roomid", room).contains("\"result\":6"));
        assertFalse(start.isFinishing());
    }

    /** Link-mic: a viewer asks from the room, the host agrees, and the viewer is told and joins. */
    @Test
    public void aViewerAsksToLinkTheHostAgreesAndTheViewerJoins() throws Exception {
        ApiStore.Account host = account("13900000031", "Host");
        ApiStore.Account viewer = account("13900000032", "Viewer");
        CCMRoomStartLiveNewActivity start = broadcast(host, "Talk");
        CCMRoomPlayerNewActivity player = watch(viewer, host);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ((RoomFragment) player.presenter).getView().findViewById(R.id.live_bottom_lianmai).performClick();
        dialog(LianMaiApplyDialog.class).applyButton.performClick();
        Screens.await(() -> "正在等待主播同意...".equals(lianMaiTitle()) ? true : null);

        // The host's phone agrees; the viewer is told (tip 225) and joins the conference with the room's token.
        post(host, "/live/linkmic/agree", "tuid", "" + viewer.uid);
        Screens.await(() -> "主播已同意！和她聊点有趣\n的吧～".equals(lianMaiTitle()) ? true : null);
        assertEquals(start.liveFragment.roomToken, player.getPlayerLayout().streamId);
        Screens.await(() -> player.getPlayerLayout().conferenceJoined ? true : null);
        assertFalse(start.isFinishing());
    }

    /** Link-mic: a viewer's request is listed in the host's link-mic list (room menu), where the host ends it. */
    @Test
    public void theHostEndsAViewersLinkMicRequestFromTheLinkMicList() throws Exception {
        ApiStore.Account host = account("13900000071", "Host");
        ApiStore.Account viewer = account("13900000072", "Viewer");
        CCMRoomStartLiveNewActivity start = broadcast(host, "Talk");
        String room = "" + host.uid;
        assertTrue(post(viewer, "/live/linkmic/ask", "roomid", room).contains("\"result\":1"));

        RoomFragment fragment = (RoomFragment) start.presenter;
        fragment.menuButton.performClick();
        fragment.menuPopup.liveMicButton.performClick();
        LianmaiManagerDialog list = dialog(LianmaiManagerDialog.class);
        Screens.await(() -> list.users.isEmpty() ? null : true);
        list.adapter.getView(0, null, list.innerListView).findViewById(R.id.lianmai_list_item_remove).performClick();
        dialog(ConfirmDialog.class).confirmView.performClick();
        Screens.await(() -> list.users.isEmpty() ? true : null);
        assertTrue(post(viewer, "/live/linkmic/check", "roomid", room).contains("\"result\":1"));
    }

    private static String lianMaiTitle() {
        return ShadowDialog.getLatestDialog() instanceof LianMaiApplyDialog
                ? ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lianmai_apply_title)).getText().toString() : null;
    }

    /**
     * The wheel: a viewer opens it from the room and taps its button; the tips dialog tells the
     * cost and, told not to ask again, the next tap spins at once. Each spin takes its coins and
     * puts the gifts won (none for 谢谢参与) in the backpack; a ×10 spin's dialog counts the gifts,
     * and the backpack lists them.
     */
    @Test
    public void theWheelSpinsFromItsButtonOnceThroughTheTipsDialog() throws Exception {
        ApiStore.Account host = account("13900000061", "Host");
        ApiStore.Account viewer = account("13900000062", "Viewer");
        signIn(host);
        post(host, "/live/anchor/start_live");
        viewer.coin = 120;
        RoomFragment room = (RoomFragment) watch(viewer, host).presenter;
        room.getView().findViewById(R.id.live_bottom_wheel_surf).performClick();
        WheelSurfDialog wheel = room.wheelSurfDialog;
        Screens.await(() -> "120".equals(wheel.coinNumText.getText().toString()) ? true : null);
        wheel.panelButton.performClick();
        WheelSurfTipsDialog tips = dialog(WheelSurfTipsDialog.class);
        assertEquals("本次抽奖消耗1幸运豆(10元宝) 确定抽奖吗？",
                ((TextView) tips.findViewById(R.id.dialog_wheel_surf_tips_title)).getText().toString());
        tips.checkBox.setChecked(true);
        tips.findViewById(R.id.dialog_wheel_surf_tips_btn).performClick();
        int prizes = award();
        assertEquals(110, viewer.coin);

        // ×10: ten draws for 100 coins; with more than one gift the dialog counts them all.
        wheel.typeViews[1].performClick();
        wheel.panelButton.performClick();
        prizes += award();
        assertEquals(10, viewer.coin);
        assertEquals(prizes, store.gifts.bag(viewer.uid).values().stream().mapToInt(Integer::intValue).sum());

        // A wheel that holds only 谢谢参与: the draw is paid and the dialog says no prize.
        store.catalogue("wheel").removeIf(prize -> !"谢谢参与".equals(prize.get("name")));
        wheel.typeViews[0].performClick();
        wheel.panelButton.performClick();
        assertEquals(0, award());
        assertEquals(0, viewer.coin);
        assertEquals(prizes, store.gifts.bag(viewer.uid).values().stream().mapToInt(Integer::intValue).sum());

        // The backpack lists every gift won, with its count.
        wheel.dismiss();
        room.getView().findViewById(R.id.live_bottom_send_gift).performClick();
        app.live.roomdialog.GiftPanel panel = room.giftPanelDialog;
        panel.backpackMenu.performClick();
        Screens.await(() -> panel.backpackAdapter != null ? true : null);
        assertEquals(store.gifts.bag(viewer.uid).size(), panel.backpackItems.size());
        assertEquals(prizes, panel.backpackItems.stream().mapToInt(item -> ((com.melvania.velrerex.biz.gift.panel.BackpackGetResponse.BackpackGet) item).getNum()).sum());
        // A tap on the first sends one of it to the host, from the backpack.
        android.widget.GridView page = (android.widget.GridView) panel.backpackAdapter.pageViews.get(0);
        if (page.getAdapter() == null) {
            panel.backpackAdapter.instantiateItem(panel.backpackPager, 0);
        }
        page.getAdapter().getView(0, null, page).performClick();
        int left = prizes - 1;
        Screens.await(() -> store.gifts.bag(viewer.uid).values().stream().mapToInt(Integer::intValue).sum() == left ? true : null);
        assertEquals(1, store.gifts.of(host.uid, 1).size());
    }

    /** The wheel stops on its draw and shows it: 1 for one gift, the count shown for more, 0 for no prize. */
    private static int award() throws InterruptedException {
        WheelSurfAwardDialog award = Screens.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Object shown = ShadowDialog.getLatestDialog();
            return shown instanceof WheelSurfAwardDialog && ((WheelSurfAwardDialog) shown).isShowing() ? (WheelSurfAwardDialog) shown : null;
        });
        award.confirmButton.performClick();
        if ("“手气不佳，本次没中奖”".equals(award.nameText.getText().toString())) {
            return 0;
        }
        assertEquals("恭喜中奖", award.titleText.getText().toString());
        if (award.countText.getVisibility() == View.VISIBLE) {
            String count = award.countText.getText().toString();
            assertTrue(count, count.matches("（共\\d+个礼物）"));
            return Integer.parseInt(count.replaceAll("\\D", ""));
        }
        return 1;
    }

    /** An official message's 开播 link (app_live) opens the start-live screen. */
    @Test
    public void theAppLiveLinkOpensTheStartLiveScreen() throws Exception {
        signIn(account("13900000071", "Host"));
        WritableMap link = Arguments.createMap();
        link.putString("url", "app_live");
        link.putInt("cat", 300);
        module.officialJump(link);
        next(CCMRoomStartLiveNewActivity.class);
    }

    /** Admins: the host makes a viewer an admin in the room and removes it from the room manager page. */
    @Test
    public void theHostSetsAnAdminAndRemovesItFromTheManagerPage() throws Exception {
        ApiStore.Account host = account("13900000041", "Host");
        ApiStore.Account viewer = account("13900000042", "Viewer");
        CCMRoomStartLiveNewActivity start = broadcast(host, "Rules");

        // The viewer's manage sheet, as the user card opens it for the host.
        ManageDialog manage = new ManageDialog(start, live.room.state.RoomState.Holder.INSTANCE.chatRoomId,
                true, false, false, "" + viewer.uid, 0);
        manage.show();
        manage.findViewById(R.id.live_manage_set).performClick();
        Screens.await(() -> post(host, "/live/admin/get", "roomid", "" + host.uid).contains("Viewer") ? true : null);

        ActivityController<CCMLiveRoomManagerActivity> pageScreen = Robolectric.buildActivity(CCMLiveRoomManagerActivity.class).setup();
        opened.add(pageScreen);
        CCMLiveRoomManagerActivity page = pageScreen.get();
        Screens.await(() -> page.manageList.isEmpty() ? null : true);
        assertEquals(viewer.uid, page.manageList.get(0).getUid());
        View row = page.manageAdapter.getView(0, null, page.manageListView);
        row.findViewById(R.id.live_manage_list_item_remove).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        Screens.await(() -> page.manageList.isEmpty() ? true : null);
        assertFalse(post(host, "/live/admin/get", "roomid", "" + host.uid).contains("Viewer"));
    }

    /**
     * The host opens the sticker panel from the room's menu; the first opening fetches the
     * server's props (and shows no tabs), the next one lists them.
     */
    @Test
    public void theHostsStickerPanelListsTheServersProps() throws Exception {
        CCMRoomStartLiveNewActivity start = broadcast(account("13900000031", "Host"), "Props");
        RoomFragment room = (RoomFragment) start.presenter;
        room.menuButton.performClick();
        room.menuPopup.stickerButton.performClick();
        Screens.await(() -> BeautyPropManager.getInstance().propData);
        room.propDialog.dismiss();
        room.menuButton.performClick();
        room.menuPopup.stickerButton.performClick();
        RecyclerView props = Screens.await(() -> room.propDialog.otherFragment == null
                ? null : room.propDialog.otherFragment.getView().findViewById(R.id.prop_list));
        assertEquals(3, props.getAdapter().getItemCount());
    }
}
