/*
 * Runnable that performs one blocking RPC call on a pool thread and passes the response to an
 * optional callback on that same thread.
 */
package device.rpc.client;

import rpcbase.Logger;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;

/**
 * 异步调用
 */
public class AsyncCallTask implements Runnable {

    public final RpcRequest request;
    public final ResponseCallback callback;
    public final CallDispatcher dispatcher;

    public AsyncCallTask(CallDispatcher dispatcher, final RpcRequest request,
                         ResponseCallback callback) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.debug("ClientImp callAsync call");
        RpcResponse response = dispatcher.callSync(request);

        // With a null callback the request is still sent, but its response is discarded.
        if (callback != null) {
            Logger.debug("ClientImp callAsync onResponse:" + response);
            callback.onResponse(response);
        }
    }
}
