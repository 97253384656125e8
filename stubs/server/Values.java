// Part of the stand-in for the app's own server (see StubServer).
package server;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Reading the loosely typed values of the tables (Gson reads JSON numbers as Double) and forms. */
final class Values {

    private Values() {
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static List<Object> list(Object v) {
        @SuppressWarnings("unchecked")
        List<Object> l = v instanceof List ? (List<Object>) v : new ArrayList<>();
        return l;
    }

    /** A number or numeric text as a whole number; anything else is 0. */
    static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether a layout ("3室2厅") has the rooms a 户型 label asks for: "一室".."四室", or five and
     * more ("五室及以上" as the matching form says it, "五及以上室" as the house list's filter does).
     */
    static boolean rooms(Object layout, String label) {
        int wanted = "一二三四五".indexOf(label.charAt(0)) + 1;
        String l = text(layout);
        int at = l.indexOf('室');
        long has = at > 0 ? num(l.substring(0, at)) : 0;
        return wanted > 0 && (label.contains("以上") ? has >= wanted : has == wanted);
    }

    /**
     * A time kept as epoch seconds (or milliseconds) as the screens show it, "yyyy-MM-dd HH:mm" in
     * the default zone, as the app picks and shows times; other text as it is.
     */
    static String time(Object v) {
        String t = text(v);
        if (!t.matches("\\d+")) {
            return t;
        }
        long n = Long.parseLong(t);
        Instant at = n > 100000000000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
        return LocalDateTime.ofInstant(at, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** The value as text, whole numbers without ".0"; null is "". */
    static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }
}
