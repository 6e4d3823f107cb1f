/*
 * Entry point that registers the app for the channel. init reads an app id from manifest metadata
 * and stores the context, encryStr and callback. It gives ChannelCore the context, registers a
 * startBind broadcast receiver, then calls registerApp. registerApp passes an app straight away if
 * its signature hash is on the trusted list. Otherwise it sends an ACTION_THIRD_REGIST request to
 * the health package and passes on reply code 0. On a pass, ChannelCore drains its cache and the
 * bond receiver is removed; while not passed, a startBind broadcast runs init again.
 */
package com.vivo.health.ixreTroSdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import device.rpc.client.ResponseCallback;
import device.rpc.client.RpcClient;
import rpcbase.Logger;
import common.SdkInitializer;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;
import receiver.DataReceiver;
import ixretro.compat.RpcConverter;
import ixretro.compat.SignatureVerifier;

public class IxreTroManager {
    /**
     * Created by getInstance on its first call.
     */
    public static IxreTroManager instance;
    public BroadcastReceiver bondReceiver;
    public boolean bondRegistered;
    public Context context;
    public String encryStr;
    public ResultCallback initCallback;
    /**
     * Set by registerApp; read by startReceiver and by the bond receiver to decide whether to
     * retry.
     */
    public boolean permissionPassed;
    /**
     * Set when a startBind broadcast triggers a retry; cleared when the retry passes or fails.
     */
    public boolean pendingPermission;

    public IxreTroManager() {
        this.permissionPassed = false;
        this.bondRegistered = false;
        this.pendingPermission = false;
        this.bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug("IxreTroManager onReceive intent: " + intent.getAction());
                if (TextUtils.equals(intent.getAction(), "com.health.device.startBind")) {
                    Logger.debug("IxreTroManager onReceive permissionPass: " + permissionPassed);
                    if (!permissionPassed) {
                        IxreTroManager.this.pendingPermission = true;
                        IxreTroManager ixreTroManager = IxreTroManager.this;
                        // Reuses the saved encryStr and callback, so the original callback gets
                        // another onResult.
                        ixreTroManager.init(context, ixreTroManager.encryStr, IxreTroManager.this.initCallback);
                    }
                }
            }
        };
    }

    public static IxreTroManager getInstance() {
        if (instance == null) {
            instance = new IxreTroManager();
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isPermissionPassed() {
        return this.permissionPassed;
    }

    public interface ResultCallback {
        void onResult(boolean passed, String message);
    }

    public void init(final Context appContext, String encryStr, final ResultCallback callback) {
        int metaValue;
        Logger.debug("init");
        SdkInitializer.init();
        int metaId = 0;
        try {
            // 128 is PackageManager.GET_META_DATA; without it, applicationInfo.metaData is not
            // filled in.
            ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 128);
            // Prefers the longer key and falls back to appid. A missing key reads as 0, and any
            // exception leaves metaId at 0, which registerApp then sends as "0".
            if (applicationInfo.metaData.containsKey("vivo.health.rpc.appid")) {
                metaValue = applicationInfo.metaData.getInt("vivo.health.rpc.appid");
            } else {
                metaValue = applicationInfo.metaData.getInt("appid");
            }
            metaId = metaValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("IxreTroManager init:" + appContext + ", metaId : " + metaId + ", isEncryStrNull : " + TextUtils.isEmpty(encryStr));
        this.context = appContext;
        this.encryStr = encryStr;
        this.initCallback = callback;
        ChannelCore channelCore = ChannelCore.getInstance();
        Logger.debug("ChannelManager init:" + appContext);
        channelCore.context = appContext;
        RpcClient.getInstance();
        // The bond receiver is registered before registerApp because a trusted app passes
        // synchronously and unregisters it at once. In the reverse order the receiver would stay
        // registered after the pass.
        registerDeviceBondEvent();
        registerApp(Integer.toString(metaId), encryStr, callback);
    }

    public final void registerApp(String appId, String encryStr, final ResultCallback resultCallback) {
        boolean trusted;
        String packageName = this.context.getPackageName();
        List<String> list = SignatureVerifier.trustedSignatureHashes;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                // getInstance().getContext() is the context just stored by init when this object
                // is the shared instance.
                String signature = SignatureVerifier.getSignatureSha256(packageName, getInstance().getContext());
                trusted = SignatureVerifier.trustedSignatureHashes.contains(signature);
            } else {
                Logger.error("SignatureUtil isIncludePassport package name is empty");
                trusted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            trusted = false;
        }
        // Apps with a trusted signature pass without registering at the health app
        if (trusted && !TextUtils.equals("com.vivo.test.trialfeedback", this.context.getPackageName())) {
            Logger.debug("IxreTroManager isVivoSystemApp true");
            this.permissionPassed = true;
            onPermissionPassSure();
            if (resultCallback != null) {
                resultCallback.onResult(true, "success");
                return;
            }
            return;
        }
        String registerData = "";
        try {
            // For example, metaId 42 yields
            // {"appid":"42","appname":<package>,"encryVersion":0,"encryStr":<encryStr>}.
            registerData = new JSONObject().put("appid", appId).put("appname", this.context.getPackageName()).put("encryVersion", 0).put("encryStr", encryStr).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RpcClient.getInstance().callAsync(new RpcRequest.RpcRequestBuilder().action(Constant.Action.ACTION_THIRD_REGIST).targetPackage(getHealthPackage()).data(registerData).build(), new ResponseCallback() {
            @Override
            public void onResponse(RpcResponse rpcResponse) {
                Logger.debug("test test_send_async init response:" + rpcResponse.getPayload());
                // Only code 0 passes; any other code fails, and in both cases the payload goes to
                // the callback as its message.
                if (rpcResponse.getCode() == 0) {
                    IxreTroManager.this.permissionPassed = true;
                    IxreTroManager.this.onPermissionPassSure();
                } else {
                    IxreTroManager.this.permissionPassed = false;
                    IxreTroManager.this.onPermissionPassFailed();
                }
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(IxreTroManager.this.permissionPassed, rpcResponse.getPayload());
                }
            }
        });
    }

    /**
     * Throws if init has not stored a context yet.
     */
    public String getAppPackageName() {
        Context appContext = this.context;
        if (appContext != null) {
            return appContext.getPackageName();
        }
        throw new IllegalStateException("IxreTroManager do not init before,please call IxreTroManager init method!");
    }

    public static String getHealthPackage() {
        return healthPackage;
    }

    /**
     * Target package for the registration request.
     */
    public static String healthPackage = "com.vivo.health";

    public boolean isPendingPermission() {
        return this.pendingPermission;
    }

    /**
     * The flag keeps a second call from unregistering a receiver that is no longer registered,
     * which Android rejects with an exception.
     */
    public final void unregisterDeviceBondEvent() {
        Logger.debug("unRegisterDeviceBondEvent registed:" + this.bondRegistered);
        if (this.bondRegistered) {
            this.context.unregisterReceiver(this.bondReceiver);
            this.bondRegistered = false;
        }
    }

    public final void registerDeviceBondEvent() {
        Logger.debug("registerDeviceBondEvent registed:" + this.bondRegistered + ", Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        if (!this.bondRegistered) {
            // flag 2 is Context.RECEIVER_EXPORTED
            this.context.registerReceiver(this.bondReceiver, new IntentFilter("com.health.device.startBind"), Constant.PERMISSION_NOTIFICATION, null, 2);
            this.bondRegistered = true;
        }
    }

    /**
     * Leaves the bond receiver registered, so a later startBind broadcast can retry registration.
     */
    public final void onPermissionPassFailed() {
        Logger.debug("IxreTroManager onPermissionPassFailed");
        this.pendingPermission = false;
    }

    /**
     * Drains ChannelCore's cache first, then clears the pending flag and stops listening for
     * startBind.
     */
    public final void onPermissionPassSure() {
        Logger.debug("IxreTroManager onPermissionPassSure");
        ChannelCore.getInstance().onPermissionPassSure();
        this.pendingPermission = false;
        unregisterDeviceBondEvent();
    }

    /**
     * Converts the response and sends it to the package named in the response; every exception is
     * caught here.
     */
    public void onResponse(RpcResponse rpcResponse) {
        Logger.info("IxreTroManager onResponse:" + rpcResponse);
        try {
            ChannelCore.getInstance().send(rpcResponse.getPackageName(), RpcConverter.toIxreTroMessageFromResponse(rpcResponse));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }

    /**
     * ChannelCore.context must already be set by init, because the receiver is registered on it.
     * Passing null clears dataReceiver and registers nothing.
     */
    public void startReceiver(DataReceiver receiver) {
        ChannelCore channelCore = ChannelCore.getInstance();
        channelCore.dataReceiver = receiver;
        if (receiver != null) {
            Logger.debug("ChannelCore startReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Constant.ACTION_NOTIFICATION_RECEIVER);
            // From API 33, flag 2 (RECEIVER_EXPORTED) is passed to mark the receiver as exported.
            if (Build.VERSION.SDK_INT >= 33) {
                channelCore.context.registerReceiver(channelCore.broadcastReceiver, intentFilter, Constant.PERMISSION_NOTIFICATION, null, 2);
            } else {
                channelCore.context.registerReceiver(channelCore.broadcastReceiver, intentFilter, Constant.PERMISSION_NOTIFICATION, null);
            }
            // If permission already passed before a receiver existed, the cached items are
            // delivered now.
            if (getInstance().isPermissionPassed()) {
                channelCore.onPermissionPassSure();
            }
        }
    }
}
