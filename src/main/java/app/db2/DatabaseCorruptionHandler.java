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

}
