// Stand-in for the tracker SDK's device helper: the operator of the main SIM ("" without one).
package com.vivo.vcodecommon;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    public static String getMainSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }
}
