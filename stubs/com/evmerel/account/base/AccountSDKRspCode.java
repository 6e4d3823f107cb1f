// Stand-in for the account SDK's result code (com.evmerel.account.base.AccountSDKRspCode).
package com.evmerel.account.base;

public class AccountSDKRspCode {
    public static final int SUCCESS = 0;
    public static final int LOGIN_STATUS_VALID = 200;
    public static final int LOGIN_STATUS_INVALID = 20002;

    private final int code;

    public AccountSDKRspCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
