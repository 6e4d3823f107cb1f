// Stand-in for the account SDK's password verifier; without a passport service nothing is verified.
package com.evmerel.account.base.presenter;

public class PasswordVerifier {
    public boolean verified;

    public void verify() {
        verified = false;
    }
}
