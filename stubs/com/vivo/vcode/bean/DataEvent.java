// Stand-in for the tracker SDK's data event (com.vivo.vcode.bean.DataEvent), read by app/report.
package com.vivo.vcode.bean;

import java.util.Map;

public class DataEvent {
    private String moduleId;
    private String eventId;
    private long startTime;
    private Map<String, String> params;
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

    public String getRid() {
        return rid;
    }
}
