// Stand-in for the account SDK's exit proxy; its delegate is the in-process presenter here.
package com.evmerel.account.base.proxy;

import com.evmerel.account.base.presenter.AccountPresenter;

public class AccountExitProxy {
    private static final AccountExitProxy INSTANCE = new AccountExitProxy();

    public AccountPresenter delegate = new AccountPresenter();
    public boolean inited;

    public static AccountExitProxy getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
