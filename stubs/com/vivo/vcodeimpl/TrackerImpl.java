// Stand-in for the tracker SDK's event sink: each single event goes out as a SingleEventReport.
package com.vivo.vcodeimpl;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.interf.ITracker;

import app.report.SingleEventReport;

public class TrackerImpl implements ITracker {
    @Override
    public void onSingleEvent(SingleEvent event) {
        new SingleEventReport(event).start();
    }
}
