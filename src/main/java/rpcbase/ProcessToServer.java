package rpcbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

/**
 * Binder interface (as AIDL would generate it): sendData hands one ProcessData to the process that
 * holds the binder.
 */
public interface ProcessToServer extends IInterface {

    void sendData(ProcessData data) throws RemoteException;

    abstract class Stub extends Binder implements ProcessToServer {
        public static final String DESCRIPTOR = "com.vivo.health.ixreTroSdk.ProcessToServer";
        static final int TRANSACTION_sendData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ProcessToServer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ProcessToServer ? (ProcessToServer) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_sendData) {
                data.enforceInterface(DESCRIPTOR);
                ProcessData processData = data.readInt() != 0 ? ProcessData.CREATOR.createFromParcel(data) : null;
                sendData(processData);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ProcessToServer {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendData(ProcessData processData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (processData != null) {
                        data.writeInt(1);
                        processData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_sendData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
