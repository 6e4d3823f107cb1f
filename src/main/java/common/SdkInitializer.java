/*
 * Gives the process a random UUID token on the first init; a token that is already set is kept on
 * later calls.
 */
package common;

import java.util.UUID;

import rpcbase.SdkInfo;

/**
 * Prepares the SDK state once per process.
 */
public class SdkInitializer {

    public static void init() {
        SdkInfo info = SdkInfo.getInstance();
        if (info.getToken() == null) {
            info.setToken(UUID.randomUUID().toString());
        }
    }
}
