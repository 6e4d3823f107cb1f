/*
 * Abstract collector for monitor events. init stores the config and common parameters and then
 * calls the subclass's init(Context). dealEvent drops an event if the config is null, monitoring
 * is off, or the random sample misses. Otherwise it stamps the common fields and strategy on the
 * event and passes its JSON to onEvent. Until init has run, the config is null and every event is
 * dropped.
 */
package com.vivo.httpdns;

import android.content.Context;

import com.vivo.httpdns.common.CommonParams;
import com.vivo.httpdns.config.Config;
import com.vivo.httpdns.log.Logger;
import com.vivo.httpdns.monitor.MonitorEvent;

import java.util.Random;

@PublicApi
public abstract class BaseCollector {
    private static final String TAG = "BaseCollector";

    private Config config;
    private CommonParams comParams;

    /**
     * 采集器初始化接口
     */
    public void init(Context context, Config config, CommonParams comParams) {
        this.config = config;
        this.comParams = comParams;

        // The subclass hook runs only after both fields are stored.
        init(context);
    }

    public abstract void init(Context context);

    public void dealEvent(MonitorEvent event) {
        if (config == null) {
            if (Logger.enabled) {
                Logger.warn(TAG, "monitor data is disabled for empty config!");
            }

            return;
        }

        if (!config.isMonitorAvailable()) {
            if (Logger.enabled) {
                Logger.warn(TAG, "monitor data is disabled by config!");
            }

            return;
        }

        // 判断是否在抽样范围内，不在则不上报事件
        int random = new Random().nextInt(100);
        if (Logger.enabled) {
            Logger.debug(TAG,"random:" + random + ", sample ratio:" + config.getSampleRatio());
        }

        // random is 0 to 99, so a sample ratio of 30 keeps values 0 to 30 (31 of 100 events), a
        // ratio of 0 still keeps 1 in 100, and a ratio of 100 or more keeps all.
        if (random > config.getSampleRatio()) {
            if (Logger.enabled) {
                Logger.debug(TAG,"this Event is out of sampling range");
            }

            return;
        }

        // Without common params the event is still sent, just without the package, version and
        // model fields.
        if (this.comParams != null) {
            event.setPackageName(this.comParams.getPackageName());
            event.setAppVersion(this.comParams.getAppVersion());
            event.setSdkVersion(this.comParams.getSdkVersion());
            event.setDeviceModel(this.comParams.getDeviceModel());
        }

        event.setStrategy(config.getStrategy());

        // The subclass receives the event as JSON text, on the same thread that called dealEvent.
        onEvent(event.toJson());
    }

    public abstract void onEvent(String event);
}
