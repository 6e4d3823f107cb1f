/*
 * Response message: its constructor sets no id, so the builder's messageId has to be given the
 * request's id for matching.
 */
package rpcmodel;

/**
 * The answer to an RpcRequest, carrying the request's messageId and a ResultCode value.
 */
public class RpcResponse extends RpcMessage {
    private int code;

    public int getCode() {
        return code;
    }

    public static class RpcResponseBuilder extends Builder<RpcResponse, RpcResponseBuilder> {
        public RpcResponseBuilder() {
            super(new RpcResponse());
        }

        @Override
        RpcResponseBuilder self() {
            return this;
        }

        /**
         * Stores the raw int, which ResultCode.fromValue turns back into a constant.
         */
        public RpcResponseBuilder code(int code) {
            message.code = code;
            return this;
        }
    }
}
