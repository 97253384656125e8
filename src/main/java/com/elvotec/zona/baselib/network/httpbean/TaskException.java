package com.elvotec.zona.baselib.network.httpbean;

/**
 * A failed request as the screens see it: a code (the server's, the HTTP status, or one of the
 * negative codes below) and a text to show the user.
 */
public class TaskException extends Exception {
    /**
     * The server could not be reached or did not answer.
     */
    public static final int CODE_NETWORK = -1;
    /**
     * The answer could not be read.
     */
    public static final int CODE_DATA = -2;

    /**
     * This is either the server's code, an HTTP status, or one of the negative constants; the
     * negatives never clash with the other two.
     */
    private final int code;
    private final String desc;

    public TaskException(int code, String desc) {
        this(code, desc, null);
    }

    public TaskException(int code, String desc, Throwable cause) {
        // The text is also the exception message, so logs show what the user saw.
        super(desc, cause);
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
