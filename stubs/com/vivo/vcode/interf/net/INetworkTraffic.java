// Stand-in for the tracker SDK's network-traffic counter (nothing reads it here).
package com.vivo.vcode.interf.net;

public interface INetworkTraffic {
}
