package rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

/**
 * Binder interface (as AIDL would generate it): receiveData hands one ProcessData to the process that
 * holds the binder.
 */
public interface RemoteService extends IInterface {

    void receiveData(ProcessData data) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        public static final String DESCRIPTOR = "com.vivo.health.ixreTroSdk.RemoteService";
        static final int TRANSACTION_receiveData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteService ? (RemoteService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_receiveData) {
                data.enforceInterface(DESCRIPTOR);
                ProcessData processData = data.readInt() != 0 ? ProcessData.CREATOR.createFromParcel(data) : null;
                receiveData(processData);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements RemoteService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void receiveData(ProcessData processData) throws RemoteException {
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
                    remote.transact(TRANSACTION_receiveData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
