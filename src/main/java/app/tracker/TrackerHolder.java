/*
 * Keeps process-wide static handles to a tracker, its configuration, a module configuration and a
 * network traffic source. init builds all four from the application context and must run before
 * the getters, which return null until then. Calling init again replaces every instance.
 */
package app.tracker;

import android.content.Context;

import com.vivo.vcode.interf.ITracker;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcode.interf.config.IModuleConfig;
import com.vivo.vcode.interf.net.INetworkTraffic;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.config.ModuleConfigManager;

import traffic.NetworkTrafficProvider;

public abstract class TrackerHolder {
    /**
     * Log tag generated from this class.
     */
    public static final String TAG = RuleUtil.genTag(TrackerHolder.class);
    public static ITrackerConfig trackerConfig;
    public static ITracker tracker;
    public static IModuleConfig moduleConfig;
    public static INetworkTraffic networkTraffic;

    public static INetworkTraffic getNetworkTraffic() {
        return networkTraffic;
    }

    public static void init(Context app) {
        tracker = new TrackerImpl();
        trackerConfig = new TrackerConfigImpl(app);
        networkTraffic = NetworkTrafficProvider.get();
        moduleConfig = new ModuleConfigManager();
    }

    public static ITrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static ITracker getTracker() {
        return tracker;
    }
}
