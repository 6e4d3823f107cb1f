/*
 * Lets a component be given, or have replaced, its ResponseReceiver.
 */
package receiver;

/**
 * Holds the receiver that responses are handed to.
 */
public interface ResponseReceiverHolder {

    void setResponseReceiver(ResponseReceiver responseReceiver);
}
