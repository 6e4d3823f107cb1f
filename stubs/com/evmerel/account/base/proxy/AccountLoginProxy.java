// Stand-in for the account SDK's login proxy; its delegate is the in-process presenter here.
package com.evmerel.account.base.proxy;

import com.evmerel.account.base.presenter.AccountPresenter;

public class AccountLoginProxy {
    private static final AccountLoginProxy INSTANCE = new AccountLoginProxy();

    public AccountPresenter delegate = new AccountPresenter();
    public boolean inited;

    public static AccountLoginProxy getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
