// Stand-in for the account SDK's account-change callback; status is JSON {"stat": -1 login | 0 cancel | 1 logout}.
package com.evmerel.account.base;

public interface OnAccountsChangeListener {
    void onAccountsChange(String status);
}
