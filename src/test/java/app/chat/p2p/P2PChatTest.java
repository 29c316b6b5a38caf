/*
 * Tests the one-to-one chat screen between two accounts on a local ApiServer, and holds the static
 * helpers the other chat tests use. signIn fills the session singleton and logs the IM client in
 * as one account. openChatFromUserPage and openChat build the screens and wait for the price
 * config, history reads stored messages, and lastRow draws the newest one. The IM client holds a
 * single login, so a test calls signIn again to switch sides before reading the other account's
 * history. The main looper is run after actions so posted UI work and callbacks finish before the
 * asserts.
 */
package app.chat.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;

import app.state.SessionState;

import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import androidx.viewpager.widget.ViewPager;

import app.apiserver.ApiServer;
import app.chat.input.panel.InputPanel;
import app.chat.message.item.AudioMessageItem;
import app.chat.message.item.PictureMessageViewHolder;
import app.apiserver.ApiStore;
import app.chat.attachment.QuestionAttachment;
import app.chat.attachment.QuestionResultAttachment;
import app.bridge.DeviceRestClient;
import app.jaltedor.PriceCache;
import app.userinfo.OldThemeUserInfoFragment;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import app.res.ids.AppInitializer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat screen (P2PMessageActivity, P2PMessageFragment, ChatPresenter, InputPanel)
 * between two accounts of a real ApiServer and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    /**
     * Made for each test by startApp, after the SDK set-up.
     */
    private final ApiServer api = new ApiServer();
    private ApiStore.Account me;
    private ApiStore.Account peer;

    /** The API on 127.0.0.1, two accounts, and the SDK set-up the start screen runs (IM client, Fresco, UI kit). */
    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        me = account("13900000101");
        peer = account("13900000102");
    }

    @After
    public void stopApi() {
        api.stop();
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
        SessionState.getInstance().signedIn = false;
    }

    private ApiStore.Account account(String phone) {
        ApiStore store = api.store();
        return store.loginWithCode(phone, store.sendCode(phone)).account;
    }

    /**
     * Runs every task that is due on the main looper; callbacks of the IM client and of the API
     * land there.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's session and IM login for the account, as its login leaves them (a man: state 1). */
    static void signIn(ApiStore.Account a) {
        // The fields are copied from the server's account, so a sex or uid set on the account
        // before signIn becomes the session's.
        SessionState session = SessionState.getInstance();
        session.uid = a.uid;
        session.token = a.token;
        session.signedIn = true;
        session.sex = a.sex;
        // Logs in with the uid as a string and the account's IM token. The idle after it lets the
        // login finish before a message is sent or read.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(a.uid), a.imToken));
        idle();
    }

    /** Signs in and opens the chat from the peer's user page (its message button). */
    static P2PMessageFragment openChatFromUserPage(ApiStore.Account me, ApiStore.Account peer) throws Exception {
        signIn(me);
        // The user page is told which user to show by the touid extra.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CCMUserInfoActivity.class).putExtra("touid", peer.uid);
        CCMUserInfoActivity user = Robolectric.buildActivity(CCMUserInfoActivity.class, page).setup().get();
        // The page's answer is in: the message button works from then on (it shows, doing nothing, before).
        Screens.await(() -> ((OldThemeUserInfoFragment) user.contentFragment).userInfo);
        View button = user.findViewById(R.id.userinfo_to_im);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The click starts the chat screen; its intent is read back, not built here, so its extras
        // are the app's own.
        button.performClick();
        idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        return openChat(chat);
    }

    /** Opens the chat screen and waits for its price config (/v3-1/im/chat_room). */
    static P2PMessageFragment openChat(Intent chat) throws Exception {
        // The activity is built through its full start-up, and its messageFragment field is the
        // chat under test.
        P2PMessageFragment f = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get().messageFragment;
        // A null chatPrice means the chat_room answer is not in yet, so the wait lasts until the
        // fragment has it.
        Screens.await(() -> f.chatPrice);
        return f;
    }

    static void typeAndSend(P2PMessageFragment f, String text) {
        f.inputPanelController.editText.setText(text);
        f.inputPanelController.sendButton.performClick();
        // Runs the send and its posted callbacks before the caller checks.
        idle();
    }

    /** The signed-in account's stored messages with the peer, oldest first. */
    static List<IMMessage> history(String peer) {
        List<IMMessage> out = new ArrayList<>();
        // The empty message with time Long.MAX_VALUE anchors the query at the newest end, and
        // QUERY_OLD walks back from there. The query returns at most 50 messages.
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                // The callback adds into out, so the list is only filled after the idle below has
                // run it.
                out.addAll(result);
            }
        });
        idle();
        return out;
    }

    @Test
    public void aTextSentFromTheUserPagesChatReachesThePeerAndPaysItsPrice() throws Exception {
        // 50 coins at a price of 10 leave 40, and the peer gets 10 beans.
        me.coin = 50;
        peer.textPrice = 10;
        P2PMessageFragment f = openChatFromUserPage(me, peer);
        typeAndSend(f, "hello there");

        List<IMMessage> shown = f.messageController.messages;
        Screens.await(() -> !shown.isEmpty() ? true : null);
        IMMessage sent = shown.get(shown.size() - 1);
        // Only contains is checked, not equality, since the sent content is not compared word for
        // word here.
        assertTrue(sent.getContent(), sent.getContent().contains("hello there"));
        View row = lastRow(f);
        assertEquals("hello there", ((TextView) row.findViewById(R.id.message_item_tip_text)).getText().toString());
        // The input is cleared once the message has been sent.
        assertEquals("", f.inputPanelController.editText.getText().toString());
        assertEquals(40, me.coin);
        assertEquals(40, f.chatPrice.getCoin());
        assertEquals(10, peer.bean);
        // The server keeps a record of the paid message for the peer.
        assertEquals("message", api.store().records(peer).get(0).kind);
        // The peer's price (/v1-1/im/get_chat_price, on this server's host) is kept for the list.
        Screens.await(() -> "消息收费 10 元宝/条。".equals(PriceCache.priceTexts.get(String.valueOf(peer.uid))) ? true : null);
        // The video-call bubble shows once the peer's stored bubble tag is checked (none: changed).
        Screens.await(() -> f.videoBubbleFrame);
        assertEquals(View.VISIBLE, f.videoBubbleFrame.getVisibility());

        // Switches to the peer to read what reached them.
        signIn(peer);
        List<IMMessage> got = history(String.valueOf(me.uid));
        assertEquals(1, got.size());
        // The peer's copy must carry the same content as the message shown on my side.
        assertEquals(sent.getContent(), got.get(0).getContent());
        assertEquals(MsgDirectionEnum.In, got.get(0).getDirect());
    }

    @Test
    public void withTooFewCoinsTheRechargeScreenOpensAndNothingIsSent() throws Exception {
        // 5 coins is below the price of 10.
        me.coin = 5;
        peer.textPrice = 10;
        P2PMessageFragment f = openChatFromUserPage(me, peer);
        typeAndSend(f, "too dear");

        Screens.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && CCMRechargeDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? true : null;
        });
        // A message refused for price is neither shown nor charged, and it never reaches the peer.
        assertTrue(f.messageController.messages.isEmpty());
        assertEquals(5, me.coin);
        assertEquals(0, peer.bean);
        signIn(peer);
        assertTrue(history(String.valueOf(me.uid)).isEmpty());
    }

    @Test
    public void aPeerWhoBlackListedMeGetsNothing() throws Exception {
        api.store().black(peer, me);
        signIn(me);
        // Opens the chat straight from an intent, skipping the user page.
        P2PMessageFragment f = openChat(new Intent().putExtra("account", String.valueOf(peer.uid)).putExtra("nickName", "Peer"));
        typeAndSend(f, "let me in");
        assertTrue(f.messageController.messages.isEmpty());
        // The refused text stays in the input field.
        assertEquals("let me in", f.inputPanelController.editText.getText().toString());
        signIn(peer);
        assertTrue(history(String.valueOf(me.uid)).isEmpty());
    }

    /** The chat's last message, drawn as the chat's list draws it. */
    public static View lastRow(P2PMessageFragment f) {
        List<IMMessage> shown = f.messageController.messages;
        // The adapter builds a fresh row, with no convertView to reuse, for the entry at size − 1,
        // the newest message.
        return f.messageController.adapter.getView(shown.size() - 1, null, f.messageController.messageListView);
    }

    /** Taps the answer at index in the chat's last message (a truth question) and returns its text. */
    private static String tapAnswer(P2PMessageFragment f, int index) {
        View row = lastRow(f);
        // The answer layout's children are the answer options in order, so index picks one of
        // them.
        TextView answer = (TextView) ((LinearLayout) row.findViewById(R.id.message_item_truth_answer_layout)).getChildAt(index);
        answer.performClick();
        return answer.getText().toString();
    }

    @Test
    public void aTruthQuestionAskedFromTheChatIsAnsweredByBothSides() throws Exception {
        P2PMessageFragment f = openChatFromUserPage(me, peer);
        // Sends a truth question into the chat; the wait below gets the store's first truth ask.
        f.showTruthLayout();
        ApiStore.TruthAsk ask = Screens.await(() -> api.store().truth(1));

        signIn(peer);
        // The question is the peer's newest message when their chat opens.
        P2PMessageFragment g = openChat(new Intent().putExtra("account", String.valueOf(me.uid)).putExtra("nickName", "Me"));
        IMMessage question = g.messageController.messages.get(g.messageController.messages.size() - 1);
        assertEquals(ask.question.get("question"), ((QuestionAttachment) question.getAttachment()).question);
        // The peer picks answer 1, and the wait holds until the server has recorded that answer.
        String peersAnswer = tapAnswer(g, 1);
        Screens.await(() -> ask.answers.get(peer.uid));

        signIn(me);
        f = openChat(new Intent().putExtra("account", String.valueOf(peer.uid)).putExtra("nickName", "Peer"));
        IMMessage result = f.messageController.messages.get(f.messageController.messages.size() - 1);
        // My side gets a result that quotes the peer's answer and passes the turn to me.
        assertEquals("TA的回答：" + peersAnswer + "，轮到你了", ((QuestionResultAttachment) result.getAttachment()).tips);
        String myAnswer = tapAnswer(f, 0);
        // The value the server stores for my tap of answer 0 must be 1.
        assertEquals(Integer.valueOf(1), Screens.await(() -> ask.answers.get(me.uid)));

        signIn(peer);
        List<IMMessage> got = history(String.valueOf(me.uid));
        // The peer's last message quotes my answer.
        assertEquals("TA的回答：" + myAnswer, ((QuestionResultAttachment) got.get(got.size() - 1).getAttachment()).tips);
    }

    @Test
    public void aMessageThePeerSentIsShownWhenTheChatOpens() throws Exception {
        signIn(peer);
        // The peer sends before my chat opens, so the chat must load it from the store.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, "are you there?"), false);
        idle();

        P2PMessageFragment f = openChatFromUserPage(me, peer);
        List<IMMessage> shown = f.messageController.messages;
        IMMessage in = shown.get(shown.size() - 1);
        assertEquals("are you there?", in.getContent());
        // The message is attributed to the peer's uid.
        assertEquals(String.valueOf(peer.uid), in.getFromAccount());
        View row = lastRow(f);
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.message_item_tip_text)).getText().toString());
    }

    @Test
    public void aReceivedVoiceMessageIsDrawnAsAVoiceBar() throws Exception {
        java.io.File voice = java.io.File.createTempFile("voice", ".aac");
        // A 14-byte file is enough for the message; the 3000 ms length passed below is what the
        // bar shows, as 3 seconds.
        java.nio.file.Files.write(voice.toPath(), new byte[14]);
        signIn(peer);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createAudioMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, voice, 3000), false);
        idle();

        P2PMessageFragment f = openChatFromUserPage(me, peer);
        View row = lastRow(f);
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof AudioMessageItem);
        assertEquals("3\"", ((TextView) row.findViewById(R.id.message_item_bar_audio_duration)).getText().toString());
    }

    @Test
    public void aReceivedPictureIsDrawnAsItsThumbnail() throws Exception {
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        // A 300×200 PNG is written out to send as the picture.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn(peer);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createImageMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, picture, "picture.png"), false);
        idle();

        P2PMessageFragment f = openChatFromUserPage(me, peer);
        View row = lastRow(f);
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof PictureMessageViewHolder);
        // The row's holder must point at the row's own thumbnail view.
        assertSame(row.findViewById(R.id.message_item_thumb_thumbnail), ((PictureMessageViewHolder) row.getTag()).thumbView);
        // The progress bar is hidden, so no load is shown as pending.
        assertEquals(View.GONE, row.findViewById(R.id.message_item_thumb_progress_bar).getVisibility());
    }

    /** Presses (or releases) the record button in its middle, as a finger does. */
    private static void touch(View button, int action) {
        // The touch lands in the button's middle, in screen coordinates, with down and event times
        // of 0 and no meta state.
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
    }

    @Test
    public void theMoreGridsVoiceEntryOpensTheRecorder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone's shared storage, which the voice entry asks for.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        // Grants the permissions the voice entry asks for, so no permission prompt stops it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        P2PMessageFragment f = openChatFromUserPage(me, peer);
        InputPanel panel = f.inputPanelController;
        // Opens the "more" grid, and the idle lets the panel lay it out.
        panel.moreButtonFrame.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = (GridView) ((ViewPager) panel.rootView.findViewById(R.id.viewPager)).getChildAt(0);
        // The voice entry, after the call entries the server allows.
        int at = 0;
        View voice = grid.getAdapter().getView(at, null, grid);
        while (!app.getString(R.string.input_panel_voice).equals(((TextView) voice.findViewById(R.id.textView)).getText().toString())) {
            voice = grid.getAdapter().getView(++at, null, grid);
        }
        grid.performItemClick(voice, at, at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Picking voice opens the recorder's bottom layout.
        assertEquals(View.VISIBLE, panel.voiceBottomLayout.getVisibility());

        // Holding the big button records (the test's MediaRecorder writes no sound, so nothing is sent).
        touch(panel.voiceBigButton, MotionEvent.ACTION_DOWN);
        // Pressing the big button starts recording and shows the play layout; releasing it stops
        // the recording.
        assertTrue(panel.isRecording());
        assertEquals(View.VISIBLE, panel.playAudioLayout.getVisibility());
        touch(panel.voiceBigButton, MotionEvent.ACTION_UP);
        assertFalse(panel.isRecording());
    }
}
