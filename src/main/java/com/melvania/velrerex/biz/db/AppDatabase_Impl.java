package com.melvania.velrerex.biz.db;

import android.content.Context;

import b.u.i_2;
import b.u.k_2;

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

/**
 * Room-style database implementation holding two tables, VideoBtnBubble and RecentResourceInfo, at
 * schema version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO is created lazily at most once; volatile lets the unsynchronized null check in the
     * getters see a fully published instance.
     */
    public volatile VideoBtnBubbleDao _videoBtnBubbleDao;

    public volatile RecentResourceInfoDao _recentResourceInfoDao;

    @Override
    public i_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables and no views; the two names listed here are the tables the invalidation
        // tracker watches.
        return new i_2(this, _shadowTablesMap, _viewTables, "VideoBtnBubble","RecentResourceInfo");
    }

    @Override
    public b.w.a.c_2 e(b.u.c_2 config) {
        // The 1 passed here is the schema version; changing either table without raising it leaves
        // old files failing the identity hash check.
        final k_2 _openCallback = new k_2(config, new k_2.a_2(1) {

            @Override
            public void a(b.w.a.b_2 _db) {
                // Both tables use AUTOINCREMENT ids and nullable TEXT columns; the column
                // definitions must match the ones checked in g below.
                _db.q("CREATE TABLE IF NOT EXISTS `VideoBtnBubble` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `tagInfo` TEXT)");
                _db.q("CREATE TABLE IF NOT EXISTS `RecentResourceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `info` TEXT)");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must equal the first hash passed to the open callback,
                // or opening the database fails.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f12112e003c3f2835544682600927fa')");
            }

            @Override
            public void b(b.w.a.b_2 _db) {
                // Dropping is destructive: every stored bubble and recent-resource row is lost,
                // with no copy made.
                _db.q("DROP TABLE IF EXISTS `VideoBtnBubble`");
                _db.q("DROP TABLE IF EXISTS `RecentResourceInfo`");
                if (AppDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        // only checks that each registered callback is non-null
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(b.w.a.b_2 _db) {
                if (AppDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(b.w.a.b_2 _db) {
                // The open handle is stored before m runs, so anything m triggers can already
                // reach the database through a.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.m(_db);
                if (AppDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void e(b.w.a.b_2 _db) {
            }

            @Override
            public void f(b.w.a.b_2 _db) {
                // Runs before migration, using the same helper call as the open path in the
                // library.
                b.u.p.b_2.a(_db);
            }

            @Override
            public k_2.b_2 g(b.w.a.b_2 _db) {
                // Expected columns are given as name, type, not-null flag, primary-key position,
                // default value and origin; id is the only primary key, at position 1.
                final HashMap<String, b.u.p.c_2.a_2> _columnsVideoBtnBubble = new HashMap<String, b.u.p.c_2.a_2>(3);
                _columnsVideoBtnBubble.put("id", new b.u.p.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsVideoBtnBubble.put("userId", new b.u.p.c_2.a_2("userId", "TEXT", false, 0, null, 1));
                _columnsVideoBtnBubble.put("tagInfo", new b.u.p.c_2.a_2("tagInfo", "TEXT", false, 0, null, 1));
                final HashSet<b.u.p.c_2.b_2> _foreignKeysVideoBtnBubble = new HashSet<b.u.p.c_2.b_2>(0);
                final HashSet<b.u.p.c_2.d_2> _indicesVideoBtnBubble = new HashSet<b.u.p.c_2.d_2>(0);
                final b.u.p.c_2 _infoVideoBtnBubble = new b.u.p.c_2("VideoBtnBubble", _columnsVideoBtnBubble, _foreignKeysVideoBtnBubble, _indicesVideoBtnBubble);
                final b.u.p.c_2 _existingVideoBtnBubble = b.u.p.c_2.a(_db, "VideoBtnBubble");
                // Any difference in columns, foreign keys or indices against the table read from
                // disk fails validation, and the message shows both forms.
                if (!_infoVideoBtnBubble.equals(_existingVideoBtnBubble)) {
                    return new k_2.b_2(false, "VideoBtnBubble(com.melvania.velrerex.biz.db.bubble.VideoBtnBubble).\n"
                            + " Expected:\n" + _infoVideoBtnBubble + "\n"
                            + " Found:\n" + _existingVideoBtnBubble);
                }
                final HashMap<String, b.u.p.c_2.a_2> _columnsRecentResourceInfo = new HashMap<String, b.u.p.c_2.a_2>(3);
                _columnsRecentResourceInfo.put("id", new b.u.p.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsRecentResourceInfo.put("userId", new b.u.p.c_2.a_2("userId", "TEXT", false, 0, null, 1));
                _columnsRecentResourceInfo.put("info", new b.u.p.c_2.a_2("info", "TEXT", false, 0, null, 1));
                final HashSet<b.u.p.c_2.b_2> _foreignKeysRecentResourceInfo = new HashSet<b.u.p.c_2.b_2>(0);
                final HashSet<b.u.p.c_2.d_2> _indicesRecentResourceInfo = new HashSet<b.u.p.c_2.d_2>(0);
                final b.u.p.c_2 _infoRecentResourceInfo = new b.u.p.c_2("RecentResourceInfo", _columnsRecentResourceInfo, _foreignKeysRecentResourceInfo, _indicesRecentResourceInfo);
                final b.u.p.c_2 _existingRecentResourceInfo = b.u.p.c_2.a(_db, "RecentResourceInfo");
                if (!_infoRecentResourceInfo.equals(_existingRecentResourceInfo)) {
                    return new k_2.b_2(false, "RecentResourceInfo(com.melvania.velrerex.biz.db.recent.RecentResourceInfo).\n"
                            + " Expected:\n" + _infoRecentResourceInfo + "\n"
                            + " Found:\n" + _existingRecentResourceInfo);
                }
                // Validation passes only when both tables match exactly.
                return new k_2.b_2(true, null);
            }
        }, "8f12112e003c3f2835544682600927fa", "24b597d3fa988b5739dd66a6232572b5");
        Context context = config.b;
        String name = config.c;
        // The context check runs after the callback is built, so a missing context fails here
        // before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new b.w.a.g.b_2(context, name, _openCallback, false);
    }

    @Override
    public List<b.u.o.b_2> g(
            Map<Class<? extends b.u.o.a_2>, b.u.o.a_2> autoMigrationSpecs) {
        // No automatic migrations are registered.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends b.u.o.a_2>> h() {
        return new HashSet<Class<? extends b.u.o.a_2>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs type converters, so both map to empty lists.
        _typeConvertersMap.put(VideoBtnBubbleDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecentResourceInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public VideoBtnBubbleDao videoBtnBubbleDao() {
        if (_videoBtnBubbleDao != null) {
            return _videoBtnBubbleDao;
        } else {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each building a DAO.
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
