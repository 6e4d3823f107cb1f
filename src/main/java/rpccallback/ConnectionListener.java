/*
 * Connection changes arrive as RpcReply objects through a single dispatch method.
 */
package rpccallback;

import rpcmodel.RpcReply;

/**
 * Told when a host app's service connects or disconnects, as an ACTION_DEVICE_DYNAMIC reply.
 */
public interface ConnectionListener {

    void dispatchReply(RpcReply reply);
}
