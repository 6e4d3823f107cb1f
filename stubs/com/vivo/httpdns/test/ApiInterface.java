/*
 * Stand-in for the HTTP DNS SDK's test hook (com.vivo.httpdns.test.ApiInterface), which the first
 * commit lacks: the source HttpDnsCore asks for a host's addresses. By default that is the
 * system resolver; setApiInterface replaces it for one package.
 */
package com.vivo.httpdns.test;

import java.io.IOException;

public interface ApiInterface {
    String[] lookup(String host) throws IOException;
}
