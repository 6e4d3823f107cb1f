// Stand-in for the account SDK's manager that calls back once the account service answers.
package com.evmerel.account.base.manager;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerHolder {
    private static final AccountManagerHolder INSTANCE = new AccountManagerHolder();
    private final List<Runnable> callbacks = new ArrayList<>();

    public static AccountManagerHolder getInstance() {
        return INSTANCE;
    }

    public void registerCallback(Runnable callback) {
        callbacks.add(callback);
    }
}
