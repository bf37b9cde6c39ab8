package com.rennorio.framework.utils;

import com.rennorio.cocangua.utils.GameConfig;

/**
 * Debug util class to print value to console especially in IDE.
 * 
 */
public class Debug {
	/**
	 * Use \n to create a new line.
	 */
	public static void println() {
		// Every method here prints only while GameConfig.DEBUG_MODE is true; otherwise the call
		// does nothing and its argument is ignored.
		if (GameConfig.DEBUG_MODE)
			System.out.println();
	}

	/**
	 * String value to print out.
	 */
	public static void println(String txt) {
		if (GameConfig.DEBUG_MODE)
			System.out.println(txt);
	}

	/**
	 * Integer value to print out.
	 */
	public static void println(int value) {
		if (GameConfig.DEBUG_MODE)
			System.out.println(value);
	}

	/**
	 * String value to print out without adding \n.
	 */
	public static void print(String txt) {
		if (GameConfig.DEBUG_MODE)
			System.out.print(txt);
	}

	/**
	 * Integer value to print out without adding \n.
	 */
	public static void print(int value) {
		if (GameConfig.DEBUG_MODE)
			System.out.print(value);
	}
}
