/*
 * Stand-in for the HTTP DNS SDK's built-in collector (com.vivo.httpdns.monitor.DefaultCollector),
 * which the first commit lacks: there is no monitoring server to send to, so each sampled lookup
 * report is written to the log.
 */
package com.vivo.httpdns.monitor;

import android.content.Context;

import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.log.Logger;

public class DefaultCollector extends BaseCollector {
    private static final String TAG = "DefaultCollector";

    @Override
    public void init(Context context) {
        // Nothing to set up: reports go to the log.
    }

    @Override
    public void onEvent(String event) {
        if (Logger.enabled) {
            Logger.debug(TAG, event);
        }
    }
}
