package device.rpc.client;

import rpcmodel.RpcResponse;

/**
 * Receives the result of an asynchronous call, on a dispatcher executor thread.
 */
public interface ResponseCallback {

    /**
     * RPC响应回调
     *
     * @param response RPC响应体
     */
    void onResponse(RpcResponse response);
}
