// Part of the stand-in for the app's own server (see StubServer): the two answer envelopes.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answers the app reads. The HttpOK form posts (Config paths) read
 * {status: "y"|"n", info, data}; the Retrofit calls (CommonService) read TResponse, whose JSON
 * shape is written only in {@link #t}.
 */
public final class Envelope {

    private Envelope() {
    }

    /** HttpOK form answer: success with a message and data (null data is left out). */
    public static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "y");
        m.put("info", info);
        m.put("data", data);
        return m;
    }

    /** HttpOK form answer: failure with the message the app shows. */
    public static Map<String, Object> fail(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "n");
        m.put("info", info);
        return m;
    }

    /** TResponse answer (CommonService). Its fields follow TResponse: change them here only. */
    public static Map<String, Object> t(boolean ok, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", ok ? 200 : 400);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** For a path that both an HttpOK post and a CommonService call use: both envelopes in one. */
    public static Map<String, Object> both(boolean ok, String info, Object data) {
        Map<String, Object> m = ok ? ok(info, data) : fail(info);
        m.putAll(t(ok, info, data));
        return m;
    }
}
