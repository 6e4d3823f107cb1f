// Stand-in for the tracker SDK's configuration: the app context the reports read.
package com.vivo.vcodeimpl;

import android.content.Context;

import com.vivo.vcode.interf.ITrackerConfig;

public class TrackerConfigImpl implements ITrackerConfig {
    private static TrackerConfigImpl instance;
    private final Context context;

    public TrackerConfigImpl(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
    }

    public static TrackerConfigImpl getInstance() {
        return instance;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
