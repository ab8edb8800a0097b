/*
 * Stand-in for the Titanium runtime: a named set of string properties.
 */
package org.appcelerator.titanium;

import java.util.HashMap;
import java.util.Map;

public class TiProperties
{
	/**
	 * Kept only in memory here, while Titanium persists properties in Android SharedPreferences.
	 */
	private final Map<String, String> values = new HashMap<String, String>();

	public String getString(String key, String defaultValue)
	{
		String value = values.get(key);
		return value == null ? defaultValue : value;
	}

	public void setString(String key, String value)
	{
		values.put(key, value);
	}
}
