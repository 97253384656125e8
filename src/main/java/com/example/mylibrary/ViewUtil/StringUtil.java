package com.example.mylibrary.ViewUtil;

/**
 * Small string helpers for form input and server text.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        // Text of only spaces is not empty.
        return s == null || s.length() == 0;
    }

    /** The whole number in s ("12", " 7 ", "3.8" gives 3), or 0 when s holds none. */
    public static int toInt(String s) {
        if (isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                // Casting truncates toward zero, so "-3.8" gives -3. A value past int range, such
                // as "3000000000", gives Integer.MAX_VALUE, and "NaN" gives 0.
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Wraps an HTML fragment in a page whose images and tables fit the screen width. */
    public static String getHtmlData(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} table{max-width:100%;} body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
