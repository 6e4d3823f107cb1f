// Stand-in for the maker's object-storage client (com.vivo.xuanyuan): there is no storage server here,
// so objects are kept as files <dir>/<bucket>/<key> in the folder named by the system property
// stub.objectstore.dir (default: the app's stub_objectstore folder). Answers go to the handlers
// through android-async-http's message path, as a network answer would.
package com.vivo.xuanyuan.services;

import android.content.Context;
import android.util.Log;

import com.vivo.xuanyuan.services.handler.GetObjectResponseHandler;
import com.vivo.xuanyuan.services.handler.PutObjectResponseHandler;
import com.vivo.xuanyuan.services.handler.XuanYuanHttpResponceHandler;
import com.vivo.xuanyuan.services.request.GetObjectRequest;
import com.vivo.xuanyuan.services.request.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class XuanYuanClient {
    private final Context context;
    private XuanYuanClientConfiguration configuration = XuanYuanClientConfiguration.getDefaultConfiguration();
    private String endpoint;

    public XuanYuanClient(String accessKey, String secretKey, Context context) {
        this.context = context;
    }

    public void setConfiguration(XuanYuanClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void putObject(PutObjectRequest request, PutObjectResponseHandler handler) {
        File target = objectFile(request.bucketName, request.key);
        handler.sendStartMessage();
        try {
            target.getParentFile().mkdirs();
            Files.copy(request.file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            handler.sendProgressMessage(target.length(), target.length());
            handler.sendSuccessMessage(200, null, null);
        } catch (IOException e) {
            handler.sendFailureMessage(400, null, ("cannot put " + request.key).getBytes(), e);
        }
        finish(handler, "put", request.key);
    }

    public void getObject(GetObjectRequest request, GetObjectResponseHandler handler) {
        File source = objectFile(request.bucketName, request.key);
        handler.sendStartMessage();
        if (!source.isFile()) {
            handler.sendFailureMessage(404, null, "NoSuchKey".getBytes(), null);
        } else {
            try {
                byte[] body = Files.readAllBytes(source.toPath());
                handler.sendProgressMessage(body.length, body.length);
                handler.sendSuccessMessage(200, null, body);
            } catch (IOException e) {
                handler.sendFailureMessage(500, null, null, e);
            }
        }
        finish(handler, "get", request.key);
    }

    private void finish(XuanYuanHttpResponceHandler handler, String op, String key) {
        Log.i("XuanYuanStub", op + " " + endpoint + "/" + key + " (" + configuration + ")");
        handler.sendFinishMessage();
    }

    private File objectFile(String bucket, String key) {
        String dir = System.getProperty("stub.objectstore.dir");
        File root = dir != null ? new File(dir) : context.getDir("stub_objectstore", Context.MODE_PRIVATE);
        return new File(new File(root, bucket), key);
    }
}
