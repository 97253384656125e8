package com.elvotec.zona.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text as the screens show it, in the device's time zone.
 */
public class DateTimeUtils {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call because one instance is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTimeNoSecond(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurDate() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** The Unix time in seconds of text read with pattern. */
    public static long getTime(String text, String pattern) throws ParseException {
        // Divides by 1000, so the result is in seconds and not milliseconds. It throws
        // ParseException when the text does not match pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000;
    }

    /** "今天 HH:mm" or "昨天 HH:mm" for today and yesterday, else "yyyy-MM-dd HH:mm". */
    public static String getTodayYesterdayDate(long millis) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        // From here on, day holds the start of yesterday, while today still holds midnight of
        // today.
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (millis >= today && millis < today + 24L * 3600 * 1000) {
            return "今天 " + format("HH:mm", millis);
        }
        // Times before yesterday, and any time from tomorrow on, fall through to the full date.
        if (millis >= day.getTimeInMillis() && millis < today) {
            return "昨天 " + format("HH:mm", millis);
        }
        return formatDateTimeNoSecond(millis);
    }
}
