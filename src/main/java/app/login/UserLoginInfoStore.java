/*
 * Keeps one login record per `openid` in the `UserLoginInfoTb` table of `dbHelper`'s database.
 * `saveUserLoginInfo` checks whether a row for the `openid` exists and then updates it or inserts
 * a new one. `restoreUserLoginInfo` reads that row back into a `SessionState`. Both methods open
 * the database on first use and keep it in `helper.database`, so `dbHelper` must be set before
 * either is called.
 */
package app.login;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.CacheDatabaseHelper;
import app.state.SessionState;

public class UserLoginInfoStore
{
    public CacheDatabaseHelper dbHelper;

    public static UserLoginInfoStore instance;

    public void saveUserLoginInfo(SessionState session, String openid)
    {
        CacheDatabaseHelper helper = this.dbHelper;

        // A writable database is tried first, and a readable one only if that returned null.
        if(helper.database == null){
            helper.database = helper.getWritableDatabase();
        }
        if(helper.database == null){
            helper.database = helper.getReadableDatabase();
        }

        boolean exists;
        Cursor cursor = helper.database.rawQuery(
                "select * from UserLoginInfoTb where openid= ?", new String[]{openid}
        );

        // One matching row is enough to choose update. If several rows share the `openid`, the
        // update rewrites all of them.
        if(cursor.moveToNext()){
            exists = true;
        }else{
            exists = false;
        }
        cursor.close();

        if (exists)
        {
            if(helper.database == null){
                helper.database = helper.getWritableDatabase();
            }

            ContentValues cv = new ContentValues();
            cv.put("uid", session.uid);
            cv.put("token", session.token);
            cv.put("openid", openid);
            cv.put("nickname", session.nickname);
            cv.put("appface", session.appface);
            int sex = session.sex;
            // On update a sex of 0 or less is left out, so the stored sex is kept. An insert
            // stores the value as it is.
            if(sex > 0)cv.put("sex", sex);

            helper.database.update("UserLoginInfoTb", cv
                    , "openid = ?", new String[]{openid});
        }
        else
        {
            ContentValues cv = new ContentValues();
            cv.put("uid", session.uid);
            cv.put("token", session.token);
            cv.put("openid", openid);
            cv.put("nickname", session.nickname);
            cv.put("appface", session.appface);
            cv.put("sex", session.sex);
            helper.database.insert("UserLoginInfoTb", null, cv);
        }
    }

    /** Fills the session from the row of openid, as the login stored it; leaves it when there is none. */
    public void restoreUserLoginInfo(SessionState session, String openid)
    {
        CacheDatabaseHelper helper = this.dbHelper;
        if(helper.database == null){
            helper.database = helper.getWritableDatabase();
        }
        // The column order fixes the indices read below: uid 0, token 1, nickname 2, appface 3,
        // sex 4.
        Cursor cursor = helper.database.rawQuery(
                "select uid, token, nickname, appface, sex from UserLoginInfoTb where openid= ?", new String[]{openid}
        );
        try {
            // With no row the session is left untouched, and the `finally` block still closes the
            // cursor on this early return.
            if (!cursor.moveToNext()) {
                return;
            }
            session.uid = cursor.getInt(0);
            session.token = cursor.getString(1);
            session.nickname = cursor.getString(2);
            session.appface = cursor.getString(3);
            session.sex = cursor.getInt(4);
            session.openid = openid;
            // `signedIn` is set only after every field, including `openid`, has been filled from
            // the row.
            session.signedIn = true;
        } finally {
            cursor.close();
        }
    }
}
