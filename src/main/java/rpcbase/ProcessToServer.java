/*
 * Outbound channel to a host app. Its Stub routes the one transaction to sendData, and callers in
 * this app wrap the host's binder in the public Proxy, which parcels the data through
 * ProcessDataStub.
 */
package rpcbase;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

/**
 * Binder interface of a host app's channel service: sendData hands one ProcessData to the host.
 */
public interface ProcessToServer extends IInterface {

    void sendData(ProcessData data) throws RemoteException;

    /**
     * Both ends must use this DESCRIPTOR, or enforceInterface rejects the call.
     */
    abstract class Stub extends ProcessDataStub implements ProcessToServer {
        public static final String DESCRIPTOR = "com.vivo.health.ixreTroSdk.ProcessToServer";

        public Stub() {
            super(DESCRIPTOR);
        }

        @Override
        protected void onData(ProcessData data) throws RemoteException {
            sendData(data);
        }

        /**
         * There is no asInterface helper, so callers construct this Proxy directly around the
         * host's binder.
         */
        public static class Proxy extends ProcessDataStub.Proxy implements ProcessToServer {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void sendData(ProcessData data) throws RemoteException {
                transactData(data);
            }
        }
    }
}
