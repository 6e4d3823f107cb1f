// Stand-in for the account SDK's exit proxy.
package com.evmerel.account.base.proxy;

public class AccountExitProxy extends AccountProxy {
    private static final AccountExitProxy INSTANCE = new AccountExitProxy();

    public static AccountExitProxy getInstance() {
        return INSTANCE;
    }
}
