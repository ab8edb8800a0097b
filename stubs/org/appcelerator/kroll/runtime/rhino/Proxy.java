/*
 * Stand-in for the Titanium runtime (not the real one, which no registry serves): the Rhino object
 * behind every proxy. Each binding (*Prototype) is one subclass; its first instance is the shared
 * prototype holding the method table, every other instance is one JavaScript object of a KrollProxy.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule = false;
	private KrollProxySupport proxy;

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Scriptable getRhinoObject()
	{
		return this;
	}

	protected Class<? extends Proxy> getParent()
	{
		return null;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return null;
	}

	/**
	 * Reads start from the object the lookup began at, so a property found on a parent prototype
	 * reaches the proxy of the object that was asked.
	 */
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}

	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}

	@Override
	public Object get(String name, Scriptable start)
	{
		int info = findInstanceIdInfo(name);
		if (info != 0) {
			Object value = getInstanceIdValue(info & 0xFFFF, start);
			if (value != NOT_FOUND) {
				return value;
			}
		}
		return super.get(name, start);
	}

	@Override
	public void put(String name, Scriptable start, Object value)
	{
		int info = findInstanceIdInfo(name);
		if (info != 0 && start instanceof Proxy && start != this) {
			setInstanceIdValue(info & 0xFFFF, start, value);
			return;
		}
		super.put(name, start, value);
	}

	/**
	 * Backs `new X(dict)` and every create* call: a new object of this binding whose KrollProxy is
	 * made from the arguments, with the creation dictionary applied as properties.
	 */
	public Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		Proxy object;
		try {
			object = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		object.setParentScope(RhinoRuntime.getGlobalScope());
		object.proxy = object.createProxy(RhinoRuntime.getCurrentUrl(), args);
		if (object.proxy instanceof KrollProxy) {
			KrollDict dict = ((KrollProxy) object.proxy).getProperties();
			for (String key : dict.keySet().toArray(new String[0])) {
				ScriptableObject.putProperty(object, key, TypeConverter.javaObjectToJsObject(dict.get(key), object));
			}
		}
		return object;
	}

	/**
	 * The shared prototype of a binding class, made and its method table activated on first use,
	 * with its parents before it.
	 */
	public static Proxy sharedPrototype(Class<? extends Proxy> type)
	{
		try {
			Method getter = type.getMethod("getProxyPrototype");
			Proxy shared = (Proxy) getter.invoke(null);
			if (shared == null) {
				Proxy made = type.getDeclaredConstructor().newInstance();
				shared = (Proxy) getter.invoke(null);
				if (shared != made) {
					throw new IllegalStateException(type.getName() + " did not claim its shared prototype");
				}
				shared.setParentScope(RhinoRuntime.getGlobalScope());
				shared.activatePrototypeMap(shared.getMaxPrototypeId());
				if (shared.getParent() != null) {
					sharedPrototype(shared.getParent());
				}
			}
			return shared;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stores a plain property in the proxy's properties, converted to Java.
	 */
	public void setProperty(String name, Object value)
	{
		((KrollProxy) proxy).setProperty(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	/**
	 * Tells of a plain property's change; nothing in this stand-in listens.
	 */
	public void onPropertyChanged(String name, Object value)
	{
	}

	protected int getMaxPrototypeId()
	{
		return 0;
	}

	void setProxy(KrollProxySupport proxy)
	{
		this.proxy = proxy;
	}
}
