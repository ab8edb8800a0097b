/*
 * Binds SceneProxy to Rhino script objects. The first instance of exactly this class becomes the
 * static shared prototype and is chained under KrollProxyPrototype, which supplies the event
 * methods. A script construction reaches execIdCall as the constructor id, and createProxy then
 * builds a SceneProxy with its engine scene. dispose clears the shared slot, and the next
 * construction replaces it.
 */
package com.googlecode.quabedor.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

/**
 * Rhino binding for SceneProxy. Only the constructor is bound; the event methods come from
 * KrollProxyPrototype.
 */
public class SceneProxyPrototype extends KrollProxyPrototype {
	private static final String TAG = "SceneProxyPrototype";
	private static final String CLASS_TAG = "SceneProxy";
	/**
	 * The shared prototype; null before the first construction and after dispose.
	 */
	private static SceneProxyPrototype sceneProxyPrototype;
	/**
	 * Read from Titanium's debug-log setting once, when the class loads.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	public static SceneProxyPrototype getProxyPrototype() {
		return sceneProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// The next instance constructed becomes the new shared prototype.
		sceneProxyPrototype = null;
	}

	public SceneProxyPrototype() {
		// super() completes the Kroll binding's setup before this instance may register.
		super();
		// Only the first instance of exactly this class becomes the shared prototype.
		if (sceneProxyPrototype == null && getClass().equals(SceneProxyPrototype.class)) {
			sceneProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance chains to the Kroll prototype, every other instance to the shared one.
		return this == sceneProxyPrototype ? KrollProxyPrototype.getProxyPrototype() : sceneProxyPrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		// Names KrollProxyPrototype as the parent, matching the object getPrototype chains the
		// shared instance to.
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		// Builds the SceneProxy for a script construction, forwarding creation arguments and URL.
		return KrollProxy.createProxy(SceneProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	/**
	 * Must equal the highest prototype id (Id_constructor = 1).
	 */
	public static final int MAX_PROTOTYPE_ID = 1;
	/**
	 * The single id this table owns.
	 */
	private static final int Id_constructor = 1;

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s) {
		// 0 means no match in this table; only "constructor" matches.
		int id = 0;
		String X = null;
		if (s.length() == 11) { id = Id_constructor; X = "constructor"; }
		// The length only picks a candidate; the full name must still match.
		if (X != null && X != s && !X.equals(s)) id = 0;
		return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		int arity;
		String s;
		switch (id) {
		case Id_constructor: arity = 0; s = "constructor"; break;
		// Every other id is handled by KrollProxyPrototype's initialisation.
		default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions not created by this prototype are handled by the parent.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		int id = f.methodId();
		switch (id) {
		// The constructor path ends in createProxy above.
		case Id_constructor: return jsConstructor(scope, args);
		// No other id carries this tag, so reaching here means the id table and the switch are out
		// of step.
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public String getClassName() {
		// The class name script sees; also the tag execIdCall routes on.
		return CLASS_TAG;
	}
}
