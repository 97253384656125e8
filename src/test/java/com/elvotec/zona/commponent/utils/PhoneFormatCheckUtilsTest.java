/*
 * Checks that isChinaPhoneLegal accepts an 11-digit number like 13812345678 and rejects other
 * prefixes, short, masked and null input, while isPhoneLegal also accepts 8-digit numbers starting
 * with 5 but not with 4.
 */
package com.elvotec.zona.commponent.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneFormatCheckUtilsTest {

    @Test
    public void mainlandMobilesAndHongKongNumbersPassOthersFail() {
        assertTrue(PhoneFormatCheckUtils.isChinaPhoneLegal("13812345678"));
        // A second digit of 2 is refused where 3 passes.
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("12812345678"));
        // Ten digits fail.
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("1381234567"));
        // The masked form the report screen shows must not pass, its unmasked stand-in must.
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("138****5678"));
        assertTrue(PhoneFormatCheckUtils.isChinaPhoneLegal("138****5678".replace("****", "0000")));
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal(null));

        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13812345678"));
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("51234567"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("41234567"));
        // The 8-digit form passes isPhoneLegal only, not isChinaPhoneLegal.
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("51234567"));
    }
}
