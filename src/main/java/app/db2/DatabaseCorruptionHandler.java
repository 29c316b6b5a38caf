package app.db2;

import com.netease.nimlib.g.b.b_2;

import net.sqlcipher.DatabaseErrorHandler;

/**
 * Holds the owner and database path for handling a corrupted database.
 */
public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {

    public final b_2 owner;

    public final String path;

    public DatabaseCorruptionHandler(b_2 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    /**
     * The database at path is corrupt: it is closed and its file deleted, so the SDK makes a new,
     * empty one the next time it opens it.
     */
    @Override
    public void onCorruption(net.sqlcipher.database.SQLiteDatabase database) {
        try {
            if (database != null && database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path != null && !":memory:".equals(path)) {
            new java.io.File(path).delete();
        }
    }

}
