/*
 * Immutable value pairing a response type with an error code. equals, hashCode and toString use
 * exactly these two ints, so equal pairs act as the same key in hash collections.
 */
package com.vivo.health.healthresearch.devices.data;

public final class ResponseCodeBean {
    private final int responseType;
    private final int errorCode;

    public ResponseCodeBean(int responseType, int errorCode) {
        this.responseType = responseType;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final int getResponseType() {
        return this.responseType;
    }

    /**
     * instanceof also rejects null; after that the fields are compared, type first, then error
     * code.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResponseCodeBean)) {
            return false;
        } else {
            ResponseCodeBean bean = (ResponseCodeBean) other;
            if (this.responseType != bean.responseType) {
                return false;
            } else {
                return this.errorCode == bean.errorCode;
            }
        }
    }

    /**
     * Integer.hashCode returns the int itself, so type 2 and error 5 give 31*2+5 = 67.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.responseType);
        return 31 * result + Integer.hashCode(this.errorCode);
    }

    @Override
    public String toString() {
        return "ResponseCodeBean(responseType=" + this.responseType + ", errorCode=" + this.errorCode + ')';
    }
}
