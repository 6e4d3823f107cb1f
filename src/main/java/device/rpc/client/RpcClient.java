/*
 * Process-wide entry point for RPC calls. Both methods delegate to one CallDispatcher: callAsync
 * queues an AsyncCallTask on its pool, and callSync blocks on the caller's thread.
 */
package device.rpc.client;

import android.text.TextUtils;

import com.vivo.health.ixreTroSdk.IxreTroManager;

import rpcbase.Logger;
import rpcbase.SdkInfo;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;

public class RpcClient {

    public static RpcClient instance = new RpcClient();

    public CallDispatcher dispatcher;

    public static RpcClient getInstance() {
        return instance;
    }

    public RpcClient() {
        // Creating the dispatcher also registers it as the channel's response receiver, so replies
        // reach calls made through this client.
        dispatcher = new CallDispatcher();
    }

    /**
     * 异步调用
     * @param request 请求
     * @param callback 请求回调
     */
    public void callAsync(final RpcRequest request, final ResponseCallback callback) {
        CallDispatcher dispatcher = this.dispatcher;
        request.setToken(SdkInfo.getInstance().getToken());
        if (TextUtils.isEmpty(request.getPackageName())) {
            request.setPackageName(IxreTroManager.getInstance().getAppPackageName());
        }

        Logger.debug("ClientImp callAsync:" + request);
        // Returns immediately. The response, or a built error response, reaches the callback on a
        // pool thread.
        dispatcher.executor.submit(new AsyncCallTask(dispatcher, request, callback));
    }

    /**
     * 同步调用，长时间阻塞，请在子线程执行，然后自行将结果返回到主线程
     * @param request 请求
     * @return 请求结果
     */
    public RpcResponse callSync(final RpcRequest request) {
        RpcResponse response = dispatcher.callSync(request);

        return response;
    }
}
