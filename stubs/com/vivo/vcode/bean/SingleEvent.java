// Stand-in for the tracker SDK's single event (com.vivo.vcode.bean.SingleEvent), filled by util/Analytics.
package com.vivo.vcode.bean;

import java.util.Map;

public class SingleEvent extends DataEvent {
    private long duration;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
