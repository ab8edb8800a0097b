/*
 * Stand-in for the Titanium runtime: log lines, printed to standard output as "I/TAG: message".
 */
package org.appcelerator.kroll.common;

public class Log
{
	public static void d(String tag, String message)
	{
		print("D", tag, message);
	}

	public static void i(String tag, String message)
	{
		print("I", tag, message);
	}

	public static void w(String tag, String message)
	{
		print("W", tag, message);
	}

	public static void e(String tag, String message)
	{
		print("E", tag, message);
	}

	public static void e(String tag, String message, Throwable t)
	{
		print("E", tag, message + ": " + t);
	}

	private static void print(String level, String tag, String message)
	{
		// Titanium's Log writes through android.util.Log instead.
		System.out.println(level + "/" + tag + ": " + message);
	}
}
