/*
 * Tests the app's Room database through BizDatabase, using the DAO for the chat's video-button
 * bubble records. Room refuses queries on the main thread, so every DAO call goes through offMain,
 * which runs it on a single-thread executor and blocks until it returns. A user key made from
 * nanoTime keeps this run's record separate from any earlier ones.
 */
package com.melvania.velrerex.biz.db;

import static org.junit.Assert.*;

import app.db.BizDatabase;
import app.db.bubble.VideoBtnBubble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Room database (AppDatabase_Impl behind BizDatabase), off the main thread as Room requires. */
@RunWith(RobolectricTestRunner.class)
public class BizDatabaseTest {

    /**
     * Blocks until the callable finishes on its own thread; any exception it throws reaches the
     * test wrapped in an ExecutionException. The executor is shut down even when the call fails.
     */
    private static <T> T offMain(Callable<T> c) throws Exception {
        ExecutorService ex = Executors.newSingleThreadExecutor();
        try {
            return ex.submit(c).get();
        } finally {
            ex.shutdown();
        }
    }

    /** The chat's video-button bubble record: stored once per account, then rewritten in place (BubbleHideTask's path). */
    @Test
    public void aBubbleRecordIsStoredFoundAndRewrittenKeepingItsId() throws Exception {
        // The nanoTime suffix makes the key unique, so the first find returns null even if the
        // database still holds records from earlier runs.
        String user = "bubble-" + System.nanoTime();
        assertNull(offMain(() -> BizDatabase.INSTANCE.getBubbleDaoLazy().find(user)));

        VideoBtnBubble stored = offMain(() -> {
            // The record is inserted with id 0, and the stored id being greater than 0 shows that
            // the database assigned a new one.
            BizDatabase.INSTANCE.getBubbleDaoLazy().insert(new VideoBtnBubble(0, user, "{\"a\":1}"));
            return BizDatabase.INSTANCE.getBubbleDaoLazy().find(user);
        });
        assertEquals("{\"a\":1}", stored.getTagInfo());
        assertTrue(stored.getId() > 0);

        VideoBtnBubble rewritten = offMain(() -> {
            // delete is called with the stored id and a new tag, and the assertions that follow
            // require the user's record to keep that id and carry the new tag.
            BizDatabase.INSTANCE.getBubbleDaoLazy().delete(new VideoBtnBubble(stored.getId(), user, "{\"a\":2}"));
            return BizDatabase.INSTANCE.getBubbleDaoLazy().find(user);
        });
        assertEquals(stored.getId(), rewritten.getId());
        assertEquals("{\"a\":2}", rewritten.getTagInfo());
        // A different user key finds nothing, so find matches on the user value.
        assertNull(offMain(() -> BizDatabase.INSTANCE.getBubbleDaoLazy().find("other-" + user)));
    }
}
