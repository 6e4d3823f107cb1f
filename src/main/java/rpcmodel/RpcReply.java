package rpcmodel;

/**
 * A notification from another app (or from the channel itself), answered by nobody.
 */
public class RpcReply {
    private String action;
    private String data;
    private String payload;
    private String packageName;
    private String originPkgName;
    private int modelVersion;
    private long messageId;
    private String token;

    public String getAction() {
        return action;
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

    public String getOriginPkgName() {
        return originPkgName;
    }

    public int getModelVersion() {
        return modelVersion;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RpcReply{action=" + action + ", messageId=" + messageId + "}";
    }

    public static class RpcReplyBuilder {
        private final RpcReply reply = new RpcReply();

        public RpcReplyBuilder action(String action) {
            reply.action = action;
            return this;
        }

        public RpcReplyBuilder data(String data) {
            reply.data = data;
            return this;
        }

        public RpcReplyBuilder payload(String payload) {
            reply.payload = payload;
            return this;
        }

        public RpcReplyBuilder packageName(String packageName) {
            reply.packageName = packageName;
            return this;
        }

        public RpcReplyBuilder originPkgName(String originPkgName) {
            reply.originPkgName = originPkgName;
            return this;
        }

        public RpcReplyBuilder modelVersion(int modelVersion) {
            reply.modelVersion = modelVersion;
            return this;
        }

        public RpcReplyBuilder messageId(long messageId) {
            reply.messageId = messageId;
            return this;
        }

        public RpcReply build() {
            return reply;
        }
    }
}
