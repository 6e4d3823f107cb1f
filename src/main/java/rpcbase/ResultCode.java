/*
 * Maps int wire codes to named outcomes.
 */
package rpcbase;

/**
 * Result of an RPC call; 0 is success.
 */
public enum ResultCode {
    SUCCESS(0),
    UNKNOWN(-1),
    NO_BUSINESS(1),
    NO_PERMISSTION(2),
    REQUEST_TIMEOUT(3);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A linear scan over values(); any unlisted number, for example 7, comes back as UNKNOWN, and
     * so does -1.
     */
    public static ResultCode fromValue(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return UNKNOWN;
    }
}
