// Stand-in for the tracker SDK's event entry (com.vivo.vcode.Tracker): each event sent after
// TrackerConfig.init is kept in the stand-in's list and handed to the tracker internals, which
// report it (see VisualizationReport).
package com.vivo.vcode;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.interf.ITracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tracker.TrackerHolder;

public class Tracker {
    static final List<SingleEvent> SENT = new CopyOnWriteArrayList<>();

    public static void onSingleEvent(SingleEvent event) {
        ITracker tracker = TrackerHolder.getTracker();
        if (tracker == null) {
            return;
        }
        event.setRid(event.getModuleId() + "-" + event.getStartTime() + "-" + SENT.size());
        SENT.add(event);
        tracker.onSingleEvent(event);
    }
}
