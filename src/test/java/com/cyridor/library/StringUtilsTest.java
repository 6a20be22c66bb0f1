/*
 * Checks that StringUtils' lenient parsers return a default instead of throwing on null, empty or
 * malformed text, and fixes the exact output of its URL codec, emoji, time and trimming helpers.
 */
package com.cyridor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The lenient parsers and codecs that the socket protocol's raw values go through. */
public class StringUtilsTest {

    @Test
    public void parsersFallBackToTheirDefaults() {
        assertEquals(12, StringUtils.strToInt("12"));
        assertEquals(0, StringUtils.strToInt(null));
        assertEquals(0, StringUtils.strToInt("abc"));
        assertEquals(-1, StringUtils.strToInt("", -1));
        // Decimal text is truncated, not rejected.
        assertEquals(3, StringUtils.strToInt("3.7", -1));
        assertEquals(1700000000123L, StringUtils.strToLong("1700000000123"));
        assertEquals(0L, StringUtils.strToLong("x"));
        // Surrounding spaces are accepted.
        assertEquals(116.5, StringUtils.strToDouble(" 116.5 "), 0);
        assertEquals(0, StringUtils.strToDouble("E"), 0);
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""));
        assertEquals(0, StringUtils.length(null));
    }

    @Test
    public void codecsAndLabels() {
        assertEquals("a%26b+%E4%BD%A0", StringUtils.urlEncode("a&b 你"));
        assertEquals("a&b 你", StringUtils.urlDecode("a%26b+%E4%BD%A0"));
        // A malformed percent escape gives null rather than an exception.
        assertNull(StringUtils.urlDecode("%zz"));
        assertEquals("\uD83D\uDC4D", StringUtils.uniCodeToEmoji("1F44D"));
        // 125 minutes is 2 hours 5 minutes, both padded to two digits.
        assertEquals("02:05", StringUtils.getTimeByMinutes(125));
        assertEquals("3", StringUtils.doubleTrans(3.0));
        assertEquals("宝宝司机", StringUtils.subStringEndOrSmaller(4, 3, "宝宝司机"));
        // With these arguments a four-character string comes back whole, while the five-character
        // one is cut to its last three characters.
        assertEquals("的司机", StringUtils.subStringEndOrSmaller(4, 3, "我们的司机"));
    }
}
