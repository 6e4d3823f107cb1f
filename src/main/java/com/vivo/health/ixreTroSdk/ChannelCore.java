/*
 * Sends and receives inter-process messages for a single shared instance, which getInstance builds
 * through a holder class. Outgoing ProcessData goes through a ClientChannel transport that is
 * built on the first send. Notifications travel as permission-guarded broadcasts: sendToAllApp
 * packs an RpcReply into intent extras, and broadcastReceiver unpacks the same keys for the
 * current dataReceiver. IxreTroManager fills in context, dataReceiver and responseReceiver. It
 * must set context before anything is broadcast, and it must register broadcastReceiver before
 * anything is received. Once permission passes, onPermissionPassSure drains cacheData to those
 * receivers.
 */
package com.vivo.health.ixreTroSdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import device.rpc.client.CallDispatcher;
import device.rpc.client.ChannelApi;
import device.rpc.client.ClientChannel;
import rpcbase.Logger;
import rpcmodel.RpcReply;
import receiver.DataReceiver;
import receiver.ResponseReceiver;
import receiver.ResponseReceiverHolder;
import ixretro.compat.RpcConverter;
import rpccallback.ConnectionListener;

public class ChannelCore implements ChannelApi, ResponseReceiverHolder, ConnectionListener {
    /**
     * Items kept until permission passes; onPermissionPassSure delivers them in list order and
     * then empties the list.
     */
    public ArrayList<ProcessData> cacheData = new ArrayList<>();
    /**
     * Cached pool that dispatchReply uses so receiver callbacks run off the calling thread; it
     * creates threads on demand and reuses idle ones.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public DataReceiver dataReceiver;
    /**
     * IxreTroManager.startReceiver registers this receiver with the notify permission, so only
     * broadcasters holding that permission reach it.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constant.ACTION_NOTIFICATION_RECEIVER)) {
                try {
                    // Reads the extras that sendToAllApp writes; a missing modelVersion or seqId
                    // becomes 1, and seqId is what lands in messageId.
                    RpcReply reply = new RpcReply.RpcReplyBuilder().action(intent.getStringExtra("action")).modelVersion(intent.getIntExtra("modelVersion", 1)).data(intent.getStringExtra("data")).originPkgName(intent.getStringExtra("originPkgName")).messageId(intent.getLongExtra("seqId", 1)).build();
                    DataReceiver receiver = ChannelCore.this.dataReceiver;
                    if (receiver != null) {
                        receiver.onNotification(reply);
                    } else {
                        Logger.error("ChannelCore handleBroadcastData receiver = null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public Context context;
    public ResponseReceiver responseReceiver;
    public ChannelApi transport;

    /**
     * The instance is created the first time InstanceHolder is touched, which the JVM does once
     * under class initialization.
     */
    public static ChannelCore getInstance() {
        return InstanceHolder.instance;
    }

    public abstract static class InstanceHolder {
        public static final ChannelCore instance = new ChannelCore();
    }

    @Override
    public int send(String packageName, ProcessData processData) throws RemoteException {
        // The transport is created lazily on the first send, using IxreTroManager's context, so
        // init must have run first.
        if (this.transport == null) {
            this.transport = new ClientChannel(IxreTroManager.getInstance().getContext(), this);
        }
        // Returns the transport's int result unchanged, and a RemoteException from it reaches the
        // caller.
        return this.transport.send(packageName, processData);
    }

    /**
     * Does nothing but log when context is still null, because IxreTroManager.init has not run
     * yet.
     */
    public void sendToAllApp(RpcReply rpcReply) {
        if (this.context == null) {
            Logger.debug("sendToAllApp fall ,not init yet!!!");
            return;
        }
        Logger.debug("ChannelCore sendToAllApp");
        Intent intent = new Intent(Constant.ACTION_NOTIFICATION_RECEIVER);
        intent.putExtra("action", rpcReply.getAction());
        intent.putExtra("modelVersion", rpcReply.getModelVersion());
        intent.putExtra("data", rpcReply.getData());
        intent.putExtra("originPkgName", rpcReply.getOriginPkgName());
        intent.putExtra("seqId", rpcReply.getMessageId());
        // Only receivers holding the notify permission get this broadcast.
        this.context.sendBroadcast(intent, Constant.PERMISSION_NOTIFICATION);
    }

    /**
     * Hands a connection-state reply (ACTION_DEVICE_DYNAMIC) to the data receiver, off the caller's
     * thread.
     */
    @Override
    public void dispatchReply(final RpcReply reply) {
        // The receiver is read once before submitting, so a later change to dataReceiver does not
        // affect a task already queued.
        final DataReceiver receiver = this.dataReceiver;
        if (receiver == null) {
            Logger.error("ChannelCore dispatchReply receiver = null");
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                receiver.onNotification(reply);
            }
        });
    }

    @Override
    public void setResponseReceiver(ResponseReceiver responseReceiver) {
        this.responseReceiver = responseReceiver;
    }

    /**
     * Type 0 goes to onRequest, 1 to the response receiver and 2 to onNotification; any other type
     * is skipped. An item whose receiver is null is logged and is still removed by the clear
     * below, so it is lost.
     */
    public void onPermissionPassSure() {
        Logger.debug("ChannelCore onPermissionPassSure now size:" + this.cacheData.size());
        Iterator<ProcessData> it = this.cacheData.iterator();
        while (it.hasNext()) {
            ProcessData next = it.next();
            Logger.debug("ChannelCore dispatch cache data:" + next);
            int i = next.type;
            if (i == 0) {
                if (this.dataReceiver != null) {
                    this.dataReceiver.onRequest(RpcConverter.toRpcRequest(next));
                } else {
                    Logger.info("ChannelCore dataReceiver receiver = null");
                }
            } else if (i == 1) {
                if (this.responseReceiver != null) {
                    ((CallDispatcher) this.responseReceiver).onReceiveData(RpcConverter.toRpcResponse(next));
                } else {
                    Logger.info("ChannelCore responseReceiver receiver = null");
                }
            } else if (i == 2) {
                if (this.dataReceiver != null) {
                    this.dataReceiver.onNotification(RpcConverter.toRpcReply(next));
                } else {
                    Logger.info("ChannelCore responseReceiver receiver = null");
                }
            }
        }
        Logger.info("ChannelCore onPermissionPassSure  cacheProcessData clear");
        // Runs only after every item has been visited, so nothing is delivered twice on a later
        // call.
        this.cacheData.clear();
    }
}
