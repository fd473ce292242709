// Stand-in for the Indigo Log: one line to stderr per call, and the stack trace of a Throwable.
package com.indigo.utils;

import java.text.MessageFormat;

public class Log
{
	public static void error(String className, String method, String message, Object... args)
	{
		write("ERROR", className, method, message, null, args);
	}

	public static void error(String className, String method, String message, Throwable t, Object... args)
	{
		write("ERROR", className, method, message, t, args);
	}

	public static void error(String className, String method, Throwable t)
	{
		write("ERROR", className, method, String.valueOf(t), t);
	}

	public static void notice(String className, String method, String message, Object... args)
	{
		write("NOTICE", className, method, message, null, args);
	}

	public static void notice(String className, String method, String message, Throwable t, Object... args)
	{
		write("NOTICE", className, method, message, t, args);
	}

	public static void debug(String className, String method, String message)
	{
		write("DEBUG", className, method, message, null);
	}

	public static void logException(int level, String message, Throwable t)
	{
		write("EXCEPTION(" + level + ")", "", "", message, t);
	}

	private static void write(String level, String className, String method, String message, Throwable t, Object... args)
	{
		String text = args.length == 0 || message == null ? message : MessageFormat.format(message, args);
		System.err.println(level + " " + className + "." + method + ": " + text);
		if (t != null)
		{
			t.printStackTrace();
		}
	}
}
