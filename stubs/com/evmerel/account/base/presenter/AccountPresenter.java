// Stand-in for the account SDK's in-process presenter.
package com.evmerel.account.base.presenter;

public class AccountPresenter {
}
