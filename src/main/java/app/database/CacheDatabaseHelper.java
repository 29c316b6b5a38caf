package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.Logger;

import java.util.Objects;

/**
 * SQLite helper for the local login cache; version 3 means onUpgrade runs for any older on-disk
 * database.
 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {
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
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Keeps the handle so close() can release it; only set when the database is first created
        // here.
        database = sqLiteDatabase;
        sqLiteDatabase.execSQL(" " +
                "create table UserLoginInfoTb(" +
                " uid integer, token text, imei text, macaddress text, openid text not null, nickname text, appface text ,sex integer" +
                ");");
        Objects.requireNonNull(config);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Each branch acts when the upgrade crosses its own version, so a jump across versions
        // runs every branch in order.
        if (i1 >= 2) {
            if (i < 2) {
                sqLiteDatabase.execSQL("AlTER TABLE UserLoginInfoTb ADD imei text");
                sqLiteDatabase.execSQL("AlTER TABLE UserLoginInfoTb ADD macaddress text");
            }
        }
        if (i1 >= 3) {
            if(i < 3) {
                // Version 3 drops ThirdInfoTb; IF EXISTS keeps it from failing when the table was
                // never made.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ThirdInfoTb");
            }
        }
    }
}
