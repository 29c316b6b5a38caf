package com.melvania.velrerex.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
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

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.live.CapturedRequests;
import app.live.room.ChatRoomManager;
import app.live.room.RoomFragment;
import live.room.state.RoomState;
import app.live.roomdialog.ChatInputPopup;
import app.live.roomdialog.LiveEndDialog;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCMRoomPlayerNewActivityTest {

    private static final String CHAT_ROOM = "cr501";

    private CapturedRequests api;
    private ActivityController<CCMRoomPlayerNewActivity> controller;
    private CCMRoomPlayerNewActivity room;

    @After
    public void stopTheApi() {
        if (!room.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        api.close();
    }

    /** A viewer signed in to the IM cloud opens room 501 from the hall, as LinkRouter starts it. */
    @Before
    public void openTheRoom() {
        api = CapturedRequests.install();
        // The app starts Fresco once the user has agreed (AppInitializer.initSdk).
        Fresco.initialize(RuntimeEnvironment.getApplication());
        NIMClient.getService(AuthService.class).login(new LoginInfo("5001", "token-5001"));
        // The signed-in user's session: a man (sex 1), as the room info below says.
        app.state.SessionState.getInstance().state = 1;
        HallMasterData master = new Gson().fromJson("{\"roomid\":501,\"chatRoomid\":\"" + CHAT_ROOM
                + "\",\"nickname\":\"Host\",\"appface\":\"a.png\"}", HallMasterData.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hall_master_data", master);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMRoomPlayerNewActivity.class);
        intent.putExtra("hall_master_bundle", bundle);
        controller = Robolectric.buildActivity(CCMRoomPlayerNewActivity.class, intent).setup();
        room = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the signed-in account may talk in the chat room, i.e. has entered it. */
    private static boolean inChatRoom() {
        boolean[] sent = new boolean[1];
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(new NimCloud.Message(CHAT_ROOM, SessionTypeEnum.ChatRoom, MsgTypeEnum.text), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override public void onSuccess(Void v) { sent[0] = true; }
                    @Override public void onFailed(int code) { }
                    @Override public void onException(Throwable e) { }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return sent[0];
    }

    /** A chat room message that Ann (account 6002) sends in the room; the viewer is signed in again after. */
    private static NimCloud.Message sentByAnn(MsgTypeEnum type, String content, Map<String, Object> extension) {
        NIMClient.getService(AuthService.class).login(new LoginInfo("6002", "token-6002"));
        EnterChatRoomData ann = new EnterChatRoomData(CHAT_ROOM);
        ann.setNick("Ann");
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(ann, 1);
        NimCloud.Message message = new NimCloud.Message(CHAT_ROOM, SessionTypeEnum.ChatRoom, type);
        message.setContent(content);
        message.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        NIMClient.getService(AuthService.class).login(new LoginInfo("5001", "token-5001"));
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

    private static String shown(RoomFragment fragment) {
        StringBuilder lines = new StringBuilder();
        for (RoomMsgBean bean : fragment.messageController.allMsgs) {
            lines.append(bean.getNickname()).append(": ").append(bean.getMsg()).append('\n');
        }
        return lines.toString();
    }

    /** Enter a room: the user's room info enters its chat room, another viewer's line is shown; leaving exits it. */
    @Test
    public void theRoomInfoEntersTheChatRoomAndAnotherViewersLineIsShown() throws Exception {
        RoomFragment fragment = (RoomFragment) room.presenter;
        assertFalse(inChatRoom());
        api.respond("/live/room/user_chatroom_info", "{\"result\":1,\"data\":{\"islive\":1,\"sex\":1,"
                + "\"level\":3,\"nickname\":\"Me\",\"broadcast_err\":0}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inChatRoom());

        // Another viewer, Ann (account 6002), says hello in the same chat room.
        Map<String, Object> sender = new HashMap<>();
        sender.put("type", 5);
        sender.put("sex", 2);
        sender.put("level", 4);
        sender.put("nickname", "Ann");
        NimCloud.Message line = sentByAnn(MsgTypeEnum.text, "hello room", sender);
        // The stand-in keeps room messages but does not deliver them: it is delivered here as
        // the IM SDK does, to the observer the room registered.
        ChatRoomManager.InstanceHolder.INSTANCE.messageObserver.onEvent(Collections.singletonList(line));
        waitUntilShown(fragment, "Ann: hello room");

        room.exitRoom();
        assertTrue(room.isFinishing());
        assertFalse(inChatRoom());
        controller.pause().stop().destroy();
        assertTrue(room.isDestroyed());
    }

    /** Send a chat line: the typed text goes to the server and, once accepted, shows as the user's line. */
    @Test
    public void aTypedLineIsSentAndShownOnceAcceptedWhileNoCoinsOpensRecharge() throws Exception {
        RoomFragment fragment = (RoomFragment) room.presenter;
        fragment.showMessageInput(null);
        ChatInputPopup input = fragment.coinRechargePopup;
        input.inputEdit.setText("   ");
        input.sendButton.performClick();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());

        input.inputEdit.setText("hi all");
        input.sendButton.performClick();
        assertTrue(api.urls.get(api.urls.size() - 1).contains("msg=hi+all"));
        api.respond("/live/chat/sendMsg", "{\"result\":1,\"data\":{\"nickname\":\"Me\",\"level\":3,\"sex\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(fragment), shown(fragment).endsWith("Me: hi all\n"));

        fragment.showMessageInput(null);
        input.inputEdit.setText("again");
        input.sendButton.performClick();
        api.respond("/live/chat/sendMsg", "{\"result\":-5,\"msg\":\"no coins\"}");
        Intent recharge = shadowOf(room).getNextStartedActivity();
        assertEquals(CCMRechargeDialogActivity.class.getName(), recharge.getComponent().getClassName());
    }

    /** A room whose stream is off ends at once: the end card shows and the chat room is never entered. */
    @Test
    public void aRoomThatIsNotLiveShowsTheEndCardAndIsLeft() throws Exception {
        api.respond("/live/room/user_chatroom_info", "{\"result\":1,\"data\":{\"islive\":0,\"sex\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof LiveEndDialog);
        assertTrue(end.isShowing());
        assertFalse(inChatRoom());
        assertNull(RoomState.Holder.INSTANCE.roomId);
    }

    /** Another viewer sends a lucky gift: its chat and win lines, the gift animation and the win banner show. */
    @Test
    public void aGiftFromAnotherViewerShowsItsLinesTheGiftAnimationAndTheWinBanner() throws Exception {
        RoomFragment fragment = (RoomFragment) room.presenter;
        api.respond("/live/room/user_chatroom_info", "{\"result\":1,\"data\":{\"islive\":1,\"sex\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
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
        NimCloud.Message message = sentByAnn(MsgTypeEnum.custom, null, gift);
        ChatRoomManager.InstanceHolder.INSTANCE.messageObserver.onEvent(Collections.singletonList(message));

        waitUntilShown(fragment, "Ann: 送出Rose ×3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(fragment.giftLayout1.showing);
        assertEquals("9", fragment.giftLayout1.getCurrentGiftId());
        assertTrue(fragment.giftWinLayout1.currentShowStatus);
        assertEquals("9", fragment.giftWinLayout1.getCurrentGiftId());
    }
}
