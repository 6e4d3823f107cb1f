// Stand-in for the tracker SDK's store choice: neither WCDB nor SQLCipher is present here, so plain SQLite is used.
package com.vivo.vcodeimpl.db.interf;

public class DbSupport {
    public static boolean isWcdbEnabled() {
        return classPresent("com.tencent.wcdb.database.SQLiteDatabase");
    }

    public static boolean isSqlcipherEnabled() {
        return classPresent("net.sqlcipher.database.SQLiteDatabase");
    }

    private static boolean classPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
