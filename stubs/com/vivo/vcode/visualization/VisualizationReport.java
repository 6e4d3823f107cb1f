// Stand-in for the tracker SDK's upload base: posts the report body to the URL in the system property stub.vcode.url
// (no tracking server otherwise: the body is only logged).
package com.vivo.vcode.visualization;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class VisualizationReport {
    public abstract byte[] getPostData() throws UnsupportedEncodingException;

    public void doRequest() {
        OutputStream out = null;
        try {
            byte[] body = getPostData();
            if (body == null) {
                return;
            }
            String url = System.getProperty("stub.vcode.url");
            Log.i("VCodeStub", "report " + body.length + " bytes" + (isLogSensitiveTestMode() ? ": " + new String(body) : ""));
            if (url == null) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            out = connection.getOutputStream();
            out.write(body);
            Log.i("VCodeStub", "report answer " + connection.getResponseCode());
        } catch (IOException e) {
            Log.w("VCodeStub", "report failed", e);
        } finally {
            closeQuietly(out);
        }
    }

    public void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isLogSensitiveTestMode() {
        return false;
    }
}
