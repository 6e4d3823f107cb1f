/*
 * Bound Android service whose binder takes ProcessData sent from other processes and routes each
 * item into the shared ChannelCore singleton. An item is either queued in channelCore.cacheData or
 * submitted to channelCore.executor as a DataDispatchTask. The path depends on the sender in
 * data.data, the action, whether a data receiver is set, and whether the manager reports that
 * permission passed.
 */
package com.vivo.health.ixreTroSdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.vivo.health.ixreTroSdk.ChannelCore;
import com.vivo.health.ixreTroSdk.DataDispatchTask;
import com.vivo.health.ixreTroSdk.IxreTroManager;
import com.vivo.health.ixreTroSdk.ProcessData;

import rpcbase.Logger;
import rpc.RemoteService;

public class IxreTroService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("IxreTroService,onBind");
        // Every binding client gets the same binder instance, held in rpcBinder.
        return rpcBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("IxreTroService onCreate");
    }
    public RemoteService.Stub rpcBinder = new RemoteService.Stub() {

        /**
         * 接收跨进程数据：未就绪或无权限时先缓存，否则交给线程池分发
         * @param data  数据
         */
        @Override
        public void receiveData(ProcessData data) {
            Logger.debug("ProcessToServer receive data:" + data);
            ChannelCore channelCore = ChannelCore.InstanceHolder.instance;
            Logger.verbose("ChannelManager onReceiveData data:" + data);
            // Null data is dropped after a warning, before any field is read.
            if (data == null) {
                Logger.warn("ChannelManager onReceiveData data null return!!!");
                return;
            }
            // A registration action whose data.data is not the health package is cached rather
            // than dispatched while no dataReceiver is set.
            if (!TextUtils.equals(data.data, IxreTroManager.getHealthPackage())
                    && TextUtils.equals(data.action, "ACTION_THIRD_REGIST")
                    && channelCore.dataReceiver == null) {
                channelCore.cacheData.add(data);
                Logger.verbose("ChannelManager onReceiveData data host and cache size:"
                        + channelCore.cacheData.size());
                return;
            }
            // An ACTION_THIRD_REGIST that gets past the check above is dispatched even without
            // permission; other data is dispatched only once permission has passed. submit returns
            // at once and the task runs on the executor.
            if (IxreTroManager.getInstance().isPermissionPassed()
                    || TextUtils.equals(data.action, "ACTION_THIRD_REGIST")) {
                channelCore.executor.submit(new DataDispatchTask(channelCore, data));
                return;
            }
            // Anything left, such as a non-registration action before permission passes, is added
            // to the cache.
            channelCore.cacheData.add(data);
            Logger.verbose("ChannelCore onReceiveData permission reject cache size:"
                    + channelCore.cacheData.size());
        }
    };
}
