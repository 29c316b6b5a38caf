// Stand-in for the NIM UI kit (com.netease.nim.uikit): the kit's local SQLite database in the app's databases dir.
package com.netease.nim.uikit.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class KitDBHelper extends SQLiteOpenHelper {
    public KitDBHelper(Context context) {
        super(context, "nim_uikit.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table is made up front: the app asks the kit for none; deleteAll empties whatever tables exist.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Empties every table of the kit's database. */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        db.beginTransaction();
        try {
            for (String t : tables) db.delete("\"" + t + "\"", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
