package rpcmodel;

import java.util.concurrent.atomic.AtomicLong;

import com.vivo.health.ixreTroSdk.Constant;

/**
 * A request to another app. Each request gets its own messageId, by which its response is matched.
 */
public class RpcRequest {
    private static final AtomicLong nextMessageId = new AtomicLong(System.currentTimeMillis());

    private String action;
    private String targetPackage;
    private String data;
    private String payload;
    private String packageName;
    private int modelVersion = Constant.MODEL_VERSION;
    private long messageId = nextMessageId.incrementAndGet();
    private long timeout = Constant.DEFAULT_TIMEOUT;
    private String token;

    public String getAction() {
        return action;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public String getData() {
        return data;
    }

    public String getPayload() {
        return payload;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getModelVersion() {
        return modelVersion;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RpcRequest{action=" + action + ", target=" + targetPackage + ", messageId=" + messageId + "}";
    }

    public static class RpcRequestBuilder {
        private final RpcRequest request = new RpcRequest();

        public RpcRequestBuilder action(String action) {
            request.action = action;
            return this;
        }

        public RpcRequestBuilder targetPackage(String targetPackage) {
            request.targetPackage = targetPackage;
            return this;
        }

        public RpcRequestBuilder data(String data) {
            request.data = data;
            return this;
        }

        public RpcRequestBuilder payload(String payload) {
            request.payload = payload;
            return this;
        }

        public RpcRequestBuilder packageName(String packageName) {
            request.packageName = packageName;
            return this;
        }

        public RpcRequestBuilder modelVersion(int modelVersion) {
            request.modelVersion = modelVersion;
            return this;
        }

        public RpcRequestBuilder messageId(long messageId) {
            request.messageId = messageId;
            return this;
        }

        public RpcRequest build() {
            return request;
        }
    }
}
