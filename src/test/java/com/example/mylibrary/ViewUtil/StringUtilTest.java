package com.example.mylibrary.ViewUtil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void toIntReadsWholeNumbersAndGivesZeroForNoNumber() {
        // Empty filters (no building age chosen) go to the server as 0.
        assertEquals(0, StringUtil.toInt(""));
        assertEquals(0, StringUtil.toInt(null));
        // Text that is not a number gives 0, the same as empty or null.
        assertEquals(0, StringUtil.toInt("不限"));
        assertEquals(10000, StringUtil.toInt("10000"));
        // The fraction is dropped, not rounded: "85.50" gives 85.
        assertEquals(85, StringUtil.toInt("85.50"));
    }
}
