/*
 * Binder connection callback for one target package. On connect it turns the binder into a
 * ProcessToServer and stores it in the channel's processes map; on disconnect it removes that
 * entry. In both cases it releases the sender waiting on the latch and sends a device status reply
 * through the listener.
 */
package device.rpc.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.vivo.health.ixreTroSdk.ChannelCore;
import com.vivo.health.ixreTroSdk.IxreTroManager;

import rpcbase.Logger;
import rpcbase.ProcessToServer;
import rpcbase.SdkInfo;
import rpccallback.ConnectionListener;
import rpcmodel.RpcReply;

import java.util.concurrent.CountDownLatch;

public class RemoteServiceConnection implements ServiceConnection {

    public final ClientChannel channel;
    public final String host;  // 要连接的宿主app包名
    /**
     * A one-element array shared with the sender, so the callback can write a flag the caller can
     * see.
     */
    public final boolean[] connected;
    public final CountDownLatch latch;

    public RemoteServiceConnection(ClientChannel channel, String targetPackage, boolean[] connected,
                                   CountDownLatch latch) {
        this.channel = channel;
        host = targetPackage;
        this.connected = connected;
        this.latch = latch;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("ServiceConnection onServiceConnected:" + service);
        ProcessToServer processToServer;
        if (service == null) {
            processToServer = null;
        } else {
            IInterface localInterface = service.queryLocalInterface("com.vivo.health.ixreTroSdk.ProcessToServer");
            // queryLocalInterface returns the object itself when the service lives in this
            // process. Otherwise the binder is wrapped in a proxy that makes cross-process calls.
            processToServer = localInterface instanceof ProcessToServer
                    ? (ProcessToServer) localInterface : new ProcessToServer.Stub.Proxy(service);
        }
        channel.processes.put(host, processToServer);
        connected[0] = true;
        if (latch != null) {
            try {
                // Releases the sender blocked in ClientChannel.send. Counting down an already
                // released latch has no effect, so later reconnects do nothing here.
                latch.countDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ConnectionListener listener = channel.listener;
        if (listener != null) {
            String packageName = name.getPackageName();
            // The listener must be a ChannelCore, or this cast throws ClassCastException.
            ChannelCore channelCore = (ChannelCore) listener;
            // Reports the state as "<package>:true"; the disconnect path sends the same reply
            // ending in ":false".
            String payload = packageName + ":true";
            RpcReply reply = new RpcReply.RpcReplyBuilder().action("ACTION_DEVICE_DYNAMIC").payload(payload).build();
            reply.setToken(SdkInfo.getInstance().getToken());
            reply.setPackageName(IxreTroManager.getInstance().getAppPackageName());
            channelCore.dispatchReply(reply);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.error("ServiceConnection onServiceDisconnected:" + name.getPackageName());
        // Removing the entry makes the next send to this package bind again.
        channel.processes.remove(name.getPackageName());
        connected[0] = false;
        if (latch != null) {
            try {
                latch.countDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ConnectionListener listener = channel.listener;
        if (listener != null) {
            String packageName = name.getPackageName();
            ChannelCore channelCore = (ChannelCore) listener;
            String payload = packageName + ":false";
            RpcReply reply = new RpcReply.RpcReplyBuilder().action("ACTION_DEVICE_DYNAMIC").payload(payload).build();
            reply.setToken(SdkInfo.getInstance().getToken());
            reply.setPackageName(IxreTroManager.getInstance().getAppPackageName());
            channelCore.dispatchReply(reply);
        }
    }
}
