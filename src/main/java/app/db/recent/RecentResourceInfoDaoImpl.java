/*
 * Implements RecentResourceInfo storage on a Room database. find reads the first row for a user
 * id, insert adds rows, and delete passes rows to an UPDATE statement keyed on id. Each write runs
 * in its own transaction, and every call refuses to run inside a suspending transaction. Binds and
 * cursor reads follow one column order: id, userId, info.
 */
package app.db.recent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao;

public final class RecentResourceInfoDaoImpl implements RecentResourceInfoDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecentResourceInfo> __insertionAdapterOfRecentResourceInfo;
    public final EntityDeletionOrUpdateAdapter<RecentResourceInfo> __updateAdapterOfRecentResourceInfo;

    public RecentResourceInfoDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfRecentResourceInfo = new EntityInsertionAdapter<RecentResourceInfo>(db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database generates one; any other
                // id is stored as given. OR ABORT stops the statement on a constraint violation.
                return "INSERT OR ABORT INTO `RecentResourceInfo` (`id`,`userId`,`info`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RecentResourceInfo recentResourceInfo) {
                statement.bindLong(1, recentResourceInfo.getId());
                // Null strings have to go through bindNull; indices 1 to 3 follow the column list
                // in the query.
                if (recentResourceInfo.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recentResourceInfo.getUserId());
                }
                if (recentResourceInfo.getInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recentResourceInfo.getInfo());
                }
            }
        };
        // This adapter is a raw type, so bind receives Object and casts it; passing anything other
        // than a RecentResourceInfo throws ClassCastException.
        this.__updateAdapterOfRecentResourceInfo = new EntityDeletionOrUpdateAdapter(db) {

            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, and the WHERE clause uses that same
                // id, so this statement never changes a row's id.
                return "UPDATE OR ABORT `RecentResourceInfo` SET `id` = ?,`userId` = ?,`info` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                RecentResourceInfo recentResourceInfo = (RecentResourceInfo) obj;
                statement.bindLong(1, recentResourceInfo.getId());
                if (recentResourceInfo.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recentResourceInfo.getUserId());
                }
                if (recentResourceInfo.getInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recentResourceInfo.getInfo());
                }
                // Parameter 4 fills the WHERE clause with the same id bound to parameter 1.
                statement.bindLong(4, recentResourceInfo.getId());
            }
        };
    }

    @Override
    public RecentResourceInfo find(String userId) {
        RecentResourceInfo recentResourceInfo;
        // The 1 is the query's bind-argument count. Each acquire must be paired with the release
        // below so the pooled query can be reused.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecentResourceInfo WHERE userId == ?", 1);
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
            int infoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "info");
            // Only the first row is read. Further rows for the same user are ignored, and no row
            // at all gives null.
            if (cursor.moveToFirst()) {
                recentResourceInfo = new RecentResourceInfo(cursor.getInt(idIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex));
            } else {
                recentResourceInfo = null;
            }
            return recentResourceInfo;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(RecentResourceInfo... recentResourceInfoArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities go in one transaction; if any insert throws, the success mark is
            // skipped and none are kept.
            this.__insertionAdapterOfRecentResourceInfo.insert(recentResourceInfoArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(RecentResourceInfo... recentResourceInfoArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE statement once per entity inside this transaction, overwriting each
            // row matched by id with the entity's values.
            this.__updateAdapterOfRecentResourceInfo.handleMultiple(recentResourceInfoArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
