// Stand-in for the tracker SDK's trace event (com.vivo.vcode.bean.TraceEvent), read by app/report.
package com.vivo.vcode.bean;

import java.util.Map;

public class TraceEvent extends DataEvent {
    private Map<String, String> pierceParams;

    public Map<String, String> getPierceParams() {
        return pierceParams;
    }
}
