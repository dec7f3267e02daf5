/*
 * Checked exception for a refused streaming session that carries an ErrorCode beside its message,
 * read back through the static getErrorCode rather than an instance getter.
 */
package com.cisco.veop.core.data.streaming;

/**
 * The server refused a streaming session; the error code says why.
 */
public class StreamingException extends Exception {

    public enum ErrorCode {
        NOT_ENTITLED, DEVICE_NOT_FOUND, OFF_NETWORK_ERROR, HOT_SPOT_ERROR, OUT_OF_HOME_ERROR, BAD_REQUEST,
        NETWORK_TYPE_ERROR, PROXY_OR_VPN_ERROR, GEO_LOCATION_ERROR, CONCURENCY_LIMIT_EXCEEDED, CONTENT_NOT_FOUND,
        CONTENT_NOT_PLAYABLE
    }

    private final ErrorCode errorCode;

    public StreamingException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A null exception throws NullPointerException.
     */
    public static ErrorCode getErrorCode(StreamingException exception) {
        return exception.errorCode;
    }
}
