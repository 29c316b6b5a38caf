package com.melvania.velrerex.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.live.room.RoomFragment;
import app.state.SessionState;
import live.room.state.RoomState;
import app.live.roomdialog.ChatInputPopup;
import app.live.roomdialog.LiveEndDialog;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCMRoomPlayerNewActivityTest {

    private final ApiServer server = new ApiServer();
    private ApiStore.Account host;
    private ApiStore.Account viewer;
    private String chatRoom;
    private ActivityController<CCMRoomPlayerNewActivity> controller;
    private CCMRoomPlayerNewActivity room;

    @After
    public void stopTheApi() {
        if (room != null && !room.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        SessionState.getInstance().signedIn = false;
        server.stop();
    }

    /** A host and a viewer (a man) signed in to the API and the IM cloud on the viewer's phone. */
    @Before
    public void startTheApi() throws Exception {
        server.start();
        server.pointApp();
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ApiStore store = server.store();
        host = store.loginWithCode("13900000061", store.sendCode("13900000061")).account;
        host.nickname = "Host";
        viewer = store.loginWithCode("13900000062", store.sendCode("13900000062")).account;
        viewer.nickname = "Me";
        viewer.sex = 1;
        // The app starts Fresco once the user has agreed (AppInitializer.initSdk).
        Fresco.initialize(RuntimeEnvironment.getApplication());
        signInTheViewer();
    }

    private void signInTheViewer() {
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(viewer.uid), viewer.imToken));
        SessionState session = SessionState.getInstance();
        session.uid = viewer.uid;
        session.token = viewer.token;
        session.signedIn = true;
        session.sex = 1;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the host's phone posts to the API. */
    private void hostPosts(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uid=" + host.uid + "&token=" + host.token + "&" + body).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The viewer opens the host's room from the home, as the script's getUserChatRoomInfo does. */
    private void openTheRoom() throws Exception {
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.onHostResume(Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get());
        new ApiModule(react).getUserChatRoomInfo(String.valueOf(host.uid));
        Intent intent = Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        controller = Robolectric.buildActivity(CCMRoomPlayerNewActivity.class, intent).setup();
        room = controller.get();
        chatRoom = RoomState.Holder.INSTANCE.chatRoomId;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's room is live and the viewer has entered it (its chat room too). */
    private RoomFragment enterTheLiveRoom() throws Exception {
        hostPosts("/live/anchor/start_live", "");
        openTheRoom();
        Screens.await(() -> inChatRoom() ? true : null);
        return (RoomFragment) room.presenter;
    }

    /** Whether the signed-in account may talk in the chat room, i.e. has entered it. */
    private boolean inChatRoom() {
        boolean[] sent = new boolean[1];
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(new NimCloud.Message(chatRoom, SessionTypeEnum.ChatRoom, MsgTypeEnum.text), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override public void onSuccess(Void v) { sent[0] = true; }
                    @Override public void onFailed(int code) { }
                    @Override public void onException(Throwable e) { }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return sent[0];
    }

    /** A chat room message that Ann (account 6002) sends in the room; back on the viewer's phone it arrives. */
    private NimCloud.Message sentByAnn(MsgTypeEnum type, String content, Map<String, Object> extension) {
        NIMClient.getService(AuthService.class).login(new LoginInfo("6002", "token-6002"));
        EnterChatRoomData ann = new EnterChatRoomData(chatRoom);
        ann.setNick("Ann");
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(ann, 1);
        NimCloud.Message message = new NimCloud.Message(chatRoom, SessionTypeEnum.ChatRoom, type);
        message.setContent(content);
        message.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        signInTheViewer();
        return message;
    }

    /** The room's chat list is filled on its own threads (message and dispatch threads); waits for the line. */
    private static void waitUntilShown(RoomFragment fragment, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!shown(fragment).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shown(fragment), shown(fragment).contains(text));
    }

    /** The room's chat lines as "nickname: text", one a line. */
    static String shown(RoomFragment fragment) {
        StringBuilder lines = new StringBuilder();
        for (RoomMsgBean bean : fragment.messageController.allMsgs) {
            lines.append(bean.getNickname()).append(": ").append(bean.getMsg()).append('\n');
        }
        return lines.toString();
    }

    /** Enter a room: the user's room info enters its chat room, another viewer's line is shown; leaving exits it. */
    @Test
    public void theRoomInfoEntersTheChatRoomAndAnotherViewersLineIsShown() throws Exception {
        RoomFragment fragment = enterTheLiveRoom();

        // Another viewer, Ann (account 6002), says hello in the same chat room.
        Map<String, Object> sender = new HashMap<>();
        sender.put("type", 5);
        sender.put("sex", 2);
        sender.put("level", 4);
        sender.put("nickname", "Ann");
        sentByAnn(MsgTypeEnum.text, "hello room", sender);
        waitUntilShown(fragment, "Ann: hello room");

        room.exitRoom();
        assertTrue(room.isFinishing());
        assertFalse(inChatRoom());
        controller.pause().stop().destroy();
        assertTrue(room.isDestroyed());
    }

    /** Send a chat line: the typed text goes to the server and, once accepted, shows as the user's line; a banned viewer is refused. */
    @Test
    public void aTypedLineIsSentAndShownOnceAcceptedWhileABannedViewerIsRefused() throws Exception {
        RoomFragment fragment = enterTheLiveRoom();
        fragment.showMessageInput(null);
        ChatInputPopup input = fragment.coinRechargePopup;
        input.inputEdit.setText("   ");
        input.sendButton.performClick();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());

        input.inputEdit.setText("hi all");
        input.sendButton.performClick();
        waitUntilShown(fragment, "Me: hi all");
        assertTrue(shown(fragment), shown(fragment).endsWith("Me: hi all\n"));

        // The host bans the viewer (banChat, type 1: fifteen minutes).
        hostPosts("/live/chat/banChat", "roomid=" + host.uid + "&tuid=" + viewer.uid + "&type=1");
        fragment.showMessageInput(null);
        input.inputEdit.setText("again");
        input.sendButton.performClick();
        Screens.await(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(shown(fragment).contains("Me: again"));
    }

    /** A room whose stream is off ends at once: the end card shows and the chat room is never entered. */
    @Test
    public void aRoomThatIsNotLiveShowsTheEndCardAndIsLeft() throws Exception {
        openTheRoom();
        Dialog end = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof LiveEndDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(end instanceof LiveEndDialog);
        assertTrue(end.isShowing());
        assertFalse(inChatRoom());
        assertNull(RoomState.Holder.INSTANCE.roomId);
    }

    /** Another viewer sends a lucky gift: its chat and win lines, the gift animation and the win banner show. */
    @Test
    public void aGiftFromAnotherViewerShowsItsLinesTheGiftAnimationAndTheWinBanner() throws Exception {
        RoomFragment fragment = enterTheLiveRoom();
        Map<String, Object> gift = new HashMap<>();
        gift.put("type", 2);
        gift.put("giftId", 9);
        gift.put("giftNum", 3);
        gift.put("repeatNum", 1);
        gift.put("historyBeanNum", 100);
        gift.put("multiple", 0);
        gift.put("winCoin", 50);
        gift.put("level", 2);
        gift.put("sex", 2);
        gift.put("show", 1);
        gift.put("score", 10);
        gift.put("uid", "6002");
        gift.put("nickname", "Ann");
        gift.put("appface", "");
        gift.put("giftName", "Rose");
        gift.put("rocketExpire", 0);
        sentByAnn(MsgTypeEnum.custom, null, gift);

        waitUntilShown(fragment, "Ann: 送出Rose ×3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(fragment.giftLayout1.showing);
        assertEquals("9", fragment.giftLayout1.getCurrentGiftId());
        assertTrue(fragment.giftWinLayout1.currentShowStatus);
        assertEquals("9", fragment.giftWinLayout1.getCurrentGiftId());
    }

    /** A gift banner (type 23, ctype 1) from the room scrolls in with its text. */
    @Test
    public void aGiftBannerFromTheRoomIsPlayed() throws Exception {
        enterTheLiveRoom();
        Map<String, String> text = new HashMap<>();
        text.put("type", "text");
        text.put("content", "Ann 送出Rose");
        Map<String, Object> banner = new HashMap<>();
        banner.put("type", 23);
        banner.put("ctype", 1);
        banner.put("roomid", String.valueOf(host.uid));
        banner.put("richText", List.of(text));
        sentByAnn(MsgTypeEnum.text, "", banner);
        // It arrives on the IM thread and is queued on the main one; the banner then plays it at once.
        Screens.await(() -> room.giftMarquee.queue.isEmpty() && room.giftMarquee.textView.length() == 0 ? null : true);
        assertEquals("Ann 送出Rose", room.giftMarquee.textView.getText().toString());
        assertEquals(View.VISIBLE, room.giftMarquee.getVisibility());
    }
}
