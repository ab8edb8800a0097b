/*
 * Stand-in for the Titanium runtime: the table of Java proxy class names and their bindings.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashMap;
import java.util.Map;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollBindings
{
	private static final Map<String, Class<? extends Proxy>> bindings = new LinkedHashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String className, Class<? extends Proxy> binding)
	{
		bindings.put(className, binding);
	}

	public static Class<? extends Proxy> getBinding(String className)
	{
		Class<? extends Proxy> binding = bindings.get(className);
		if (binding == null) {
			throw new IllegalArgumentException("No binding for " + className);
		}
		return binding;
	}

	public static Map<String, Class<? extends Proxy>> getBindings()
	{
		return bindings;
	}

	/**
	 * The constructor function of a binding: `new F(dict)` and `F(dict)` both make a new object.
	 */
	public static Object getProxyBinding(Context cx, Scriptable scope, String className, Class<? extends Proxy> binding)
	{
		final Proxy shared = Proxy.sharedPrototype(binding);
		BaseFunction constructor = new BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
			@Override
			public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
			{
				return shared.jsConstructor(scope, args);
			}

			@Override
			public Scriptable construct(Context cx, Scriptable scope, Object[] args)
			{
				return shared.jsConstructor(scope, args);
			}

			@Override
			public String getFunctionName()
			{
				return className.substring(className.lastIndexOf('.') + 1);
			}
		};
		constructor.put("prototype", constructor, shared);
		return constructor;
	}
}
