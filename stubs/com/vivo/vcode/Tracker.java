// Stand-in for the tracker SDK's event entry (com.vivo.vcode.Tracker): each event sent after
// TrackerConfig.init gets a report id and is handed to the tracker internals, which report it
// (see VisualizationReport).
package com.vivo.vcode;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.interf.ITracker;

import java.util.concurrent.atomic.AtomicInteger;

import app.tracker.TrackerHolder;

public class Tracker {
    private static final AtomicInteger SENT = new AtomicInteger();

    public static void onSingleEvent(SingleEvent event) {
        ITracker tracker = TrackerHolder.getTracker();
        if (tracker == null) {
            return;
        }
        event.setRid(event.getModuleId() + "-" + event.getStartTime() + "-" + SENT.getAndIncrement());
        tracker.onSingleEvent(event);
    }
}
