// Stand-in for the account SDK's login proxy.
package com.evmerel.account.base.proxy;

public class AccountLoginProxy extends AccountProxy {
    private static final AccountLoginProxy INSTANCE = new AccountLoginProxy();

    public static AccountLoginProxy getInstance() {
        return INSTANCE;
    }
}
