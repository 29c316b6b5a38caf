/*
 * Implements VideoBtnBubble storage on a Room database. find reads the first row for a user id,
 * insert adds rows, and delete passes rows to an UPDATE statement keyed on id. Each write runs in
 * its own transaction, and every call refuses to run inside a suspending transaction. Binds and
 * cursor reads follow one column order: id, userId, tagInfo.
 */
package app.db.bubble;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao;

public final class VideoBtnBubbleDaoImpl implements VideoBtnBubbleDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VideoBtnBubble> __insertionAdapterOfVideoBtnBubble;
    public final EntityDeletionOrUpdateAdapter<VideoBtnBubble> __updateAdapterOfVideoBtnBubble;

    public VideoBtnBubbleDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfVideoBtnBubble = new EntityInsertionAdapter<VideoBtnBubble>(db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database generates one; any other
                // id is stored as given. OR ABORT stops the statement on a constraint violation.
                return "INSERT OR ABORT INTO `VideoBtnBubble` (`id`,`userId`,`tagInfo`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, VideoBtnBubble videoBtnBubble) {
                statement.bindLong(1, videoBtnBubble.getId());
                // Null strings have to go through bindNull; indices 1 to 3 follow the column list
                // in the query.
                if (videoBtnBubble.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoBtnBubble.getUserId());
                }
                if (videoBtnBubble.getTagInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, videoBtnBubble.getTagInfo());
                }
            }
        };
        this.__updateAdapterOfVideoBtnBubble = new EntityDeletionOrUpdateAdapter<VideoBtnBubble>(db) {

            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, and the WHERE clause uses that same
                // id, so this statement never changes a row's id.
                return "UPDATE OR ABORT `VideoBtnBubble` SET `id` = ?,`userId` = ?,`tagInfo` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, VideoBtnBubble videoBtnBubble) {
                statement.bindLong(1, videoBtnBubble.getId());
                if (videoBtnBubble.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoBtnBubble.getUserId());
                }
                if (videoBtnBubble.getTagInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, videoBtnBubble.getTagInfo());
                }
                // Parameter 4 fills the WHERE clause with the same id bound to parameter 1.
                statement.bindLong(4, videoBtnBubble.getId());
            }
        };
    }

    @Override
    public VideoBtnBubble find(String userId) {
        VideoBtnBubble videoBtnBubble;
        // The 1 is the query's bind-argument count. Each acquire must be paired with the release
        // below so the pooled query can be reused.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoBtnBubble WHERE userId == ?", 1);
        // A null userId binds NULL, and because NULL == NULL is never true in SQL, such a lookup
        // returns null.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int tagInfoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tagInfo");
            // Only the first row is read. Further rows for the same user are ignored, and no row
            // at all gives null.
            if (cursor.moveToFirst()) {
                videoBtnBubble = new VideoBtnBubble(cursor.getInt(idIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex));
            } else {
                videoBtnBubble = null;
            }
            return videoBtnBubble;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(VideoBtnBubble... videoBtnBubbleArr) {
        this.__db.assertNotSuspendingTransaction();
        // All entities go in one transaction; if any insert throws, the success mark is skipped
        // and none are kept.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVideoBtnBubble.insert(videoBtnBubbleArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(VideoBtnBubble... videoBtnBubbleArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE statement once per entity inside this transaction, overwriting each
            // row matched by id with the entity's values.
            this.__updateAdapterOfVideoBtnBubble.handleMultiple(videoBtnBubbleArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
