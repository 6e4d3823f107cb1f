// Stand-in for the tracker SDK's set-up entry (com.vivo.vcode.TrackerConfig): sets up the tracker
// internals (app/tracker TrackerHolder) and keeps the identifier supplier the reports send.
package com.vivo.vcode;

import android.content.Context;

import com.vivo.vcodeimpl.identifier.IIdentifier;

import app.tracker.TrackerHolder;

public class TrackerConfig {
    private static IIdentifier identifier;
    private static boolean debug;

    public static void init(Context context, boolean isDebug, IIdentifier id) {
        identifier = id;
        debug = isDebug;
        TrackerHolder.init(context.getApplicationContext());
    }

    public static IIdentifier getIdentifier() {
        return identifier;
    }

    public static boolean isDebug() {
        return debug;
    }
}
