// Stand-in for the account SDK's device-identifier callback.
package com.evmerel.account.base.listener;

public interface IAccountIdentifierCallback {
    String getImei();

    String getVaid();
}
