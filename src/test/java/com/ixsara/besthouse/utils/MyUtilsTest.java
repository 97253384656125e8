/*
 * Recomputes MyUtils.getSign independently: the fields sorted by key, joined as key=value with
 * "&", the "sign" entry left out, "&key=" plus SIGN_KEY appended, then hashed with MD5.
 */
package com.ixsara.besthouse.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/** The request signature posted as "sign" beside the fields. */
public class MyUtilsTest {

    /**
     * The digest is read as a positive BigInteger and formatted as 32 lowercase hex digits, so
     * leading zero bytes are kept as zeros.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsTheSortedFieldsWithTheKeyLeavingSignOut() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", "13800000001");
        map.put("appid", "besthouse");
        // A non-ASCII value goes into the hash as raw UTF-8, not URL-encoded.
        map.put("code", "一二3");
        map.put("sign", "old");
        assertEquals(md5("appid=besthouse&code=一二3&phoneNumber=13800000001&key=" + MyUtils.SIGN_KEY),
                MyUtils.getSign(map));

        // Changing one field's value must change the signature.
        String before = MyUtils.getSign(map);
        map.put("code", "124");
        assertNotEquals(before, MyUtils.getSign(map));
    }
}
