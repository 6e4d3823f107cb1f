/*
 * Carries either a data and extra byte-array pair or a text string. Whichever constructor is used
 * leaves the other fields null.
 */
package app.worker;

public class Payload {

    public byte[] data;
    public byte[] extra;
    public String text;

    public Payload(byte[] data, byte[] extra) {
        this.data = data;
        this.extra = extra;
    }

    public Payload(String text) {
        this.text = text;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getExtra() {
        return extra;
    }

    public String getText() {
        return text;
    }
}
