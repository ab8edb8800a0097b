/*
 * Stand-in for the Titanium runtime: the root binding of every proxy, with the JavaScript methods
 * addEventListener, removeEventListener and fireEvent.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class KrollProxyPrototype extends Proxy
{
	private static final String CLASS_TAG = "KrollProxy";
	private static KrollProxyPrototype krollProxyPrototype;

	private static final int Id_constructor = 1, Id_addEventListener = 2, Id_removeEventListener = 3,
		Id_fireEvent = 4, MAX_PROTOTYPE_ID = 4;

	public static KrollProxyPrototype getProxyPrototype()
	{
		return krollProxyPrototype;
	}

	public KrollProxyPrototype()
	{
		if (krollProxyPrototype == null && getClass().equals(KrollProxyPrototype.class)) {
			krollProxyPrototype = this;
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		return this == krollProxyPrototype
			? ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope())
			: krollProxyPrototype;
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}

	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String name)
	{
		switch (name) {
		case "constructor": return Id_constructor;
		case "addEventListener": return Id_addEventListener;
		case "removeEventListener": return Id_removeEventListener;
		case "fireEvent": return Id_fireEvent;
		default: return 0;
		}
	}

	@Override
	protected void initPrototypeId(int id)
	{
		switch (id) {
		case Id_constructor: initPrototypeMethod(CLASS_TAG, id, "constructor", 0); break;
		case Id_addEventListener: initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2); break;
		case Id_removeEventListener: initPrototypeMethod(CLASS_TAG, id, "removeEventListener", 2); break;
		case Id_fireEvent: initPrototypeMethod(CLASS_TAG, id, "fireEvent", 2); break;
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		if (f.methodId() == Id_constructor) {
			return jsConstructor(scope, args);
		}
		while (thisObj != null && !(thisObj instanceof Proxy && ((Proxy) thisObj).getProxy() != null)) {
			thisObj = thisObj.getPrototype();
		}
		if (thisObj == null || args.length < 1) {
			throw scriptError(f.getFunctionName() + ": expected an event name and a proxy");
		}
		KrollProxy proxy = (KrollProxy) ((Proxy) thisObj).getProxy();
		String event = TypeConverter.jsObjectToJavaString(args[0], thisObj);
		switch (f.methodId()) {
		case Id_addEventListener:
		case Id_removeEventListener:
			if (args.length < 2 || !(args[1] instanceof Function)) {
				throw scriptError(f.getFunctionName() + ": expected a function");
			}
			if (f.methodId() == Id_addEventListener) {
				proxy.addEventListener(event, (Function) args[1]);
			} else {
				proxy.removeEventListener(event, (Function) args[1]);
			}
			return Undefined.instance;
		default:
			return proxy.fireEvent(event, args.length > 1 ? TypeConverter.jsObjectToJavaObject(args[1], thisObj) : null);
		}
	}

	private static RuntimeException scriptError(String message)
	{
		return Context.reportRuntimeError(message);
	}
}
