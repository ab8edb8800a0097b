/*
 * Exposes a native TransformProxy to Rhino JavaScript as a prototype object. Script method calls
 * and property reads are resolved to numeric ids by findPrototypeId and findInstanceIdInfo, which
 * are hand-written switches on name length and a few characters. initPrototypeId lazily builds a
 * tagged function object for a method id, and execIdCall routes calls bearing that tag to a
 * wrapper that converts arguments and forwards them to the native proxy. The first instance of
 * exactly this class becomes a static singleton that other instances use as their prototype until
 * dispose clears it.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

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

/**
 * The Rhino id hooks overridden below must agree with each other: every method id appears in
 * findPrototypeId, initPrototypeId and execIdCall, and every property id appears in
 * findInstanceIdInfo, getInstanceIdName, getInstanceIdValue and setInstanceIdValue. The two MAX
 * constants must equal the highest id in each list, because ids run from 1 up to them.
 */
public class TransformProxyPrototype extends KrollProxyPrototype {
	private static final String TAG = "TransformProxyPrototype";
	/** Javascript class identifier. */
	private static final String CLASS_TAG = "TransformProxy";
	/** Enables debug logging. */
	private static final boolean DBG = TiConfig.LOGD;
	/** Base of the property ids. */
	private static final int ISTART = 0;
	/** TransformProxy prototype singleton.*/
	private static TransformProxyPrototype transformProxyPrototype;

	/**
	 * Returns instance of the API prototype associated with the
	 * TransformProxy class.
	 * @return Instance of the API prototype.
	 */
	public static TransformProxyPrototype getProxyPrototype() {
		// Returns null before the first exact-class instance has been constructed, and again after
		// dispose until another one is built.
		return transformProxyPrototype;
	}

	/**
	 * Clears the prototype singleton.
	 */
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// After this, getPrototype on any remaining instance returns null, including the former
		// singleton, because the comparison this == transformProxyPrototype no longer holds and
		// the fallback branch reads the now-null field.
		transformProxyPrototype = null;
	}

	/**
	 * Registers the first instance as the TransformProxy prototype singleton.
	 */
	public TransformProxyPrototype() {
		// Only the first instance of exactly this class is registered. Subclass instances and
		// every later instance skip the block, so the singleton is never replaced until dispose
		// resets the field to null.
		if ((transformProxyPrototype == null) && getClass().equals(TransformProxyPrototype.class)) {
			transformProxyPrototype = this;
			// The class is handed over once per registration, so a dispose-then-construct cycle
			// registers it again.
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		// The singleton chains to the base KrollProxyPrototype prototype, and every other instance
		// chains to the singleton, so those instances inherit the methods defined here. Example:
		// for a per-object instance p, p.getPrototype() is the singleton, and
		// singleton.getPrototype() is KrollProxyPrototype.getProxyPrototype().
		return (this == transformProxyPrototype) ? KrollProxyPrototype.getProxyPrototype() : transformProxyPrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		// Names the parent prototype class for the binding layer, matching the extends clause
		// above.
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// Builds the native side for a JavaScript constructor call. It passes the TransformProxy
		// type, this object's Rhino object, the raw script arguments and the creation URL
		// unchanged to KrollProxy.createProxy.
		return KrollProxy.createProxy(TransformProxy.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Equal to the last method id, Id_getZ = 71. Adding a method means adding an id, raising this
	 * value, and extending findPrototypeId, initPrototypeId and execIdCall together.
	 */
	public static final int MAX_PROTOTYPE_ID = 71;
	/**
	 * Equal to the last property id, Id_x = ISTART + 30 = 30, so property ids cover 1 through 30.
	 */
	public static final int MAX_INSTANCE_ID = 30;

	/**
	 * Method wrappers share one shape. Each fetches the native TransformProxy from thisObj,
	 * requires at least the declared number of arguments, converts them by position from index 0,
	 * and calls through. Extra arguments are ignored.
	 */
	public void setFrameIndex(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setFrameIndex()");
		}
		// The cast and getProxy run inside the try, so a thisObj that is null or not a Proxy also
		// ends in a script error instead of a bare Java exception.
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			// The count is checked only after the proxy is fetched. Calling setFrameIndex() with
			// no arguments gives args.length 0 and the message ending "Expected 1 but got 0".
			if (args.length < 1) {
				throw new IllegalArgumentException("setFrameIndex: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// frameIndex is one of the int-typed values, together with delay, duration, easing,
			// repeat, width and height. The remaining numeric setters use jsObjectToJavaFloat.
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setFrameIndex(argValue);

		} catch (Throwable t) {
			// Context.throwAsScriptRuntimeEx always throws, turning the Java failure into a Rhino
			// exception the calling script can catch. Nothing after it in this catch runs.
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Same single-float shape as setAngle: rotate(45) converts args[0] and passes 45.0f to the
	 * native rotate. A missing argument is rejected before any conversion.
	 */
	public void rotate(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "rotate()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("rotate: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.rotate(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * setRed, setGreen and setBlue each take one float. The color wrapper further down sets three
	 * floats in one call instead.
	 */
	public void setBlue(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setBlue()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setBlue: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setBlue(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * setScaleX and setScaleY each take one float. The two-argument scale wrapper passes both
	 * values in one call, in positional order.
	 */
	public void setScaleY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setScaleY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScaleY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setScaleY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setScaleX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setScaleX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScaleX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setScaleX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * rotateX, rotateY and rotateZ share one shape. Each rejects a call with no arguments and
	 * converts only args[0], so rotateX(30, 40) passes 30.0f and ignores 40.
	 */
	public void rotateX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "rotateX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.rotateX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void rotateZ(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "rotateZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.rotateZ(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Takes no arguments, so there is no count check and any arguments passed are ignored.
	 * execIdCall maps the void return to undefined.
	 */
	public void show(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "show()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			proxy.show();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void rotateY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "rotateY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.rotateY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * angle is also writable as a property through setter_angle. The property path converts the
	 * same way but has no try/catch, so its failures propagate unwrapped.
	 */
	public void setAngle(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setAngle()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setAngle: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setAngle(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Getter wrappers take no arguments and ignore any that are given. The int result is autoboxed
	 * to Integer, which Rhino treats as a JavaScript number: a native delay of 250 comes back as
	 * Integer 250.
	 */
	public Object getDelay(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getDelay()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getDelay();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			// Never reached with a live exception, since the call above always throws. The
			// assignment only satisfies Java's definite-assignment rule for rhinoResult.
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Float-valued getters autobox to Float. For example, a native alpha of 0.5f is returned as
	 * Float 0.5.
	 */
	public Object getAlpha(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getAlpha()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getAlpha();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Like show, takes no arguments and performs no count check. Extra arguments are silently
	 * dropped.
	 */
	public void hide(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "hide()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			proxy.hide();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getBezierConfig(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getBezierConfig()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			HashMap javaResult = proxy.getBezierConfig();
			// Unlike the scalar getters, the map is converted by
			// TypeConverter.javaObjectToJsObject. The scope argument is this prototype rather than
			// thisObj.
			rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * width and height are int-valued, while x, y and z are float-valued. A script reading
	 * getWidth therefore always sees an integral number.
	 */
	public Object getWidth(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getWidth()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getWidth();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public void setAlpha(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setAlpha()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setAlpha: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setAlpha(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Needs two arguments. move(10) fails with "Expected 2 but got 1", and move(10, 20, 30) passes
	 * 10 and 20 while the third value is ignored.
	 */
	public void move(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "move()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 2) {
				throw new IllegalArgumentException("move: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			// Both values are converted before the native call. If converting args[1] fails, the
			// proxy is never called and keeps its previous state.
			float argValue0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float argValue1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			proxy.move(argValue0, argValue1);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * delay is converted as an int, so it goes through jsObjectToJavaInt rather than the float
	 * converter used by the position and color setters.
	 */
	public void setDelay(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setDelay()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setDelay: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setDelay(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getDuration(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getDuration()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getDuration();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * easing is carried as a plain int on both the method and property paths. No range check is
	 * made here, so any integer the converter yields reaches the proxy.
	 */
	public void setEasing(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setEasing()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setEasing: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setEasing(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The scale_center, rotate_center and lookAt values are each float-valued, with separate
	 * getters and setters per axis and no combined call.
	 */
	public Object getScale_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getScale_centerX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getScale_centerX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getScale_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getScale_centerY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getScale_centerY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Same int conversion as setWidth. Any check on negative or zero sizes is left to the native
	 * proxy.
	 */
	public void setHeight(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setHeight()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setHeight: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setHeight(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getLookAt_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getLookAt_centerY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getLookAt_centerY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getLookAt_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getLookAt_centerX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getLookAt_centerX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * repeat is int-valued like duration and delay, and is returned boxed as Integer.
	 */
	public Object getRepeat(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getRepeat()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getRepeat();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Two-float shape like move. scale(2) fails with "Expected 2 but got 1", while scale(2, 3)
	 * passes 2.0f and 3.0f in that order.
	 */
	public void scale(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "scale()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 2) {
				throw new IllegalArgumentException("scale: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			float argValue0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float argValue1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			proxy.scale(argValue0, argValue1);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getLookAt_eyeZ(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeZ()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeZ();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getBezier(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getBezier()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			// The boolean is autoboxed to Boolean, which Rhino presents to scripts as a JavaScript
			// boolean.
			boolean javaResult = proxy.getBezier();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getAngle(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getAngle()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getAngle();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getRotate_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getRotate_centerY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getRotate_centerY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getRotate_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getRotate_centerX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getRotate_centerX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getScaleY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getScaleY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getScaleY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getScaleX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getScaleX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getScaleX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * duration is int-valued. Conversion happens only after the count check, so setDuration()
	 * fails on the count, not on converting a missing value.
	 */
	public void setDuration(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setDuration()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setDuration: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setDuration(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getHeight(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getHeight()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getHeight();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getFrameIndex(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getFrameIndex()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getFrameIndex();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Boolean result, like getBezier. The matching setter is one of only two methods that check
	 * the argument's Java type before converting it.
	 */
	public Object getAutoreverse(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getAutoreverse()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			boolean javaResult = proxy.getAutoreverse();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getGreen(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getGreen()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getGreen();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public Object getRed(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getRed()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getRed();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public void setBezier(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setBezier()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setBezier: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Only a value that is already a java.lang.Boolean passes. setBezier(1) or
			// setBezier("true") logs an error naming the value and then throws, which the catch
			// turns into a script error.
			if (!(args[0] instanceof Boolean)) {
				String error = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, error);
				throw new IllegalArgumentException(error);
			}

			boolean argValue = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
			proxy.setBezier(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setWidth(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setWidth()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setWidth: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setWidth(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Despite the axis name, the value is a single float converted like the other numeric setters.
	 */
	public void setRotate_axis(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setRotate_axis()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setRotate_axis: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setRotate_axis(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getLookAt_eyeY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Same strict Boolean check as setBezier. A non-Boolean is logged, then rejected with an
	 * exception that becomes a script error.
	 */
	public void setAutoreverse(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setAutoreverse()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setAutoreverse: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// This check runs after the count check, so setAutoreverse() reports the count problem
			// rather than a type problem.
			if (!(args[0] instanceof Boolean)) {
				String error = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, error);
				throw new IllegalArgumentException(error);
			}

			boolean argValue = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
			proxy.setAutoreverse(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getLookAt_eyeX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * The lookAt center and eye setters each take one float. There is no call that sets several of
	 * them at once.
	 */
	public void setLookAt_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLookAt_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLookAt_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_centerY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLookAt_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLookAt_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLookAt_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_centerX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setBezierConfig(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setBezierConfig()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setBezierConfig: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// The converted value is cast to HashMap. If the conversion yields any other type, a
			// ClassCastException is raised here and the catch reports it as a script error.
			HashMap argValue = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.setBezierConfig(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getEasing(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getEasing()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			int javaResult = proxy.getEasing();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Three-float shape. rotateFrom(1, 2) fails with "Expected 3 but got 2", and all three values
	 * are converted, in argument order, before the native call.
	 */
	public void rotateFrom(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "rotateFrom()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 3) {
				throw new IllegalArgumentException("rotateFrom: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float argValue0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float argValue1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float argValue2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
			proxy.rotateFrom(argValue0, argValue1, argValue2);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setGreen(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setGreen()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setGreen: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setGreen(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setScale_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setScale_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScale_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setScale_centerX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setScale_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setScale_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScale_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setScale_centerY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setRepeat(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setRepeat()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setRepeat: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int argValue = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setRepeat(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getBlue(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getBlue()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getBlue();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Three floats taken from args[0], args[1] and args[2] and passed in that order. Fewer than
	 * three arguments fail the count check before any conversion.
	 */
	public void color(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "color()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 3) {
				throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float argValue0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float argValue1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float argValue2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
			proxy.color(argValue0, argValue1, argValue2);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Single-float shape for z. The same value is also reachable as the z property through
	 * setter_z.
	 */
	public void setZ(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setZ(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getY()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getY();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * setX and setY take one float each. move is the two-argument form that passes both
	 * coordinates in one call.
	 */
	public void setX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setRotate_centerY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setRotate_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setRotate_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setRotate_centerY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getX()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getX();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public void setY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getRotate_axis(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getRotate_axis()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getRotate_axis();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	public void setRed(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setRed()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setRed: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setRed(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setRotate_centerX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setRotate_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setRotate_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setRotate_centerX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLookAt_eyeZ(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLookAt_eyeZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_eyeZ(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLookAt_eyeY(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeY()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLookAt_eyeY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_eyeY(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLookAt_eyeX(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeX()");
		}
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLookAt_eyeX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float argValue = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_eyeX(argValue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getZ(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "getZ()");
		}
		Object rhinoResult;
		try {
			TransformProxy proxy = (TransformProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getZ();
			rhinoResult = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			rhinoResult = Undefined.instance;
		}
		return rhinoResult;
	}

	/**
	 * Property accessors differ from the method wrappers in three ways. They read the native proxy
	 * through this object's own getProxy rather than thisObj, they have no try/catch so failures
	 * propagate unwrapped, and they are reached from getInstanceIdValue and setInstanceIdValue.
	 */
	public Number getter_scaleX() {
		if (DBG) {
			Log.d(TAG, "get scaleX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getScaleX();
		// Autoboxing turns the float into a Float typed as Number. For example, 2.0f becomes Float
		// 2.0.
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	/**
	 * Receives the raw assigned value, for example 1.5 from obj.scaleX = 1.5. It converts the
	 * value with this as scope and hands it straight to setScaleX.
	 */
	public void setter_scaleX(Object argument) {
		if (DBG) {
			Log.d(TAG, "set scaleX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setScaleX(argValue);
	}

	public Number getter_scaleY() {
		if (DBG) {
			Log.d(TAG, "get scaleY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getScaleY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_scaleY(Object argument) {
		if (DBG) {
			Log.d(TAG, "set scaleY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setScaleY(argValue);
	}

	/**
	 * The int is autoboxed to Integer. An easing of 3 is returned as Integer 3.
	 */
	public Number getter_easing() {
		if (DBG) {
			Log.d(TAG, "get easing");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getEasing();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_easing(Object argument) {
		if (DBG) {
			Log.d(TAG, "set easing");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		// Unlike the method form setEasing, there is no argument-count concept here: exactly one
		// value always arrives from the assignment.
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setEasing(argValue);
	}

	public Number getter_scale_centerX() {
		if (DBG) {
			Log.d(TAG, "get scale_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getScale_centerX();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_scale_centerX(Object argument) {
		if (DBG) {
			Log.d(TAG, "set scale_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setScale_centerX(argValue);
	}

	public Number getter_scale_centerY() {
		if (DBG) {
			Log.d(TAG, "get scale_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getScale_centerY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_scale_centerY(Object argument) {
		if (DBG) {
			Log.d(TAG, "set scale_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setScale_centerY(argValue);
	}

	public Number getter_repeat() {
		if (DBG) {
			Log.d(TAG, "get repeat");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getRepeat();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_repeat(Object argument) {
		if (DBG) {
			Log.d(TAG, "set repeat");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setRepeat(argValue);
	}

	/**
	 * height and width are int-valued properties, so their getters box an int while the position
	 * getters box a float.
	 */
	public Number getter_height() {
		if (DBG) {
			Log.d(TAG, "get height");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getHeight();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_height(Object argument) {
		if (DBG) {
			Log.d(TAG, "set height");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setHeight(argValue);
	}

	/**
	 * alpha reads go through the prototype found on the receiver's chain, not necessarily the
	 * singleton.
	 */
	public Number getter_alpha() {
		if (DBG) {
			Log.d(TAG, "get alpha");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getAlpha();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_alpha(Object argument) {
		if (DBG) {
			Log.d(TAG, "set alpha");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setAlpha(argValue);
	}

	public Number getter_rotate_centerY() {
		if (DBG) {
			Log.d(TAG, "get rotate_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getRotate_centerY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_rotate_centerY(Object argument) {
		if (DBG) {
			Log.d(TAG, "set rotate_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setRotate_centerY(argValue);
	}

	public Number getter_frameIndex() {
		if (DBG) {
			Log.d(TAG, "get frameIndex");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getFrameIndex();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_frameIndex(Object argument) {
		if (DBG) {
			Log.d(TAG, "set frameIndex");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setFrameIndex(argValue);
	}

	/**
	 * Declared as Object because the map is converted to a Rhino value rather than boxed. The
	 * conversion uses this as scope.
	 */
	public Object getter_bezierConfig() {
		if (DBG) {
			Log.d(TAG, "get bezierConfig");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		HashMap javaResult = proxy.getBezierConfig();
		Object rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		return rhinoResult;		
	}

	public void setter_bezierConfig(Object argument) {
		if (DBG) {
			Log.d(TAG, "set bezierConfig");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		// Same HashMap cast as setBezierConfig. A non-map result raises ClassCastException, which
		// reaches the assigning script without the wrapping the method form applies.
		HashMap argValue = (HashMap) TypeConverter.jsObjectToJavaObject(argument, this);
		proxy.setBezierConfig(argValue);
	}

	/**
	 * Returns a Boolean built from the native boolean. Reading autoreverse never yields undefined
	 * from this path.
	 */
	public Boolean getter_autoreverse() {
		if (DBG) {
			Log.d(TAG, "get autoreverse");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		boolean javaResult = proxy.getAutoreverse();
		Boolean rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_autoreverse(Object argument) {
		if (DBG) {
			Log.d(TAG, "set autoreverse");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		// Unlike setAutoreverse, a non-Boolean value only logs an error here. No exception is
		// thrown, and the value still goes through the converter and on to the proxy.
		if (!(argument instanceof Boolean)) {
			String error = "Invalid value, expected type Boolean, got: " + argument;
			Log.e(TAG, error);
		}

		boolean argValue = TypeConverter.jsObjectToJavaBoolean(argument, this);
		proxy.setAutoreverse(argValue);
	}

	public Number getter_rotate_centerX() {
		if (DBG) {
			Log.d(TAG, "get rotate_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getRotate_centerX();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_rotate_centerX(Object argument) {
		if (DBG) {
			Log.d(TAG, "set rotate_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setRotate_centerX(argValue);
	}

	public Number getter_green() {
		if (DBG) {
			Log.d(TAG, "get green");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getGreen();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_green(Object argument) {
		if (DBG) {
			Log.d(TAG, "set green");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setGreen(argValue);
	}

	public Number getter_width() {
		if (DBG) {
			Log.d(TAG, "get width");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getWidth();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_width(Object argument) {
		if (DBG) {
			Log.d(TAG, "set width");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setWidth(argValue);
	}

	public Number getter_lookAt_centerY() {
		if (DBG) {
			Log.d(TAG, "get lookAt_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getLookAt_centerY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_lookAt_centerY(Object argument) {
		if (DBG) {
			Log.d(TAG, "set lookAt_centerY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setLookAt_centerY(argValue);
	}

	public Number getter_lookAt_centerX() {
		if (DBG) {
			Log.d(TAG, "get lookAt_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getLookAt_centerX();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_lookAt_centerX(Object argument) {
		if (DBG) {
			Log.d(TAG, "set lookAt_centerX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setLookAt_centerX(argValue);
	}

	/**
	 * rotate_axis is exposed as a float property, matching the float used by setRotate_axis.
	 */
	public Number getter_rotate_axis() {
		if (DBG) {
			Log.d(TAG, "get rotate_axis");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getRotate_axis();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_rotate_axis(Object argument) {
		if (DBG) {
			Log.d(TAG, "set rotate_axis");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setRotate_axis(argValue);
	}

	public Number getter_angle() {
		if (DBG) {
			Log.d(TAG, "get angle");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getAngle();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_angle(Object argument) {
		if (DBG) {
			Log.d(TAG, "set angle");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setAngle(argValue);
	}

	public Number getter_duration() {
		if (DBG) {
			Log.d(TAG, "get duration");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getDuration();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_duration(Object argument) {
		if (DBG) {
			Log.d(TAG, "set duration");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setDuration(argValue);
	}

	public Number getter_red() {
		if (DBG) {
			Log.d(TAG, "get red");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getRed();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_red(Object argument) {
		if (DBG) {
			Log.d(TAG, "set red");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setRed(argValue);
	}

	public Number getter_lookAt_eyeZ() {
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeZ");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getLookAt_eyeZ();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_lookAt_eyeZ(Object argument) {
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeZ");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setLookAt_eyeZ(argValue);
	}

	public Number getter_blue() {
		if (DBG) {
			Log.d(TAG, "get blue");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getBlue();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_blue(Object argument) {
		if (DBG) {
			Log.d(TAG, "set blue");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setBlue(argValue);
	}

	public Number getter_lookAt_eyeX() {
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getLookAt_eyeX();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_lookAt_eyeX(Object argument) {
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeX");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setLookAt_eyeX(argValue);
	}

	public Boolean getter_bezier() {
		if (DBG) {
			Log.d(TAG, "get bezier");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		boolean javaResult = proxy.getBezier();
		Boolean rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_bezier(Object argument) {
		if (DBG) {
			Log.d(TAG, "set bezier");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		// Same lenient handling as setter_autoreverse. Assigning obj.bezier = 1 logs the error and
		// still converts and applies the value, whereas setBezier(1) throws.
		if (!(argument instanceof Boolean)) {
			String error = "Invalid value, expected type Boolean, got: " + argument;
			Log.e(TAG, error);
		}

		boolean argValue = TypeConverter.jsObjectToJavaBoolean(argument, this);
		proxy.setBezier(argValue);
	}

	public Number getter_lookAt_eyeY() {
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getLookAt_eyeY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_lookAt_eyeY(Object argument) {
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeY");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setLookAt_eyeY(argValue);
	}

	public Number getter_delay() {
		if (DBG) {
			Log.d(TAG, "get delay");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int javaResult = proxy.getDelay();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_delay(Object argument) {
		if (DBG) {
			Log.d(TAG, "set delay");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		int argValue = TypeConverter.jsObjectToJavaInt(argument, this);
		proxy.setDelay(argValue);
	}

	/**
	 * z, y and x are float properties. Their single-letter names are matched character by
	 * character in findInstanceIdInfo.
	 */
	public Number getter_z() {
		if (DBG) {
			Log.d(TAG, "get z");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getZ();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_z(Object argument) {
		if (DBG) {
			Log.d(TAG, "set z");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setZ(argValue);
	}

	public Number getter_y() {
		if (DBG) {
			Log.d(TAG, "get y");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getY();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	public void setter_y(Object argument) {
		if (DBG) {
			Log.d(TAG, "set y");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setY(argValue);
	}

	public Number getter_x() {
		if (DBG) {
			Log.d(TAG, "get x");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float javaResult = proxy.getX();
		Number rhinoResult = javaResult;
		return rhinoResult;		
	}

	/**
	 * The last property setter. It pairs with getter_x, and both are dispatched under Id_x = 30,
	 * the highest instance id.
	 */
	public void setter_x(Object argument) {
		if (DBG) {
			Log.d(TAG, "set x");
		}
		TransformProxy proxy = (TransformProxy) getProxy();
		float argValue = TypeConverter.jsObjectToJavaFloat(argument, this);
		proxy.setX(argValue);
	}

	// ------------------- Prototype Function IDs -------------------

	/**{@inheritDoc}*/
	@Override
	protected int getMaxPrototypeId() {
		// Rhino uses this bound to size and range-check the method id table, so it must equal
		// Id_getZ.
		return MAX_PROTOTYPE_ID;
	}

	// ------------------- Prototype Function Lookup -------------------

	/**{@inheritDoc}*/
	@Override
	protected int findPrototypeId(String s) {
		// Resolves a method name to its id, with 0 meaning the name is not a method of this class.
		// It branches on name length, then on one or two distinguishing characters, to pick a
		// single candidate, and the final check rejects look-alikes.
		int id = 0;
		// Holds the candidate name when a branch has tested only some characters. It stays null
		// where a branch already compared every character, such as the get/set X, Y, Z cases.
		String X = null;
		int c;
		switch (s.length()) {
		// Four-letter names are getX, setX, getY, setY, getZ, setZ, hide, move and show. All
		// except show are matched by comparing every character directly.
		case 4:
			switch (s.charAt(3)) {
			// Worked example for "setX": charAt(3) is 'X', charAt(0) is 's', and positions 2 and 1
			// hold 't' and 'e', giving Id_setX = 61. For "sotX", the inner test fails and id stays
			// 0.
			case 'X':
				c = s.charAt(0);
				if (c == 'g') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_getX;
					}
				} else if (c == 's') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_setX;
					}
				}
				break;
			case 'Y':
				c = s.charAt(0);
				if (c == 'g') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_getY;
					}
				} else if (c == 's') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_setY;
					}
				}
				break;
			case 'Z':
				c = s.charAt(0);
				if (c == 'g') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_getZ;
					}
				} else if (c == 's') {
					if ((s.charAt(2) == 't') && (s.charAt(1) == 'e')) {
						id = Id_setZ;
					}
				}
				break;
			case 'e':
				c = s.charAt(0);
				// hide and move both end in 'e'. They are told apart by the first letter and then
				// checked at positions 2 and 1.
				if (c == 'h') {
					if ((s.charAt(2) == 'd') && (s.charAt(1) == 'i')) {
						id = Id_hide;
					}
				} else if (c == 'm') {
					if ((s.charAt(2) == 'v') && (s.charAt(1) == 'o')) {
						id = Id_move;
					}
				}
				break;
			case 'w':
				// Only the last letter 'w' was tested, so "show" is recorded as the candidate and
				// verified by the final comparison. "blow" would reach this point and be rejected
				// there.
				X = "show";
				id = Id_show;
				break;
			}
			break;

		// color and scale differ at position 0. A name like "coral" picks the candidate "color"
		// and then fails the final equality check, leaving id 0.
		case 5:
			c = s.charAt(0);
			if (c == 'c') {
				X = "color";
				id = Id_color;
			} else if (c == 's') {
				X = "scale";
				id = Id_scale;
			}
			break;

		// Six-letter names getRed, rotate and setRed are separated by their first letter alone.
		// The full comparison at the end confirms the rest.
		case 6:
			c = s.charAt(0);
			if (c == 'g') {
				X = "getRed";
				id = Id_getRed;
			} else if (c == 'r') {
				X = "rotate";
				id = Id_rotate;
			} else if (c == 's') {
				X = "setRed";
				id = Id_setRed;
			}
			break;

		// For seven letters, the last character decides: X, Y or Z selects a rotate variant, and
		// 'e' selects getBlue or setBlue, which position 0 then separates.
		case 7:
			switch (s.charAt(6)) {
			case 'X':
				X = "rotateX";
				id = Id_rotateX;
				break;
			case 'Y':
				X = "rotateY";
				id = Id_rotateY;
				break;
			case 'Z':
				X = "rotateZ";
				id = Id_rotateZ;
				break;
			case 'e':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getBlue";
					id = Id_getBlue;
				} else if (c == 's') {
					X = "setBlue";
					id = Id_setBlue;
				}
				break;
			}
			break;

		// For eight letters, position 4 separates Width ('i'), Alpha ('l'), Delay ('e'), Angle
		// ('n') and Green ('r'). Example: "setAngle" has 'n' at 4 and 's' at 0, giving Id_setAngle
		// = 11.
		case 8:
			switch (s.charAt(4)) {
			case 'i':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getWidth";
					id = Id_getWidth;
				} else if (c == 's') {
					X = "setWidth";
					id = Id_setWidth;
				}
				break;
			case 'l':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getAlpha";
					id = Id_getAlpha;
				} else if (c == 's') {
					X = "setAlpha";
					id = Id_setAlpha;
				}
				break;
			case 'e':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getDelay";
					id = Id_getDelay;
				} else if (c == 's') {
					X = "setDelay";
					id = Id_setDelay;
				}
				break;
			case 'n':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getAngle";
					id = Id_getAngle;
				} else if (c == 's') {
					X = "setAngle";
					id = Id_setAngle;
				}
				break;
			case 'r':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getGreen";
					id = Id_getGreen;
				} else if (c == 's') {
					X = "setGreen";
					id = Id_setGreen;
				}
				break;
			}
			break;

		// For nine letters, position 3 holds the capital after get or set: E for Easing, B for
		// Bezier, S for Scale, H for Height and R for Repeat.
		case 9:
			switch (s.charAt(3)) {
			case 'E':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getEasing";
					id = Id_getEasing;
				} else if (c == 's') {
					X = "setEasing";
					id = Id_setEasing;
				}
				break;
			case 'B':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getBezier";
					id = Id_getBezier;
				} else if (c == 's') {
					X = "setBezier";
					id = Id_setBezier;
				}
				break;
			case 'S':
				c = s.charAt(0);
				if (c == 'g') {
					// getScaleX and getScaleY share their first eight characters, so index 8
					// decides. Worked example: "getScaleY" has length 9, 'S' at 3, 'g' at 0 and
					// 'Y' at 8, giving Id_getScaleY = 34.
					c = s.charAt(8);
					if (c == 'X') {
						X = "getScaleX";
						id = Id_getScaleX;
					} else if (c == 'Y') {
						X = "getScaleY";
						id = Id_getScaleY;
					}
				} else if (c == 's') {
					c = s.charAt(8);
					if (c == 'X') {
						X = "setScaleX";
						id = Id_setScaleX;
					} else if (c == 'Y') {
						X = "setScaleY";
						id = Id_setScaleY;
					}
				}
				break;
			case 'H':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getHeight";
					id = Id_getHeight;
				} else if (c == 's') {
					X = "setHeight";
					id = Id_setHeight;
				}
				break;
			case 'R':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getRepeat";
					id = Id_getRepeat;
				} else if (c == 's') {
					X = "setRepeat";
					id = Id_setRepeat;
				}
				break;
			}
			break;

		// rotateFrom is the only ten-letter method, so every ten-character name becomes this
		// candidate, and only the final equality test accepts or rejects it.
		case 10:
			X = "rotateFrom";
			id = Id_rotateFrom;
			break;

		// Eleven-letter names include "constructor", which maps to Id_constructor = 1. execIdCall
		// sends that id to jsConstructor instead of a wrapper.
		case 11:
			c = s.charAt(0);
			if (c == 'c') {
				X = "constructor";
				id = Id_constructor;
			} else if (c == 'g') {
				X = "getDuration";
				id = Id_getDuration;
			} else if (c == 's') {
				X = "setDuration";
				id = Id_setDuration;
			}
			break;

		// getFrameIndex and setFrameIndex are the only thirteen-letter methods, so only position 0
		// needs to be tested.
		case 13:
			c = s.charAt(0);
			if (c == 'g') {
				X = "getFrameIndex";
				id = Id_getFrameIndex;
			} else if (c == 's') {
				X = "setFrameIndex";
				id = Id_setFrameIndex;
			}
			break;

		// For fourteen letters, the last character at index 13 decides: X, Y or Z selects a
		// LookAt_eye method, 's' selects Rotate_axis and 'e' selects Autoreverse. Position 0 then
		// picks get or set.
		case 14:
			switch (s.charAt(13)) {
			case 'X':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getLookAt_eyeX";
					id = Id_getLookAt_eyeX;
				} else if (c == 's') {
					X = "setLookAt_eyeX";
					id = Id_setLookAt_eyeX;
				}
				break;
			case 'Y':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getLookAt_eyeY";
					id = Id_getLookAt_eyeY;
				} else if (c == 's') {
					X = "setLookAt_eyeY";
					id = Id_setLookAt_eyeY;
				}
				break;
			case 'Z':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getLookAt_eyeZ";
					id = Id_getLookAt_eyeZ;
				} else if (c == 's') {
					X = "setLookAt_eyeZ";
					id = Id_setLookAt_eyeZ;
				}
				break;
			case 's':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getRotate_axis";
					id = Id_getRotate_axis;
				} else if (c == 's') {
					X = "setRotate_axis";
					id = Id_setRotate_axis;
				}
				break;
			case 'e':
				c = s.charAt(0);
				if (c == 'g') {
					X = "getAutoreverse";
					id = Id_getAutoreverse;
				} else if (c == 's') {
					X = "setAutoreverse";
					id = Id_setAutoreverse;
				}
				break;
			}
			break;

		// getBezierConfig and setBezierConfig are the only fifteen-letter methods. The full string
		// is still verified at the end.
		case 15:
			c = s.charAt(0);
			if (c == 'g') {
				X = "getBezierConfig";
				id = Id_getBezierConfig;
			} else if (c == 's') {
				X = "setBezierConfig";
				id = Id_setBezierConfig;
			}
			break;

		// For sixteen letters, the Scale_center pair is separated by position 0 and then by the
		// axis letter at index 15.
		case 16:
			c = s.charAt(0);
			if (c == 'g') {
				c = s.charAt(15);
				if (c == 'X') {
					X = "getScale_centerX";
					id = Id_getScale_centerX;
				} else if (c == 'Y') {
					X = "getScale_centerY";
					id = Id_getScale_centerY;
				}
			} else if (c == 's') {
				c = s.charAt(15);
				if (c == 'X') {
					X = "setScale_centerX";
					id = Id_setScale_centerX;
				} else if (c == 'Y') {
					X = "setScale_centerY";
					id = Id_setScale_centerY;
				}
			}
			break;

		// Seventeen-letter names need three tests: position 0 for get or set, index 16 for the
		// axis, and index 3 for 'L' (LookAt) or 'R' (Rotate). Example: "setRotate_centerY"
		// resolves to Id_setRotate_centerY = 62.
		case 17:
			c = s.charAt(0);
			if (c == 'g') {
				c = s.charAt(16);
				if (c == 'X') {
					switch (s.charAt(3)) {
					case 'L':
						X = "getLookAt_centerX";
						id = Id_getLookAt_centerX;
						break;
					case 'R':
						X = "getRotate_centerX";
						id = Id_getRotate_centerX;
						break;
					}
				} else if (c == 'Y') {
					switch (s.charAt(3)) {
					case 'L':
						X = "getLookAt_centerY";
						id = Id_getLookAt_centerY;
						break;
					case 'R':
						X = "getRotate_centerY";
						id = Id_getRotate_centerY;
						break;
					}
				}
			} else if (c == 's') {
				c = s.charAt(16);
				if (c == 'X') {
					switch (s.charAt(3)) {
					case 'L':
						X = "setLookAt_centerX";
						id = Id_setLookAt_centerX;
						break;
					case 'R':
						X = "setRotate_centerX";
						id = Id_setRotate_centerX;
						break;
					}
				} else if (c == 'Y') {
					switch (s.charAt(3)) {
					case 'L':
						X = "setLookAt_centerY";
						id = Id_setLookAt_centerY;
						break;
					case 'R':
						X = "setRotate_centerY";
						id = Id_setRotate_centerY;
						break;
					}
				}
			}
			break;
		}
		// The reference check X != s is a shortcut for when the caller passes the same String
		// object; otherwise equals compares contents. Lengths with no case, such as 2 or 12, never
		// set a candidate and return 0.
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		return id;
	}

	// ------------------- Prototype Function Init -------------------

	/**{@inheritDoc}*/
	@Override
	protected void initPrototypeId(int id) {
		// Called for an id produced by findPrototypeId. It supplies the JavaScript name and
		// declared arity, which become the function's name and length. The arity matches each
		// wrapper's count check (move 2, rotateFrom 3), but the wrappers still enforce counts
		// themselves.
		String name;
		int arity;
		switch (id) {
		case Id_constructor:
			// constructor is declared with arity 0, yet jsConstructor still receives whatever
			// arguments the script passes.
			arity = 0;
			name = "constructor";
			break;
		case Id_setFrameIndex:
			arity = 1;
			name = "setFrameIndex";
			break;
		case Id_rotate:
			arity = 1;
			name = "rotate";
			break;
		case Id_setBlue:
			arity = 1;
			name = "setBlue";
			break;
		case Id_setScaleY:
			arity = 1;
			name = "setScaleY";
			break;
		case Id_setScaleX:
			arity = 1;
			name = "setScaleX";
			break;
		case Id_rotateX:
			arity = 1;
			name = "rotateX";
			break;
		case Id_rotateZ:
			arity = 1;
			name = "rotateZ";
			break;
		case Id_show:
			arity = 0;
			name = "show";
			break;
		case Id_rotateY:
			arity = 1;
			name = "rotateY";
			break;
		case Id_setAngle:
			arity = 1;
			name = "setAngle";
			break;
		case Id_getDelay:
			arity = 0;
			name = "getDelay";
			break;
		case Id_getAlpha:
			arity = 0;
			name = "getAlpha";
			break;
		case Id_hide:
			arity = 0;
			name = "hide";
			break;
		case Id_getBezierConfig:
			arity = 0;
			name = "getBezierConfig";
			break;
		case Id_getWidth:
			arity = 0;
			name = "getWidth";
			break;
		case Id_setAlpha:
			arity = 1;
			name = "setAlpha";
			break;
		case Id_move:
			arity = 2;
			name = "move";
			break;
		case Id_setDelay:
			arity = 1;
			name = "setDelay";
			break;
		case Id_getDuration:
			arity = 0;
			name = "getDuration";
			break;
		case Id_setEasing:
			arity = 1;
			name = "setEasing";
			break;
		case Id_getScale_centerX:
			arity = 0;
			name = "getScale_centerX";
			break;
		case Id_getScale_centerY:
			arity = 0;
			name = "getScale_centerY";
			break;
		case Id_setHeight:
			arity = 1;
			name = "setHeight";
			break;
		case Id_getLookAt_centerY:
			arity = 0;
			name = "getLookAt_centerY";
			break;
		case Id_getLookAt_centerX:
			arity = 0;
			name = "getLookAt_centerX";
			break;
		case Id_getRepeat:
			arity = 0;
			name = "getRepeat";
			break;
		case Id_scale:
			arity = 2;
			name = "scale";
			break;
		case Id_getLookAt_eyeZ:
			arity = 0;
			name = "getLookAt_eyeZ";
			break;
		case Id_getBezier:
			arity = 0;
			name = "getBezier";
			break;
		case Id_getAngle:
			arity = 0;
			name = "getAngle";
			break;
		case Id_getRotate_centerY:
			arity = 0;
			name = "getRotate_centerY";
			break;
		case Id_getRotate_centerX:
			arity = 0;
			name = "getRotate_centerX";
			break;
		case Id_getScaleY:
			arity = 0;
			name = "getScaleY";
			break;
		case Id_getScaleX:
			arity = 0;
			name = "getScaleX";
			break;
		case Id_setDuration:
			arity = 1;
			name = "setDuration";
			break;
		case Id_getHeight:
			arity = 0;
			name = "getHeight";
			break;
		case Id_getFrameIndex:
			arity = 0;
			name = "getFrameIndex";
			break;
		case Id_getAutoreverse:
			arity = 0;
			name = "getAutoreverse";
			break;
		case Id_getGreen:
			arity = 0;
			name = "getGreen";
			break;
		case Id_getRed:
			arity = 0;
			name = "getRed";
			break;
		case Id_setBezier:
			arity = 1;
			name = "setBezier";
			break;
		case Id_setWidth:
			arity = 1;
			name = "setWidth";
			break;
		case Id_setRotate_axis:
			arity = 1;
			name = "setRotate_axis";
			break;
		case Id_getLookAt_eyeY:
			arity = 0;
			name = "getLookAt_eyeY";
			break;
		case Id_setAutoreverse:
			arity = 1;
			name = "setAutoreverse";
			break;
		case Id_getLookAt_eyeX:
			arity = 0;
			name = "getLookAt_eyeX";
			break;
		case Id_setLookAt_centerY:
			arity = 1;
			name = "setLookAt_centerY";
			break;
		case Id_setLookAt_centerX:
			arity = 1;
			name = "setLookAt_centerX";
			break;
		case Id_setBezierConfig:
			arity = 1;
			name = "setBezierConfig";
			break;
		case Id_getEasing:
			arity = 0;
			name = "getEasing";
			break;
		case Id_rotateFrom:
			arity = 3;
			name = "rotateFrom";
			break;
		case Id_setGreen:
			arity = 1;
			name = "setGreen";
			break;
		case Id_setScale_centerX:
			arity = 1;
			name = "setScale_centerX";
			break;
		case Id_setScale_centerY:
			arity = 1;
			name = "setScale_centerY";
			break;
		case Id_setRepeat:
			arity = 1;
			name = "setRepeat";
			break;
		case Id_getBlue:
			arity = 0;
			name = "getBlue";
			break;
		case Id_color:
			arity = 3;
			name = "color";
			break;
		case Id_setZ:
			arity = 1;
			name = "setZ";
			break;
		case Id_getY:
			arity = 0;
			name = "getY";
			break;
		case Id_setX:
			arity = 1;
			name = "setX";
			break;
		case Id_setRotate_centerY:
			arity = 1;
			name = "setRotate_centerY";
			break;
		case Id_getX:
			arity = 0;
			name = "getX";
			break;
		case Id_setY:
			arity = 1;
			name = "setY";
			break;
		case Id_getRotate_axis:
			arity = 0;
			name = "getRotate_axis";
			break;
		case Id_setRed:
			arity = 1;
			name = "setRed";
			break;
		case Id_setRotate_centerX:
			arity = 1;
			name = "setRotate_centerX";
			break;
		case Id_setLookAt_eyeZ:
			arity = 1;
			name = "setLookAt_eyeZ";
			break;
		case Id_setLookAt_eyeY:
			arity = 1;
			name = "setLookAt_eyeY";
			break;
		case Id_setLookAt_eyeX:
			arity = 1;
			name = "setLookAt_eyeX";
			break;
		case Id_getZ:
			arity = 0;
			name = "getZ";
			break;
		default:
			// Ids without a case here go to the parent class, so this method handles exactly the
			// ids 1 through 71 listed above.
			super.initPrototypeId(id);
			return;
		}

		// Every method built here carries CLASS_TAG, which is how execIdCall later recognizes its
		// own functions through hasTag.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	// ------------------- Prototype Method IDs -------------------

	private static final int Id_constructor = 1
	  , Id_setFrameIndex = 2
	  , Id_rotate = 3
	  , Id_setBlue = 4
	  , Id_setScaleY = 5
	  , Id_setScaleX = 6
	  , Id_rotateX = 7
	  , Id_rotateZ = 8
	  , Id_show = 9
	  , Id_rotateY = 10
	  , Id_setAngle = 11
	  , Id_getDelay = 12
	  , Id_getAlpha = 13
	  , Id_hide = 14
	  , Id_getBezierConfig = 15
	  , Id_getWidth = 16
	  , Id_setAlpha = 17
	  , Id_move = 18
	  , Id_setDelay = 19
	  , Id_getDuration = 20
	  , Id_setEasing = 21
	  , Id_getScale_centerX = 22
	  , Id_getScale_centerY = 23
	  , Id_setHeight = 24
	  , Id_getLookAt_centerY = 25
	  , Id_getLookAt_centerX = 26
	  , Id_getRepeat = 27
	  , Id_scale = 28
	  , Id_getLookAt_eyeZ = 29
	  , Id_getBezier = 30
	  , Id_getAngle = 31
	  , Id_getRotate_centerY = 32
	  , Id_getRotate_centerX = 33
	  , Id_getScaleY = 34
	  , Id_getScaleX = 35
	  , Id_setDuration = 36
	  , Id_getHeight = 37
	  , Id_getFrameIndex = 38
	  , Id_getAutoreverse = 39
	  , Id_getGreen = 40
	  , Id_getRed = 41
	  , Id_setBezier = 42
	  , Id_setWidth = 43
	  , Id_setRotate_axis = 44
	  , Id_getLookAt_eyeY = 45
	  , Id_setAutoreverse = 46
	  , Id_getLookAt_eyeX = 47
	  , Id_setLookAt_centerY = 48
	  , Id_setLookAt_centerX = 49
	  , Id_setBezierConfig = 50
	  , Id_getEasing = 51
	  , Id_rotateFrom = 52
	  , Id_setGreen = 53
	  , Id_setScale_centerX = 54
	  , Id_setScale_centerY = 55
	  , Id_setRepeat = 56
	  , Id_getBlue = 57
	  , Id_color = 58
	  , Id_setZ = 59
	  , Id_getY = 60
	  , Id_setX = 61
	  , Id_setRotate_centerY = 62
	  , Id_getX = 63
	  , Id_setY = 64
	  , Id_getRotate_axis = 65
	  , Id_setRed = 66
	  , Id_setRotate_centerX = 67
	  , Id_setLookAt_eyeZ = 68
	  , Id_setLookAt_eyeY = 69
	  , Id_setLookAt_eyeX = 70
	  , Id_getZ = 71
	;

	// ------------------- Prototype Method Exec -------------------

	/**{@inheritDoc}*/
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions created by the parent carry a different tag and are handed back to it, so
		// inherited prototype methods keep working.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// The receiver may be an ordinary script object whose prototype chain contains a
		// TransformProxyPrototype, so the loop walks up until it finds one. If none is found,
		// thisObj becomes null, and the chosen wrapper's getProxy call fails inside its try and
		// surfaces as a script error.
		while ((thisObj != null) && !(thisObj instanceof TransformProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		// This is the id that initPrototypeMethod stored when the function was created. It is one
		// of the Id_ constants above.
		int id = f.methodId();

		switch(id) {
		case Id_constructor:
			// Constructor calls go to the inherited jsConstructor with the scope and raw
			// arguments. The thisObj found by the loop is not used on this path.
			return jsConstructor(scope, args);

		case Id_setFrameIndex:
			setFrameIndex(cx, thisObj, args);
			// Void wrappers return nothing, so the script sees undefined. For example,
			// obj.setFrameIndex(3) evaluates to undefined.
			return Undefined.instance;

		case Id_rotate:
			rotate(cx, thisObj, args);
			return Undefined.instance;

		case Id_setBlue:
			setBlue(cx, thisObj, args);
			return Undefined.instance;

		case Id_setScaleY:
			setScaleY(cx, thisObj, args);
			return Undefined.instance;

		case Id_setScaleX:
			setScaleX(cx, thisObj, args);
			return Undefined.instance;

		case Id_rotateX:
			rotateX(cx, thisObj, args);
			return Undefined.instance;

		case Id_rotateZ:
			rotateZ(cx, thisObj, args);
			return Undefined.instance;

		case Id_show:
			show(cx, thisObj, args);
			return Undefined.instance;

		case Id_rotateY:
			rotateY(cx, thisObj, args);
			return Undefined.instance;

		case Id_setAngle:
			setAngle(cx, thisObj, args);
			return Undefined.instance;

		case Id_getDelay:
			// Getter wrappers return their boxed or converted value directly to the script.
			return getDelay(cx, thisObj, args);

		case Id_getAlpha:
			return getAlpha(cx, thisObj, args);

		case Id_hide:
			hide(cx, thisObj, args);
			return Undefined.instance;

		case Id_getBezierConfig:
			return getBezierConfig(cx, thisObj, args);

		case Id_getWidth:
			return getWidth(cx, thisObj, args);

		case Id_setAlpha:
			setAlpha(cx, thisObj, args);
			return Undefined.instance;

		case Id_move:
			move(cx, thisObj, args);
			return Undefined.instance;

		case Id_setDelay:
			setDelay(cx, thisObj, args);
			return Undefined.instance;

		case Id_getDuration:
			return getDuration(cx, thisObj, args);

		case Id_setEasing:
			setEasing(cx, thisObj, args);
			return Undefined.instance;

		case Id_getScale_centerX:
			return getScale_centerX(cx, thisObj, args);

		case Id_getScale_centerY:
			return getScale_centerY(cx, thisObj, args);

		case Id_setHeight:
			setHeight(cx, thisObj, args);
			return Undefined.instance;

		case Id_getLookAt_centerY:
			return getLookAt_centerY(cx, thisObj, args);

		case Id_getLookAt_centerX:
			return getLookAt_centerX(cx, thisObj, args);

		case Id_getRepeat:
			return getRepeat(cx, thisObj, args);

		case Id_scale:
			scale(cx, thisObj, args);
			return Undefined.instance;

		case Id_getLookAt_eyeZ:
			return getLookAt_eyeZ(cx, thisObj, args);

		case Id_getBezier:
			return getBezier(cx, thisObj, args);

		case Id_getAngle:
			return getAngle(cx, thisObj, args);

		case Id_getRotate_centerY:
			return getRotate_centerY(cx, thisObj, args);

		case Id_getRotate_centerX:
			return getRotate_centerX(cx, thisObj, args);

		case Id_getScaleY:
			return getScaleY(cx, thisObj, args);

		case Id_getScaleX:
			return getScaleX(cx, thisObj, args);

		case Id_setDuration:
			setDuration(cx, thisObj, args);
			return Undefined.instance;

		case Id_getHeight:
			return getHeight(cx, thisObj, args);

		case Id_getFrameIndex:
			return getFrameIndex(cx, thisObj, args);

		case Id_getAutoreverse:
			return getAutoreverse(cx, thisObj, args);

		case Id_getGreen:
			return getGreen(cx, thisObj, args);

		case Id_getRed:
			return getRed(cx, thisObj, args);

		case Id_setBezier:
			setBezier(cx, thisObj, args);
			return Undefined.instance;

		case Id_setWidth:
			setWidth(cx, thisObj, args);
			return Undefined.instance;

		case Id_setRotate_axis:
			setRotate_axis(cx, thisObj, args);
			return Undefined.instance;

		case Id_getLookAt_eyeY:
			return getLookAt_eyeY(cx, thisObj, args);

		case Id_setAutoreverse:
			setAutoreverse(cx, thisObj, args);
			return Undefined.instance;

		case Id_getLookAt_eyeX:
			return getLookAt_eyeX(cx, thisObj, args);

		case Id_setLookAt_centerY:
			setLookAt_centerY(cx, thisObj, args);
			return Undefined.instance;

		case Id_setLookAt_centerX:
			setLookAt_centerX(cx, thisObj, args);
			return Undefined.instance;

		case Id_setBezierConfig:
			setBezierConfig(cx, thisObj, args);
			return Undefined.instance;

		case Id_getEasing:
			return getEasing(cx, thisObj, args);

		case Id_rotateFrom:
			rotateFrom(cx, thisObj, args);
			return Undefined.instance;

		case Id_setGreen:
			setGreen(cx, thisObj, args);
			return Undefined.instance;

		case Id_setScale_centerX:
			setScale_centerX(cx, thisObj, args);
			return Undefined.instance;

		case Id_setScale_centerY:
			setScale_centerY(cx, thisObj, args);
			return Undefined.instance;

		case Id_setRepeat:
			setRepeat(cx, thisObj, args);
			return Undefined.instance;

		case Id_getBlue:
			return getBlue(cx, thisObj, args);

		case Id_color:
			color(cx, thisObj, args);
			return Undefined.instance;

		case Id_setZ:
			setZ(cx, thisObj, args);
			return Undefined.instance;

		case Id_getY:
			return getY(cx, thisObj, args);

		case Id_setX:
			setX(cx, thisObj, args);
			return Undefined.instance;

		case Id_setRotate_centerY:
			setRotate_centerY(cx, thisObj, args);
			return Undefined.instance;

		case Id_getX:
			return getX(cx, thisObj, args);

		case Id_setY:
			setY(cx, thisObj, args);
			return Undefined.instance;

		case Id_getRotate_axis:
			return getRotate_axis(cx, thisObj, args);

		case Id_setRed:
			setRed(cx, thisObj, args);
			return Undefined.instance;

		case Id_setRotate_centerX:
			setRotate_centerX(cx, thisObj, args);
			return Undefined.instance;

		case Id_setLookAt_eyeZ:
			setLookAt_eyeZ(cx, thisObj, args);
			return Undefined.instance;

		case Id_setLookAt_eyeY:
			setLookAt_eyeY(cx, thisObj, args);
			return Undefined.instance;

		case Id_setLookAt_eyeX:
			setLookAt_eyeX(cx, thisObj, args);
			return Undefined.instance;

		case Id_getZ:
			return getZ(cx, thisObj, args);

		}

		// Reached only when a function carrying this class's tag has an id with no case in the
		// switch. The exception message is just the id number.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// ------------------- Instance Property IDs -------------------

	private static final int Id_scaleX = ISTART + 1
	  , Id_scaleY = ISTART + 2
	  , Id_easing = ISTART + 3
	  , Id_scale_centerX = ISTART + 4
	  , Id_scale_centerY = ISTART + 5
	  , Id_repeat = ISTART + 6
	  , Id_height = ISTART + 7
	  , Id_alpha = ISTART + 8
	  , Id_rotate_centerY = ISTART + 9
	  , Id_frameIndex = ISTART + 10
	  , Id_bezierConfig = ISTART + 11
	  , Id_autoreverse = ISTART + 12
	  , Id_rotate_centerX = ISTART + 13
	  , Id_green = ISTART + 14
	  , Id_width = ISTART + 15
	  , Id_lookAt_centerY = ISTART + 16
	  , Id_lookAt_centerX = ISTART + 17
	  , Id_rotate_axis = ISTART + 18
	  , Id_angle = ISTART + 19
	  , Id_duration = ISTART + 20
	  , Id_red = ISTART + 21
	  , Id_lookAt_eyeZ = ISTART + 22
	  , Id_blue = ISTART + 23
	  , Id_lookAt_eyeX = ISTART + 24
	  , Id_bezier = ISTART + 25
	  , Id_lookAt_eyeY = ISTART + 26
	  , Id_delay = ISTART + 27
	  , Id_z = ISTART + 28
	  , Id_y = ISTART + 29
	  , Id_x = ISTART + 30
	 ;

	/**{@inheritDoc}*/
	@Override
	protected int getMaxInstanceId() {
		// Equal to Id_x = 30. The base class uses it to bound the instance property ids.
		return MAX_INSTANCE_ID;
	}

	// ------------------- Instance Property lookup -------------------

	/**{@inheritDoc}*/
	@Override
	protected int findInstanceIdInfo(String s) {
		// Resolves a property name to a packed id and attribute value, with 0 meaning the name is
		// not one of these properties. The length-then-character strategy is the same as in
		// findPrototypeId.
		int id = 0;
		String X = null;
		int c;
		switch (s.length()) {
		// Single-letter names are compared outright, so x, y and z need no candidate string. Any
		// other single letter, such as 'w', returns 0.
		case 1:
			c = s.charAt(0);
			if (c == 'x') {
				id = Id_x;
			} else if (c == 'y') {
				id = Id_y;
			} else if (c == 'z') {
				id = Id_z;
			}
			break;

		// red is the only three-letter property. "rod" picks it as the candidate and is rejected
		// by the final check.
		case 3:
			X = "red";
			id = Id_red;
			break;

		case 4:
			X = "blue";
			id = Id_blue;
			break;

		// For five letters, index 1 separates delay ('e'), width ('i'), alpha ('l'), angle ('n')
		// and green ('r').
		case 5:
			switch (s.charAt(1)) {
			case 'e':
				X = "delay";
				id = Id_delay;
				break;
			case 'i':
				X = "width";
				id = Id_width;
				break;
			case 'l':
				X = "alpha";
				id = Id_alpha;
				break;
			case 'n':
				X = "angle";
				id = Id_angle;
				break;
			case 'r':
				X = "green";
				id = Id_green;
				break;
			}
			break;

		// For six letters, the first character separates bezier, easing, height and repeat. 's'
		// needs index 5 to choose between scaleX and scaleY.
		case 6:
			switch (s.charAt(0)) {
			case 'b':
				X = "bezier";
				id = Id_bezier;
				break;
			case 'e':
				X = "easing";
				id = Id_easing;
				break;
			case 'h':
				X = "height";
				id = Id_height;
				break;
			case 'r':
				X = "repeat";
				id = Id_repeat;
				break;
			case 's':
				c = s.charAt(5);
				if (c == 'X') {
					X = "scaleX";
					id = Id_scaleX;
				} else if (c == 'Y') {
					X = "scaleY";
					id = Id_scaleY;
				}
				break;
			}
			break;

		case 8:
			X = "duration";
			id = Id_duration;
			break;

		case 10:
			X = "frameIndex";
			id = Id_frameIndex;
			break;

		// For eleven letters, the last character decides: 's' for rotate_axis, 'e' for
		// autoreverse, and X, Y or Z for the lookAt_eye properties.
		case 11:
			switch (s.charAt(10)) {
			case 's':
				X = "rotate_axis";
				id = Id_rotate_axis;
				break;
			case 'e':
				X = "autoreverse";
				id = Id_autoreverse;
				break;
			case 'X':
				X = "lookAt_eyeX";
				id = Id_lookAt_eyeX;
				break;
			case 'Y':
				X = "lookAt_eyeY";
				id = Id_lookAt_eyeY;
				break;
			case 'Z':
				X = "lookAt_eyeZ";
				id = Id_lookAt_eyeZ;
				break;
			}
			break;

		// bezierConfig is the only twelve-letter property, so the final equality check alone
		// accepts it.
		case 12:
			X = "bezierConfig";
			id = Id_bezierConfig;
			break;

		// scale_centerX and scale_centerY differ only at index 12.
		case 13:
			c = s.charAt(12);
			if (c == 'X') {
				X = "scale_centerX";
				id = Id_scale_centerX;
			} else if (c == 'Y') {
				X = "scale_centerY";
				id = Id_scale_centerY;
			}
			break;

		// For fourteen letters, index 0 separates lookAt from rotate, and index 13 picks the axis.
		// Example: "rotate_centerX" gives 'r' then 'X', so Id_rotate_centerX = 13.
		case 14:
			c = s.charAt(0);
			if (c == 'l') {
				c = s.charAt(13);
				if (c == 'X') {
					X = "lookAt_centerX";
					id = Id_lookAt_centerX;
				} else if (c == 'Y') {
					X = "lookAt_centerY";
					id = Id_lookAt_centerY;
				}
			} else if (c == 'r') {
				c = s.charAt(13);
				if (c == 'X') {
					X = "rotate_centerX";
					id = Id_rotate_centerX;
				} else if (c == 'Y') {
					X = "rotate_centerY";
					id = Id_rotate_centerY;
				}
			}
			break;
		}
		// Same candidate verification as in findPrototypeId. A name that reached a branch by its
		// length and key characters but differs elsewhere ends with id 0.
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		// Only a found id is combined with attribute flags, because an unchanged 0 must keep
		// meaning "not found".
		if (id != 0) {
			// attribute flags 4 mark the property as permanent
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	// ------------------- Instance Property Names -------------------

	/**{@inheritDoc}*/
	@Override
	protected String getInstanceIdName(int id) {
		// The reverse of findInstanceIdInfo, mapping an id back to its property name. Every id
		// from 1 to 30 has a case, and any other id throws with the id as the message.
		String X;
		switch (id) {
		case Id_scaleX:
			X = "scaleX";
			break;
		case Id_scaleY:
			X = "scaleY";
			break;
		case Id_easing:
			X = "easing";
			break;
		case Id_scale_centerX:
			X = "scale_centerX";
			break;
		case Id_scale_centerY:
			X = "scale_centerY";
			break;
		case Id_repeat:
			X = "repeat";
			break;
		case Id_height:
			X = "height";
			break;
		case Id_alpha:
			X = "alpha";
			break;
		case Id_rotate_centerY:
			X = "rotate_centerY";
			break;
		case Id_frameIndex:
			X = "frameIndex";
			break;
		case Id_bezierConfig:
			X = "bezierConfig";
			break;
		case Id_autoreverse:
			X = "autoreverse";
			break;
		case Id_rotate_centerX:
			X = "rotate_centerX";
			break;
		case Id_green:
			X = "green";
			break;
		case Id_width:
			X = "width";
			break;
		case Id_lookAt_centerY:
			X = "lookAt_centerY";
			break;
		case Id_lookAt_centerX:
			X = "lookAt_centerX";
			break;
		case Id_rotate_axis:
			X = "rotate_axis";
			break;
		case Id_angle:
			X = "angle";
			break;
		case Id_duration:
			X = "duration";
			break;
		case Id_red:
			X = "red";
			break;
		case Id_lookAt_eyeZ:
			X = "lookAt_eyeZ";
			break;
		case Id_blue:
			X = "blue";
			break;
		case Id_lookAt_eyeX:
			X = "lookAt_eyeX";
			break;
		case Id_bezier:
			X = "bezier";
			break;
		case Id_lookAt_eyeY:
			X = "lookAt_eyeY";
			break;
		case Id_delay:
			X = "delay";
			break;
		case Id_z:
			X = "z";
			break;
		case Id_y:
			X = "y";
			break;
		case Id_x:
			X = "x";
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return X;
	}

	// ------------------- Instance Property Get -------------------

	/**{@inheritDoc}*/
	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		// Defaults to this prototype but prefers the first TransformProxyPrototype on start's
		// chain. A property read through an object that inherits from a different instance
		// therefore uses that instance's native proxy.
		TransformProxyPrototype proxy = this;
		while ((start != null) && !(start instanceof TransformProxyPrototype)) {
			start = start.getPrototype();
		}
		// If the walk ran off the end, start is null, instanceof is false, and the fallback to
		// this is kept.
		if (start instanceof TransformProxyPrototype) {
			proxy = (TransformProxyPrototype) start;
		}
		Object rhino;
		switch (id) {
		case Id_scaleX:
			// Each case delegates to the matching getter_ method. The value it returns is already
			// a boxed Number, a Boolean or a converted map, ready for Rhino.
			rhino = proxy.getter_scaleX();
			break;
		case Id_scaleY:
			rhino = proxy.getter_scaleY();
			break;
		case Id_easing:
			rhino = proxy.getter_easing();
			break;
		case Id_scale_centerX:
			rhino = proxy.getter_scale_centerX();
			break;
		case Id_scale_centerY:
			rhino = proxy.getter_scale_centerY();
			break;
		case Id_repeat:
			rhino = proxy.getter_repeat();
			break;
		case Id_height:
			rhino = proxy.getter_height();
			break;
		case Id_alpha:
			rhino = proxy.getter_alpha();
			break;
		case Id_rotate_centerY:
			rhino = proxy.getter_rotate_centerY();
			break;
		case Id_frameIndex:
			rhino = proxy.getter_frameIndex();
			break;
		case Id_bezierConfig:
			rhino = proxy.getter_bezierConfig();
			break;
		case Id_autoreverse:
			rhino = proxy.getter_autoreverse();
			break;
		case Id_rotate_centerX:
			rhino = proxy.getter_rotate_centerX();
			break;
		case Id_green:
			rhino = proxy.getter_green();
			break;
		case Id_width:
			rhino = proxy.getter_width();
			break;
		case Id_lookAt_centerY:
			rhino = proxy.getter_lookAt_centerY();
			break;
		case Id_lookAt_centerX:
			rhino = proxy.getter_lookAt_centerX();
			break;
		case Id_rotate_axis:
			rhino = proxy.getter_rotate_axis();
			break;
		case Id_angle:
			rhino = proxy.getter_angle();
			break;
		case Id_duration:
			rhino = proxy.getter_duration();
			break;
		case Id_red:
			rhino = proxy.getter_red();
			break;
		case Id_lookAt_eyeZ:
			rhino = proxy.getter_lookAt_eyeZ();
			break;
		case Id_blue:
			rhino = proxy.getter_blue();
			break;
		case Id_lookAt_eyeX:
			rhino = proxy.getter_lookAt_eyeX();
			break;
		case Id_bezier:
			rhino = proxy.getter_bezier();
			break;
		case Id_lookAt_eyeY:
			rhino = proxy.getter_lookAt_eyeY();
			break;
		case Id_delay:
			rhino = proxy.getter_delay();
			break;
		case Id_z:
			rhino = proxy.getter_z();
			break;
		case Id_y:
			rhino = proxy.getter_y();
			break;
		case Id_x:
			rhino = proxy.getter_x();
			break;
		default:
			// Reached only for an id outside 1 through 30. Its message is the id number.
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return rhino;
	}

	// ------------------- Instance Property Set -------------------

	/**{@inheritDoc}*/
	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object newValue) {
		// Uses the same receiver search as getInstanceIdValue. An assignment such as obj.x = 5
		// arrives here with newValue 5 and is applied through setter_x on the object found.
		TransformProxyPrototype proxy = this;
		while ((start != null) && !(start instanceof TransformProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof TransformProxyPrototype) {
			proxy = (TransformProxyPrototype) start;
		}
		switch (id) {
		case Id_scaleX:
			proxy.setter_scaleX(newValue);
			// Each case returns right after its setter, so no case can fall into the next one or
			// into the default throw.
			return;
		case Id_scaleY:
			proxy.setter_scaleY(newValue);
			return;
		case Id_easing:
			proxy.setter_easing(newValue);
			return;
		case Id_scale_centerX:
			proxy.setter_scale_centerX(newValue);
			return;
		case Id_scale_centerY:
			proxy.setter_scale_centerY(newValue);
			return;
		case Id_repeat:
			proxy.setter_repeat(newValue);
			return;
		case Id_height:
			proxy.setter_height(newValue);
			return;
		case Id_alpha:
			proxy.setter_alpha(newValue);
			return;
		case Id_rotate_centerY:
			proxy.setter_rotate_centerY(newValue);
			return;
		case Id_frameIndex:
			proxy.setter_frameIndex(newValue);
			return;
		case Id_bezierConfig:
			proxy.setter_bezierConfig(newValue);
			return;
		case Id_autoreverse:
			proxy.setter_autoreverse(newValue);
			return;
		case Id_rotate_centerX:
			proxy.setter_rotate_centerX(newValue);
			return;
		case Id_green:
			proxy.setter_green(newValue);
			return;
		case Id_width:
			proxy.setter_width(newValue);
			return;
		case Id_lookAt_centerY:
			proxy.setter_lookAt_centerY(newValue);
			return;
		case Id_lookAt_centerX:
			proxy.setter_lookAt_centerX(newValue);
			return;
		case Id_rotate_axis:
			proxy.setter_rotate_axis(newValue);
			return;
		case Id_angle:
			proxy.setter_angle(newValue);
			return;
		case Id_duration:
			proxy.setter_duration(newValue);
			return;
		case Id_red:
			proxy.setter_red(newValue);
			return;
		case Id_lookAt_eyeZ:
			proxy.setter_lookAt_eyeZ(newValue);
			return;
		case Id_blue:
			proxy.setter_blue(newValue);
			return;
		case Id_lookAt_eyeX:
			proxy.setter_lookAt_eyeX(newValue);
			return;
		case Id_bezier:
			proxy.setter_bezier(newValue);
			return;
		case Id_lookAt_eyeY:
			proxy.setter_lookAt_eyeY(newValue);
			return;
		case Id_delay:
			proxy.setter_delay(newValue);
			return;
		case Id_z:
			proxy.setter_z(newValue);
			return;
		case Id_y:
			proxy.setter_y(newValue);
			return;
		case Id_x:
			proxy.setter_x(newValue);
			return;
		default:
			// Reached only for an id outside 1 through 30.
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	// ------------------- Miscellaneous Functions -------------------

	/**{@inheritDoc}*/
	@Override
	public String getClassName() {
		// Returns CLASS_TAG, so the JavaScript class name equals the tag that execIdCall uses to
		// recognize this class's functions.
		return CLASS_TAG;
	}
}
