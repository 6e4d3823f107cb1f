/*
 * Per-hostname predicate; returning true asks for HTTP DNS to be degraded for that host.
 */
package com.vivo.httpdns;

@PublicApi
public interface DegradationFilter {

    /**
     * @param hostname 域名
     */
    boolean shouldDegradeHttpDNS(String hostname);
}
