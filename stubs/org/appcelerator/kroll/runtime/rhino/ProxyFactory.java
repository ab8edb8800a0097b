/*
 * Stand-in for the Titanium runtime: makes a new JavaScript proxy object from a Java class name.
 */
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class ProxyFactory
{
	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String className, Object[] args)
	{
		return Proxy.sharedPrototype(KrollBindings.getBinding(className)).jsConstructor(scope, args);
	}
}
