/*
 * Stand-in for the Titanium runtime: a JavaScript object's properties in Java, in their order.
 */
package org.appcelerator.kroll;

import java.util.LinkedHashMap;

public class KrollDict extends LinkedHashMap<String, Object>
{
	public KrollDict()
	{
	}

	public KrollDict(java.util.Map<? extends String, ?> map)
	{
		super(map);
	}

	public boolean containsKeyAndNotNull(String key)
	{
		return get(key) != null;
	}

	public String getString(String key)
	{
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key)
	{
		return (int) getDouble(key);
	}

	public double getDouble(String key)
	{
		Object value = get(key);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			return Double.parseDouble((String) value);
		}
		throw new IllegalArgumentException("Not a number: " + key + " = " + value);
	}

	public boolean getBoolean(String key)
	{
		Object value = get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value instanceof String ? Boolean.parseBoolean((String) value) : value != null;
	}
}
