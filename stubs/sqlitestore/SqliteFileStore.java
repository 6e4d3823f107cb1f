// Stand-in for the tracker SDK's file-event store on SQLite.
package sqlitestore;

import com.vivo.vcodeimpl.db.interf.DbHelper;

public class SqliteFileStore implements DbHelper {
    private static final SqliteFileStore INSTANCE = new SqliteFileStore();

    public static SqliteFileStore getInstance() {
        return INSTANCE;
    }
}
