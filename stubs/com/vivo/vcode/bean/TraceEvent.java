// Stand-in for the tracker SDK's trace event (com.vivo.vcode.bean.TraceEvent), read by app/report.
package com.vivo.vcode.bean;

import java.util.Map;

public class TraceEvent {
    private String moduleId;
    private String eventId;
    private long startTime;
    private Map<String, String> params;
    private Map<String, String> pierceParams;
    private String rid;

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getPierceParams() {
        return pierceParams;
    }

    public String getRid() {
        return rid;
    }
}
