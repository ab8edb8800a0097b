/*
 * Exposes a SoundPoolProxy's methods and its two properties, maxStreams and debug, to Rhino
 * JavaScript through Kroll's id-based prototype mechanism. A script call reaches execIdCall, which
 * checks the function's tag, walks thisObj up its prototype chain to a SoundPoolProxyPrototype and
 * switches on the numeric id to a wrapper. Each wrapper converts the JS arguments with
 * TypeConverter, calls the native proxy and converts the result back. Property reads and writes
 * are resolved by findInstanceIdInfo and routed through getInstanceIdValue or setInstanceIdValue
 * to the getter_ and setter_ methods. One static instance acts as the shared prototype until
 * dispose clears it.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class SoundPoolProxyPrototype extends KrollProxyPrototype {
	private static final String TAG = "SoundPoolProxyPrototype";
	private static final String CLASS_TAG = "SoundPoolProxy";
	/**
	 * Shared prototype, set by the first constructor call on this exact class and read by
	 * getPrototype and getProxyPrototype; dispose resets it to null so the next construction
	 * registers again.
	 */
	private static SoundPoolProxyPrototype soundPoolProxyPrototype;
	private static final boolean DBG = TiConfig.LOGD;

	public static SoundPoolProxyPrototype getProxyPrototype() {
		return soundPoolProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}

		soundPoolProxyPrototype = null;
	}

	public SoundPoolProxyPrototype() {
		super();

		// The exact-class check stops subclass instances from taking the slot, and the null check
		// means only the first plain instance registers its class with KrollGeneratedBindings.
		if (soundPoolProxyPrototype == null && getClass().equals(SoundPoolProxyPrototype.class)) {
			soundPoolProxyPrototype = this;

			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}

	}

	@Override
	public Scriptable getPrototype() {
		// The registered instance chains to the base Kroll prototype and every other instance
		// chains to the registered one, so method lookups fall through to it; after dispose,
		// non-registered instances get null here.
		return this == soundPoolProxyPrototype ? KrollProxyPrototype.getProxyPrototype() : soundPoolProxyPrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		// Builds the native SoundPoolProxy bound to this Rhino object, passing the script's
		// creation arguments and URL.
		return KrollProxy.createProxy(SoundPoolProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	/**
	 * Wrappers share one pattern: unwrap the native proxy from thisObj, require at least one
	 * argument, convert args[0], then call the proxy; extra arguments are ignored and any
	 * Throwable is rethrown to the script as a runtime exception.
	 */
	public void pause(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "pause()");
		}
		try {
			// If execIdCall found no SoundPoolProxyPrototype, thisObj is null here and the
			// resulting NullPointerException is caught and reported to the script.
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			if (args.length < 1) { throw new IllegalArgumentException("pause: Invalid number of arguments. Expected 1 but got " + args.length); }
			// A non-object argument such as a number does not convert to a HashMap, so the cast
			// fails and the ClassCastException is surfaced to the script.
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.pause(options);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object unload(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "unload()");
		}
		// Undefined is only returned if the try block never assigns; a failure throws instead of
		// reaching the return.
		Object lastValue = Undefined.instance;
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			boolean result;
			if (args.length < 1) { throw new IllegalArgumentException("unload: Invalid number of arguments. Expected 1 but got " + args.length); }
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			result = proxy.unload(options);
			// The boolean is autoboxed to Boolean, which Rhino accepts as a JS boolean without
			// further conversion.
			lastValue = result;	
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return lastValue;
	}

	public void stop(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "stop()");
		}
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			if (args.length < 1) { throw new IllegalArgumentException("stop: Invalid number of arguments. Expected 1 but got " + args.length); }
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.stop(options);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void resume(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "resume()");
		}
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			if (args.length < 1) { throw new IllegalArgumentException("resume: Invalid number of arguments. Expected 1 but got " + args.length); }
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.resume(options);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object play(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "play()");
		}
		Object lastValue = Undefined.instance;
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			KrollDict result;
			if (args.length < 1) { throw new IllegalArgumentException("play: Invalid number of arguments. Expected 1 but got " + args.length); }
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			result = proxy.play(options);
			// The returned KrollDict becomes a JS object, converted with this prototype as scope.
			lastValue = TypeConverter.javaObjectToJsObject(result, this);	
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return lastValue;
	}

	public Object isDebug(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "isDebug()");
		}
		Object lastValue = Undefined.instance;
		try {
			// Takes no arguments; anything the script passes is ignored.
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			boolean result;

			result = proxy.isDebug();
			lastValue = result;	
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return lastValue;
	}

	public void setDebug(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setDebug()");
		}
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			boolean enabled;
			if (args.length < 1) { throw new IllegalArgumentException("setDebug: Invalid number of arguments. Expected 1 but got " + args.length); }
			// Only a JS boolean is accepted here, so 1 or "true" fails with a logged error, unlike
			// the debug property setter.
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			enabled = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setDebug(enabled);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setMaxStreams(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setMaxStreams()");
		}
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			int maxStreams;
			if (args.length < 1) { throw new IllegalArgumentException("setMaxStreams: Invalid number of arguments. Expected 1 but got " + args.length); }
			// No range check is made here; the converted int goes straight to the proxy.
			maxStreams = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setMaxStreams(maxStreams);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void release(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "release()");
		}
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();

			proxy.release();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object createSound(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "createSound()");
		}
		Object lastValue = Undefined.instance;
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			HashMap options;
			KrollDict result;
			if (args.length < 1) { throw new IllegalArgumentException("createSound: Invalid number of arguments. Expected 1 but got " + args.length); }
			options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			result = proxy.createSound(options);
			lastValue = TypeConverter.javaObjectToJsObject(result, this);	
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return lastValue;
	}

	public Object getMaxStreams(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getMaxStreams()");
		}
		Object lastValue = Undefined.instance;
		try {
			SoundPoolProxy proxy = (SoundPoolProxy) ((Proxy)thisObj).getProxy();
			int result;

			result = proxy.getMaxStreams();
			lastValue = result;	
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return lastValue;
	}

	public Number getter_maxStreams() {
		if (DBG) {
			Log.d(TAG, "get maxStreams");
		}
		// Reads from the native proxy owned by this prototype instance; getInstanceIdValue picks
		// which instance that is.
		SoundPoolProxy proxy = (SoundPoolProxy) getProxy();
		int result = proxy.getMaxStreams();
		return result;
	}

	public void setter_maxStreams(Object value) {
		if (DBG) {
			Log.d(TAG, "set maxStreams");
		}
		SoundPoolProxy proxy = (SoundPoolProxy) getProxy();
		int maxStreams = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setMaxStreams(maxStreams);
	}

	public Boolean getter_debug() {
		if (DBG) {
			Log.d(TAG, "get debug");
		}
		SoundPoolProxy proxy = (SoundPoolProxy) getProxy();
		boolean result = proxy.isDebug();
		return result;
	}

	public void setter_debug(Object value) {
		if (DBG) {
			Log.d(TAG, "set debug");
		}
		SoundPoolProxy proxy = (SoundPoolProxy) getProxy();
		boolean enabled;
		// A non-Boolean value is logged but the conversion and setDebug call below still run.
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		enabled = TypeConverter.jsObjectToJavaBoolean(value, this);
		proxy.setDebug(enabled);
	}

	/**
	 * Must equal the highest method id, Id_getMaxStreams; a new method needs a new id, a larger
	 * value here and entries in findPrototypeId, initPrototypeId and execIdCall. MAX_INSTANCE_ID
	 * likewise equals Id_debug.
	 */
	public static final int MAX_PROTOTYPE_ID = 12;
	public static final int MAX_INSTANCE_ID = 2;
	/**
	 * With an offset of 0 the method ids run 1 to 12, leaving 0 to mean "not found".
	 */
	private static final int ISTART = 0;
	// Prototype method ids
	private static final int Id_constructor = ISTART + 1;
	private static final int Id_pause = ISTART + 2;
	private static final int Id_unload = ISTART + 3;
	private static final int Id_stop = ISTART + 4;
	private static final int Id_resume = ISTART + 5;
	private static final int Id_play = ISTART + 6;
	private static final int Id_isDebug = ISTART + 7;
	private static final int Id_setDebug = ISTART + 8;
	private static final int Id_setMaxStreams = ISTART + 9;
	private static final int Id_release = ISTART + 10;
	private static final int Id_createSound = ISTART + 11;
	private static final int Id_getMaxStreams = ISTART + 12;
	// Instance property ids
	private static final int Id_maxStreams = 1;
	private static final int Id_debug = 2;

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s) {
		// Narrows by length and one character, then confirms with a full comparison: "stop" has
		// length 4 and starts with 's', giving Id_stop (4); "spot" takes the same path but fails
		// the comparison and yields 0.
		int id = 0;
		String X = null;
		switch (s.length()) {
		case 4:
			char c = s.charAt(0);
			if (c == 'p') { id = Id_play; X = "play"; }
			else if (c == 's') { id = Id_stop; X = "stop"; }
			break;
		case 5: id = Id_pause; X = "pause"; break;
		case 6:
			c = s.charAt(0);
			if (c == 'r') { id = Id_resume; X = "resume"; }
			else if (c == 'u') { id = Id_unload; X = "unload"; }
			break;
		case 7:
			c = s.charAt(0);
			if (c == 'i') { id = Id_isDebug; X = "isDebug"; }
			else if (c == 'r') { id = Id_release; X = "release"; }
			break;
		case 8: id = Id_setDebug; X = "setDebug"; break;
		case 11:
			// Both length-11 names start with 'c', so the second character tells them apart: 'o'
			// for constructor, 'r' for createSound.
			c = s.charAt(1);
			if (c == 'o') { id = Id_constructor; X = "constructor"; }
			else if (c == 'r') { id = Id_createSound; X = "createSound"; }
			break;
		case 13:
			c = s.charAt(0);
			if (c == 'g') { id = Id_getMaxStreams; X = "getMaxStreams"; }
			else if (c == 's') { id = Id_setMaxStreams; X = "setMaxStreams"; }
		}
		// The reference comparison is a quick path before equals; a candidate that does not match
		// exactly resets id to 0.
		if (X != null && X != s && !X.equals(s)) id = 0;
		return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		int arity;
		String s;
		switch (id) {
		// Arity is the function length Rhino reports; ids outside this switch go to the parent so
		// inherited KrollProxyPrototype methods are still set up.
		case Id_constructor: arity = 0; s = "constructor"; break;
		case Id_pause: arity = 1; s = "pause"; break;
		case Id_unload: arity = 1; s = "unload"; break;
		case Id_stop: arity = 1; s = "stop"; break;
		case Id_resume: arity = 1; s = "resume"; break;
		case Id_play: arity = 1; s = "play"; break;
		case Id_isDebug: arity = 0; s = "isDebug"; break;
		case Id_setDebug: arity = 1; s = "setDebug"; break;
		case Id_setMaxStreams: arity = 1; s = "setMaxStreams"; break;
		case Id_release: arity = 0; s = "release"; break;
		case Id_createSound: arity = 1; s = "createSound"; break;
		case Id_getMaxStreams: arity = 0; s = "getMaxStreams"; break;
		default: super.initPrototypeId(id); return;
		}
		// Registering with CLASS_TAG tags the function object, which is what the hasTag check in
		// execIdCall tests.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions not created by this prototype are handled by the parent
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks up the prototype chain so calls on objects that inherit from a
		// SoundPoolProxyPrototype reach it; if none is found thisObj ends up null.
		while (thisObj != null && !(thisObj instanceof SoundPoolProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		int id = f.methodId();
		switch (id) {
		case Id_constructor: return jsConstructor(scope, args);
		// Methods with no result return Undefined explicitly so the script sees undefined.
		case Id_pause: pause(cx, thisObj, args); return Undefined.instance;
		case Id_unload: return unload(cx, thisObj, args);
		case Id_stop: stop(cx, thisObj, args); return Undefined.instance;
		case Id_resume: resume(cx, thisObj, args); return Undefined.instance;
		case Id_play: return play(cx, thisObj, args);
		case Id_isDebug: return isDebug(cx, thisObj, args);
		case Id_setDebug: setDebug(cx, thisObj, args); return Undefined.instance;
		case Id_setMaxStreams: setMaxStreams(cx, thisObj, args); return Undefined.instance;
		case Id_release: release(cx, thisObj, args); return Undefined.instance;
		case Id_createSound: return createSound(cx, thisObj, args);
		case Id_getMaxStreams: return getMaxStreams(cx, thisObj, args);
		// Any id outside 1 to 12 that carries this tag throws, with the id as the message.
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	@Override
	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String X = null;
		switch (s.length()) {
		// Length 5 means debug and length 10 means maxStreams; any other length leaves id 0 so
		// Rhino looks up the name elsewhere.
		case 5: X="debug"; id=Id_debug; break;
		case 10: X="maxStreams"; id=Id_maxStreams; break;
		}
		if (X != null && X != s && !X.equals(s)) id = 0;
		// instanceIdInfo packs the PERMANENT attribute with the id, so scripts cannot delete these
		// properties.
		if (id != 0) id = instanceIdInfo(PERMANENT, id);
		return id;
	}

	@Override
	protected String getInstanceIdName(int id) {
		switch (id) {
		case Id_maxStreams: return "maxStreams";
		case Id_debug: return "debug";
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		SoundPoolProxyPrototype proxy = this;
		// Finds the prototype instance that owns the property; if start is null or its chain has
		// none, this instance is used.
		while (start != null && !(start instanceof SoundPoolProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof SoundPoolProxyPrototype) {
			proxy = (SoundPoolProxyPrototype) start;
		}
		switch (id) {
		case Id_maxStreams: return proxy.getter_maxStreams();
		case Id_debug: return proxy.getter_debug();
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		SoundPoolProxyPrototype proxy = this;
		// Uses the same lookup as the getter, so writes reach the same native proxy that reads
		// come from.
		while (start != null && !(start instanceof SoundPoolProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof SoundPoolProxyPrototype) {
			proxy = (SoundPoolProxyPrototype) start;
		}
		switch (id) {
		case Id_maxStreams: proxy.setter_maxStreams(value); break;
		case Id_debug: proxy.setter_debug(value); break;
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public String getClassName() {
		// Used as the object's class name and as the tag given to every method created in
		// initPrototypeId.
		return CLASS_TAG;
	}
}
