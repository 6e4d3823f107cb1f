/*
 * Typed callback whose succeed(T) carries the result. The inherited string-array succeed defaults
 * to only logging a warning, so implementers handle success in succeed(T) and failure in failed.
 */
package com.vivo.httpdns;

import com.vivo.httpdns.log.Logger;

/**
 * 异步接口回调函数，调用异步接口时传入，处理成功、失败回调。
 */
@PublicApi
public interface DnsCallback<T> extends Callback {
    void succeed(T result);

    @Override
    default void succeed(String[] strings) {
        if (Logger.enabled) {
            Logger.warn("DnsCallback", "this is DnsCallback, not Callback");
        }
    }
}
