// Stand-in for React Native AsyncStorage (com.reactnativecommunity.asyncstorage, part of the React Native host): the
// app-wide SQLite database "RKStorage" whose table catalystLocalStorage holds the key/value pairs JavaScript stores.
package com.reactnativecommunity.asyncstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReactDatabaseSupplier extends SQLiteOpenHelper {
    private static ReactDatabaseSupplier instance;

    private ReactDatabaseSupplier(Context context) {
        super(context, "RKStorage", null, 1);
    }

    public static synchronized ReactDatabaseSupplier getInstance(Context context) {
        if (instance == null) instance = new ReactDatabaseSupplier(context.getApplicationContext() == null ? context : context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS catalystLocalStorage");
        onCreate(db);
    }

    /** The open, writable database. */
    public synchronized SQLiteDatabase get() {
        // Opens the database directly here, without the retries and size limit that the
        // AsyncStorage class applies before returning it.
        return getWritableDatabase();
    }
}
