/*
 * Shared binder plumbing for the channel interfaces. Subclasses pass their descriptor; the Proxy
 * writes a token, a presence flag and the parcel, and onTransact reads them back in that same
 * order before calling onData.
 */
package rpcbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

/**
 * Receiving side of a one-method binder interface that takes a ProcessData (as AIDL would generate
 * it): a transaction carrying one ProcessData reaches onData.
 */
public abstract class ProcessDataStub extends Binder implements IInterface {
    /**
     * This is the only code handled here; any other code goes to Binder's default handling.
     */
    static final int TRANSACTION_DATA = IBinder.FIRST_CALL_TRANSACTION;

    private final String descriptor;

    protected ProcessDataStub(String descriptor) {
        this.descriptor = descriptor;
        // Attaching under the descriptor lets queryLocalInterface return this object to callers in
        // the same process.
        attachInterface(this, descriptor);
    }

    protected abstract void onData(ProcessData data) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_DATA) {
            // Throws SecurityException if the caller wrote a different interface token.
            data.enforceInterface(descriptor);
            // A flag of 0 means the sender passed null, so onData receives null.
            onData(data.readInt() != 0 ? ProcessData.CREATOR.createFromParcel(data) : null);
            // Lets the proxy's readException return normally.
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Sending side in another process: writes the ProcessData into a transaction.
     */
    public static class Proxy implements IInterface {
        private final IBinder remote;
        private final String descriptor;

        protected Proxy(IBinder remote, String descriptor) {
            this.remote = remote;
            this.descriptor = descriptor;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * A synchronous call (flags 0): it blocks until the receiver's onTransact returns, and
         * both parcels are recycled even when transact or readException throws.
         */
        protected void transactData(ProcessData processData) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                if (processData != null) {
                    data.writeInt(1);
                    processData.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                remote.transact(TRANSACTION_DATA, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
