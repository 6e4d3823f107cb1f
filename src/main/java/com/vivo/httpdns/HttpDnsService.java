/*
 * Static facade for the default caller: every lookup and setting forwards to the HttpDnsCore
 * singleton with an empty package name. Its methods match the package-aware facade one for one,
 * apart from an extra setCollector. init(Context) passes null options, and the WithHttp variants
 * fix mode 4.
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
final public class HttpDnsService {

    /**
     * Passes null options, leaving their handling to the core.
     */
    public static boolean init(Context context) {
        return init(context, null);
    }

    public static boolean init(Context context, ConfigOptions options) {
        return HttpDnsCore.getInstance().init(context, options);
    }

    /**
     * 同步查询接口。
     */
    public static String[] getIpsByHostSync(String host) {
        // Every method here passes the empty string as the package name.
        return HttpDnsCore.getInstance().getIpsSync("", host);
    }

    /**
     * 异步查询接口。
     *
     * @param callback 异步回调，处理解析后的IP列表。
     */
    public static void getIpsByHostAsync(String host, Callback callback) {
        HttpDnsCore.getInstance().getIpsAsync("", host, callback);
    }

    /**
     * 同步查询接口，以模式4查询。
     */
    public static String[] getIpsByHostWithHttpSync(String host) {
        // The same lookup as getIpsByHostSync but with mode fixed at 4.
        return HttpDnsCore.getInstance().getIpsWithModeSync("", host, 4);
    }

    /**
     * 异步查询接口，以模式4查询。
     *
     * @param callback 异步回调，处理解析后的IP列表。
     */
    public static void getIpsByHostWithHttpAsync(String host, Callback callback) {
        HttpDnsCore.getInstance().getIpsWithModeAsync("", host, 4, callback);
    }

    private static void setApiInterface(ApiInterface apiInterface) {
        HttpDnsCore.getInstance().setApiInterface("", apiInterface);
    }


    /**
     * Only this facade exposes setCollector; the package-aware facade sets a collector only
     * through ConfigOptions.
     */
    public static void setCollector(BaseCollector collector) {
        HttpDnsCore.getInstance().setCollector("", collector);
    }

    public static void updateConfigOptions(ConfigOptions options) {
        HttpDnsCore.getInstance().updateConfigOptions("", options);
    }

    public static void setDegradationFilter(DegradationFilter filter) {
        HttpDnsCore.getInstance().setDegradationFilter("", filter);
    }

    public static DnsResult getResultByHostSync(String host) {
        return HttpDnsCore.getInstance().getResultSync("", host);
    }

    public static DnsResult getResultRetrySync(String host, String[] ips) {
        return HttpDnsCore.getInstance().getResultRetrySync("", host, ips);
    }

    /**
     * Asynchronous form: the DnsResult is delivered to callback rather than returned.
     */
    public static void getResultByHostAsync(String host, DnsCallback<DnsResult> callback) {
        HttpDnsCore.getInstance().getResultAsync("", host, callback);
    }

    public static void getResultRetryAsync(String host, String[] ips, DnsCallback<DnsResult> callback) {
        HttpDnsCore.getInstance().getResultRetryAsync("", host, ips, callback);
    }
}
