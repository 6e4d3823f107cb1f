// Stand-in for the account SDK's password-verification task (AIDL path).
package com.evmerel.account.base.presenter;

public class VerifyPasswordTask implements Runnable {
    private final PasswordVerifier verifier;

    public VerifyPasswordTask(PasswordVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void run() {
        verifier.verify();
    }
}
