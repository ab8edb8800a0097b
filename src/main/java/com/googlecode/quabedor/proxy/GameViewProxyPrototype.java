/*
 * Exposes a GameViewProxy to Rhino scripts as a JavaScript prototype whose named methods and
 * properties each resolve to a numeric id and then to a wrapper that calls the native proxy.
 * Method names are matched in findPrototypeId, registered with their arity in initPrototypeId and
 * dispatched in execIdCall. Property names take a parallel path through findInstanceIdInfo and
 * then getInstanceIdValue or setInstanceIdValue, which call the getter_ and setter_ pairs. A
 * wrapper finds the GameViewProxy behind the call, converts the script arguments with
 * TypeConverter, forwards them and hands any result back to the script. The first exact-class
 * instance is kept in a static field and acts as the shared prototype that every other instance
 * links to, while that instance links up to the TiViewProxyPrototype prototype; dispose clears the
 * field, and the next exact-class construction claims it again.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class GameViewProxyPrototype extends TiViewProxyPrototype {

	/**
	 * Labels only this class's log lines; it plays no part in method registration or dispatch.
	 */
	private static final String TAG = "GameViewProxyPrototype";
	/**
	 * Doubles as the class name reported to scripts and as the tag stamped on every method
	 * registered in initPrototypeId, which execIdCall tests to tell this class's functions from
	 * inherited ones.
	 */
	private static final String CLASS_TAG = "GameViewProxy";
	/**
	 * Copied once when the class is initialised, so a later change to TiConfig.LOGD does not turn
	 * this class's debug logging on or off.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The shared prototype. The first constructor call whose runtime class is exactly
	 * GameViewProxyPrototype sets it. getPrototype and getProxyPrototype read it, and dispose
	 * clears it.
	 */
	private static GameViewProxyPrototype gameViewProxyPrototype;

	public static GameViewProxyPrototype getProxyPrototype() {
		// Returns null until an exact-class instance has been constructed, and again after dispose
		// until another one is constructed.
		return gameViewProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Only the static reference is dropped. Because getPrototype reads this field on every
		// call, afterwards every instance, the old shared one included, answers getPrototype with
		// null until a new exact-class instance claims the slot.
		gameViewProxyPrototype = null;
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		// Names the parent prototype class; it matches the level that the shared instance's
		// getPrototype links to.
		return TiViewProxyPrototype.class;
	}

	public GameViewProxyPrototype() {
		super();

		// The exact-class test keeps subclasses, which reach this constructor through super(),
		// from claiming the slot. The null test lets only the first instance claim it, and later
		// instances leave it untouched and link to it through getPrototype.
		if (gameViewProxyPrototype == null && getClass().equals(GameViewProxyPrototype.class)) {
			gameViewProxyPrototype = this;
			// Runs once per claim of the slot, so after dispose the next shared instance registers
			// the class again.
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}

	}

	@Override
	public Scriptable getPrototype() {
		// Builds a three-level chain. The shared instance answers with the parent's prototype, and
		// every other instance, subclass instances included, answers with the shared one, so a
		// name missing on an instance is looked up here and then on the TiViewProxyPrototype
		// prototype.
		if (this == gameViewProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return gameViewProxyPrototype;
		}
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// Builds the native GameViewProxy for a script construction, tied to this prototype's
		// Rhino object, with the script arguments and creation URL passed through unchanged.
		return KrollProxy.createProxy(GameViewProxy.class,
				getRhinoObject(), args, creationUrl);
	}

	// BEGIN Implemented Methods
	public void resetCamera(Context cx, Scriptable thisObj, Object[] args) {
		// The shape shared by every script-facing wrapper below. thisObj is the object execIdCall
		// found on the call's prototype chain, its native proxy is cast to GameViewProxy, and any
		// Throwable is rethrown to the script by Context.throwAsScriptRuntimeEx. That includes a
		// failed cast, or a null thisObj when no game view was on the chain. resetCamera reads no
		// arguments, so any that are passed are ignored.
		if (DBG) {
			Log.d(TAG, "resetCamera()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			proxy.resetCamera();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void loadTextureWithTag(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "loadTextureWithTag()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Only a lower bound is checked. A third argument is accepted and ignored, while a
			// call with one argument throws here before either conversion runs.
			if (args.length < 2) {
				throw new IllegalArgumentException("loadTextureWithTag: Invalid number of arguments. Expected 2 but got " + args.length); 
			}

			String arg0;
			// Both strings are converted with the call's own object as scope and handed on in
			// script order, args[0] first.
			arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			String arg1;
			arg1 = TypeConverter.jsObjectToJavaString(args[1], thisObj);

			proxy.loadTextureWithTag(arg0, arg1);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getUseFastTimer(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getUseFastTimer()");
		}
		// Starts as Undefined so the variable is assigned on every path the compiler checks; the
		// catch branch rethrows and never assigns it.
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			boolean javaResult = proxy.getUseFastTimer();
			// The primitive boolean autoboxes to Boolean, which Rhino hands to scripts as a plain
			// boolean.
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void setTimerType(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setTimerType()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Checked before args[0] is read, so a call with no arguments fails with this message
			// rather than an array index error.
			if (args.length < 1) {
				throw new IllegalArgumentException("setTimerType: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			int arg0;
			// Converted by TypeConverter without any range check here; which timer types are
			// acceptable is left to GameViewProxy.setTimerType.
			arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setTimerType(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setOnFpsInterval(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setOnFpsInterval()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Same count check as setTimerType; the interval is forwarded as an int with no range
			// check in this class.
			if (args.length < 1) {
				throw new IllegalArgumentException("setOnFpsInterval: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			int arg0;
			arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setOnFpsInterval(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void pause(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "pause()");
		}
		try {
			// Takes no arguments. The only failures possible here are a missing game view on the
			// chain or an exception from pause itself, and both reach the script as a script
			// exception.
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			proxy.pause();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setOpaque(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setOpaque()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setOpaque: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Stricter than the numeric setters: only a value that already arrives as
			// java.lang.Boolean passes. A script number such as 1 or a string such as "true" is
			// logged and rejected instead of converted, and null is rejected too.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			// Runs only after the instanceof test, so the converter always receives a Boolean at
			// this point.
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setOpaque(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getAlpha(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getAlpha()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			float javaResult = proxy.getAlpha();
			// The float autoboxes to Float; a script reads it as a number.
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void registerForMultiTouch(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "registerForMultiTouch()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// No arguments are read; everything after the cast is left to
			// GameViewProxy.registerForMultiTouch.
			proxy.registerForMultiTouch();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setOrientation(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setOrientation()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setOrientation: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			int arg0;
			// Same int path as setTimerType. The property assignment handled by setter_orientation
			// ends in the same proxy call.
			arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setOrientation(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getTimerType(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getTimerType()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The int autoboxes to Integer before reaching the script.
			int javaResult = proxy.getTimerType();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void removeHUD(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "removeHUD()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("removeHUD: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Null passes because of the second condition and reaches removeHUD as a null
			// SpriteProxy. Any other non-Proxy value, such as a number or string, is logged and
			// rejected here.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String errorMessage = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			SpriteProxy arg0;
			// The converted object is cast to SpriteProxy. If the script passed a different kind
			// of proxy, the cast throws ClassCastException, which the catch below rethrows to the
			// script.
			arg0 = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.removeHUD(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setAlpha(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setAlpha()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setAlpha: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			float arg0;
			// The float is forwarded unchecked, so any range rule for alpha is up to
			// GameViewProxy.setAlpha.
			arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			proxy.setAlpha(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void releaseSnapshot(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "releaseSnapshot()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Takes no arguments and reads no state of this prototype beyond the native proxy.
			proxy.releaseSnapshot();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setCamera(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setCamera()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setCamera: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			HashMap arg0;
			// No type check comes before this cast. Whatever jsObjectToJavaObject yields must be a
			// HashMap or the cast fails and surfaces as a script exception, while a null result
			// passes the cast and reaches setCamera as null.
			arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.setCamera(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setFps(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setFps()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setFps: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			float arg0;
			// Converted to float like setAlpha; the property setter_fps forwards to the same
			// setFps.
			arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			proxy.setFps(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getUsePerspective(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getUsePerspective()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Boolean result, autoboxed the same way as getUseFastTimer.
			boolean javaResult = proxy.getUsePerspective();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void start(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "start()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Takes no arguments; any exception thrown by start reaches the script through the
			// catch.
			proxy.start();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getDebug(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getDebug()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Reads the same value the debug property returns through getter_debug.
			boolean javaResult = proxy.getDebug();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object topScene(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "topScene()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Object results, unlike primitive ones, are wrapped with javaObjectToJsObject, and
			// the scope passed is this prototype rather than thisObj.
			SceneProxy javaResult = proxy.topScene();
			// The returned scene is wrapped for the script.
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void setTextureFilter(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setTextureFilter()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setTextureFilter: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			int arg0;
			// Same int path as the other numeric setters; the property setter_textureFilter
			// converts the same way.
			arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setTextureFilter(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void unloadTextureByTag(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "unloadTextureByTag()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("unloadTextureByTag: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			String arg0;
			// A single string is converted and forwarded; extra arguments are ignored.
			arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.unloadTextureByTag(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getScreen(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getScreen()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			HashMap javaResult = proxy.getScreen();
			// The HashMap result is wrapped with javaObjectToJsObject like topScene's scene, with
			// this prototype as scope.
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void addHUD(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "addHUD()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("addHUD: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Same rule as removeHUD: null or a Proxy passes here, and a Proxy that does not
			// convert to a SpriteProxy fails at the cast below.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String errorMessage = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			SpriteProxy arg0;
			arg0 = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.addHUD(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setUsePerspective(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setUsePerspective()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUsePerspective: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Accepts only a real Boolean, as setOpaque does.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setUsePerspective(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object replaceScene(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "replaceScene()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("replaceScene: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// The argument may be null or a Proxy. A non-SceneProxy proxy fails at the cast below
			// and is rethrown to the script.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String errorMessage = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			SceneProxy arg0;
			arg0 = (SceneProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			// Returns whatever scene GameViewProxy.replaceScene gives back, wrapped for the script
			// the same way as topScene.
			SceneProxy javaResult = proxy.replaceScene(arg0);
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void stop(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "stop()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Takes no arguments; stop and start are separate calls with no state kept in this
			// class.
			proxy.stop();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void loadTexture(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "loadTexture()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("loadTexture: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			String arg0;
			// Single-string form; loadTextureWithTag is the two-string form with its own id and
			// arity.
			arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.loadTexture(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	/**
	 * Overrides the inherited add, so the Id_add case in execIdCall reaches GameViewProxy.add.
	 */
	@Override
	public void add(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "add()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("add: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			Object arg0;
			// No type check is made: any script value, null included, is converted to a plain
			// Object and passed on.
			arg0 = TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.add(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getFps(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getFps()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The float autoboxes to Float; getter_fps returns the same value widened to Number.
			float javaResult = proxy.getFps();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void setEnableOnDrawFrameEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setEnableOnDrawFrameEvent()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setEnableOnDrawFrameEvent: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Accepts only a real Boolean; the property path through setter_enableOnDrawFrameEvent
			// does not reject other values.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setEnableOnDrawFrameEvent(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void unloadTexture(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "unloadTexture()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("unloadTexture: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			String arg0;
			// Mirrors loadTexture: one string, converted with the call's object as scope.
			arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.unloadTexture(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getEnableOnFpsEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getEnableOnFpsEvent()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Boolean result; setEnableOnFpsEvent and the enableOnFpsEvent property change the
			// value read here.
			boolean javaResult = proxy.getEnableOnFpsEvent();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object getOpaque(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getOpaque()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Boolean result; the same value is exposed as the opaque property.
			boolean javaResult = proxy.getOpaque();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object pushScene(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "pushScene()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("pushScene: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Same null-or-Proxy rule as replaceScene, with the argument cast to SceneProxy below.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String errorMessage = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			SceneProxy arg0;
			arg0 = (SceneProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			// The scene returned by GameViewProxy.pushScene is wrapped and returned to the script.
			SceneProxy javaResult = proxy.pushScene(arg0);
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void startCurrentScene(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "startCurrentScene()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// No arguments are read; the call goes straight to the native proxy.
			proxy.startCurrentScene();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setCorrectionHint(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setCorrectionHint()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setCorrectionHint: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			int arg0;
			// Converted to int and forwarded with no range check here.
			arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setCorrectionHint(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void cleanupGarbage(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "cleanupGarbage()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// No arguments are read; the call goes straight to the native proxy.
			proxy.cleanupGarbage();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getOnFpsInterval(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getOnFpsInterval()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The int result autoboxes to Integer.
			int javaResult = proxy.getOnFpsInterval();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object popScene(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "popScene()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Takes no arguments; the returned scene is wrapped the same way as topScene's.
			SceneProxy javaResult = proxy.popScene();
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object getOrientation(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getOrientation()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Same value the orientation property returns through getter_orientation.
			int javaResult = proxy.getOrientation();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void setScreen(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setScreen()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScreen: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			HashMap arg0;
			// Cast to HashMap without a prior check, as in setCamera; a null result passes through
			// as null.
			arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.setScreen(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void snapshot(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "snapshot()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// Takes no arguments; releaseSnapshot is the separate call with its own id.
			proxy.snapshot();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getCorrectionHint(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getCorrectionHint()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The int result autoboxes to Integer.
			int javaResult = proxy.getCorrectionHint();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object uptime(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "uptime()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The double result autoboxes to Double, a type scripts read as a number without
			// narrowing it to float first.
			double javaResult = proxy.uptime();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public Object getTextureFilter(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getTextureFilter()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The int result autoboxes to Integer.
			int javaResult = proxy.getTextureFilter();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void setUseFastTimer(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setUseFastTimer()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUseFastTimer: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Accepts only a real Boolean, unlike setter_useFastTimer, which only logs a mismatch.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setUseFastTimer(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setEnableOnFpsEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setEnableOnFpsEvent()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setEnableOnFpsEvent: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Accepts only a real Boolean, unlike setter_enableOnFpsEvent, which only logs a
			// mismatch.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setEnableOnFpsEvent(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getCamera(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getCamera()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// The HashMap result is wrapped with javaObjectToJsObject, as in getScreen.
			HashMap javaResult = proxy.getCamera();
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void color(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "color()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			// All three values are required. color(1, 0) fails here with "Expected 3 but got 2"
			// before any conversion runs, and a fourth argument is ignored.
			if (args.length < 3) {
				throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got " + args.length); 
			}

			float arg0;
			arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			float arg1;
			arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);

			float arg2;
			arg2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);

			// The three floats are forwarded in script order.
			proxy.color(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setDebug(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setDebug()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setDebug: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Accepts only a real Boolean, like the other boolean method setters.
			if (!(args[0] instanceof Boolean)) {
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			boolean arg0;
			arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setDebug(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getEnableOnDrawFrameEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getEnableOnDrawFrameEvent()");
		}
		Object rhinoResult = Undefined.instance;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			// Boolean result, autoboxed before return.
			boolean javaResult = proxy.getEnableOnDrawFrameEvent();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return rhinoResult;
	}
	public void moveCamera(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "moveCamera()");
		}
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("moveCamera: Invalid number of arguments. Expected 1 but got " + args.length); 
			}

			// Same null-or-Proxy check as addHUD. The converted value is cast to TransformProxy
			// below, and another proxy type fails there.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String errorMessage = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}

			TransformProxy arg0;
			arg0 = (TransformProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.moveCamera(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	// END Methods

	// BEGIN Getters/Setters
	public Number getter_orientation() {
		if (DBG) {
			Log.d(TAG, "get orientation");
		}
		// Property getters use this object's own native proxy via getProxy() rather than a
		// thisObj; getInstanceIdValue has already picked the right GameViewProxyPrototype. There
		// is no try/catch, so a failure propagates as the raw Java exception instead of going
		// through throwAsScriptRuntimeEx.
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int javaResult = proxy.getOrientation();
		// The int is autoboxed to Integer and returned as Number.
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_orientation(Object value) {
		if (DBG) {
			Log.d(TAG, "set orientation");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int arg0;
		// The assigned value is converted with this prototype as scope; no type check comes before
		// the conversion.
		arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setOrientation(arg0);
	}
	public Object getter_screen() {
		if (DBG) {
			Log.d(TAG, "get screen");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap javaResult = proxy.getScreen();
		// Wrapped with this prototype as scope, as in getScreen.
		Object rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		return rhinoResult;
	}
	public void setter_screen(Object value) {
		if (DBG) {
			Log.d(TAG, "set screen");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap arg0;
		// Same unchecked HashMap cast as the setScreen method, but with no catch, so a failed cast
		// escapes as ClassCastException.
		arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

		proxy.setScreen(arg0);
	}
	public Boolean getter_useFastTimer() {
		if (DBG) {
			Log.d(TAG, "get useFastTimer");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getUseFastTimer();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_useFastTimer(Object value) {
		if (DBG) {
			Log.d(TAG, "set useFastTimer");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Unlike the setUseFastTimer method, the property path only logs a non-Boolean value and
		// still converts it, so assigning 1 or "yes" reaches setUseFastTimer with whatever boolean
		// jsObjectToJavaBoolean yields.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setUseFastTimer(arg0);
	}
	public Number getter_fps() {
		if (DBG) {
			Log.d(TAG, "get fps");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		float javaResult = proxy.getFps();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_fps(Object value) {
		if (DBG) {
			Log.d(TAG, "set fps");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// The float conversion matches the setFps method, but with no argument-count or catch
		// wrapper.
		float arg0;
		arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

		proxy.setFps(arg0);
	}
	public Object getter_camera() {
		if (DBG) {
			Log.d(TAG, "get camera");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap javaResult = proxy.getCamera();
		Object rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		return rhinoResult;
	}
	public void setter_camera(Object value) {
		if (DBG) {
			Log.d(TAG, "set camera");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap arg0;
		// Unchecked HashMap cast, as in setter_screen; a mismatch escapes as ClassCastException.
		arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

		proxy.setCamera(arg0);
	}
	public Number getter_timerType() {
		if (DBG) {
			Log.d(TAG, "get timerType");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int javaResult = proxy.getTimerType();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_timerType(Object value) {
		if (DBG) {
			Log.d(TAG, "set timerType");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int arg0;
		// Int conversion with no range check, as in setTimerType.
		arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setTimerType(arg0);
	}
	public Boolean getter_enableOnFpsEvent() {
		if (DBG) {
			Log.d(TAG, "get enableOnFpsEvent");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getEnableOnFpsEvent();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_enableOnFpsEvent(Object value) {
		if (DBG) {
			Log.d(TAG, "set enableOnFpsEvent");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Logs but does not reject a non-Boolean, the same as setter_useFastTimer.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setEnableOnFpsEvent(arg0);
	}
	public Number getter_correctionHint() {
		if (DBG) {
			Log.d(TAG, "get correctionHint");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int javaResult = proxy.getCorrectionHint();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_correctionHint(Object value) {
		if (DBG) {
			Log.d(TAG, "set correctionHint");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int arg0;
		// Int conversion forwarded unchecked to setCorrectionHint.
		arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setCorrectionHint(arg0);
	}
	public Boolean getter_debug() {
		if (DBG) {
			Log.d(TAG, "get debug");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getDebug();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_debug(Object value) {
		if (DBG) {
			Log.d(TAG, "set debug");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Logs but does not reject a non-Boolean, unlike the setDebug method.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setDebug(arg0);
	}
	public Boolean getter_usePerspective() {
		if (DBG) {
			Log.d(TAG, "get usePerspective");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getUsePerspective();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_usePerspective(Object value) {
		if (DBG) {
			Log.d(TAG, "set usePerspective");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Logs but does not reject a non-Boolean; conversion and the proxy call still run.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setUsePerspective(arg0);
	}
	public Boolean getter_enableOnDrawFrameEvent() {
		if (DBG) {
			Log.d(TAG, "get enableOnDrawFrameEvent");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getEnableOnDrawFrameEvent();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_enableOnDrawFrameEvent(Object value) {
		if (DBG) {
			Log.d(TAG, "set enableOnDrawFrameEvent");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Logs but does not reject a non-Boolean; conversion and the proxy call still run.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setEnableOnDrawFrameEvent(arg0);
	}
	public Boolean getter_opaque() {
		if (DBG) {
			Log.d(TAG, "get opaque");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		boolean javaResult = proxy.getOpaque();
		Boolean rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_opaque(Object value) {
		if (DBG) {
			Log.d(TAG, "set opaque");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		// Logs but does not reject a non-Boolean; conversion and the proxy call still run.
		if (!(value instanceof Boolean)) {
			String errorMessage = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorMessage);
		}
		boolean arg0;
		arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

		proxy.setOpaque(arg0);
	}
	public Number getter_alpha() {
		if (DBG) {
			Log.d(TAG, "get alpha");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		float javaResult = proxy.getAlpha();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_alpha(Object value) {
		if (DBG) {
			Log.d(TAG, "set alpha");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		float arg0;
		// Float conversion forwarded unchecked, as in the setAlpha method.
		arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

		proxy.setAlpha(arg0);
	}
	public Number getter_onFpsInterval() {
		if (DBG) {
			Log.d(TAG, "get onFpsInterval");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int javaResult = proxy.getOnFpsInterval();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_onFpsInterval(Object value) {
		if (DBG) {
			Log.d(TAG, "set onFpsInterval");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int arg0;
		// Int conversion forwarded unchecked, as in the setOnFpsInterval method.
		arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setOnFpsInterval(arg0);
	}
	public Number getter_textureFilter() {
		if (DBG) {
			Log.d(TAG, "get textureFilter");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int javaResult = proxy.getTextureFilter();
		Number rhinoResult = javaResult;
		return rhinoResult;
	}
	public void setter_textureFilter(Object value) {
		if (DBG) {
			Log.d(TAG, "set textureFilter");
		}
		GameViewProxy proxy = (GameViewProxy) getProxy();
		int arg0;
		// Int conversion forwarded unchecked, as in the setTextureFilter method.
		arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setTextureFilter(arg0);
	}
	// END Getters/Setters

	// BEGIN Rhino Method Implementation Boilerplate
	private static final int Id_constructor = 1;
	/**
	 * Method ids run from 1 for the constructor to 54. Each constant must appear in
	 * findPrototypeId, initPrototypeId and execIdCall; otherwise a name resolves to an id that has
	 * no registration, or a registered id has no dispatch case.
	 */
	private static final int Id_resetCamera = 2;
	private static final int Id_loadTextureWithTag = 3;
	private static final int Id_getUseFastTimer = 4;
	private static final int Id_setTimerType = 5;
	private static final int Id_setOnFpsInterval = 6;
	private static final int Id_pause = 7;
	private static final int Id_setOpaque = 8;
	private static final int Id_getAlpha = 9;
	private static final int Id_registerForMultiTouch = 10;
	private static final int Id_setOrientation = 11;
	private static final int Id_getTimerType = 12;
	private static final int Id_removeHUD = 13;
	private static final int Id_setAlpha = 14;
	private static final int Id_releaseSnapshot = 15;
	private static final int Id_setCamera = 16;
	private static final int Id_setFps = 17;
	private static final int Id_getUsePerspective = 18;
	private static final int Id_start = 19;
	private static final int Id_getDebug = 20;
	private static final int Id_topScene = 21;
	private static final int Id_setTextureFilter = 22;
	private static final int Id_unloadTextureByTag = 23;
	private static final int Id_getScreen = 24;
	private static final int Id_addHUD = 25;
	private static final int Id_setUsePerspective = 26;
	private static final int Id_replaceScene = 27;
	private static final int Id_stop = 28;
	private static final int Id_loadTexture = 29;
	private static final int Id_add = 30;
	private static final int Id_getFps = 31;
	private static final int Id_setEnableOnDrawFrameEvent = 32;
	private static final int Id_unloadTexture = 33;
	private static final int Id_getEnableOnFpsEvent = 34;
	private static final int Id_getOpaque = 35;
	private static final int Id_pushScene = 36;
	private static final int Id_startCurrentScene = 37;
	private static final int Id_setCorrectionHint = 38;
	private static final int Id_cleanupGarbage = 39;
	private static final int Id_getOnFpsInterval = 40;
	private static final int Id_popScene = 41;
	private static final int Id_getOrientation = 42;
	private static final int Id_setScreen = 43;
	private static final int Id_snapshot = 44;
	private static final int Id_getCorrectionHint = 45;
	private static final int Id_uptime = 46;
	private static final int Id_getTextureFilter = 47;
	private static final int Id_setUseFastTimer = 48;
	private static final int Id_setEnableOnFpsEvent = 49;
	private static final int Id_getCamera = 50;
	private static final int Id_color = 51;
	private static final int Id_setDebug = 52;
	private static final int Id_getEnableOnDrawFrameEvent = 53;
	private static final int Id_moveCamera = 54;

	/**
	 * Tied to the last id, so a method added as id 55 needs this constant moved to it as well.
	 */
	public static final int MAX_PROTOTYPE_ID = Id_moveCamera;

	@Override
	protected int getMaxPrototypeId() {
		// Reports the highest method id defined in this class.
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Maps a name to a method id without hashing. The length picks a group, one or two character
	 * tests pick a single candidate X, and the test at the end confirms the whole name. For
	 * example "setDebug" has length 8, starts with 's' and has 'g' at index 7, so X is "setDebug"
	 * and the id is 52. A result of 0 means the name is not a method of this prototype.
	 */
	protected int findPrototypeId(String s) {
		int id = 0;
		String X = null;
		int s_length = s.length();
		// Lengths 3 and 4 have one name each, so X is set without inspecting characters; "ads"
		// would become X = "add" and then be rejected by the final check.
		if (s_length==3) { X="add";id=Id_add; }
		else if (s_length==4) { X="stop";id=Id_stop; }
		else if (s_length==5) {
			// The five-letter names differ in their first letter: 'c' for color, 'p' for pause and
			// 's' for start.
			int c=s.charAt(0);
			if (c=='c') { X="color";id=Id_color; }
			else if (c=='p') { X="pause";id=Id_pause; }
			else if (c=='s') { X="start";id=Id_start; }
		}
		else if (s_length==6) {
			// First letters 'a', 'g', 's' and 'u' separate the four six-letter names; any other
			// first letter leaves X null and id 0.
			switch (s.charAt(0)) {
			case 'a': X="addHUD";id=Id_addHUD; break;
			case 'g': X="getFps";id=Id_getFps; break;
			case 's': X="setFps";id=Id_setFps; break;
			case 'u': X="uptime";id=Id_uptime; break;
			}
		}
		else if (s_length==8) {
			switch (s.charAt(0)) {
			case 'g':
				{
					// Index 7 is the last letter, so "getAlpha" ends in 'a' and "getDebug" in 'g'.
					int c=s.charAt(7);
					if (c=='a') { X="getAlpha";id=Id_getAlpha; }
					else if (c=='g') { X="getDebug";id=Id_getDebug; }
				}
				break;
			case 'p': X="popScene";id=Id_popScene; break;
			case 's':
				{
					// Among eight-letter names starting with 's', "snapshot" is told apart from
					// setAlpha and setDebug by its final 't'.
					int c=s.charAt(7);
					if (c=='a') { X="setAlpha";id=Id_setAlpha; }
					else if (c=='g') { X="setDebug";id=Id_setDebug; }
					else if (c=='t') { X="snapshot";id=Id_snapshot; }
				}
				break;
			case 't': X="topScene";id=Id_topScene; break;
			}
		}
		else if (s_length==9) {
			// For the get/set pairs, index 3 is the first letter after the prefix ('C', 'O' or
			// 'S'). "pushScene" and "removeHUD" have 'h' and 'o' there instead.
			switch (s.charAt(3)) {
			case 'C':
				{
					int c=s.charAt(0);
					if (c=='g') { X="getCamera";id=Id_getCamera; }
					else if (c=='s') { X="setCamera";id=Id_setCamera; }
				}
				break;
			case 'O':
				{
					int c=s.charAt(0);
					if (c=='g') { X="getOpaque";id=Id_getOpaque; }
					else if (c=='s') { X="setOpaque";id=Id_setOpaque; }
				}
				break;
			case 'S':
				{
					int c=s.charAt(0);
					if (c=='g') { X="getScreen";id=Id_getScreen; }
					else if (c=='s') { X="setScreen";id=Id_setScreen; }
				}
				break;
			case 'h': X="pushScene";id=Id_pushScene; break;
			case 'o': X="removeHUD";id=Id_removeHUD; break;
			}
		}
		else if (s_length==10) { X="moveCamera";id=Id_moveCamera; }
		else if (s_length==11) {
			// Covers constructor, loadTexture and resetCamera, which differ in their first letter.
			switch (s.charAt(0)) {
			case 'c': X="constructor";id=Id_constructor; break;
			case 'l': X="loadTexture";id=Id_loadTexture; break;
			case 'r': X="resetCamera";id=Id_resetCamera; break;
			}
		}
		else if (s_length==12) {
			// get, replace and set names of length 12 start with 'g', 'r' and 's'.
			switch (s.charAt(0)) {
			case 'g': X="getTimerType";id=Id_getTimerType; break;
			case 'r': X="replaceScene";id=Id_replaceScene; break;
			case 's': X="setTimerType";id=Id_setTimerType; break;
			}
		}
		else if (s_length==13) { X="unloadTexture";id=Id_unloadTexture; }
		else if (s_length==14) {
			switch (s.charAt(0)) {
			case 'c': X="cleanupGarbage";id=Id_cleanupGarbage; break;
			case 'g': X="getOrientation";id=Id_getOrientation; break;
			case 's': X="setOrientation";id=Id_setOrientation; break;
			}
		}
		else if (s_length==15) {
			// The three fifteen-letter names start with 'g', 'r' and 's'.
			switch (s.charAt(0)) {
			case 'g': X="getUseFastTimer";id=Id_getUseFastTimer; break;
			case 'r': X="releaseSnapshot";id=Id_releaseSnapshot; break;
			case 's': X="setUseFastTimer";id=Id_setUseFastTimer; break;
			}
		}
		else if (s_length==16) {
			switch (s.charAt(0)) {
			case 'g':
				{
					// Index 15 is the last character: the ...Interval names end in 'l' and the
					// ...Filter names in 'r'.
					int c=s.charAt(15);
					if (c=='l') { X="getOnFpsInterval";id=Id_getOnFpsInterval; }
					else if (c=='r') { X="getTextureFilter";id=Id_getTextureFilter; }
				}
				break;
			case 's':
				{
					int c=s.charAt(15);
					if (c=='l') { X="setOnFpsInterval";id=Id_setOnFpsInterval; }
					else if (c=='r') { X="setTextureFilter";id=Id_setTextureFilter; }
				}
				break;
			}
		}
		else if (s_length==17) {
			// Index 3 separates the seventeen-letter names: 'C' and 'U' start the correction-hint
			// and perspective pairs, while "startCurrentScene" has 'r' there.
			switch (s.charAt(3)) {
			case 'C':
				{
					int c=s.charAt(0);
					if (c=='g') { X="getCorrectionHint";id=Id_getCorrectionHint; }
					else if (c=='s') { X="setCorrectionHint";id=Id_setCorrectionHint; }
				}
				break;
			case 'U':
				{
					int c=s.charAt(0);
					if (c=='g') { X="getUsePerspective";id=Id_getUsePerspective; }
					else if (c=='s') { X="setUsePerspective";id=Id_setUsePerspective; }
				}
				break;
			case 'r': X="startCurrentScene";id=Id_startCurrentScene; break;
			}
		}
		else if (s_length==18) {
			// Only the load and unload tag forms have length 18, and their first letters differ.
			switch (s.charAt(0)) {
			case 'l': X="loadTextureWithTag";id=Id_loadTextureWithTag; break;
			case 'u': X="unloadTextureByTag";id=Id_unloadTextureByTag; break;
			}
		}
		else if (s_length==19) {
			switch (s.charAt(0)) {
			case 'g': X="getEnableOnFpsEvent";id=Id_getEnableOnFpsEvent; break;
			case 's': X="setEnableOnFpsEvent";id=Id_setEnableOnFpsEvent; break;
			}
		}
		else if (s_length==21) { X="registerForMultiTouch";id=Id_registerForMultiTouch; }
		else if (s_length==25) {
			switch (s.charAt(0)) {
			case 'g': X="getEnableOnDrawFrameEvent";id=Id_getEnableOnDrawFrameEvent; break;
			case 's': X="setEnableOnDrawFrameEvent";id=Id_setEnableOnDrawFrameEvent; break;
			}
		}
		// The identity test is a shortcut for when s is the very same string object as the
		// literal; equals covers every other case. For example "pauze" has length 5 and starts
		// with 'p', so X is "pause", the comparison fails and 0 is returned.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		return id;
	}

	/**
	 * Registers each method under CLASS_TAG with a declared arity. The arity matches the count the
	 * wrapper checks, such as 2 for loadTextureWithTag and 3 for color, though the wrappers still
	 * accept more arguments.
	 */
	protected void initPrototypeId(int id) {
		String s;
		int arity;
		switch (id) {
		case Id_constructor:
			arity=0; s="constructor"; break;
		case Id_resetCamera:
			arity=0; s="resetCamera"; break;
		case Id_loadTextureWithTag:
			arity=2; s="loadTextureWithTag"; break;
		case Id_getUseFastTimer:
			arity=0; s="getUseFastTimer"; break;
		case Id_setTimerType:
			arity=1; s="setTimerType"; break;
		case Id_setOnFpsInterval:
			arity=1; s="setOnFpsInterval"; break;
		case Id_pause:
			arity=0; s="pause"; break;
		case Id_setOpaque:
			arity=1; s="setOpaque"; break;
		case Id_getAlpha:
			arity=0; s="getAlpha"; break;
		case Id_registerForMultiTouch:
			arity=0; s="registerForMultiTouch"; break;
		case Id_setOrientation:
			arity=1; s="setOrientation"; break;
		case Id_getTimerType:
			arity=0; s="getTimerType"; break;
		case Id_removeHUD:
			arity=1; s="removeHUD"; break;
		case Id_setAlpha:
			arity=1; s="setAlpha"; break;
		case Id_releaseSnapshot:
			arity=0; s="releaseSnapshot"; break;
		case Id_setCamera:
			arity=1; s="setCamera"; break;
		case Id_setFps:
			arity=1; s="setFps"; break;
		case Id_getUsePerspective:
			arity=0; s="getUsePerspective"; break;
		case Id_start:
			arity=0; s="start"; break;
		case Id_getDebug:
			arity=0; s="getDebug"; break;
		case Id_topScene:
			arity=0; s="topScene"; break;
		case Id_setTextureFilter:
			arity=1; s="setTextureFilter"; break;
		case Id_unloadTextureByTag:
			arity=1; s="unloadTextureByTag"; break;
		case Id_getScreen:
			arity=0; s="getScreen"; break;
		case Id_addHUD:
			arity=1; s="addHUD"; break;
		case Id_setUsePerspective:
			arity=1; s="setUsePerspective"; break;
		case Id_replaceScene:
			arity=1; s="replaceScene"; break;
		case Id_stop:
			arity=0; s="stop"; break;
		case Id_loadTexture:
			arity=1; s="loadTexture"; break;
		case Id_add:
			arity=1; s="add"; break;
		case Id_getFps:
			arity=0; s="getFps"; break;
		case Id_setEnableOnDrawFrameEvent:
			arity=1; s="setEnableOnDrawFrameEvent"; break;
		case Id_unloadTexture:
			arity=1; s="unloadTexture"; break;
		case Id_getEnableOnFpsEvent:
			arity=0; s="getEnableOnFpsEvent"; break;
		case Id_getOpaque:
			arity=0; s="getOpaque"; break;
		case Id_pushScene:
			arity=1; s="pushScene"; break;
		case Id_startCurrentScene:
			arity=0; s="startCurrentScene"; break;
		case Id_setCorrectionHint:
			arity=1; s="setCorrectionHint"; break;
		case Id_cleanupGarbage:
			arity=0; s="cleanupGarbage"; break;
		case Id_getOnFpsInterval:
			arity=0; s="getOnFpsInterval"; break;
		case Id_popScene:
			arity=0; s="popScene"; break;
		case Id_getOrientation:
			arity=0; s="getOrientation"; break;
		case Id_setScreen:
			arity=1; s="setScreen"; break;
		case Id_snapshot:
			arity=0; s="snapshot"; break;
		case Id_getCorrectionHint:
			arity=0; s="getCorrectionHint"; break;
		case Id_uptime:
			arity=0; s="uptime"; break;
		case Id_getTextureFilter:
			arity=0; s="getTextureFilter"; break;
		case Id_setUseFastTimer:
			arity=1; s="setUseFastTimer"; break;
		case Id_setEnableOnFpsEvent:
			arity=1; s="setEnableOnFpsEvent"; break;
		case Id_getCamera:
			arity=0; s="getCamera"; break;
		case Id_color:
			arity=3; s="color"; break;
		case Id_setDebug:
			arity=1; s="setDebug"; break;
		case Id_getEnableOnDrawFrameEvent:
			arity=0; s="getEnableOnDrawFrameEvent"; break;
		case Id_moveCamera:
			arity=1; s="moveCamera"; break;
		default:
			// Ids not defined here are handed to the parent, which registers its own methods and
			// returns without reaching the call below.
			super.initPrototypeId(id);
			return;
		}
		// The tag attached here is what lets execIdCall recognise the function as one of this
		// class's.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	/**
	 * Routes a call on one of the registered functions to its wrapper and returns the wrapper's
	 * result, or Undefined for void wrappers.
	 */
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		// Functions without this class's tag are dispatched by super, and ids are compared only
		// after this check, so a parent method that shares a number with one of these ids is not
		// routed here.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		Object rhinoResult = Undefined.instance;
		// Walks from the receiver up its prototype chain to the first GameViewProxyPrototype. If
		// none is found, thisObj ends as null and the wrapper's call on it throws inside its try,
		// which reaches the script as a script exception.
		while(true) {
			if (thisObj==null) {
				break;
			}
			if (thisObj instanceof GameViewProxyPrototype) {
				break;
			}
			thisObj = thisObj.getPrototype();
		}
		// The id comes from the function object, as assigned in initPrototypeId.
		int id = f.methodId();
		switch (id)
		{
		case Id_constructor:
		{
			// The constructor ignores thisObj and builds from the scope and the arguments.
			rhinoResult = jsConstructor(scope, args);
			break;
		}
		// Wrappers with a script-visible result assign rhinoResult; the void ones leave it as
		// Undefined.
		case Id_getOrientation:
		{
			rhinoResult = getOrientation(cx, thisObj, args);
			break;
		}
		case Id_getScreen:
		{
			rhinoResult = getScreen(cx, thisObj, args);
			break;
		}
		case Id_getUseFastTimer:
		{
			rhinoResult = getUseFastTimer(cx, thisObj, args);
			break;
		}
		case Id_getFps:
		{
			rhinoResult = getFps(cx, thisObj, args);
			break;
		}
		case Id_getCamera:
		{
			rhinoResult = getCamera(cx, thisObj, args);
			break;
		}
		case Id_getTimerType:
		{
			rhinoResult = getTimerType(cx, thisObj, args);
			break;
		}
		case Id_getEnableOnFpsEvent:
		{
			rhinoResult = getEnableOnFpsEvent(cx, thisObj, args);
			break;
		}
		case Id_getCorrectionHint:
		{
			rhinoResult = getCorrectionHint(cx, thisObj, args);
			break;
		}
		case Id_getDebug:
		{
			rhinoResult = getDebug(cx, thisObj, args);
			break;
		}
		case Id_getEnableOnDrawFrameEvent:
		{
			rhinoResult = getEnableOnDrawFrameEvent(cx, thisObj, args);
			break;
		}
		case Id_getUsePerspective:
		{
			rhinoResult = getUsePerspective(cx, thisObj, args);
			break;
		}
		case Id_getOpaque:
		{
			rhinoResult = getOpaque(cx, thisObj, args);
			break;
		}
		case Id_getAlpha:
		{
			rhinoResult = getAlpha(cx, thisObj, args);
			break;
		}
		case Id_getOnFpsInterval:
		{
			rhinoResult = getOnFpsInterval(cx, thisObj, args);
			break;
		}
		case Id_getTextureFilter:
		{
			rhinoResult = getTextureFilter(cx, thisObj, args);
			break;
		}
		case Id_setOrientation:
		{
			setOrientation(cx, thisObj, args);
			break;
		}
		case Id_setScreen:
		{
			setScreen(cx, thisObj, args);
			break;
		}
		case Id_setUseFastTimer:
		{
			setUseFastTimer(cx, thisObj, args);
			break;
		}
		case Id_setFps:
		{
			setFps(cx, thisObj, args);
			break;
		}
		case Id_setCamera:
		{
			setCamera(cx, thisObj, args);
			break;
		}
		case Id_setTimerType:
		{
			setTimerType(cx, thisObj, args);
			break;
		}
		case Id_setEnableOnFpsEvent:
		{
			setEnableOnFpsEvent(cx, thisObj, args);
			break;
		}
		case Id_setCorrectionHint:
		{
			setCorrectionHint(cx, thisObj, args);
			break;
		}
		case Id_setDebug:
		{
			setDebug(cx, thisObj, args);
			break;
		}
		case Id_setUsePerspective:
		{
			setUsePerspective(cx, thisObj, args);
			break;
		}
		case Id_setEnableOnDrawFrameEvent:
		{
			setEnableOnDrawFrameEvent(cx, thisObj, args);
			break;
		}
		case Id_setOpaque:
		{
			setOpaque(cx, thisObj, args);
			break;
		}
		case Id_setAlpha:
		{
			setAlpha(cx, thisObj, args);
			break;
		}
		case Id_setOnFpsInterval:
		{
			setOnFpsInterval(cx, thisObj, args);
			break;
		}
		case Id_setTextureFilter:
		{
			setTextureFilter(cx, thisObj, args);
			break;
		}
		case Id_resetCamera:
		{
			resetCamera(cx, thisObj, args);
			break;
		}
		case Id_loadTextureWithTag:
		{
			loadTextureWithTag(cx, thisObj, args);
			break;
		}
		case Id_pause:
		{
			pause(cx, thisObj, args);
			break;
		}
		case Id_registerForMultiTouch:
		{
			registerForMultiTouch(cx, thisObj, args);
			break;
		}
		case Id_removeHUD:
		{
			removeHUD(cx, thisObj, args);
			break;
		}
		case Id_releaseSnapshot:
		{
			releaseSnapshot(cx, thisObj, args);
			break;
		}
		case Id_start:
		{
			start(cx, thisObj, args);
			break;
		}
		case Id_topScene:
		{
			rhinoResult = topScene(cx, thisObj, args);
			break;
		}
		case Id_unloadTextureByTag:
		{
			unloadTextureByTag(cx, thisObj, args);
			break;
		}
		case Id_addHUD:
		{
			addHUD(cx, thisObj, args);
			break;
		}
		case Id_replaceScene:
		{
			rhinoResult = replaceScene(cx, thisObj, args);
			break;
		}
		case Id_stop:
		{
			stop(cx, thisObj, args);
			break;
		}
		case Id_loadTexture:
		{
			loadTexture(cx, thisObj, args);
			break;
		}
		case Id_add:
		{
			add(cx, thisObj, args);
			break;
		}
		case Id_unloadTexture:
		{
			unloadTexture(cx, thisObj, args);
			break;
		}
		case Id_pushScene:
		{
			rhinoResult = pushScene(cx, thisObj, args);
			break;
		}
		case Id_startCurrentScene:
		{
			startCurrentScene(cx, thisObj, args);
			break;
		}
		case Id_cleanupGarbage:
		{
			cleanupGarbage(cx, thisObj, args);
			break;
		}
		case Id_popScene:
		{
			rhinoResult = popScene(cx, thisObj, args);
			break;
		}
		case Id_snapshot:
		{
			snapshot(cx, thisObj, args);
			break;
		}
		case Id_uptime:
		{
			rhinoResult = uptime(cx, thisObj, args);
			break;
		}
		case Id_color:
		{
			color(cx, thisObj, args);
			break;
		}
		case Id_moveCamera:
		{
			moveCamera(cx, thisObj, args);
			break;
		}

		// Reached only for a tagged id with no case here; the message carries just the id number.
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}

		return rhinoResult;
	}
	// END Rhino Method Implementation Boilerplate

	// BEGIN Instance Variable Boilerplate
	public static final int MAX_INSTANCE_ID = 15;

	/**
	 * Property ids run from 1 to 15, and MAX_INSTANCE_ID must equal the last of them. Each id
	 * needs a branch in findInstanceIdInfo, getInstanceIdName, getInstanceIdValue and
	 * setInstanceIdValue.
	 */
	private static final int Id_orientation = 1;
	private static final int Id_screen = 2;
	private static final int Id_useFastTimer = 3;
	private static final int Id_fps = 4;
	private static final int Id_camera = 5;
	private static final int Id_timerType = 6;
	private static final int Id_enableOnFpsEvent = 7;
	private static final int Id_correctionHint = 8;
	private static final int Id_debug = 9;
	private static final int Id_usePerspective = 10;
	private static final int Id_enableOnDrawFrameEvent = 11;
	private static final int Id_opaque = 12;
	private static final int Id_alpha = 13;
	private static final int Id_onFpsInterval = 14;
	private static final int Id_textureFilter = 15;

	@Override
	protected int getMaxInstanceId() {
		// Reports the highest property id defined in this class.
		return MAX_INSTANCE_ID;
	}

	/**
	 * Uses the same length-then-character scheme as findPrototypeId for the property names. For
	 * example "opaque" has length 6 and starts with 'o', giving id 12, while "opaqux" gets the
	 * same candidate and is rejected by the final comparison.
	 */
	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String X = null;
		int s_length = s.length();
		// Lengths 3, 9, 11, 12, 16 and 22 each hold one property name, so the candidate is chosen
		// by length alone.
		if (s_length==3) { X="fps";id=Id_fps; }
		else if (s_length==5) {
			int c=s.charAt(0);
			if (c=='a') { X="alpha";id=Id_alpha; }
			else if (c=='d') { X="debug";id=Id_debug; }
		}
		else if (s_length==6) {
			switch (s.charAt(0)) {
			case 'c': X="camera";id=Id_camera; break;
			case 'o': X="opaque";id=Id_opaque; break;
			case 's': X="screen";id=Id_screen; break;
			}
		}
		else if (s_length==9) { X="timerType";id=Id_timerType; }
		else if (s_length==11) { X="orientation";id=Id_orientation; }
		else if (s_length==12) { X="useFastTimer";id=Id_useFastTimer; }
		else if (s_length==13) {
			int c=s.charAt(0);
			if (c=='o') { X="onFpsInterval";id=Id_onFpsInterval; }
			else if (c=='t') { X="textureFilter";id=Id_textureFilter; }
		}
		else if (s_length==14) {
			int c=s.charAt(0);
			if (c=='c') { X="correctionHint";id=Id_correctionHint; }
			else if (c=='u') { X="usePerspective";id=Id_usePerspective; }
		}
		else if (s_length==16) { X="enableOnFpsEvent";id=Id_enableOnFpsEvent; }
		else if (s_length==22) { X="enableOnDrawFrameEvent";id=Id_enableOnDrawFrameEvent; }
		// Rejects any name that shares the length and tested letters but not the full spelling.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		// Non-zero ids are combined with the PERMANENT attribute through instanceIdInfo, so
		// scripts cannot delete these properties; 0 is returned unchanged to mean no such
		// property.
		if (id != 0) { id = instanceIdInfo(PERMANENT, id); }
		return id;
	}

	/**
	 * The inverse of findInstanceIdInfo. Its names must match those spellings exactly, and unknown
	 * ids throw.
	 */
	protected String getInstanceIdName(int id) {
		switch (id) {
		case Id_orientation: return "orientation";
		case Id_screen: return "screen";
		case Id_useFastTimer: return "useFastTimer";
		case Id_fps: return "fps";
		case Id_camera: return "camera";
		case Id_timerType: return "timerType";
		case Id_enableOnFpsEvent: return "enableOnFpsEvent";
		case Id_correctionHint: return "correctionHint";
		case Id_debug: return "debug";
		case Id_usePerspective: return "usePerspective";
		case Id_enableOnDrawFrameEvent: return "enableOnDrawFrameEvent";
		case Id_opaque: return "opaque";
		case Id_alpha: return "alpha";
		case Id_onFpsInterval: return "onFpsInterval";
		case Id_textureFilter: return "textureFilter";
		}
		// An id outside 1 to 15 ends here, with only the number in the message.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {
		// Falls back to this object if no GameViewProxyPrototype is found on start's chain.
		GameViewProxyPrototype proxy = this;
		// Reading a property through an object whose prototype chain holds a game view uses that
		// view's native proxy rather than the one held by the object that defined the property.
		while (start!=null && !(start instanceof GameViewProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GameViewProxyPrototype) {
			proxy = (GameViewProxyPrototype) start;
		}

		// Each case returns the matching getter_ result. Those getters have no try/catch, so their
		// exceptions reach the caller unchanged.
		switch (id)
		{
		case Id_orientation:
			return proxy.getter_orientation();
		case Id_screen:
			return proxy.getter_screen();
		case Id_useFastTimer:
			return proxy.getter_useFastTimer();
		case Id_fps:
			return proxy.getter_fps();
		case Id_camera:
			return proxy.getter_camera();
		case Id_timerType:
			return proxy.getter_timerType();
		case Id_enableOnFpsEvent:
			return proxy.getter_enableOnFpsEvent();
		case Id_correctionHint:
			return proxy.getter_correctionHint();
		case Id_debug:
			return proxy.getter_debug();
		case Id_usePerspective:
			return proxy.getter_usePerspective();
		case Id_enableOnDrawFrameEvent:
			return proxy.getter_enableOnDrawFrameEvent();
		case Id_opaque:
			return proxy.getter_opaque();
		case Id_alpha:
			return proxy.getter_alpha();
		case Id_onFpsInterval:
			return proxy.getter_onFpsInterval();
		case Id_textureFilter:
			return proxy.getter_textureFilter();
		}
		// An id outside 1 to 15 ends here, with only the number in the message.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		// Same lookup as getInstanceIdValue, so a property assignment lands on the native proxy of
		// the nearest game view on the chain.
		GameViewProxyPrototype proxy = this;
		while (start!=null && !(start instanceof GameViewProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GameViewProxyPrototype) {
			proxy = (GameViewProxyPrototype) start;
		}

		switch (id)
		{
		case Id_orientation:
			proxy.setter_orientation(value);
			return;
		case Id_screen:
			proxy.setter_screen(value);
			return;
		case Id_useFastTimer:
			proxy.setter_useFastTimer(value);
			return;
		case Id_fps:
			proxy.setter_fps(value);
			return;
		case Id_camera:
			proxy.setter_camera(value);
			return;
		case Id_timerType:
			proxy.setter_timerType(value);
			return;
		case Id_enableOnFpsEvent:
			proxy.setter_enableOnFpsEvent(value);
			return;
		case Id_correctionHint:
			proxy.setter_correctionHint(value);
			return;
		case Id_debug:
			proxy.setter_debug(value);
			return;
		case Id_usePerspective:
			proxy.setter_usePerspective(value);
			return;
		case Id_enableOnDrawFrameEvent:
			proxy.setter_enableOnDrawFrameEvent(value);
			return;
		case Id_opaque:
			proxy.setter_opaque(value);
			return;
		case Id_alpha:
			proxy.setter_alpha(value);
			return;
		case Id_onFpsInterval:
			proxy.setter_onFpsInterval(value);
			return;
		case Id_textureFilter:
			proxy.setter_textureFilter(value);
			return;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	// END Instance Variable Boilerplate

	@Override
	public String getClassName() {
		// Reports CLASS_TAG, so the class name scripts see and the method tag are the same string.
		return CLASS_TAG;
	}
}
