package rpcmodel;

/**
 * The answer to an RpcRequest, carrying the request's messageId and a ResultCode value.
 */
public class RpcResponse {
    private String action;
    private int code;
    private String data;
    private String payload;
    private String packageName;
    private int modelVersion;
    private long messageId;

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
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

    public int getModelVersion() {
        return modelVersion;
    }

    public long getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "RpcResponse{action=" + action + ", code=" + code + ", messageId=" + messageId + "}";
    }

    public static class RpcResponseBuilder {
        private final RpcResponse response = new RpcResponse();

        public RpcResponseBuilder action(String action) {
            response.action = action;
            return this;
        }

        public RpcResponseBuilder code(int code) {
            response.code = code;
            return this;
        }

        public RpcResponseBuilder data(String data) {
            response.data = data;
            return this;
        }

        public RpcResponseBuilder payload(String payload) {
            response.payload = payload;
            return this;
        }

        public RpcResponseBuilder packageName(String packageName) {
            response.packageName = packageName;
            return this;
        }

        public RpcResponseBuilder modelVersion(int modelVersion) {
            response.modelVersion = modelVersion;
            return this;
        }

        public RpcResponseBuilder messageId(long messageId) {
            response.messageId = messageId;
            return this;
        }

        public RpcResponse build() {
            return response;
        }
    }
}
