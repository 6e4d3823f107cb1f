/*
 * Result callback for IP lookups: succeed receives the resolved IP array, and failed receives an
 * error code, numbered by the CODE_ constants 0 to 7, along with a message.
 */
package com.vivo.httpdns;

/**
 * 异步接口回调函数，调用异步接口时传入，处理成功、失败回调。
 */
@PublicApi
public interface Callback {
    int CODE_NOT_INIT = 0;
    int CODE_CONFIG_FORBIDEN = 1;
    int CODE_CONFIG_INVALID = 2;
    int CODE_INVALID_HOST = 3;
    int CODE_DEGRADE_HOST = 4;
    int CODE_NO_IPS = 5;
    int CODE_FAILED = 6;
    int CODE_MODE_UNAVAILABLE = 7;

    /**
     * 查询成功回调函数，查询成功则查询到的IP列表作为参数传回。
     */
    void succeed(String[] ips);


    /**
     * 查询失败回调函数。
     */
    void failed(int code, String errorMsg);
}
