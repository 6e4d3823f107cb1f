// Stand-in for the tracker SDK's network-traffic counter provider.
package traffic;

import com.vivo.vcode.interf.net.INetworkTraffic;

public class NetworkTrafficProvider {
    private static final INetworkTraffic TRAFFIC = new INetworkTraffic() {
    };

    public static INetworkTraffic get() {
        return TRAFFIC;
    }
}
