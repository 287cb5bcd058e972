/*
 * Two static width helpers built on one private counter.
 */
package com.branovex.sdk.utils;

/**
 * Cuts names to the width a row can show. Widths count a Chinese (non-ASCII) character as 2 and
 * any other character as 1.
 */
public class InterceptString {

	/** The width of s in Chinese characters: two ASCII characters count as one, a half rounds down. */
	public static int chineseNums(String s) {
		// For example, "ab中" has width 1+1+2=4 and gives 2; "a中" has width 3 and gives 1.
		return width(s) / 2;
	}

	/** The longest start of s no wider than len, never splitting a character. */
	public static String newSubString(String s, int len) {
		int end = 0;
		// Grows the prefix one character at a time while it still fits. For "中a文" with len 3, "中"
		// (2) and "中a" (3) fit but "中a文" (5) does not, giving "中a". A len of 0 or less gives "".
		while (end < s.length() && width(s.substring(0, end + 1)) <= len) {
			end++;
		}
		return s.substring(0, end);
	}

	private static int width(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			// Any char below 128 counts 1 and every other char counts 2.
			width += s.charAt(i) < 128 ? 1 : 2;
		}
		return width;
	}
}
