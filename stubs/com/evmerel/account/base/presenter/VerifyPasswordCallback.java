// Stand-in for the account SDK's password-verification callback (manager path).
package com.evmerel.account.base.presenter;

public class VerifyPasswordCallback implements Runnable {
    private final PasswordVerifier verifier;

    public VerifyPasswordCallback(PasswordVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void run() {
        verifier.verify();
    }
}
