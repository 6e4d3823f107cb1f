/*
 * Converts between the app-level RPC objects (RpcRequest, RpcResponse, RpcReply) and the
 * ProcessData message used by the transport SDK. It also answers two device questions: whether
 * Build.BRAND is one of a fixed set of brand names, and whether the OS name reported by FtBuild is
 * "vos". String payloads become byte arrays with the platform default charset and are decoded the
 * same way, and a null byte payload is read back as an empty string. The two device checks cache
 * their answers in static Boolean fields, so the first result is reused for the rest of the
 * process.
 */
package ixretro.compat;

import rpcbase.Logger;
import rpcbase.ResultCode;
import rpcmodel.RpcReply;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;

import android.os.Build;
import android.os.FtBuild;
import android.text.TextUtils;

import com.vivo.health.ixreTroSdk.IxreTroManager;
import com.vivo.health.ixreTroSdk.ProcessData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Rpc数据转换辅助类
 */
public abstract class RpcConverter {

    /**
     * Null until isSupportedBrandPhone first runs; afterwards holds its answer.
     */
    public static Boolean brandPhoneCache;

    /**
     * Null until isVosSystem first runs; afterwards holds its answer.
     */
    public static Boolean vosCache;

    /**
     * 调用静态方法
     *
     * @param clazz          目标类
     * @param methodName     方法名
     * @param parameterTypes 参数类型
     * @param args           参数内容
     */
    public static Object invokeStaticMethod(final Class clazz, final String methodName,
        final Class[] parameterTypes, final Object... args)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod finds only methods declared on clazz itself, private ones included,
        // which setAccessible then opens. The null receiver in invoke suits static methods, and a
        // null parameterTypes array means a no-argument method. Failures propagate as the declared
        // checked exceptions.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    /**
     * 获取品牌信息
     *
     * @return 品牌信息
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 是否为指定品牌手机
     */
    public static boolean isSupportedBrandPhone() {
        if (brandPhoneCache != null) {
            return brandPhoneCache;
        }
        // Lowercasing first makes the match case-insensitive: any capitalization of a listed name
        // becomes its lowercase form and matches that entry.
        final String BRAND = getBrand().toLowerCase();
        brandPhoneCache = "vivo".equals(BRAND)
            || "VIVO".equals(BRAND)
            || "iqoo".equals(BRAND)
            || "IQOO".equals(BRAND)
            || "iQOO".equals(BRAND);
        Logger.debug("isVivoPhone: " + brandPhoneCache);
        return brandPhoneCache;
    }

    /**
     * is vos system
     */
    public static boolean isVosSystem() {
        if (vosCache != null) {
            return vosCache;
        }

        String osName = null;
        try {
            // Any exception, including the method being absent, leaves osName null.
            // TextUtils.equals then reports it unequal to "vos", so false is cached.
            osName = (String)invokeStaticMethod(FtBuild.class, "getOsName", null);
        } catch (Exception e) {
        }
        if (TextUtils.equals(osName, "vos")) {
            vosCache = true;
            return true;
        }
        vosCache = false;
        return false;
    }

    /**
     * 构造带数据的处理成功的响应
     *
     * @param rpcRequest 原始请求
     * @param data       数据内容
     * @return 响应
     */
    public static RpcResponse buildSuccessResponse(RpcRequest rpcRequest, String data) {
        // Echoes action, data and messageId from the request so the caller can pair reply with
        // request. It stamps the local package name and a fixed model version of 1, and uses the
        // given string as payload.
        return new RpcResponse.RpcResponseBuilder()
            .action(rpcRequest.getAction())
            .code(ResultCode.SUCCESS.getCode())
            .data(rpcRequest.getData())
            .packageName(IxreTroManager.getInstance().getAppPackageName())
            .messageId(rpcRequest.getMessageId())
            .payload(data)
            .modelVersion(1)
            .build();
    }

    /**
     * 构造处理响应
     *
     * @param rpcRequest 原始请求
     * @param resultCode 结果码
     * @return 响应体
     */
    public static RpcResponse buildResponse(RpcRequest rpcRequest, ResultCode resultCode) {
        // Same echo as buildSuccessResponse but carrying the caller's result code and no payload.
        return new RpcResponse.RpcResponseBuilder()
            .action(rpcRequest.getAction())
            .code(resultCode.getCode())
            .data(rpcRequest.getData())
            .packageName(IxreTroManager.getInstance().getAppPackageName())
            .messageId(rpcRequest.getMessageId())
            .modelVersion(1)
            .build();
    }

    /**
     * 转换为RPC请求返回对象
     *
     * @param ixreTroMessage 中间协议处理对象
     * @return RPC请求处理对象
     */
    public static RpcReply toRpcReply(ProcessData ixreTroMessage) {
        // packageName is filled from the message's data field, the same value that is passed to
        // data.
        return new RpcReply.RpcReplyBuilder()
            .action(ixreTroMessage.action)
            .payload((ixreTroMessage.payload == null) ? "" : new String(ixreTroMessage.payload))
            .packageName(ixreTroMessage.data)
            .modelVersion(ixreTroMessage.modelVersion)
            .messageId(ixreTroMessage.messageId)
            .data(ixreTroMessage.data)
            .build();
    }

    /**
     * 转换为设备RPC请求
     *
     * @param rpcRequest RPC请求
     * @return ixreTro 请求
     */
    public static ProcessData toIxreTroMessage(RpcRequest rpcRequest) {
        // Requests are written with type 0 and code 0. toIxreTroMessageFromResponse uses type 1
        // and the real code.
        ProcessData message = new ProcessData();
        message.action = rpcRequest.getAction();
        message.code = 0;
        message.data = rpcRequest.getData();
        message.type = 0;
        message.modelVersion = rpcRequest.getModelVersion();
        if (rpcRequest.getPayload() != null) {
            // A null payload leaves message.payload untouched instead of encoding an empty array.
            message.payload = rpcRequest.getPayload().getBytes();
        }
        message.messageId = rpcRequest.getMessageId();
        return message;
    }

    /**
     * 转换为设备RPC应答
     *
     * @param rpcResponse RPC应答
     * @return deviceRpc应答
     */
    public static ProcessData toIxreTroMessageFromResponse(RpcResponse rpcResponse) {
        ProcessData message = new ProcessData();
        message.action = rpcResponse.getAction();
        message.code = rpcResponse.getCode();
        message.data = rpcResponse.getData();
        message.type = 1;
        message.modelVersion = rpcResponse.getModelVersion();
        if (rpcResponse.getPayload() != null) {
            message.payload = rpcResponse.getPayload().getBytes();
        }
        message.messageId = rpcResponse.getMessageId();
        return message;
    }

    /**
     * 创建RPC请求
     *
     * @param ixreTroMessage 中间协议处理对象
     * @return RPC请求
     */
    public static RpcRequest toRpcRequest(ProcessData ixreTroMessage) {
        // packageName is always empty here. A request sent with a null payload goes out through
        // toIxreTroMessage with no bytes and comes back through this method with payload "".
        return new RpcRequest.RpcRequestBuilder()
            .action(ixreTroMessage.action)
            .payload((ixreTroMessage.payload == null) ? "" : new String(ixreTroMessage.payload))
            .packageName("")
            .modelVersion(ixreTroMessage.modelVersion)
            .messageId(ixreTroMessage.messageId)
            .data(ixreTroMessage.data)
            .build();
    }

    /**
     * 创建RPC应答
     *
     * @param ixreTroMessage 中间协议处理对象
     * @return RPC应答
     */
    public static RpcResponse toRpcResponse(ProcessData ixreTroMessage) {
        // Reads code from the message, so a response passed through toIxreTroMessageFromResponse
        // and back keeps its result code; packageName again comes from data.
        return new RpcResponse.RpcResponseBuilder()
            .action(ixreTroMessage.action)
            .payload((ixreTroMessage.payload == null) ? "" : new String(ixreTroMessage.payload))
            .data(ixreTroMessage.data)
            .modelVersion(ixreTroMessage.modelVersion)
            .messageId(ixreTroMessage.messageId)
            .packageName(ixreTroMessage.data)
            .code(ixreTroMessage.code)
            .build();
    }
}
