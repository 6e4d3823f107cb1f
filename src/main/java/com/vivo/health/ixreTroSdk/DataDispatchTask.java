/*
 * Runnable that delivers one ProcessData to ChannelCore's receivers according to its type. It uses
 * the same type mapping that ChannelCore.onPermissionPassSure uses for cached items.
 */
package com.vivo.health.ixreTroSdk;

import device.rpc.client.CallDispatcher;
import rpcbase.Logger;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;
import receiver.DataReceiver;
import receiver.ResponseReceiver;
import ixretro.compat.RpcConverter;

public class DataDispatchTask implements Runnable {
    public final ChannelCore channel;
    public final ProcessData data;

    /**
     * Keeps only references; nothing is converted until run executes.
     */
    public DataDispatchTask(ChannelCore channelCore, ProcessData processData) {
        this.channel = channelCore;
        this.data = processData;
    }

    @Override // java.lang.Runnable
    public void run() {
        RpcRequest rpcRequest;
        ProcessData processData = this.data;
        int i = processData.type;
        // Type 0 is a request, 1 a response and 2 a notification; any other type returns without a
        // log.
        if (i == 0) {
            DataReceiver dataReceiver = this.channel.dataReceiver;
            if (dataReceiver != null) {
                rpcRequest = RpcConverter.toRpcRequest(processData);
                dataReceiver.onRequest(rpcRequest);
                return;
            }
            // With no receiver the item is logged and dropped; it is not added to the cache.
            Logger.error("ChannelCore dataReceiver receiver = null");
        } else if (i == 1) {
            ResponseReceiver responseReceiver = this.channel.responseReceiver;
            if (responseReceiver != null) {
                RpcResponse rpcResponse = RpcConverter.toRpcResponse(processData);
                ((CallDispatcher) responseReceiver).onReceiveData(rpcResponse);
                return;
            }
            Logger.error("ChannelCore responseReceiver receiver = null");
        } else if (i == 2) {
            DataReceiver dataReceiver = this.channel.dataReceiver;
            if (dataReceiver != null) {
                dataReceiver.onNotification(RpcConverter.toRpcReply(processData));
                return;
            }
            Logger.error("ChannelCore responseReceiver receiver = null");
        }
    }
}
