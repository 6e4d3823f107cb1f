// Stand-in for the tracker SDK's upload body: base info, identifiers and the events, written as JSON by JsonUtil.
package com.vivo.vcodeimpl.net;

import java.util.List;

public class PostEventDataDto {
    private String mid;
    private String pkg;
    private String ver;
    private String ids;
    private List<PostEvent> events;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setEvents(List<PostEvent> events) {
        this.events = events;
    }

    public static class PostEvent {
        private String no;
        private String eventId;
        private String ms;
        private String type;
        private String params;
        private String preParams;
        private String to;
        private String rid;
        private String status;
        private String reason;
        private long duration;
        private boolean debug;

        public void setNo(String no) {
            this.no = no;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPreParams(String preParams) {
            this.preParams = preParams;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }
    }
}
