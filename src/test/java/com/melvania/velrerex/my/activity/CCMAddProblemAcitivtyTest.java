/*
 * Walks the question-and-answer part of the profile editor against a SignedInServer, with the
 * editor reached through ApiModule's "useredit" link after the home screen has been built. The
 * helpers rely on an order: started peeks at the screen's next start for a result without taking
 * it, and returnTo later takes that same entry and feeds it the page's result code and intent.
 * Pages must be returned innermost first, so an answer page goes back to the question list before
 * the list goes back to the editor.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.apiserver.SignedInServer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Questions and answers of my data (from the home's "useredit" link) against ApiServer: answered, shown again on reopening, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CCMAddProblemAcitivtyTest {
    private SignedInServer api;
    private ApiModule module;

    @Before
    public void setUp() throws Exception {
        // The server is signed in for this test and closed in tearDown.
        api = new SignedInServer("13900000391", 2);
        Robolectric.buildActivity(CCMHomeActivity.class).setup();
        // Empties the queue of activities the home started, so Screens.nextActivity and the shadow
        // queries below only see starts made by this test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home's own start-ups are not this test's
        }
        module = new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        api.close();
        // SessionState is a singleton shared across tests, so its sex field is put back to 0.
        app.state.SessionState.getInstance().sex = 0;
    }

    static CCMEditUserAlbumActivity openEditor(ApiModule module) throws Exception {
        module.jumpPage("useredit", null);
        CCMEditUserAlbumActivity editor = (CCMEditUserAlbumActivity) Screens.nextActivity();
        // The editor has loaded its data once nickname is set; until then the lambda yields null.
        await(() -> editor.nickname);
        return editor;
    }

    /** The page that the screen started for a result, started as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // The entry is only peeked at, so returnTo can later remove it with
        // getNextStartedActivityForResult and match the result to it.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the page to close and hands its result back to the screen that started it. */
    static void returnTo(Activity from, Activity page) throws Exception {
        // A page's result code and intent are only final once it is finishing, so that is awaited
        // before they are read.
        await(() -> page.isFinishing() ? true : null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void anAnswerIsSavedShownOnReopeningEditedAndDeleted() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor(module);
        editor.addAnswerBtn.performClick();
        CCMAddProblemAcitivty problems = started(editor, CCMAddProblemAcitivty.class);
        await(() -> problems.adapter);
        // The list shows every question in the store's "questions" catalogue.
        assertEquals(api.store.catalogue("questions").size(), problems.adapter.getCount());
        // Position 1 is chosen so the answer's title and its stored key can both be checked
        // against industries.get(1).
        problems.answerList.performItemClick(null, 1, 1);
        CCMMyAnswerActivity answer = started(problems, CCMMyAnswerActivity.class);
        assertEquals(problems.industries.get(1).getQuery(), answer.titleView.getText().toString());
        answer.answerEditText.setText("去海边");
        answer.saveLayout.performClick();
        // The answer page is returned to the question list before the list is returned to the
        // editor, in the order the screens were stacked.
        returnTo(problems, answer);
        returnTo(editor, problems);
        await(() -> editor.answers != null && editor.answers.size() == 1 ? true : null);
        // The server keeps the answer under the question's id, not under its position in the list.
        assertEquals("去海边", api.me.answers.get(problems.industries.get(1).getId()));

        CCMEditUserAlbumActivity reopened = openEditor(module);
        assertEquals(1, reopened.answerList.getAdapter().getCount());
        assertEquals(problems.industries.get(1).getQuery(), reopened.answers.get(0).getQuery());
        assertEquals("去海边", reopened.answers.get(0).getAnswer());

        // Tapping a listed answer opens the answer page already filled with the stored text, which
        // is then replaced and saved.
        reopened.answerList.performItemClick(null, 0, 0);
        CCMMyAnswerActivity edit = started(reopened, CCMMyAnswerActivity.class);
        assertEquals("去海边", edit.answerEditText.getText().toString());
        edit.answerEditText.setText("去雪山");
        edit.saveLayout.performClick();
        returnTo(reopened, edit);
        await(() -> "去雪山".equals(reopened.answers.get(0).getAnswer()) ? true : null);

        // The long click is sent straight to the list's listener, which asks in messageDialog
        // whether to delete; the positive button confirms.
        reopened.answerList.getOnItemLongClickListener().onItemLongClick(reopened.answerList, null, 0, 0);
        reopened.messageDialog.positiveButton.performClick();
        await(() -> reopened.answers.isEmpty() ? true : null);
        assertEquals(0, reopened.answerList.getAdapter().getCount());
        // After deletion the answer is gone from both the page's list and the server's account.
        assertTrue(api.me.answers.isEmpty());
    }
}
