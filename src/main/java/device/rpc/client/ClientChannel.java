/*
 * Sends packets to other packages over bound services, binding lazily. The first send to a package
 * binds its service and blocks up to ten seconds for RemoteServiceConnection to store the proxy in
 * processes. Later sends reuse that proxy until a disconnect removes it. Each send returns SUCCESS
 * after handing the packet over, or NO_BUSINESS when no proxy exists.
 */
package device.rpc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.provider.Settings;

import com.vivo.health.ixreTroSdk.IxreTroManager;
import com.vivo.health.ixreTroSdk.ProcessData;

import ixretro.compat.RpcConverter;
import rpcbase.Logger;
import rpcbase.ProcessToServer;
import rpcbase.ResultCode;
import rpccallback.ConnectionListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ClientChannel implements ChannelApi {

    public Context context;
    public ConnectionListener listener;

    /**
     * Keyed by target package name. RemoteServiceConnection adds an entry on connect and removes
     * it on disconnect.
     */
    public ConcurrentHashMap processes;

    public ClientChannel(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        processes = new ConcurrentHashMap<String, ProcessToServer>();
    }

    @Override
    public int send(String targetPackage, ProcessData packet) throws RemoteException {
        ProcessToServer processToServer = (ProcessToServer) processes.get(targetPackage);
        if (processToServer == null) {
            Logger.debug("ClientChannelImp processToServer == null");
            Logger.info("connectRemote,host:" + targetPackage);

            boolean[] connected = new boolean[1];
            // Binding is attempted only when at least one of these holds. Otherwise no proxy
            // appears and the call returns NO_BUSINESS.
            if (!RpcConverter.isSupportedBrandPhone()
                    || RpcConverter.isVosSystem()
                    || isHealthHasWatch(context)
                    || IxreTroManager.getInstance().isPendingPermission()) {

                final CountDownLatch latch = new CountDownLatch(1);
                Intent intent = new Intent("com.vivo.health.device.rpc.channel");
                intent.setComponent(new ComponentName(targetPackage,
                        "com.vivo.health.ixreTroSdk.service.IxreTroService"));

                ServiceConnection conn = new RemoteServiceConnection(this, targetPackage,
                        connected, latch);
                // bindService returns at once, and Android delivers the connection callback on the
                // main thread. Calling send from the main thread would therefore block here until
                // the wait ends.
                context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

                try {
                    // The await result is ignored; re-reading processes below decides whether the
                    // connection arrived.
                    latch.await(10000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.error("connectRemote return because has no watch and isVivoPhone!");
            }

            processToServer = (ProcessToServer) processes.get(targetPackage);
        }

        if (processToServer == null) {
            Logger.debug("create ClientChannelImp processToServer == null");
            return ResultCode.NO_BUSINESS.getCode();
        } else {
            Logger.debug("ClientChannelImp sendData");
            processToServer.sendData(packet);
            return ResultCode.SUCCESS.getCode();
        }
    }

    /**
     * Reads a global setting holding a count of bound watches. A count above 0 gives true; a
     * missing setting or a read error gives false.
     */
    static private boolean isHealthHasWatch(Context context) {
        boolean isHasWatch = false;
        int sizeInSettings = 0;

        try {
            sizeInSettings = Settings.Global.getInt(context.getContentResolver(),
                "com.vivo.health.watch.boundWatchDeviceCount", 0);
            Logger.debug("isHealthHasWatch sizeInSettings = " + sizeInSettings);
        } catch (Exception e) {
            Logger.error("isHealthHasWatch e = " + e);
        }

        if(sizeInSettings > 0) {
            isHasWatch = true;
        }

        return isHasWatch;
    }
}
