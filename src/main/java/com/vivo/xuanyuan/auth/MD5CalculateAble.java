/*
 * Contract for objects that report an MD5 value as a string.
 */
package com.vivo.xuanyuan.auth;

public interface MD5CalculateAble {
    String getMd5();
}
