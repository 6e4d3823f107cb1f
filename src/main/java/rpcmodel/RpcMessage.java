/*
 * Base of the three message kinds. The fields are package-private so the generic Builder in this
 * package writes them directly, and subclasses add their own fields through their builders.
 */
package rpcmodel;

/**
 * What requests, responses and notifications between apps have in common: the action, the data
 * and payload texts, the sending package, the model version and the messageId.
 */
public abstract class RpcMessage {
    String action;
    String data;
    String payload;
    String packageName;
    int modelVersion;
    /**
     * RpcRequest fills this in its constructor; the other kinds get it only through the builder.
     */
    long messageId;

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

    public int getModelVersion() {
        return modelVersion;
    }

    public long getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        // Prints only the class name, action and messageId; data and payload stay out of the text.
        return getClass().getSimpleName() + "{action=" + action + ", messageId=" + messageId + "}";
    }

    /**
     * Fills one message; each kind's builder adds its own fields.
     */
    abstract static class Builder<M extends RpcMessage, B extends Builder<M, B>> {
        /**
         * The one instance that every setter writes to. build returns it without copying, so later
         * setter calls still change the built message.
         */
        final M message;

        Builder(M message) {
            this.message = message;
        }

        /**
         * Lets the shared setters return the concrete builder, so chains such as
         * action(...).targetPackage(...) compile.
         */
        abstract B self();

        public B action(String action) {
            message.action = action;
            return self();
        }

        public B data(String data) {
            message.data = data;
            return self();
        }

        public B payload(String payload) {
            message.payload = payload;
            return self();
        }

        public B packageName(String packageName) {
            message.packageName = packageName;
            return self();
        }

        public B modelVersion(int modelVersion) {
            message.modelVersion = modelVersion;
            return self();
        }

        public B messageId(long messageId) {
            message.messageId = messageId;
            return self();
        }

        public M build() {
            return message;
        }
    }
}
