package com.elvotec.zona.baselib.network.httpbean;

/**
 * Envelope of every answer of the app's server (CommonService). The JSON body is
 * <pre>
 * {"code": 200, "msg": "操作成功", "data": ...}
 * </pre>
 * where {@code code} 200 means success and any other value is an error whose text is
 * {@code msg}; {@code data} holds the payload (object, array or null) typed by the call.
 */
public class TResponse<T> {
    /**
     * The code of a successful answer.
     */
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
    public T data;

    /**
     * Only 200 counts as success. A body without a code field leaves it at 0 and so reads as an
     * error.
     */
    public boolean isOk() {
        return code == CODE_OK;
    }

    @Override
    public String toString() {
        return "TResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
