/*
 * Pins the rules of the string helpers: UTF-8 form encoding and decoding, what counts as true or
 * empty, the reply fallback text, and measuring and cutting names where a Chinese character takes
 * two units.
 */
package com.branovex.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringRulesTest {

	@Test
	public void queryValuesAreUtf8UrlEncodedAndDecodedBack() {
		// A space becomes "+", and "&" and "=" are escaped; null encodes to "".
		assertEquals("%E5%BC%A0%E4%B8%89+a%26b%3D1", StringUtil.encode("张三 a&b=1"));
		assertEquals("", StringUtil.encode(null));
		assertEquals("张三 a&b=1", StringUtil.urlDecode("%E5%BC%A0%E4%B8%89+a%26b%3D1"));
		// A "%" with no hex digits after it is returned unchanged.
		assertEquals("100%", StringUtil.urlDecode("100%"));
	}

	@Test
	public void onlyTrueIsTrueAndOnlyNothingIsEmpty() {
		assertTrue(StringUtil.getBoolean("true"));
		// A trailing newline still reads as true.
		assertTrue(StringUtil.getBoolean("true\n"));
		assertFalse(StringUtil.getBoolean("false"));
		assertFalse(StringUtil.getBoolean(""));
		assertFalse(StringUtil.getBoolean(null));
		assertTrue(StringUtil.isEmpty(null));
		assertTrue(StringUtil.isEmpty(""));
		assertFalse(StringUtil.isEmpty(" "));
		assertEquals("评论成功", StringUtil.replyOrNetworkError("评论成功"));
		assertEquals("网络异常，请重新尝试。", StringUtil.replyOrNetworkError(""));
	}

	@Test
	public void namesAreMeasuredAndCutInChineseWidths() {
		assertEquals(8, InterceptString.chineseNums("张三李四王五赵六"));
		// Two ASCII letters count as one Chinese width, rounded down: 16 letters give 8 and 15
		// give 7; "张三ab" is 2 + 1 = 3.
		assertEquals(8, InterceptString.chineseNums("abcdefghijklmnop"));
		assertEquals(7, InterceptString.chineseNums("abcdefghijklmno"));
		assertEquals(3, InterceptString.chineseNums("张三ab"));
		assertEquals("张三李四王五赵六", InterceptString.newSubString("张三李四王五赵六钱", 16));
		// Limits are in units where ASCII takes 1 and Chinese 2: "ab张" uses 4 of 5, and adding "三"
		// would make 6; with a limit of 3, "张" would make 4, so only "ab" fits.
		assertEquals("ab张", InterceptString.newSubString("ab张三", 5));
		assertEquals("ab", InterceptString.newSubString("ab张三", 3));
		assertEquals("短名", InterceptString.newSubString("短名", 16));
	}
}
