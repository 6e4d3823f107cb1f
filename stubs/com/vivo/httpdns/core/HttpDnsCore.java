/*
 * Stand-in for the HTTP DNS SDK's core (com.vivo.httpdns.core.HttpDnsCore), which the first commit
 * lacks. There is no HTTP DNS server here: every lookup, whatever mode is asked for, goes to the
 * package's ApiInterface (the system resolver unless replaced), keeps the IPv4 addresses and is
 * marked as found locally. Each package name (HttpDnsService uses "", meaning the app itself) has
 * its own options, collector, degradation filter and ApiInterface; every lookup is reported to the
 * collector.
 */
package com.vivo.httpdns.core;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.Callback;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.DegradationFilter;
import com.vivo.httpdns.DnsCallback;
import com.vivo.httpdns.DnsResult;
import com.vivo.httpdns.common.CommonParams;
import com.vivo.httpdns.config.Config;
import com.vivo.httpdns.dns.DnsRecord;
import com.vivo.httpdns.log.Logger;
import com.vivo.httpdns.monitor.DefaultCollector;
import com.vivo.httpdns.monitor.MonitorEvent;
import com.vivo.httpdns.test.ApiInterface;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDnsCore {
    private static final String TAG = "HttpDnsCore";
    private static final HttpDnsCore INSTANCE = new HttpDnsCore();

    private static final ApiInterface SYSTEM_RESOLVER = host -> {
        List<String> ips = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address instanceof Inet4Address) {
                ips.add(address.getHostAddress());
            }
        }
        return ips.toArray(new String[0]);
    };

    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "httpdns-lookup");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Context context;

    private static final class Client {
        final Config config = new Config(true, 100, DnsRecord.MODE_LOCAL);
        volatile BaseCollector collector;
        volatile DegradationFilter filter;
        volatile ApiInterface api = SYSTEM_RESOLVER;
    }

    private HttpDnsCore() {
    }

    public static HttpDnsCore getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, ConfigOptions options) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String packageName = key(options == null ? null : options.getPackageName());
        clients.putIfAbsent(packageName, new Client());
        updateConfigOptions(packageName, options);
        return true;
    }

    public void updateConfigOptions(String packageName, ConfigOptions options) {
        setCollector(packageName, options == null ? new DefaultCollector() : options.getCollector());
    }

    public void setCollector(String packageName, BaseCollector collector) {
        Client client = client(packageName);
        if (client == null) {
            return;
        }
        if (collector != null) {
            collector.init(context, client.config, new CommonParams(context, key(packageName)));
        }
        client.collector = collector;
    }

    public void setDegradationFilter(String packageName, DegradationFilter filter) {
        Client client = client(packageName);
        if (client != null) {
            client.filter = filter;
        }
    }

    public void setApiInterface(String packageName, ApiInterface apiInterface) {
        Client client = client(packageName);
        if (client != null) {
            client.api = apiInterface == null ? SYSTEM_RESOLVER : apiInterface;
        }
    }

    public String[] getIpsSync(String packageName, String host) {
        return getResultSync(packageName, host).getIps();
    }

    public String[] getIpsWithModeSync(String packageName, String host, int mode) {
        return getIpsSync(packageName, host);
    }

    public void getIpsAsync(String packageName, String host, Callback callback) {
        executor.execute(() -> {
            DnsResult result = getResultSync(packageName, host);
            if (result.getIps().length > 0) {
                callback.succeed(result.getIps());
            } else {
                callback.failed(result.getCode(), result.getMsg());
            }
        });
    }

    public void getIpsWithModeAsync(String packageName, String host, int mode, Callback callback) {
        getIpsAsync(packageName, host, callback);
    }

    public DnsResult getResultSync(String packageName, String host) {
        return lookup(packageName, host, new String[0]);
    }

    /**
     * A fresh lookup for a host whose given ips failed the caller; those ips are left out.
     */
    public DnsResult getResultRetrySync(String packageName, String host, String[] ips) {
        return lookup(packageName, host, ips == null ? new String[0] : ips);
    }

    public void getResultAsync(String packageName, String host, DnsCallback<DnsResult> callback) {
        executor.execute(() -> deliver(getResultSync(packageName, host), callback));
    }

    public void getResultRetryAsync(String packageName, String host, String[] ips, DnsCallback<DnsResult> callback) {
        executor.execute(() -> deliver(getResultRetrySync(packageName, host, ips), callback));
    }

    private static void deliver(DnsResult result, DnsCallback<DnsResult> callback) {
        if (result.getIps().length > 0) {
            callback.succeed(result);
        } else {
            callback.failed(result.getCode(), result.getMsg());
        }
    }

    private DnsResult lookup(String packageName, String host, String[] failedIps) {
        Client client = client(packageName);
        if (client == null) {
            return DnsResult.empty(host).setCode(Callback.CODE_NOT_INIT).setMsg("httpdns not initialised for " + key(packageName));
        }
        if (TextUtils.isEmpty(host)) {
            return DnsResult.empty(host).setCode(Callback.CODE_INVALID_HOST).setMsg("invalid host");
        }
        DegradationFilter filter = client.filter;
        if (filter != null && filter.shouldDegradeHttpDNS(host)) {
            return DnsResult.empty(host).setCode(Callback.CODE_DEGRADE_HOST).setMsg("host degraded: " + host);
        }
        long start = System.currentTimeMillis();
        DnsResult result;
        try {
            List<String> ips = new ArrayList<>(Arrays.asList(client.api.lookup(host)));
            ips.removeAll(Arrays.asList(failedIps));
            result = ips.isEmpty()
                    ? DnsResult.empty(host).setCode(Callback.CODE_NO_IPS).setMsg("no ips for " + host)
                    : new DnsResult(new DnsRecord(host, ips.toArray(new String[0]), DnsRecord.MODE_LOCAL));
        } catch (IOException e) {
            result = DnsResult.empty(host).setCode(Callback.CODE_FAILED).setMsg(String.valueOf(e.getMessage()));
        }
        if (Logger.enabled) {
            Logger.debug(TAG, result.toString());
        }
        BaseCollector collector = client.collector;
        if (collector != null) {
            collector.dealEvent(new MonitorEvent(host, result.getCode(), System.currentTimeMillis() - start));
        }
        return result;
    }

    private Client client(String packageName) {
        Client client = clients.get(key(packageName));
        if (client == null && Logger.enabled) {
            Logger.warn(TAG, "httpdns is not initialised for " + key(packageName));
        }
        return client;
    }

    /**
     * "" (HttpDnsService) and a missing package name stand for the app's own package.
     */
    private String key(String packageName) {
        Context context = this.context;
        return TextUtils.isEmpty(packageName) && context != null ? context.getPackageName() : String.valueOf(packageName);
    }
}
