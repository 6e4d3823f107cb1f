/*
 * The single callback through which each RpcResponse to an outgoing request arrives.
 */
package receiver;

import rpcmodel.RpcResponse;

/**
 * Receives the responses to this app's requests.
 */
public interface ResponseReceiver {

    void onReceiveData(RpcResponse response);
}
