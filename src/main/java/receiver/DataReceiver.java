/*
 * A callback pair: onRequest takes incoming requests, and onNotification takes RpcReply notices
 * that expect no answer.
 */
package receiver;

import rpcmodel.RpcReply;
import rpcmodel.RpcRequest;

/**
 * Receives requests and notifications that other apps send to this one.
 */
public interface DataReceiver {

    void onRequest(RpcRequest request);

    void onNotification(RpcReply reply);
}
