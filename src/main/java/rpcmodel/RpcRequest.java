/*
 * Request message: on construction it takes the current model version and the next id from a
 * process-wide counter, and the builder adds the target package.
 */
package rpcmodel;

import java.util.concurrent.atomic.AtomicLong;

import com.vivo.health.ixreTroSdk.Constant;

/**
 * A request to another app. Each request gets its own messageId, by which its response is matched.
 */
public class RpcRequest extends RpcMessage {
    /**
     * Seeded with the clock in milliseconds, so the first id is that time plus one;
     * incrementAndGet keeps ids distinct across threads.
     */
    private static final AtomicLong nextMessageId = new AtomicLong(System.currentTimeMillis());

    private String targetPackage;
    private long timeout = Constant.DEFAULT_TIMEOUT;
    private String token;

    /**
     * Runs when the builder is created, so the id is fixed before build; later builder calls to
     * modelVersion or messageId override these values.
     */
    RpcRequest() {
        modelVersion = Constant.MODEL_VERSION;
        messageId = nextMessageId.incrementAndGet();
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class RpcRequestBuilder extends Builder<RpcRequest, RpcRequestBuilder> {
        public RpcRequestBuilder() {
            super(new RpcRequest());
        }

        @Override
        RpcRequestBuilder self() {
            return this;
        }

        public RpcRequestBuilder targetPackage(String targetPackage) {
            message.targetPackage = targetPackage;
            return this;
        }
    }
}
