// Stand-in for the account SDK's proxy base: a delegate presenter (the in-process one here) and its set-up.
package com.evmerel.account.base.proxy;

import com.evmerel.account.base.presenter.AccountPresenter;

public class AccountProxy {
    public AccountPresenter delegate = new AccountPresenter();
    public boolean inited;

    public void init() {
        inited = true;
    }
}
