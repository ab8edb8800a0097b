/*
 * Stand-in for the Titanium runtime: converts values between JavaScript and Java. Objects become
 * KrollDict, arrays a List (Object[] through jsArrayToJavaObjectArray), proxy objects their KrollProxy, wrapped Java objects themselves;
 * back the other way the same.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class TypeConverter
{
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		}
		if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		}
		if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		if (value instanceof NativeArray) {
			return new ArrayList<Object>(Arrays.asList(jsArrayToJavaObjectArray((Scriptable) value, scope)));
		}
		if (value instanceof Function) {
			return value;
		}
		if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			KrollDict dict = new KrollDict();
			for (Object id : object.getIds()) {
				String key = id.toString();
				dict.put(key, jsObjectToJavaObject(ScriptableObject.getProperty(object, key), scope));
			}
			return dict;
		}
		if (value instanceof CharSequence) {
			return value.toString();
		}
		return value;
	}

	public static Object[] jsArrayToJavaObjectArray(Scriptable array, Scriptable scope)
	{
		int length = (int) ((NativeArray) array).getLength();
		Object[] result = new Object[length];
		for (int i = 0; i < length; i++) {
			result[i] = jsObjectToJavaObject(ScriptableObject.getProperty(array, i), scope);
		}
		return result;
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		return value == null || value instanceof Undefined ? null : ScriptRuntime.toString(value);
	}

	public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope)
	{
		return ScriptRuntime.toBoolean(value);
	}

	public static int jsObjectToJavaInt(Object value, Scriptable scope)
	{
		return (int) toNumber(value);
	}

	public static float jsObjectToJavaFloat(Object value, Scriptable scope)
	{
		return (float) toNumber(value);
	}

	/**
	 * A number, or a string holding one; anything else is the wrong type.
	 */
	private static double toNumber(Object value)
	{
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof CharSequence) {
			double number = ScriptRuntime.toNumber(value);
			if (!Double.isNaN(number)) {
				return number;
			}
		}
		throw new IllegalArgumentException("Invalid value, expected type Number, got: " + value);
	}

	public static Object javaObjectToJsObject(Object value, Scriptable scope)
	{
		if (value == null) {
			return null;
		}
		if (value instanceof KrollProxy) {
			return ((KrollProxy) value).getRhinoObject();
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Scriptable) {
			return value;
		}
		Context cx = RhinoRuntime.enter();
		try {
			Scriptable global = RhinoRuntime.getGlobalScope();
			if (value instanceof Map) {
				Scriptable object = cx.newObject(global);
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
					// As an element, so that a key such as "0" is found by index too.
					ScriptRuntime.setObjectElem(object, entry.getKey().toString(), javaObjectToJsObject(entry.getValue(), scope), cx);
				}
				return object;
			}
			if (value instanceof List) {
				value = ((List<?>) value).toArray();
			}
			if (value.getClass().isArray()) {
				Object[] converted = new Object[Array.getLength(value)];
				for (int i = 0; i < converted.length; i++) {
					converted[i] = javaObjectToJsObject(Array.get(value, i), scope);
				}
				return cx.newArray(global, converted);
			}
			return Context.javaToJS(value, global);
		} finally {
			Context.exit();
		}
	}
}
