/*
 * Static helpers for building query values and reading plain-text server answers.
 */
package com.branovex.sdk.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class StringUtil {

	/** A query-string value: UTF-8 URL encoding, so Chinese text and '&' survive. null gives "". */
	public static String encode(String s) {
		// For example, "a b&c" becomes "a+b%26c": a space turns into '+' and '&' into its escape.
		return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** The reverse of encode; text that is not valid URL encoding comes back as it is. */
	public static String urlDecode(String s) {
		try {
			// '+' decodes to a space, so "a+b" gives "a b". A malformed escape such as "%zz"
			// throws, and the input is returned unchanged.
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The text to show for a reply: an empty reply means the request failed. */
	public static String replyOrNetworkError(String s) {
		return isEmpty(s) ? "网络异常，请重新尝试。" : s;
	}

	/** A server's one-line answer: "true" gives true, anything else (also "" or null) false. */
	public static boolean getBoolean(String s) {
		// Surrounding whitespace is trimmed, but the match is case-sensitive: " true\n" gives
		// true, "True" gives false.
		return s != null && s.trim().equals("true");
	}

	public static boolean isEmpty(String s) {
		// Whitespace is not empty, so "  " gives false.
		return s == null || s.length() == 0;
	}
}
