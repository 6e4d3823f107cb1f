// Stand-in for the tracker SDK's file-event store on SQLCipher.
package cipherstore;

import com.vivo.vcodeimpl.db.interf.DbHelper;

public class CipherFileStore implements DbHelper {
    private static final CipherFileStore INSTANCE = new CipherFileStore();

    public static CipherFileStore getInstance() {
        return INSTANCE;
    }
}
