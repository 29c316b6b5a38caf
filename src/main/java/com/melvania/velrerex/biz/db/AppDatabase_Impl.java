/*
 * Keeps a Room database with two tables, VideoBtnBubble and RecentResourceInfo, each holding an
 * autoincrement id, a userId and one text column. createOpenHelper wraps a RoomOpenHelper delegate
 * at schema version 1. That delegate creates and drops the tables and checks the live schema
 * against the expected columns. Its onOpen stores the open database and starts the invalidation
 * tracker. The two DAO getters build their implementation once per database instance, under a lock
 * on this, and clearAllTables empties both tables in one transaction.
 */
package com.melvania.velrerex.biz.db;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao;
import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao;

import app.db.bubble.VideoBtnBubbleDaoImpl;
import app.db.recent.RecentResourceInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Read without a lock on the fast path of videoBtnBubbleDao, so volatile is what makes an
     * instance built by another thread visible here.
     */
    public volatile VideoBtnBubbleDao _videoBtnBubbleDao;

    public volatile RecentResourceInfoDao _recentResourceInfoDao;

    @Override
    public void clearAllTables() {
        // Room's check rejects this call on the main thread unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves neither table emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoBtnBubble`");
            _db.execSQL("DELETE FROM `RecentResourceInfo`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally commits only when setTransactionSuccessful was
            // reached, and rolls back otherwise.
            super.endTransaction();
            // A FULL checkpoint writes the WAL contents back into the main file, so the VACUUM
            // below can reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches just the two named tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoBtnBubble","RecentResourceInfo");
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The Delegate takes schema version 1. The two hash strings at the end of this call are
        // the identity hashes that RoomOpenHelper compares with the one stored in
        // room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // These column definitions must match the ones onValidateSchema expects, or
                // opening an existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoBtnBubble` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `tagInfo` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentResourceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `info` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the stored hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f12112e003c3f2835544682600927fa')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `VideoBtnBubble`");
                _db.execSQL("DROP TABLE IF EXISTS `RecentResourceInfo`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // only checks that each registered callback is non-null
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised, because the tracker sets
                // itself up on this open connection.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration steps run.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column arguments are name, affinity, notNull and primary-key position. For
                // example, id is NOT NULL and the first key column, while userId is nullable and
                // position 0, so it is not part of the key.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVideoBtnBubble = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsVideoBtnBubble.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoBtnBubble.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsVideoBtnBubble.put("tagInfo", new androidx.room.util.TableInfo.Column("tagInfo", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVideoBtnBubble = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesVideoBtnBubble = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoVideoBtnBubble = new androidx.room.util.TableInfo("VideoBtnBubble", _columnsVideoBtnBubble, _foreignKeysVideoBtnBubble, _indicesVideoBtnBubble);
                // TableInfo.read builds the actual table shape from the database. Any difference
                // returns an invalid result, whose Expected/Found text ends up in the error when
                // the open fails.
                final androidx.room.util.TableInfo _existingVideoBtnBubble = androidx.room.util.TableInfo.read(_db, "VideoBtnBubble");
                if (!_infoVideoBtnBubble.equals(_existingVideoBtnBubble)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoBtnBubble(com.melvania.velrerex.biz.db.bubble.VideoBtnBubble).\n"
                            + " Expected:\n" + _infoVideoBtnBubble + "\n"
                            + " Found:\n" + _existingVideoBtnBubble);
                }
                // VideoBtnBubble is checked first, so when both tables differ only its mismatch is
                // reported.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecentResourceInfo = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsRecentResourceInfo.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRecentResourceInfo.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsRecentResourceInfo.put("info", new androidx.room.util.TableInfo.Column("info", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecentResourceInfo = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesRecentResourceInfo = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoRecentResourceInfo = new androidx.room.util.TableInfo("RecentResourceInfo", _columnsRecentResourceInfo, _foreignKeysRecentResourceInfo, _indicesRecentResourceInfo);
                final androidx.room.util.TableInfo _existingRecentResourceInfo = androidx.room.util.TableInfo.read(_db, "RecentResourceInfo");
                if (!_infoRecentResourceInfo.equals(_existingRecentResourceInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentResourceInfo(com.melvania.velrerex.biz.db.recent.RecentResourceInfo).\n"
                            + " Expected:\n" + _infoRecentResourceInfo + "\n"
                            + " Found:\n" + _existingRecentResourceInfo);
                }
                // Both tables matched, so validation passes and carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8f12112e003c3f2835544682600927fa", "24b597d3fa988b5739dd66a6232572b5");
        Context context = config.context;
        String name = config.name;
        // The check comes before the factory call, so a missing context fails here with a clear
        // message. A null name is passed through as it is.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper comes from whichever factory the configuration carries, with the Room
        // callback attached, so the delegate hooks run on create, open and migrate.
        return config.sqliteOpenHelperFactory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    // Room 2.2 has no automatic migrations or required type converters to report; the map below
    // is kept for reference only.
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call, keyed by both DAO interfaces, each paired with an
        // empty converter list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoBtnBubbleDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecentResourceInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public VideoBtnBubbleDao videoBtnBubbleDao() {
        // Fast path without locking. The check is repeated inside synchronized(this) so that two
        // racing callers still get a single VideoBtnBubbleDaoImpl.
        if (_videoBtnBubbleDao != null) {
            return _videoBtnBubbleDao;
        } else {
            synchronized(this) {
                if(_videoBtnBubbleDao == null) {
                    _videoBtnBubbleDao = new VideoBtnBubbleDaoImpl(this);
                }
                return _videoBtnBubbleDao;
            }
        }
    }

    @Override
    public RecentResourceInfoDao recentResourceInfoDao() {
        // The same double-checked pattern as videoBtnBubbleDao, using the same lock on this.
        if (_recentResourceInfoDao != null) {
            return _recentResourceInfoDao;
        } else {
            synchronized(this) {
                if(_recentResourceInfoDao == null) {
                    _recentResourceInfoDao = new RecentResourceInfoDaoImpl(this);
                }
                return _recentResourceInfoDao;
            }
        }
    }
}
