/*
 * Supplies a single file-event database manager. When asked for its helper, it picks the storage
 * backend from the enabled database features.
 */
package app.storage;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.AbstractDbManager;
import com.vivo.vcodeimpl.db.interf.DbHelper;
import com.vivo.vcodeimpl.db.interf.DbSupport;

import cipherstore.CipherFileStore;
import sqlitestore.SqliteFileStore;
import wcdbstore.WcdbFileStore;

/*
*文件数据库
*/
public class FileDatabase extends AbstractDbManager {

    public static final String TAG = RuleUtil.genTag(FileDatabase.class);

    public FileDatabase() {}

    /**
     * The JVM creates instance only when this holder class is first touched, so the singleton is
     * built lazily on the first getInstance call without locking.
     */
    public abstract static class InstanceHolder {
        public static final FileDatabase instance = new FileDatabase();

        public static FileDatabase getInstance() {
            return instance;
        }
    }

    public static FileDatabase getInstance() {
        return FileDatabase.InstanceHolder.getInstance();
    }

    @Override
    public DbHelper buildReporter() {
        DbHelper reporter = null;
        LogUtil.d(TAG, "start init file db");
        // The flags are checked in order, so WCDB wins when several are enabled. SQLCipher comes
        // next, and plain SQLite is the fallback when neither is on.
        if (DbSupport.isWcdbEnabled()) {
            LogUtil.d(TAG, "start init file wcdb db!");
            reporter = WcdbFileStore.getInstance();
        } else if (DbSupport.isSqlcipherEnabled()) {
            LogUtil.d(TAG, "start init file sqlcipher db!");
            reporter = CipherFileStore.getInstance();
        } else {
            LogUtil.d(TAG, "start init file sqlite db!");
            reporter = SqliteFileStore.getInstance();
        }
        return reporter;
    }
}
