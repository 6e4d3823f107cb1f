// Stand-in for the tracker SDK's event entry (com.vivo.vcode.Tracker): there is no tracking server here,
// so each event sent after TrackerConfig.init is kept in the stand-in's list, tagged with the VAID.
package com.vivo.vcode;

import android.util.Log;

import com.vivo.vcode.bean.SingleEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    static final List<SingleEvent> SENT = new CopyOnWriteArrayList<>();

    public static void onSingleEvent(SingleEvent event) {
        if (TrackerConfig.context == null) {
            return;
        }
        event.setRid(TrackerConfig.identifier.getVaid() + "-" + SENT.size());
        SENT.add(event);
        Log.i("VCodeStub", "event " + event.getModuleId() + "/" + event.getEventId() + " " + event.getParams());
    }
}
