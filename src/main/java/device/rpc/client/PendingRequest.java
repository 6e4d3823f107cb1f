/*
 * Per-call record that pairs a waiting caller with the reply that wakes it.
 */
package device.rpc.client;

import rpcmodel.RpcResponse;

public class PendingRequest {

    /** 请求的seqId */
    public long seqId;

    /** 响应，其中也包含seqId*/
    public RpcResponse response;

    /** 锁，请求发起和结果回调的同步锁 */
    public Object lock = new Object();
}
