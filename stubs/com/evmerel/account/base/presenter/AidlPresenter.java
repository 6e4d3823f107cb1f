// Stand-in for the account SDK's presenter that talks to the account service over AIDL.
package com.evmerel.account.base.presenter;

public class AidlPresenter extends AccountPresenter {
}
