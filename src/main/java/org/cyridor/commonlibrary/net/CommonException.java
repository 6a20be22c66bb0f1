package org.cyridor.commonlibrary.net;

/**
 * A failed request: its cause (or "tag---httpCode") and message.
 */
public class CommonException extends Exception {

    private final String cause;
    private final String msg;

    public CommonException(String cause, String msg) {
        super(cause + ": " + msg);
        this.cause = cause;
        this.msg = msg;
    }

    public String getErrorCause() {
        return cause;
    }

    public String getMsg() {
        return msg;
    }
}
