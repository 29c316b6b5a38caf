package app.db.recent;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import b.u.e_2;
import b.u.f_2;
import b.u.j_2;
import b.u.l_2;

import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao;

public final class RecentResourceInfoDaoImpl implements RecentResourceInfoDao {
    public final j_2 __db;
    public final f_2<RecentResourceInfo> __insertionAdapterOfRecentResourceInfo;
    public final e_2<RecentResourceInfo> __updateAdapterOfRecentResourceInfo;

    public RecentResourceInfoDaoImpl(j_2 db) {
        this.__db = db;
        this.__insertionAdapterOfRecentResourceInfo = new f_2<RecentResourceInfo>(db) {

            @Override
            public String c() {
                // An id of 0 becomes NULL, so SQLite picks the rowid. A nonzero id must not
                // already exist, or the insert aborts.
                return "INSERT OR ABORT INTO `RecentResourceInfo` (`id`,`userId`,`info`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(b.w.a.f_2 statement, RecentResourceInfo recentResourceInfo) {
                // Positions 1 to 3 match the id, userId and info columns in that order.
                statement.G(1, recentResourceInfo.id);
                if (recentResourceInfo.userId == null) {
                    statement.W(2);
                } else {
                    statement.h(2, recentResourceInfo.userId);
                }
                if (recentResourceInfo.info == null) {
                    statement.W(3);
                } else {
                    statement.h(3, recentResourceInfo.info);
                }
            }
        };
        this.__updateAdapterOfRecentResourceInfo = new e_2(db) {

            @Override
            public String c() {
                // The fourth parameter is the WHERE key and reuses the object's own id, so the id
                // column never changes here.
                return "UPDATE OR ABORT `RecentResourceInfo` SET `id` = ?,`userId` = ?,`info` = ? WHERE `id` = ?";
            }

            @Override
            public void e(b.w.a.f_2 statement, Object obj) {
                // This adapter is untyped, so the cast fails with ClassCastException if anything
                // but RecentResourceInfo is passed.
                RecentResourceInfo recentResourceInfo = (RecentResourceInfo) obj;
                statement.G(1, recentResourceInfo.id);
                if (recentResourceInfo.userId == null) {
                    statement.W(2);
                } else {
                    statement.h(2, recentResourceInfo.userId);
                }
                if (recentResourceInfo.info == null) {
                    statement.W(3);
                } else {
                    statement.h(3, recentResourceInfo.info);
                }
                statement.G(4, recentResourceInfo.id);
            }
        };
    }

    @Override
    public RecentResourceInfo find(String userId) {
        RecentResourceInfo recentResourceInfo;
        // Binding a null userId yields NULL = NULL, which matches no row, so the result is null.
        l_2 query = l_2.j("SELECT * FROM RecentResourceInfo WHERE userId == ?", 1);
        if (userId == null) {
            query.W(1);
        } else {
            query.h(1, userId);
        }
        this.__db.b();
        Cursor cursor = b.u.p.b_2.c(this.__db, query, false, null);
        try {
            int idIndex = AppCompatDelegateImpl.e_2.G(cursor, "id");
            int userIdIndex = AppCompatDelegateImpl.e_2.G(cursor, "userId");
            int infoIndex = AppCompatDelegateImpl.e_2.G(cursor, "info");
            // At most one row becomes a result. With no rows the method returns null.
            if (cursor.moveToFirst()) {
                recentResourceInfo = new RecentResourceInfo(cursor.getInt(idIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex));
            } else {
                recentResourceInfo = null;
            }
            return recentResourceInfo;
        } finally {
            cursor.close();
            query.k();
        }
    }

    @Override
    public void insert(RecentResourceInfo... recentResourceInfoArr) {
        this.__db.b();
        // Every row in the varargs is handled inside one c()/f() pair. p() runs only if no row
        // throws.
        this.__db.c();
        try {
            this.__updateAdapterOfRecentResourceInfo.g(recentResourceInfoArr);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public void delete(RecentResourceInfo... recentResourceInfoArr) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfRecentResourceInfo.g(recentResourceInfoArr);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }
}
