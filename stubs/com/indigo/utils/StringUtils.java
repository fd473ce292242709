// Stand-in for the Indigo StringUtils: null, empty and blank checks.
package com.indigo.utils;

public class StringUtils
{
	public static boolean isNullOrEmpty(String text)
	{
		return text == null || text.isEmpty();
	}

	public static boolean isNullOrWhitespace(String text)
	{
		return text == null || text.trim().isEmpty();
	}
}
