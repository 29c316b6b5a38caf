/*
 * Exercises the moments screens end to end against SignedInServer, whose store holds accounts,
 * posts, likes and follows that the tests seed and inspect directly. setUp creates the signed-in
 * account and a second one, then builds the home activity and an ApiModule on a React context
 * resumed with that home. Each test can therefore open the list through officialJump, as the
 * home's link does. openList and publish wrap the multi-screen flows, and the publish-screen tests
 * reuse publish and clickPublish. Switching the session with signIn and reopening the list shows
 * what each viewer sees.
 */
package com.melvania.velrerex.biz.fensaria;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.TextView;
import app.apiserver.ApiStore;
import app.apiserver.MomentsStore;
import app.apiserver.SignedInServer;
import app.fensaria.CommentListLoadListener;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import app.fensaria.FensaRiaItem;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** Moments, opened from the home's "sweet_circle" link, against ApiServer: publish, list, like, the likes messages, delete. */
@RunWith(RobolectricTestRunner.class)
public class CCMFensaRiaListActivityTest {
    private SignedInServer api;
    private ApiStore.Account other;
    private ApiModule module;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800000361", 1);
        // Set before any list opens, because the publish button checks this state first; the
        // publish-screen tests cover the other values.
        api.me.realNameState = 2;
        other = api.account("13800000362");
        other.nickname = "小雨";
        Application app = RuntimeEnvironment.getApplication();
        CCMHomeActivity home = Robolectric.buildActivity(CCMHomeActivity.class).setup().get();
        // Emptying the queue means Screens.nextActivity later returns the screen a test opened,
        // not one queued during the home's setup.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home's own start-ups are not this test's
        }
        ReactApplicationContext context = new ReactApplicationContext(app);
        // Resuming the context with the home gives it a current activity, which officialJump needs
        // in order to start the list.
        context.onHostResume(home);
        module = new ApiModule(context);
    }

    @After
    public void tearDown() {
        api.close();
    }

    private static void signIn(ApiStore.Account account) {
        // Only the HTTP session changes here; tests that need the IM cloud log into the SDK
        // separately.
        SessionState.getInstance().uid = account.uid;
        SessionState.getInstance().token = account.token;
    }

    /** Opens the moments list as the home's link does, and waits until both of its lists are in. */
    private CCMFensaRiaListActivity openList() throws Exception {
        WritableMap link = Arguments.createMap();
        link.putString("url", "sweet_circle");
        link.putInt("cat", 300);
        module.officialJump(link);
        CCMFensaRiaListActivity list = (CCMFensaRiaListActivity) Screens.nextActivity();
        // The footer view is cast to TextView, and its text changes to "没有更多了" only once loading
        // has ended, so polling it is the wait.
        await(() -> "没有更多了".equals(((TextView) list.recyclerView.getFootView()).getText().toString()) ? true : null);
        return list;
    }

    private static List<FensaRiaDynamic> moments(CCMFensaRiaListActivity list) {
        // Keeps only real posts and drops rows such as the FensaRiaEmpty divider, so indices into
        // the result count posts only.
        List<FensaRiaDynamic> out = new ArrayList<>();
        for (FensaRiaItem item : list.dataList) {
            if (item instanceof FensaRiaDynamic) {
                out.add((FensaRiaDynamic) item);
            }
        }
        return out;
    }

    /** A picture file on the device. */
    private static File picture(byte mark) throws Exception {
        File file = File.createTempFile("moment", ".jpg");
        // Only the mark byte differs between files, so the server's stored copy can be matched to
        // the file it came from.
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, mark, 10, 0, (byte) 0xFF, (byte) 0xD9});
        return file;
    }

    /** Clicks the list's publish button, the double-click guard (static, kept between tests) cleared first. */
    static void clickPublish(Activity list) throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A last click time of zero puts any current time far enough past it for the guard to let
        // the click through.
        last.setLong(null, 0);
        list.findViewById(R.id.sweet_circle_public_btn).performClick();
    }

    /** From the list's publish button: writes the text, picks the pictures in the system picker, sends, and hands the result back. */
    static void publish(Activity from, String text, int visible, File... pictures) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clickPublish(from);
        // The queue of started activities is the process's: the ones before (this list) are passed over.
        Intent started = await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            // Only the start with request code 110 is taken, and its intent builds the publish
            // screen below.
            return next != null && next.requestCode == 110 ? next.intent : null;
        });
        CCMFensaRiaPublicActivity publish = Robolectric.buildActivity(CCMFensaRiaPublicActivity.class, started).setup().get();
        // A visible value of 1 picks "仅自己可见" through the options screen; any other value leaves
        // the screen's default.
        if (visible == 1) {
            CCMFensaRiaPublicActivityTest.chooseOnlyMe(publish);
        }
        publish.contentEdit.setText(text);

        // Storage permissions, an external dir and the all-files app-op are granted before the add
        // cell is clicked; the picker's start is asserted right after.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The "add" cell of the media grid (the small test screen lays the grid out at no height).
        app.fensaria.MediaAdapter media = publish.mediaAdapter;
        app.fensaria.MediaAdapter.ViewHolder add = media.createViewHolder(publish.recyclerView, media.getItemViewType(0));
        media.bindViewHolder(add, 0);
        add.itemView.performClick();
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The first picture seeds the ClipData and the rest become extra items, so one result
        // carries them all; pictures must hold at least one file or index 0 throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(pictures[0]));
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Robolectric does not return results by itself, so the picker's answer is delivered by
        // hand as a successful result.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, picked);

        publish.okButton.performClick();
        // The OK click uploads and posts asynchronously; only once the screen finishes are its
        // result code and intent final.
        await(() -> publish.isFinishing() ? true : null);
        // Handing the result to the list is what puts the new moment at the top of its dataList,
        // as the assertion after publish relies on.
        shadowOf(from).receiveResult(started, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
    }

    @Test
    public void aMomentWithTwoPicturesIsSeenAndLikedByAnotherAndTheLikeReachesItsAuthor() throws Exception {
        CCMFensaRiaListActivity mine = openList();
        File first = picture((byte) 1);
        File second = picture((byte) 2);
        publish(mine, "周末去爬山", 0, first, second);
        assertEquals("周末去爬山", ((FensaRiaDynamic) mine.dataList.get(0)).getContent());
        // The store holds this single post, so index 0 is the one just published.
        MomentsStore.Post post = api.store.moments.posts().get(0);
        assertEquals(api.me.uid, post.uid);
        assertEquals(2, post.imgs.size());
        // The second stored URL is fetched and compared byte for byte with the second file,
        // showing both order and content survive the upload.
        try (InputStream in = new URL(post.imgs.get(1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(second.toPath()), in.readAllBytes());
        }

        signIn(other);
        CCMFensaRiaListActivity theirs = openList();
        FensaRiaDynamic seen = moments(theirs).get(0);
        assertEquals("周末去爬山", seen.getContent());
        // No nickname is set for the author here, so the list shows "用户" followed by the uid.
        assertEquals("用户" + api.me.uid, seen.getUname());
        assertEquals(2, seen.getImgs().size());
        // findViewById on the recycler returns the first matching view, which is the first row's
        // like button.
        theirs.recyclerView.findViewById(R.id.sweet_circle_list_item_love).performClick();
        await(() -> seen.getZanflg() == 1 ? true : null);
        // Exactly one like is stored, keyed by the liker's uid.
        assertEquals(Collections.singleton(other.uid), post.likes.keySet());
        // Not a close friend: seen among the recommended ones, with the follow button.
        theirs.recyclerView.findViewById(R.id.sweet_circle_list_item_follow).performClick();
        await(() -> seen.getNoticeflg() == 1 ? true : null);
        assertTrue(api.store.follows(other, api.me));

        signIn(api.me);
        CCMFensaRiaListActivity again = openList();
        // Back as the author, the list shows the like count 1, and the top-right button opens the
        // likes messages.
        assertEquals(1, moments(again).get(0).getZannum());
        again.findViewById(R.id.top_right).performClick();
        CCMFensaRiaMsgActivity messages = (CCMFensaRiaMsgActivity) Screens.nextActivity();
        // Both conditions are awaited: the screen's load has ended and it holds the one like,
        // which carries the liker's name and uid and the post's first picture.
        await(() -> messages.emptyShown && messages.dataList.size() == 1 ? true : null);
        FensaRiaDynamic like = (FensaRiaDynamic) messages.dataList.get(0);
        assertEquals("小雨", like.getUname());
        assertEquals(String.valueOf(other.uid), like.getUid());
        assertEquals(post.imgs.get(0), like.getImgs().get(0).getUrl());
    }

    /** A post of a kind the list draws as a placeholder: it and the footer both fit on the screen. */
    @Test
    public void aNewPostIsDrawnBetweenTheListsTwoAnswersWithTheFooterBelowIt() throws Exception {
        // Seeded straight into the store as a "text" post with no images by the second account, so
        // the signed-in account finds none of its own or its close friends'.
        api.store.moments.add(other.uid, "text", "雨后的街", Collections.emptyList(), null, 0, 0);
        WritableMap link = Arguments.createMap();
        link.putString("url", "sweet_circle");
        link.putInt("cat", 300);
        module.officialJump(link);
        CCMFensaRiaListActivity list = (CCMFensaRiaListActivity) Screens.nextActivity();
        // A frame between the close friends' answer (none) and the recommended one.
        await(() -> list.emptyShown ? true : null);
        LRecyclerView view = list.recyclerView;
        // Measured exactly at its current size and laid out in place, so the rows added by the
        // loads get positions before the footer is checked.
        view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        await(() -> "没有更多了".equals(((TextView) view.getFootView()).getText().toString()) ? true : null);
        // A further second of main-looper time lets delayed posts from the load run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("雨后的街", moments(list).get(0).getContent());
        // The footer is still attached to the recycler after layout, so it sits on screen together
        // with the post.
        assertSame(view, view.getFootView().getParent());
    }

    @Test
    public void aMomentForItsAuthorOnlyIsNotListedToOthers() throws Exception {
        CCMFensaRiaListActivity mine = openList();
        publish(mine, "只给自己看", 1, picture((byte) 3));
        // The store records the "仅自己可见" choice as visible 1.
        assertEquals(1, api.store.moments.posts().get(0).visible);

        signIn(other);
        // Another viewer gets no posts, while the author reopening the list still sees it.
        assertTrue(moments(openList()).isEmpty());
        signIn(api.me);
        assertEquals("只给自己看", moments(openList()).get(0).getContent());
    }

    @Test
    public void aMomentForCloseFriendsOnlyIsListedToAccountsFollowingItsAuthorBothWays() throws Exception {
        api.store.moments.add(api.me.uid, "pic", "密友才能看", Collections.singletonList("http://127.0.0.1/f.jpg"), null, 0, 1);
        api.store.follow(other, api.me);
        signIn(other);
        // A follow from the viewer alone is not enough; only after the author follows back does
        // the post appear.
        assertTrue(moments(openList()).isEmpty());
        api.store.follow(api.me, other);
        assertEquals("密友才能看", moments(openList()).get(0).getContent());
    }

    @Test
    public void aCommentPaysTheAuthorsTextPriceAndReachesTheAuthorThroughTheImCloud() throws Exception {
        api.store.moments.add(api.me.uid, "pic", "今天的晚霞", Collections.singletonList("http://127.0.0.1/s.jpg"), null, 0, 0);
        // With a text price of 5 and 12 coins, one comment leaves the commenter 12 - 5 = 7.
        api.me.textPrice = 5;
        other.coin = 12;
        signIn(other);
        // The commenter logs into the IM SDK, since the comment reaches the author through it.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(other.uid), other.imToken));
        CCMFensaRiaListActivity list = openList();
        list.recyclerView.findViewById(R.id.sweet_circle_list_item_msg).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        // The comment screen is built from the intent the list started for its result.
        CCMFensaRiaCommentActivity comment = Robolectric.buildActivity(CCMFensaRiaCommentActivity.class, started.intent).setup().get();
        comment.editView.setText("真好看");
        comment.sendButton.performClick();
        await(() -> comment.isFinishing() ? true : null);
        assertEquals(7, other.coin);
        // Handing back the result adds the new comment to the first post's comments in the list.
        shadowOf(list).receiveResult(started.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertTrue(moments(list).get(0).getComments().get(0).getContent().contains("真好看"));

        // Logging in as the author switches the SDK's account, so the query below reads the
        // author's side of the conversation with the commenter.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(api.me.uid), api.me.imToken));
        List<IMMessage> got = new ArrayList<>();
        // An empty message at time Long.MAX_VALUE anchors the query, so QUERY_OLD returns up to 10
        // messages older than now; the callback collects them and the await polls until any
        // arrive.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(String.valueOf(other.uid),
                SessionTypeEnum.P2P, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                got.addAll(result);
            }
        });
        await(() -> got.isEmpty() ? null : true);
        // The last message in the result is the one checked; its attachment JSON must carry both
        // the comment and the post's text.
        String attachment = got.get(got.size() - 1).getAttachment().toJson(false);
        assertTrue(attachment, attachment.contains("真好看") && attachment.contains("今天的晚霞"));
    }

    @Test
    public void aDeletedMomentLeavesEveryList() throws Exception {
        api.store.moments.add(api.me.uid, "pic", "旧的动态", Collections.singletonList("http://127.0.0.1/a.jpg"), null, 0, 0);
        CCMFensaRiaListActivity mine = openList();
        assertEquals(1, moments(mine).size());

        mine.recyclerView.findViewById(R.id.sweet_circle_list_item_option).performClick();
        // Each step reads the newest dialog: the options dialog, then after delete the
        // MessageDialog asking to confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sweet_circle_item_options_delete).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        confirm.positiveButton.performClick();
        await(() -> moments(mine).isEmpty() ? true : null);
        // The post is gone from the store too, so another viewer's list is also empty.
        assertTrue(api.store.moments.posts().isEmpty());

        signIn(other);
        assertTrue(moments(openList()).isEmpty());
    }

    @Test
    public void aMomentAlreadyDeletedElsewhereClosesTheConfirmOnTheServersRefusal() throws Exception {
        MomentsStore.Post post = api.store.moments.add(api.me.uid, "pic", "旧的动态", Collections.singletonList("http://127.0.0.1/a.jpg"), null, 0, 0);
        CCMFensaRiaListActivity mine = openList();
        assertEquals(1, moments(mine).size());
        // The account deletes it from another phone while this list still shows it.
        app.mygift.MyGiftListsTest.post(api.server, api.me, "/feed/dynamic/delete", "dynamic_id=" + post.id);

        mine.recyclerView.findViewById(R.id.sweet_circle_list_item_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sweet_circle_item_options_delete).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        confirm.positiveButton.performClick();
        // The server refuses the second delete, its message shows as a toast, and the confirm
        // dialog closes anyway.
        await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void pagesAreShownWithoutRepeatsAndAfterTheLastTheRecommendedOnes() throws Exception {
        // Following both ways puts the second account's twelve posts in the close friends' list.
        api.store.follow(api.me, other);
        api.store.follow(other, api.me);
        for (int i = 1; i <= 12; i++) {
            api.store.moments.add(other.uid, "pic", "第" + i + "条", Collections.singletonList("http://127.0.0.1/" + i + ".jpg"), null, 0, 0);
        }
        WritableMap link = Arguments.createMap();
        link.putString("url", "sweet_circle");
        link.putInt("cat", 300);
        module.officialJump(link);
        CCMFensaRiaListActivity list = (CCMFensaRiaListActivity) Screens.nextActivity();
        // A page holds 10 posts, newest first, so "第12条" leads and no divider is shown yet.
        await(() -> list.dataList.size() == 10 ? true : null);
        assertFalse(list.emptyShown);
        assertEquals("第12条", moments(list).get(0).getContent());

        // A new moment moves every later one a place down: the second page starts with one already
        // shown. After the last page come the divider and the recommended ones not shown yet.
        api.store.moments.add(other.uid, "pic", "新的", Collections.singletonList("http://127.0.0.1/n.jpg"), null, 0, 0);
        // The load-more listener is called directly, in place of a scroll to the end.
        new CommentListLoadListener(list).onLoadMore();
        // Trace: with "新的" added, the order is 新的, 第12条 … 第1条; page two is 第3条, 第2条, 第1条, and 第3条
        // is dropped as already shown. That gives 12 posts, plus the divider and the one unseen
        // recommended post, 14 rows in all.
        await(() -> list.dataList.size() == 14 ? true : null);
        assertEquals("第1条", moments(list).get(11).getContent());
        assertTrue(list.dataList.get(12) instanceof FensaRiaEmpty);
        assertEquals("新的", moments(list).get(12).getContent());
    }
}
