/*
 * Stand-in for the HTTP DNS SDK's resolved record (com.vivo.httpdns.dns.DnsRecord), which the first
 * commit lacks: a host, its addresses and the mode they were found by (2 = local resolver, the
 * value DnsResult.isByLocal reads).
 */
package com.vivo.httpdns.dns;

public class DnsRecord {
    public static final int MODE_LOCAL = 2;

    private final String host;
    private final String[] ips;
    private final int mode;

    public DnsRecord(String host, String[] ips, int mode) {
        this.host = host;
        this.ips = ips;
        this.mode = mode;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public int getMode() {
        return mode;
    }
}
