// Stand-in for the tracker SDK's event sink.
package com.vivo.vcode.interf;

import com.vivo.vcode.bean.SingleEvent;

public interface ITracker {
    void onSingleEvent(SingleEvent event);
}
