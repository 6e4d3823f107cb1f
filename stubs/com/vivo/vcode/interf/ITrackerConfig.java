// Stand-in for the tracker SDK's configuration.
package com.vivo.vcode.interf;

import android.content.Context;

public interface ITrackerConfig {
    Context getContext();
}
