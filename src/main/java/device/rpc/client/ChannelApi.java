/*
 * Contract for sending one packet to a target package, returning a numeric result code.
 */
package device.rpc.client;

import android.os.RemoteException;

import com.vivo.health.ixreTroSdk.ProcessData;

public interface ChannelApi {

    int send(String targetPackage, ProcessData packet) throws RemoteException;

}
