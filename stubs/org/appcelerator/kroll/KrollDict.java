/*
 * Stand-in for the Titanium runtime: a JavaScript object's properties in Java, in their order.
 */
package org.appcelerator.kroll;

import java.util.LinkedHashMap;

public class KrollDict extends LinkedHashMap<String, Object>
{
	public boolean containsKeyAndNotNull(String key)
	{
		return get(key) != null;
	}

	public int getInt(String key)
	{
		Object value = get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			return (int) Double.parseDouble((String) value);
		}
		throw new IllegalArgumentException("Not a number: " + key + " = " + value);
	}
}
