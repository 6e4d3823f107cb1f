// Stand-in for the object-storage client's upload handler: turns the transfer callbacks into task callbacks.
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

public abstract class PutObjectResponseHandler extends XuanYuanHttpResponceHandler {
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

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        onTaskSuccess(statusCode, headers);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        onTaskFailure(statusCode, new XuanYuanError(statusCode, response, e), headers,
                response == null ? "" : new String(response), e);
    }

    public abstract void onTaskStart();

    public abstract void onTaskProgress(double progress);

    public abstract void onTaskFinish();

    public abstract void onTaskSuccess(int statusCode, Header[] headers);

    public abstract void onTaskFailure(int statusCode, XuanYuanError error, Header[] headers, String content, Throwable e);

    public abstract void onTaskCancel();
}
