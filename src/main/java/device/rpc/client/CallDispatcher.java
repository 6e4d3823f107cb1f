/*
 * Turns each outgoing request into a blocking call with a reply timeout, and routes incoming
 * replies back to their waiting callers by message id. callSync runs the send on the pool, where a
 * PendingRequest is registered in pendingRequests and the thread waits on its lock. onReceiveData,
 * registered as the response receiver in the constructor, finds that entry, stores the response
 * and wakes the waiter.
 */
package device.rpc.client;

import android.os.RemoteException;
import android.text.TextUtils;

import com.vivo.health.ixreTroSdk.ChannelCore;
import com.vivo.health.ixreTroSdk.IxreTroManager;

import ixretro.compat.RpcConverter;
import rpcbase.Logger;
import rpcbase.ResultCode;
import rpcbase.SdkInfo;
import receiver.ResponseReceiver;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CallDispatcher implements ResponseReceiver {

    public ExecutorService executor;

    public ConcurrentHashMap<Long, PendingRequest> pendingRequests;

    public CallDispatcher() {
        // A cached pool has no thread limit, so callSync can run inside a pool task, as
        // AsyncCallTask does, and still get a thread for its inner send.
        executor = Executors.newCachedThreadPool();
        pendingRequests = new ConcurrentHashMap<>();
        ChannelCore.getInstance().setResponseReceiver(this);
    }

    /*调用者线程*/
    public RpcResponse callSync(final RpcRequest request) {
        ResultCode code = null;
        request.setToken(SdkInfo.getInstance().getToken());
        if (TextUtils.isEmpty(request.getPackageName())) {
            request.setPackageName(IxreTroManager.getInstance().getAppPackageName());
        }

        // 除了注册不需要权限，其他所有的都需要有权限才能进行调用
        if (IxreTroManager.getInstance().isPermissionPassed()
                || TextUtils.equals(request.getAction(), "ACTION_THIRD_REGIST")) {
            Logger.debug("ClientImp callSync:" + request);
            Future<RpcResponse> future = executor.submit(new Callable<RpcResponse>() {
                @Override
                public RpcResponse call() throws RemoteException, InterruptedException {
                    Logger.debug("ClientImp callSync call");
                    int code = -1;
                    PendingRequest wrapRequest = new PendingRequest();
                    wrapRequest.seqId = request.getMessageId();
                    String action = request.getAction();
                    // Registered before sending so that a fast reply can already find its entry. A
                    // reply whose id is absent is dropped in onReceiveData.
                    pendingRequests.put(wrapRequest.seqId, wrapRequest);

                    if (request.getPayload() != null) {
                        request.getPayload().getBytes();
                    }

                    // Sending while holding the lock keeps onReceiveData from notifying until wait
                    // has released it, so a reply cannot be lost between send and wait.
                    synchronized (wrapRequest.lock) {
                        code = ChannelCore.InstanceHolder.instance.send(request.getTargetPackage(),
                                RpcConverter.toIxreTroMessage(request));
                        Logger.info("ClientImp callSync code :" + code);
                        if (code == 0) {
                            // Returns on notify or after getTimeout milliseconds; a timeout of 0
                            // waits without limit. If no reply came, response stays null and the
                            // caller gets UNKNOWN.
                            wrapRequest.lock.wait(request.getTimeout());
                        } else {
                            // A nonzero send code becomes the response's result code at once, with
                            // no wait.
                            wrapRequest.response = RpcConverter.buildResponse(request, ResultCode.fromValue(code));
                        }
                    }

                    pendingRequests.remove(wrapRequest.seqId);
                    return wrapRequest.response;
                }
            });

            RpcResponse response = null;
            synchronized (Thread.currentThread()) {
                try {
                    response = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // REQUEST_TIMEOUT is used only when the task fails or this thread is
                    // interrupted. A reply timeout takes the null path below instead.
                    response = RpcConverter.buildResponse(request, ResultCode.REQUEST_TIMEOUT);
                }
            }
            if (response != null) {
                return response;
            }
            else{
                Logger.error("ClientImp callSync response == null");
                code = ResultCode.UNKNOWN;
            }
        } else {
            Logger.error("ClientImp callSync permission reject");
            code = ResultCode.NO_PERMISSTION;
        }

        return RpcConverter.buildResponse(request, code);
    }

    @Override
    public void onReceiveData(RpcResponse response) {
        long seqId = response.getMessageId();
        Logger.debug("ClientImp onReceiveData seqId:" + seqId);

        PendingRequest wrapRequest = pendingRequests.get(seqId);
        if (wrapRequest == null) {
            Logger.warn("ClientImp onReceiveData wrapRequest = null");
            return;
        }

        wrapRequest.response = response;
        synchronized (wrapRequest.lock) {
            Logger.info("ClientImp cancel lock:" + wrapRequest.lock);
            wrapRequest.lock.notifyAll();
        }
    }
}
