package com.elvotec.zona.commponent.utils;

import java.util.regex.Pattern;

/**
 * Checks phone numbers typed by the user.
 */
public class PhoneFormatCheckUtils {
    /**
     * Mainland mobile: 11 digits, "1" then 3 to 9.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Hong Kong: 8 digits starting with 5, 6, 8 or 9.
     */
    private static final Pattern HK_PHONE = Pattern.compile("^[5689]\\d{7}$");

    /**
     * A mainland mobile or a Hong Kong number.
     */
    public static boolean isPhoneLegal(String str) {
        // Null gives false. Only bare digits match, so spaces or a "+86" or "+852" prefix make it
        // fail.
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_MOBILE.matcher(str).matches();
    }

    private static boolean isHKPhoneLegal(String str) {
        return str != null && HK_PHONE.matcher(str).matches();
    }
}
