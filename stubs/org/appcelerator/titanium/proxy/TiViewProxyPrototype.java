/*
 * Stand-in for the Titanium runtime: the root binding of view proxies.
 */
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class TiViewProxyPrototype extends KrollProxyPrototype
{
	private static TiViewProxyPrototype tiViewProxyPrototype;

	public static TiViewProxyPrototype getProxyPrototype()
	{
		return tiViewProxyPrototype;
	}

	public TiViewProxyPrototype()
	{
		if (tiViewProxyPrototype == null && getClass().equals(TiViewProxyPrototype.class)) {
			tiViewProxyPrototype = this;
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		return this == tiViewProxyPrototype ? KrollProxyPrototype.getProxyPrototype() : tiViewProxyPrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}

	/**
	 * A view's add(child); this stand-in's plain views hold no children.
	 */
	public void add(Context cx, Scriptable thisObj, Object[] args)
	{
		// Titanium's add attaches the child view; this stub always throws instead.
		throw new UnsupportedOperationException("add");
	}

	@Override
	public String getClassName()
	{
		return "TiViewProxy";
	}
}
