/*
 * Result of a host lookup holding the host, an ip array, a mode, a code and a message. The chained
 * setters return this, so code and message can be set in one expression. The defaults are mode 0,
 * code -1 and an empty message. ipv6s is never assigned here, so getIpv6s returns null.
 */
package com.vivo.httpdns;

import com.vivo.httpdns.dns.DnsRecord;

import java.util.Arrays;

@PublicApi
public class DnsResult {
    private String[] ips;
    private String[] ipv6s;
    private String host;
    private int mode = 0;
    private int code = -1;
    private String msg = "";

    public DnsResult(String host, String[] ips) {
        this.host = host;
        this.ips = ips;
    }

    /**
     * Copies host, ips and mode from the record; code and msg keep their defaults.
     */
    public DnsResult(DnsRecord info) {
        this.host = info.getHost();
        this.ips = info.getIps();
        this.mode = info.getMode();
    }

    /**
     * Uses a zero-length array rather than null, so getIps().length is 0.
     */
    public static DnsResult empty(String host) {
        return new DnsResult(host, new String[]{});
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    public String getHost() {
        return host;
    }

    /**
     * Mode 2 is the only value reported as local.
     */
    public boolean isByLocal() {
        return mode == 2;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DnsResult setCode(int code) {
        this.code = code;
        return this;
    }

    public DnsResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * ipv6s is not part of this string.
     */
    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", mode:" + mode + ", code:" + code + ", msg:" + msg;
    }
}
