// Stand-in for the object-storage client's transfer handler base: turns the android-async-http
// lifecycle callbacks into the task callbacks of the upload and download handlers.
package com.vivo.xuanyuan.services.handler;

public abstract class TaskResponseHandler extends XuanYuanHttpResponceHandler {
    @Override
    public final void onStart() {
        onTaskStart();
    }

    @Override
    public final void onFinish() {
        onTaskFinish();
    }

    @Override
    public final void onCancel() {
        onTaskCancel();
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        onTaskProgress(totalSize <= 0 ? 1.0 : (double) bytesWritten / totalSize);
    }

    public abstract void onTaskStart();

    public abstract void onTaskProgress(double progress);

    public abstract void onTaskFinish();

    public abstract void onTaskCancel();
}
