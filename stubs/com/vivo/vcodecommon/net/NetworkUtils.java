// Stand-in for the tracker SDK's network helper: the subtype of the active network (0 without one).
package com.vivo.vcodecommon.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.vcodeimpl.TrackerConfigImpl;

public class NetworkUtils {
    public static int getNetWorkSubType() {
        Context context = TrackerConfigImpl.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? 0 : info.getSubtype();
    }
}
