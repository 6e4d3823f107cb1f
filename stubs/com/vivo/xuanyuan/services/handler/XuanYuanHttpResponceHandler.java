// Stand-in for the object-storage client's response handler base: the android-async-http handler,
// whose callbacks the client's handlers override.
package com.vivo.xuanyuan.services.handler;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class XuanYuanHttpResponceHandler extends AsyncHttpResponseHandler {
}
