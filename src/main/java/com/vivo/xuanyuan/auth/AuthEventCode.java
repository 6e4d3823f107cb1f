/*
 * The two outcomes, Success and Failure, stored in AuthEvent's code field.
 */
package com.vivo.xuanyuan.auth;

public enum AuthEventCode {
    Success,
    Failure
}
