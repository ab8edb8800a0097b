/*
 * Stand-in for the Titanium runtime: the Java object behind a JavaScript proxy object. Holds the
 * properties from the creation dictionary and the JavaScript event listeners.
 */
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.TiApplication;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import android.app.Activity;

public class KrollProxy implements KrollProxySupport
{
	private final KrollDict properties = new KrollDict();
	private final Map<String, List<Function>> listeners = new HashMap<String, List<Function>>();
	private Scriptable rhinoObject;

	public static KrollProxy createProxy(Class<? extends KrollProxy> type, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		KrollProxy proxy;
		try {
			proxy = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		proxy.rhinoObject = rhinoObject;
		KrollDict dict = new KrollDict();
		if (args != null && args.length > 0) {
			Object first = TypeConverter.jsObjectToJavaObject(args[0], rhinoObject);
			if (first instanceof Map) {
				dict.putAll((Map<String, Object>) first);
			}
		}
		proxy.handleCreationDict(dict);
		return proxy;
	}

	/**
	 * Called once with the creation dictionary; subclasses read their creation keys here.
	 */
	public void handleCreationDict(KrollDict dict)
	{
		properties.putAll(dict);
	}

	public KrollDict getProperties()
	{
		return properties;
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	public Scriptable getRhinoObject()
	{
		return rhinoObject;
	}

	public Activity getActivity()
	{
		return TiApplication.getInstance().getCurrentActivity();
	}

	public void addEventListener(String event, Function listener)
	{
		List<Function> list = listeners.get(event);
		if (list == null) {
			list = new ArrayList<Function>();
			listeners.put(event, list);
		}
		list.add(listener);
	}

	public void removeEventListener(String event, Function listener)
	{
		List<Function> list = listeners.get(event);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Calls the JavaScript listeners of event at once, with data as the event object plus type and
	 * source. Returns whether any listener was called.
	 */
	public boolean fireEvent(String event, Object data)
	{
		List<Function> list = listeners.get(event);
		if (list == null || list.isEmpty()) {
			return false;
		}
		// Listeners run synchronously here, before fireEvent returns; Titanium's fireEvent posts
		// the event to be dispatched later, with fireSyncEvent as its synchronous form.
		Context cx = RhinoRuntime.enter();
		try {
			Scriptable scope = RhinoRuntime.getGlobalScope();
			KrollDict dict = new KrollDict();
			if (data instanceof Map) {
				dict.putAll((Map<String, Object>) data);
			}
			dict.put("type", event);
			dict.put("source", this);
			Object eventObject = TypeConverter.javaObjectToJsObject(dict, scope);
			for (Function listener : new ArrayList<Function>(list)) {
				listener.call(cx, scope, rhinoObject, new Object[] { eventObject });
			}
		} catch (RuntimeException e) {
			RhinoRuntime.reportUncaught(e);
		} finally {
			Context.exit();
		}
		return true;
	}
}
