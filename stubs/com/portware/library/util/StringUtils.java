// Stand-in for the Portware library StringUtils: empty checks and tooltip text wrapping.
package com.portware.library.util;

public class StringUtils
{
	public static boolean nullOrEmpty(String text)
	{
		return text == null || text.isEmpty();
	}

	/** Breaks the text at spaces into lines of at most width characters (a longer word stands alone). */
	public static String createMultilineText(String text, int width)
	{
		StringBuilder lines = new StringBuilder();
		int lineLength = 0;
		for (String word : text.split(" +"))
		{
			if (lineLength > 0 && lineLength + 1 + word.length() > width)
			{
				lines.append('\n');
				lineLength = 0;
			}
			else if (lineLength > 0)
			{
				lines.append(' ');
				lineLength++;
			}
			lines.append(word);
			lineLength += word.length();
		}
		return lines.toString();
	}
}
