/*
 * Inbound side of this app's channel: a Stub subclass implements receiveData, and other processes
 * reach it through asInterface and Proxy. Both are built on ProcessDataStub's one-transaction
 * protocol.
 */
package rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

import rpcbase.ProcessDataStub;

/**
 * Binder interface of this app's channel service (IxreTroService): receiveData hands one
 * ProcessData from another app to this one.
 */
public interface RemoteService extends IInterface {

    void receiveData(ProcessData data) throws RemoteException;

    abstract class Stub extends ProcessDataStub implements RemoteService {
        public static final String DESCRIPTOR = "com.vivo.health.ixreTroSdk.RemoteService";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * Every ProcessData that arrives in a binder transaction goes straight to receiveData.
         */
        @Override
        protected void onData(ProcessData data) throws RemoteException {
            receiveData(data);
        }

        /**
         * Within the same process, queryLocalInterface finds the attached Stub and calls go
         * direct; otherwise a Proxy parcels them. The binder must not be null.
         */
        public static RemoteService asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteService ? (RemoteService) local : new Proxy(binder);
        }

        static class Proxy extends ProcessDataStub.Proxy implements RemoteService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void receiveData(ProcessData data) throws RemoteException {
                transactData(data);
            }
        }
    }
}
