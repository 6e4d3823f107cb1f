// Stand-in for the account SDK's user-info callback.
package com.evmerel.account.base;

import android.os.Bundle;

public interface OnUserInfoReceiveListener {
    void onUserInfoReceive(AccountSDKRspCode code, Bundle data);
}
