/*
 * Notification message: it adds the original sender's package, set through the builder, and a
 * token set afterwards with setToken.
 */
package rpcmodel;

/**
 * A notification from another app (or from the channel itself), answered by nobody.
 */
public class RpcReply extends RpcMessage {
    private String originPkgName;
    private String token;

    public String getOriginPkgName() {
        return originPkgName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class RpcReplyBuilder extends Builder<RpcReply, RpcReplyBuilder> {
        public RpcReplyBuilder() {
            super(new RpcReply());
        }

        @Override
        RpcReplyBuilder self() {
            return this;
        }

        /**
         * Returns this directly, since the concrete type is already known here.
         */
        public RpcReplyBuilder originPkgName(String originPkgName) {
            message.originPkgName = originPkgName;
            return this;
        }
    }
}
