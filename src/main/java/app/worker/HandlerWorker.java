/*
 * Mutable holder pairing a HandlerThread with its Handler, a Handler.Callback, a priority and a
 * state code. Callers wire these pieces together through the setters.
 */
package app.worker;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

public class HandlerWorker {
    /**
     * Starts at 0 and is read and written atomically, so the state can be checked from threads
     * other than the worker's own.
     */
    public final AtomicInteger state = new AtomicInteger(0);
    public HandlerThread thread;
    public Handler handler;
    /**
     * Defaults to 1 until setPriority is called.
     */
    public int priority = 1;
    public Handler.Callback callback;

    public Handler.Callback getCallback() {
        return callback;
    }

    public void setState(int state) {
        this.state.set(state);
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setThread(HandlerThread thread) {
        this.thread = thread;
    }

    public int getState() {
        return state.get();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Handler getHandler() {
        return handler;
    }

    public HandlerThread getThread() {
        return thread;
    }

    public int getPriority() {
        return priority;
    }
}
