package app.db.bubble;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import b.u.e_2;
import b.u.f_2;
import b.u.j_2;
import b.u.l_2;

import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao;

public final class VideoBtnBubbleDaoImpl implements VideoBtnBubbleDao {
    public final j_2 __db;
    public final f_2<VideoBtnBubble> __insertionAdapterOfVideoBtnBubble;
    public final e_2<VideoBtnBubble> __updateAdapterOfVideoBtnBubble;

    public VideoBtnBubbleDaoImpl(j_2 db) {
        this.__db = db;
        this.__insertionAdapterOfVideoBtnBubble = new f_2<VideoBtnBubble>(db) {

            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any
                // other id is inserted as given and aborts on a duplicate.
                return "INSERT OR ABORT INTO `VideoBtnBubble` (`id`,`userId`,`tagInfo`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(b.w.a.f_2 statement, VideoBtnBubble videoBtnBubble) {
                // Bind indexes start at 1 and follow the column order in the SQL above.
                statement.G(1, videoBtnBubble.id);
                if (videoBtnBubble.userId == null) {
                    statement.W(2);
                } else {
                    statement.h(2, videoBtnBubble.userId);
                }
                if (videoBtnBubble.tagInfo == null) {
                    statement.W(3);
                } else {
                    statement.h(3, videoBtnBubble.tagInfo);
                }
            }
        };
        this.__updateAdapterOfVideoBtnBubble = new e_2<VideoBtnBubble>(db) {

            @Override
            public String c() {
                // id is bound twice: at 1 as the new value and at 4 as the WHERE key. The key
                // comes from the same object, so the row keeps its id.
                return "UPDATE OR ABORT `VideoBtnBubble` SET `id` = ?,`userId` = ?,`tagInfo` = ? WHERE `id` = ?";
            }

            @Override
            public void e(b.w.a.f_2 statement, VideoBtnBubble videoBtnBubble) {
                statement.G(1, videoBtnBubble.id);
                if (videoBtnBubble.userId == null) {
                    statement.W(2);
                } else {
                    statement.h(2, videoBtnBubble.userId);
                }
                if (videoBtnBubble.tagInfo == null) {
                    statement.W(3);
                } else {
                    statement.h(3, videoBtnBubble.tagInfo);
                }
                statement.G(4, videoBtnBubble.id);
            }
        };
    }

    @Override
    public VideoBtnBubble find(String userId) {
        VideoBtnBubble videoBtnBubble;
        // A null userId binds NULL, and NULL == NULL is never true in SQL, so that lookup always
        // returns null.
        l_2 query = l_2.j("SELECT * FROM VideoBtnBubble WHERE userId == ?", 1);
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
            int tagInfoIndex = AppCompatDelegateImpl.e_2.G(cursor, "tagInfo");
            // Only the first matching row is read, and any others are ignored. An empty result
            // returns null.
            if (cursor.moveToFirst()) {
                videoBtnBubble = new VideoBtnBubble(cursor.getInt(idIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex));
            } else {
                videoBtnBubble = null;
            }
            return videoBtnBubble;
        } finally {
            cursor.close();
            query.k();
        }
    }

    @Override
    public void insert(VideoBtnBubble... videoBtnBubbleArr) {
        this.__db.b();
        // All rows are written between c() and f(). p() is reached only after every row has been
        // written.
        this.__db.c();
        try {
            this.__insertionAdapterOfVideoBtnBubble.g(videoBtnBubbleArr);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public void delete(VideoBtnBubble... videoBtnBubbleArr) {
        this.__db.b();
        this.__db.c();
        try {
            this.__updateAdapterOfVideoBtnBubble.g(videoBtnBubbleArr);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }
}
