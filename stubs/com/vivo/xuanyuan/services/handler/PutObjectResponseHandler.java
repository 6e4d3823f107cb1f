// Stand-in for the object-storage client's upload handler: turns the transfer callbacks into task callbacks.
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

public abstract class PutObjectResponseHandler extends TaskResponseHandler {
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        onTaskSuccess(statusCode, headers);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        onTaskFailure(statusCode, new XuanYuanError(statusCode, response, e), headers,
                response == null ? "" : new String(response), e);
    }

    public abstract void onTaskSuccess(int statusCode, Header[] headers);

    public abstract void onTaskFailure(int statusCode, XuanYuanError error, Header[] headers, String content, Throwable e);
}
