// Stand-in for the tracker SDK's stream helper.
package com.vivo.vcodecommon.io;

public class IoUtil {
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }
}
