/*
 * SQLite helper for love_club.db at schema version 3, holding one UserLoginInfoTb table of login
 * details. onCreate builds the version 3 schema directly, while onUpgrade applies the changes
 * needed to bring an older database to that schema.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.Logger;

import java.util.Objects;

public class CacheDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Assigned only in onCreate, so close closes a database only when this helper created the
     * schema.
     */
    public SQLiteDatabase database;
    public Logger config = Logger.instance;

    public CacheDatabaseHelper(Context context) {
        super(context,"love_club.db",null,3);
    }

    @Override
    public void close() {
        if(database != null) {
            database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        db.execSQL(" " +
                "create table UserLoginInfoTb(" +
                " uid integer, token text, imei text, macaddress text, openid text not null, nickname text, appface text ,sex integer" +
                ");");
        Objects.requireNonNull(config);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch acts when the upgrade crosses its own version, so a jump across versions
        // runs every branch in order.
        if (newVersion >= 2) {
            if (oldVersion < 2) {
                // An upgrade from version 1 adds the imei and macaddress columns, which onCreate
                // already includes for new databases.
                db.execSQL("AlTER TABLE UserLoginInfoTb ADD imei text");
                db.execSQL("AlTER TABLE UserLoginInfoTb ADD macaddress text");
            }
        }
        if (newVersion >= 3) {
            if(oldVersion < 3) {
                // IF EXISTS keeps this step from failing on databases that never had ThirdInfoTb.
                db.execSQL("DROP TABLE IF EXISTS ThirdInfoTb");
            }
        }
    }
}
