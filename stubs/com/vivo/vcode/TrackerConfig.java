// Stand-in for the tracker SDK's set-up entry (com.vivo.vcode.TrackerConfig): keeps the context and the
// identifier supplier the events are sent with.
package com.vivo.vcode;

import android.content.Context;

import com.vivo.vcodeimpl.identifier.IIdentifier;

public class TrackerConfig {
    static Context context;
    static IIdentifier identifier;

    public static void init(Context ctx, boolean debug, IIdentifier id) {
        context = ctx.getApplicationContext();
        identifier = id;
    }
}
