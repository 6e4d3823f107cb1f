/*
 * An eager singleton built at class load; the token stays null until it is set, and all callers
 * share the one instance.
 */
package rpcbase;

/**
 * Process-wide SDK state: the token this process puts on its requests.
 */
public class SdkInfo {
    private static final SdkInfo instance = new SdkInfo();

    private String token;

    public static SdkInfo getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
