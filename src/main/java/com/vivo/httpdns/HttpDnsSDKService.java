/*
 * Static facade over the HttpDnsCore singleton in which each call names the caller's package
 * explicitly. Each method forwards its arguments unchanged to the matching core method. The
 * WithHttp variants pass a fixed mode 4. The Result methods return or deliver a DnsResult instead
 * of a bare IP array.
 */
package com.vivo.httpdns;

import android.content.Context;

import com.vivo.httpdns.core.HttpDnsCore;
import com.vivo.httpdns.test.ApiInterface;

/**
 * 通过HttpDns的获取的ip列表。
 *
 */
@PublicApi
final public class HttpDnsSDKService {
    public static boolean init(Context context, ConfigOptions options) {
        return HttpDnsCore.getInstance().init(context, options);
    }

    /**
     * 同步查询接口。
     */
    public static String[] getIpsByHostSync(String packageName, String host) {
        // Returns the core's array as is, without wrapping or checking it.
        return HttpDnsCore.getInstance().getIpsSync(packageName, host);
    }

    /**
     * 异步查询接口。
     *
     * @param callback 异步回调，处理解析后的IP列表。
     */
    public static void getIpsByHostAsync(String packageName, String host, Callback callback) {
        // The IP list or failure code reaches callback; the method itself returns nothing.
        HttpDnsCore.getInstance().getIpsAsync(packageName, host, callback);
    }

    /**
     * 同步查询接口，以模式4查询。
     */
    public static String[] getIpsByHostWithHttpSync(String packageName, String host) {
        // The same lookup as getIpsByHostSync but with mode fixed at 4.
        return HttpDnsCore.getInstance().getIpsWithModeSync(packageName, host, 4);
    }

    /**
     * 异步查询接口，以模式4查询。
     *
     * @param callback 异步回调，处理解析后的IP列表。
     */
    public static void getIpsByHostWithHttpAsync(String packageName, String host, Callback callback) {
        HttpDnsCore.getInstance().getIpsWithModeAsync(packageName, host, 4, callback);
    }

    private static void setApiInterface(String packageName, ApiInterface apiInterface) {
        HttpDnsCore.getInstance().setApiInterface(packageName, apiInterface);
    }

    public static void updateConfigOptions(String packageName, ConfigOptions options) {
        HttpDnsCore.getInstance().updateConfigOptions(packageName, options);
    }

    /**
     * The filter is registered against the given package name.
     */
    public static void setDegradationFilter(String packageName, DegradationFilter filter) {
        HttpDnsCore.getInstance().setDegradationFilter(packageName, filter);
    }

    public static DnsResult getResultByHostSync(String packageName, String host) {
        return HttpDnsCore.getInstance().getResultSync(packageName, host);
    }

    /**
     * Retry variants also forward an ips array along with the host.
     */
    public static DnsResult getResultRetrySync(String packageName, String host, String[] ips) {
        return HttpDnsCore.getInstance().getResultRetrySync(packageName, host, ips);
    }

    public static void getResultByHostAsync(String packageName, String host, DnsCallback<DnsResult> callback) {
        HttpDnsCore.getInstance().getResultAsync(packageName, host, callback);
    }

    /**
     * Asynchronous form: the DnsResult is delivered to callback rather than returned.
     */
    public static void getResultRetryAsync(String packageName, String host, String[] ips, DnsCallback<DnsResult> callback) {
        HttpDnsCore.getInstance().getResultRetryAsync(packageName, host, ips, callback);
    }
}
