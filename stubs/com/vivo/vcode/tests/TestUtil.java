// Stand-in for the tracker SDK's test switches: report bodies are logged in full when stub.vcode.logSensitive is true.
package com.vivo.vcode.tests;

public class TestUtil {
    public static boolean isLogSensitiveTestMode() {
        return Boolean.getBoolean("stub.vcode.logSensitive");
    }
}
