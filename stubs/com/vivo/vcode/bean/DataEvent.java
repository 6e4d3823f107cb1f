// Stand-in for the tracker SDK's data event (com.vivo.vcode.bean.DataEvent), read by app/report; the
// other event kinds extend it.
package com.vivo.vcode.bean;

import java.util.Map;

public class DataEvent {
    protected String moduleId;
    protected String eventId;
    protected long startTime;
    protected Map<String, String> params;
    protected String rid;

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
