/*
 * Keeps the first occurrence of each character in order. For example, "banana" gives "ban".
 */
package com.rennorio.framework.utils;

public class StringUtil {
	public static String removeDupChars(String s) {
		String output = "";
		for (int i = 0; i < s.length(); i++) {
			if (!(output.contains("" + s.charAt(i)))) {
				output += s.charAt(i);
			}
		}
		return output;
	}
}
