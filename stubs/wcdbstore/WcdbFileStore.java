// Stand-in for the tracker SDK's file-event store on WCDB.
package wcdbstore;

import com.vivo.vcodeimpl.db.interf.DbHelper;

public class WcdbFileStore implements DbHelper {
    private static final WcdbFileStore INSTANCE = new WcdbFileStore();

    public static WcdbFileStore getInstance() {
        return INSTANCE;
    }
}
