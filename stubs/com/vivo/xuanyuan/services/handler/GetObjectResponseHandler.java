// Stand-in for the object-storage client's download handler: writes the object's bytes to the target file.
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;
import com.vivo.xuanyuan.model.result.GetObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;

public abstract class GetObjectResponseHandler extends TaskResponseHandler {
    private final File file;

    public GetObjectResponseHandler(File file, String bucketName, String key) {
        this.file = file;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response == null ? new byte[0] : response);
        } catch (IOException e) {
            onFailure(statusCode, headers, null, e);
            return;
        }
        onTaskSuccess(statusCode, headers, new GetObjectResult(file));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        onTaskFailure(statusCode, new XuanYuanError(statusCode, response, e), headers, e, file);
    }

    public abstract void onTaskSuccess(int statusCode, Header[] headers, GetObjectResult result);

    public abstract void onTaskFailure(int statusCode, XuanYuanError error, Header[] headers, Throwable e, File file);
}
