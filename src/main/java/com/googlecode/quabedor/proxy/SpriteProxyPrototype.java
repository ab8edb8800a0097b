/*
 * Binds the Java sprite object SpriteProxy to the Rhino JavaScript engine, exposing its operations
 * as script methods and its state as script properties. Rhino turns a method name into an id
 * through findPrototypeId, initPrototypeId creates a tagged function for that id, and execIdCall
 * routes each call to one of the wrappers here. Property names go through findInstanceIdInfo to
 * getInstanceIdValue or setInstanceIdValue, which call the getter_ and setter_ pairs. Each wrapper
 * finds the SpriteProxy behind the script object, checks argument counts and some types, converts
 * script values with TypeConverter and delegates. Method ids must agree across findPrototypeId,
 * initPrototypeId and execIdCall, and property ids across their four switches.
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
import org.appcelerator.titanium.TiBlob;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class SpriteProxyPrototype extends KrollProxyPrototype {
	/**
	 * Must equal the highest id used in findPrototypeId, initPrototypeId and execIdCall. A new
	 * method needs id 75 and this value raised.
	 */
	public static final int MAX_PROTOTYPE_ID = 74;
	/**
	 * Must equal the highest id used in findInstanceIdInfo, getInstanceIdName and both value
	 * switches.
	 */
	public static final int MAX_INSTANCE_ID = 23;
	/**
	 * Tags every function made by initPrototypeId; execIdCall tests this tag to tell this class's
	 * functions from the parent's, and getClassName reports it as the script-visible class name.
	 */
	private static final String CLASS_TAG = "SpriteProxy";
	/**
	 * Log tag shared by the debug traces and the argument-type errors below.
	 */
	private static final String TAG = "SpriteProxyPrototype";
	/**
	 * Shared prototype instance: set by the first constructor call on this exact class, cleared by
	 * the static dispose, and compared against in getPrototype to decide where an instance's
	 * prototype chain leads.
	 */
	private static SpriteProxyPrototype spriteProxyPrototype;
	/**
	 * Read once when the class loads; while it is false, every Log.d trace in the wrappers and
	 * accessors is skipped.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Returns null before the first instance of this class is constructed and again after dispose
	 * has run.
	 */
	public static SpriteProxyPrototype getProxyPrototype()
	{
		return spriteProxyPrototype;
	}
	
	/**
	 * Only drops the static reference; the next construction of this exact class then becomes the
	 * shared prototype again and registers its class once more.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		spriteProxyPrototype = null;
	}
	
	public SpriteProxyPrototype()
	{
		// Only the first instance becomes the shared prototype; later instances leave the field
		// alone, and the exact-class test keeps a subclass instance from taking the slot or
		// registering itself under this class.
		if (spriteProxyPrototype == null && getClass().equals(SpriteProxyPrototype.class)) {
			spriteProxyPrototype = this;
			// Registration runs once per shared instance, together with the assignment above, so
			// the bindings know this prototype class is in use.
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}
	
	/**
	 * The shared instance links to the base Kroll prototype, while every other instance links to
	 * the shared one, giving the chain instance, then shared SpriteProxyPrototype, then the
	 * KrollProxyPrototype prototype.
	 */
	public Scriptable getPrototype()
	{
		return this == spriteProxyPrototype ? KrollProxyPrototype.getProxyPrototype() : spriteProxyPrototype;
	}
	
	/**
	 * Names the parent prototype class, the same class whose prototype getPrototype returns for
	 * the shared instance.
	 */
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}
	
	/**
	 * Builds the Java side of a new script object: KrollProxy.createProxy receives the SpriteProxy
	 * class, this prototype's Rhino object, the constructor arguments and the creation URL.
	 */
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(SpriteProxy.class, getRhinoObject(), args, creationUrl);
	}
	
	/**
	 * Script entry for setRotationCenter(center). The first argument is converted to a Java object
	 * that must be a HashMap; anything else fails the cast inside the try and reaches script as an
	 * error. Arguments past the first are ignored.
	 */
	public void setRotationCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRotationCenter()");
		}
		
		try {
			// thisObject is the object execIdCall found on the prototype chain; the Java proxy it
			// wraps must be a SpriteProxy, or this cast throws inside the try and becomes a script
			// error.
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			// The count is checked after the proxy lookup, so a wrong receiver is reported before
			// a missing argument. Example: setRotationCenter() with no arguments fails with
			// 'Expected 1 but got 0'.
			if (args.length < 1) {
				throw new IllegalArgumentException("setRotationCenter: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			HashMap center = (HashMap)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.setRotationCenter(center);
		}
		catch (Throwable t) {
			// throwAsScriptRuntimeEx always throws, wrapping the Java throwable as a Rhino script
			// exception that script code can catch, so nothing after the catch runs on failure.
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the flag exactly as SpriteProxy reports it. The Undefined default only satisfies
	 * definite assignment, because the catch never falls through to the return.
	 */
	public Object getFollowParentTransformRotation(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformRotation()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformRotation();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * rotate(degree) needs one argument, converted to a Java float before it reaches the proxy;
	 * extra arguments are ignored. Example: rotate(90) calls proxy.rotate(90f).
	 */
	public void rotate(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotate()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("rotate: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float degree = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.rotate(degree);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required number, converted to float; paired with getScaleY and with the scaleY property,
	 * which both go to the same proxy methods.
	 */
	public void setScaleY(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScaleY()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setScaleY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float y = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setScaleY(y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Same contract as setScaleY but for the x axis; the scaleX property setter reaches the same
	 * proxy method through setter_scaleX.
	 */
	public void setScaleX(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScaleX()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setScaleX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setScaleX(x);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * rotateX, rotateY and rotateZ share one shape: one required number, converted to float,
	 * handed to the matching proxy method.
	 */
	public void rotateX(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateX()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float value = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.rotateX(value);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Takes exactly one flag. Unlike the numeric setters, the type is checked before conversion,
	 * so only a real Boolean reaches the proxy.
	 */
	public void setFollowParentTransformRotationCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformRotationCenter()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformRotationCenter: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Only a Boolean object passes: values such as 1, the string 'true' or null are
			// written to the error log and rejected with an IllegalArgumentException, which the
			// catch turns into a script error.
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean rotate = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformRotationCenter(rotate);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Rotation about the z axis; one required number, converted to float.
	 */
	public void rotateZ(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateZ()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float value = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.rotateZ(value);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Takes no arguments, so anything passed is ignored; execIdCall returns undefined to script
	 * after it.
	 */
	public void show(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "show()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			proxy.show();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * contains(x, y) needs two arguments, each converted to a Java int, and returns whatever the
	 * proxy's test yields. Example: contains(10, 20) calls proxy.contains(10, 20).
	 */
	public Object contains(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "contains()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 2) {
				throw new IllegalArgumentException("contains: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			// Both coordinates are converted before the proxy call, so a bad second argument fails
			// without the proxy being touched.
			int x = TypeConverter.jsObjectToJavaInt(args[0], thisObject);
			int y = TypeConverter.jsObjectToJavaInt(args[1], thisObject);

			result = proxy.contains(x, y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * One required number, converted to float; the angle property goes through setter_angle to the
	 * same proxy method.
	 */
	public void setAngle(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setAngle()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setAngle: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float theta = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setAngle(theta);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Rotation about the y axis; one required number, converted to float.
	 */
	public void rotateY(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateY()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("rotateY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float value = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.rotateY(value);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Takes another sprite and returns the proxy's collision result. The argument must be a script
	 * Proxy or null, and its Java side must then be a SpriteProxy.
	 */
	public Object collidesWith(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "collidesWith()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("collidesWith: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// null passes this check and goes on to the converter; any other non-Proxy value, such
			// as a number or a plain script object, is logged and rejected.
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			// A Proxy wrapping some other kind of Java proxy fails this cast with a
			// ClassCastException, which the catch reports as a script error.
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			result = proxy.collidesWith(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Has no type check, unlike the Boolean setters; the string converter alone decides what a
	 * non-string argument becomes.
	 */
	public void setTag(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setTag()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setTag: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String tag = TypeConverter.jsObjectToJavaString(args[0], thisObject);
			
			proxy.setTag(tag);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's alpha unchanged; no conversion is applied on the way out.
	 */
	public Object getAlpha(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAlpha()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getAlpha();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Counterpart of show; takes no arguments and returns undefined to script.
	 */
	public void hide(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "hide()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			proxy.hide();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required Boolean, checked with instanceof before conversion, exactly like the other
	 * follow-parent setters.
	 */
	public void setFollowParentTransformPosition(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformPosition()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformPosition: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean position = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);

			proxy.setFollowParentTransformPosition(position);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's width as is; the width property reads the same value through
	 * getter_width.
	 */
	public Object getWidth(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getWidth()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getWidth();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * scaleBy(x, y) requires both numbers, converted to float in argument order. Example:
	 * scaleBy(2) fails with 'Expected 2 but got 1'.
	 */
	public void scaleBy(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "scaleBy()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 2) {
				throw new IllegalArgumentException("scaleBy: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float y = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			
			proxy.scaleBy(x, y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * No range check here; whatever float the converter produces goes straight to the proxy.
	 */
	public void setAlpha(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setAlpha()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setAlpha: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float alpha = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setAlpha(alpha);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * move(x, y) requires both values; args[0] becomes x and args[1] becomes y, each converted to
	 * float.
	 */
	public void move(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "move()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 2) {
				throw new IllegalArgumentException("move: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float y = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			
			proxy.move(x, y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Same HashMap contract as setRotationCenter; the map's keys are not inspected here and are
	 * left to SpriteProxy.setCenter.
	 */
	public void setCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setCenter()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setCenter: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			HashMap center = (HashMap)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.setCenter(center);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * The image argument goes through the string converter with no type check; the image property
	 * setter takes the same path.
	 */
	public void setImage(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setImage()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setImage: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String image = TypeConverter.jsObjectToJavaString(args[0], thisObject);
			
			proxy.setImage(image);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the position-follow flag as the proxy reports it, with no conversion.
	 */
	public Object getFollowParentTransformPosition(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformPosition()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformPosition();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * One required Boolean, checked with instanceof before conversion and then passed to the
	 * proxy's rotation-follow setter.
	 */
	public void setFollowParentTransformRotation(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformRotation()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformRotation: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean rotate = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformRotation(rotate);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required Boolean flag for frame-index following, checked and converted like the other
	 * follow-parent setters.
	 */
	public void setFollowParentTransformFrameIndex(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformFrameIndex()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformFrameIndex: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean frame = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformFrameIndex(frame);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * The argument must convert to a TiBlob; there is no instanceof check, so a wrong type shows
	 * up as a ClassCastException that the catch turns into a script error.
	 */
	public void loadTextureByBlob(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "loadTextureByBlob()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("loadTextureByBlob: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			TiBlob source = (TiBlob)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.loadTextureByBlob(source);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Argument order is name first, blob second: args[0] becomes a String and args[1] must convert
	 * to a TiBlob; both are converted before the proxy is called.
	 */
	public void loadTextureByBlobWithName(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "loadTextureByBlobWithName()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 2) {
				throw new IllegalArgumentException("loadTextureByBlobWithName: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			String source = TypeConverter.jsObjectToJavaString(args[0], thisObject);
			TiBlob blob = (TiBlob)TypeConverter.jsObjectToJavaObject(args[1], thisObject);
			
			proxy.loadTextureByBlobWithName(source, blob);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Same Proxy-or-null check and SpriteProxy cast as collidesWith; the result of the proxy call
	 * is not returned.
	 */
	public void removeChild(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "removeChild()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("removeChild: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.removeChild(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required Boolean for colour following; non-Boolean values are logged and rejected before
	 * conversion.
	 */
	public void setFollowParentTransformColor(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformColor()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformColor: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean color = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformColor(color);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Unlike the plain getters, the proxy's data is passed through javaObjectToJsObject, with this
	 * prototype as the scope, before it is returned.
	 */
	public Object getData(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getData()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = TypeConverter.javaObjectToJsObject(proxy.getData(), this);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * One required Boolean for size following, checked with instanceof before conversion.
	 */
	public void setFollowParentTransformSize(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformSize()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformSize: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean size = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformSize(size);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's debug flag unchanged.
	 */
	public Object getDebug(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getDebug()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getDebug();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * The height argument is converted to a Java int, not a float as the position and scale
	 * setters use.
	 */
	public void setHeight(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setHeight()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setHeight: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int height = TypeConverter.jsObjectToJavaInt(args[0], thisObject);
			
			proxy.setHeight(height);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the size-follow flag as the proxy reports it.
	 */
	public Object getFollowParentTransformSize(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformSize()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformSize();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Adds another sprite as a child: the argument must be a script Proxy or null, and its Java
	 * side must be a SpriteProxy for the cast to hold.
	 */
	public void addChild(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addChild()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("addChild: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.addChild(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Four numbers in fixed order: center x, center y, then scale x and scale y. Example:
	 * scaleFromCenter(50, 50, 2, 2) calls proxy.scaleFromCenter(50f, 50f, 2f, 2f).
	 */
	public void scaleFromCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "scaleFromCenter()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 4) {
				throw new IllegalArgumentException("scaleFromCenter: Invalid number of arguments. Expected 4 but got " + args.length);
			}
			float centerX = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float centerY = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			float x = TypeConverter.jsObjectToJavaFloat(args[2], thisObject);
			float y = TypeConverter.jsObjectToJavaFloat(args[3], thisObject);
			
			proxy.scaleFromCenter(centerX, centerY, x, y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Single number, converted to float; scaleBy and scaleFromCenter are the two-axis forms.
	 */
	public void scale(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "scale()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("scale: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float value = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.scale(value);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the scale-follow flag as the proxy reports it.
	 */
	public Object getFollowParentTransformScale(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformScale()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformScale();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Same HashMap contract as setCenter and setRotationCenter; a value that is not a HashMap
	 * after conversion fails the cast.
	 */
	public void setScaleCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScaleCenter()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setScaleCenter: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			HashMap center = (HashMap)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.setScaleCenter(center);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's angle unchanged, the same value the angle property yields.
	 */
	public Object getAngle(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAngle()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getAngle();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the proxy's tag unchanged.
	 */
	public Object getTag(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getTag()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getTag();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the y scale as the proxy reports it; paired with setScaleY.
	 */
	public Object getScaleY(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScaleY()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getScaleY();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the x scale as the proxy reports it; paired with setScaleX.
	 */
	public Object getScaleX(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScaleX()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getScaleX();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Like getData, the rotation center is converted to a script object with this prototype as the
	 * scope before it is returned.
	 */
	public Object getRotationCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRotationCenter()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = TypeConverter.javaObjectToJsObject(proxy.getRotationCenter(), this);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Takes a TransformProxy: the argument passes the Proxy-or-null check, and the cast below then
	 * requires its Java side to be a TransformProxy rather than a SpriteProxy.
	 */
	public void transform(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "transform()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("transform: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			TransformProxy transform = (TransformProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.transform(transform);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's height unchanged.
	 */
	public Object getHeight(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getHeight()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getHeight();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the rotation-center-follow flag as the proxy reports it.
	 */
	public Object getFollowParentTransformRotationCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformRotationCenter()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformRotationCenter();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Takes no arguments, unlike clearTransform, which removes one given TransformProxy.
	 */
	public void clearTransforms(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "clearTransforms()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			proxy.clearTransforms();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Counterpart of addTransformChild; same Proxy-or-null check and SpriteProxy cast.
	 */
	public void removeTransformChild(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "removeTransformChild()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("removeTransformChild: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.removeTransformChild(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * The width argument is converted to a Java int, matching setHeight.
	 */
	public void setWidth(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setWidth()");
		}

		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setWidth: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int width = TypeConverter.jsObjectToJavaInt(args[0], thisObject);
			
			proxy.setWidth(width);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Takes the single TransformProxy to clear; same check and cast as transform.
	 */
	public void clearTransform(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "clearTransform()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("clearTransform: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			TransformProxy transform = (TransformProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.clearTransform(transform);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Four numbers: the degree value first, then the x, y and z values as passed. Example:
	 * rotateFromAxis(45, 0, 0, 1) calls proxy.rotateFromAxis(45f, 0f, 0f, 1f).
	 */
	public void rotateFromAxis(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateFromAxis()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 4) {
				throw new IllegalArgumentException("rotateFromAxis: Invalid number of arguments. Expected 4 but got " + args.length);
			}
			float degree = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float x = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			float y = TypeConverter.jsObjectToJavaFloat(args[2], thisObject);
			float z = TypeConverter.jsObjectToJavaFloat(args[3], thisObject);
			
			proxy.rotateFromAxis(degree, x, y, z);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * The center is converted to a script object with this prototype as the scope, like
	 * getRotationCenter and getScaleCenter.
	 */
	public Object getCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getCenter()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = TypeConverter.javaObjectToJsObject(proxy.getCenter(), this);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Script-facing dispose for one sprite; it differs from the static dispose by signature and
	 * only calls the sprite proxy's dispose, leaving the shared prototype reference in place.
	 */
	public void dispose(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			proxy.dispose();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Converts the scale center to a script object before returning it, as the other center
	 * getters do.
	 */
	public Object getScaleCenter(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScaleCenter()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = TypeConverter.javaObjectToJsObject(proxy.getScaleCenter(), this);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the frame-index-follow flag as the proxy reports it.
	 */
	public Object getFollowParentTransformFrameIndex(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformFrameIndex()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformFrameIndex();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Both arguments are required and converted to Java int in order: args[0] is the source value,
	 * args[1] the destination value.
	 */
	public void blendFunc(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "blendFunc()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 2) {
				throw new IllegalArgumentException("blendFunc: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			int source = TypeConverter.jsObjectToJavaInt(args[0], thisObject);
			int destination = TypeConverter.jsObjectToJavaInt(args[1], thisObject);
			
			proxy.blendFunc(source, destination);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Three numbers, converted to float and passed as x, y and z in argument order.
	 */
	public void rotateFrom(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateFrom()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 3) {
				throw new IllegalArgumentException("rotateFrom: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float y = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			float z = TypeConverter.jsObjectToJavaFloat(args[2], thisObject);
			
			proxy.rotateFrom(x, y, z);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * The argument must convert to a TiBlob, like loadTextureByBlob; the data property setter
	 * takes the same path.
	 */
	public void setData(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setData()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setData: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			TiBlob data = (TiBlob)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.setData(data);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * color(red, green, blue) requires all three numbers, converted to float in that order; alpha
	 * is set separately through setAlpha.
	 */
	public void color(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "color()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 3) {
				throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float red = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			float green = TypeConverter.jsObjectToJavaFloat(args[1], thisObject);
			float blue = TypeConverter.jsObjectToJavaFloat(args[2], thisObject);
			
			proxy.color(red, green, blue);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required number, converted to float; the z property setter reaches the same proxy
	 * method.
	 */
	public void setZ(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setZ()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float z = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setZ(z);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the colour-follow flag as the proxy reports it.
	 */
	public Object getFollowParentTransformColor(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFollowParentTransformColor()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getFollowParentTransformColor();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the proxy's y value unchanged, the same value the y property yields.
	 */
	public Object getY(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getY()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getY();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * One required number, converted to float; the x property setter reaches the same proxy
	 * method.
	 */
	public void setX(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setX()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setX(x);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Same Proxy-or-null check and SpriteProxy cast as addChild, but delegates to the proxy's
	 * transform-child list.
	 */
	public void addTransformChild(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addTransformChild()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("addTransformChild: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.addTransformChild(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required Boolean, checked with instanceof and rejected with a logged error when it is
	 * any other type.
	 */
	public void setDebug(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setDebug()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setDebug: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean debug = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setDebug(debug);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * One required number, converted to float and handed to the proxy's setY.
	 */
	public void setY(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setY()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float y = TypeConverter.jsObjectToJavaFloat(args[0], thisObject);
			
			proxy.setY(y);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's x value unchanged.
	 */
	public Object getX(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getX()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getX();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Same argument rule as addTransformChild; the only difference is the proxy method it calls.
	 */
	public void addTransformChildWithRelativePosition(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addTransformChildWithRelativePosition()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("addTransformChildWithRelativePosition: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Proxy || args[0] == null)) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObject);
			
			proxy.addTransformChildWithRelativePosition(sprite);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Returns the proxy's image string unchanged.
	 */
	public Object getImage(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getImage()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getImage();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * Returns the proxy's z value unchanged.
	 */
	public Object getZ(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getZ()");
		}
		
		Object result = Undefined.instance;
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();

			result = proxy.getZ();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	
	/**
	 * One required Boolean for scale following, checked with instanceof before conversion.
	 */
	public void setFollowParentTransformScale(Context cx, Scriptable thisObject, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFollowParentTransformScale()");
		}
		
		try {
			SpriteProxy proxy = (SpriteProxy)((Proxy)thisObject).getProxy();
			
			if (args.length < 1) {
				throw new IllegalArgumentException("setFollowParentTransformScale: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				
				Log.e(TAG, msg);
				
				throw new IllegalArgumentException(msg);
			}
			boolean scale = TypeConverter.jsObjectToJavaBoolean(args[0], thisObject);
			
			proxy.setFollowParentTransformScale(scale);
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	/**
	 * Property accessors start here. getInstanceIdValue and setInstanceIdValue call them on the
	 * SpriteProxyPrototype they found on the chain, so getProxy() reads that object's own Java
	 * proxy. They have no try block, so exceptions are not wrapped as script errors here.
	 */
	public Number getter_scaleX()
	{
		if (DBG) {
			Log.d(TAG, "get scaleX");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		Number result = proxy.getScaleX();
		
		return result;
	}
	
	public void setter_scaleX(Object scaleX)
	{
		if (DBG) {
			Log.d(TAG, "set scaleX");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigning sprite.scaleX = v goes through the same float conversion as calling
		// setScaleX(v).
		float value = TypeConverter.jsObjectToJavaFloat(scaleX, this);
		
		proxy.setScaleX(value);
	}
	
	public Boolean getter_followParentTransformRotation()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformRotation");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		Boolean result = proxy.getFollowParentTransformRotation();
		
		return result;
	}
	
	public void setter_followParentTransformRotation(Object followParentTransformRotation)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformRotation");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformRotation instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformRotation;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformRotation, this);
		
		proxy.setFollowParentTransformRotation(value);
	}
	
	public Number getter_scaleY()
	{
		if (DBG) {
			Log.d(TAG, "get scaleY");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the y scale exactly as the proxy reports it.
		Number result = proxy.getScaleY();
		
		return result;
	}
	
	public void setter_scaleY(Object scaleY)
	{
		if (DBG) {
			Log.d(TAG, "set scaleY");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigning sprite.scaleY = v converts v to float, as setScaleY(v) does.
		float value = TypeConverter.jsObjectToJavaFloat(scaleY, this);
		
		proxy.setScaleY(value);
	}
	
	public Object getter_scaleCenter()
	{
		if (DBG) {
			Log.d(TAG, "get scaleCenter");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The scale center is converted with this prototype as the scope, matching the
		// getScaleCenter method.
		Object result = TypeConverter.javaObjectToJsObject(proxy.getScaleCenter(), this);
		
		return result;
	}
	
	public void setter_scaleCenter(Object scaleCenter)
	{
		if (DBG) {
			Log.d(TAG, "set scaleCenter");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The assigned value must convert to a HashMap, or the cast throws.
		HashMap value = (HashMap)TypeConverter.jsObjectToJavaObject(scaleCenter, this);
		
		proxy.setScaleCenter(value);
	}
	
	public String getter_tag()
	{
		if (DBG) {
			Log.d(TAG, "get tag");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's tag as a String.
		String result = proxy.getTag();
		
		return result;
	}
	
	public void setter_tag(Object tag)
	{
		if (DBG) {
			Log.d(TAG, "set tag");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned tags go through the string converter with no type check.
		String value = TypeConverter.jsObjectToJavaString(tag, this);
		
		proxy.setTag(value);
	}
	
	public Number getter_width()
	{
		if (DBG) {
			Log.d(TAG, "get width");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's width as a Number.
		Number result = proxy.getWidth();
		
		return result;
	}
	
	public void setter_width(Object width)
	{
		if (DBG) {
			Log.d(TAG, "set width");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned widths are converted to a Java int, as setWidth does.
		int value = TypeConverter.jsObjectToJavaInt(width, this);
		
		proxy.setWidth(value);
	}
	
	public Boolean getter_followParentTransformScale()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformScale");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the scale-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformScale();
		
		return result;
	}
	
	public void setter_followParentTransformScale(Object followParentTransformScale)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformScale");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformScale instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformScale;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformScale, this);
		
		proxy.setFollowParentTransformScale(value);
	}
	
	public Object getter_data()
	{
		if (DBG) {
			Log.d(TAG, "get data");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The data is converted with this prototype as the scope, matching the getData method.
		Object result = TypeConverter.javaObjectToJsObject(proxy.getData(), this);
		
		return result;
	}
	
	public void setter_data(Object data)
	{
		if (DBG) {
			Log.d(TAG, "set data");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The assigned value must convert to a TiBlob, or the cast throws.
		TiBlob value = (TiBlob)TypeConverter.jsObjectToJavaObject(data, this);
		
		proxy.setData(value);
	}
	
	public String getter_image()
	{
		if (DBG) {
			Log.d(TAG, "get image");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's image string.
		String result = proxy.getImage();
		
		return result;
	}
	
	public void setter_image(Object image)
	{
		if (DBG) {
			Log.d(TAG, "set image");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned images go through the string converter with no type check, like setImage.
		String value = TypeConverter.jsObjectToJavaString(image, this);
		
		proxy.setImage(value);
	}
	
	public Object getter_rotationCenter()
	{
		if (DBG) {
			Log.d(TAG, "get rotationCenter");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The rotation center is converted with this prototype as the scope, matching
		// getRotationCenter.
		Object result = TypeConverter.javaObjectToJsObject(proxy.getRotationCenter(), this);
		
		return result;
	}
	
	public void setter_rotationCenter(Object rotationCenter)
	{
		if (DBG) {
			Log.d(TAG, "set rotationCenter");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The assigned value must convert to a HashMap, or the cast throws.
		HashMap value = (HashMap)TypeConverter.jsObjectToJavaObject(rotationCenter, this);
		
		proxy.setRotationCenter(value);
	}
	
	public Boolean getter_debug()
	{
		if (DBG) {
			Log.d(TAG, "get debug");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's debug flag.
		Boolean result = proxy.getDebug();
		
		return result;
	}
	
	public void setter_debug(Object debug)
	{
		if (DBG) {
			Log.d(TAG, "set debug");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(debug instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + debug;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(debug, this);
		
		proxy.setDebug(value);
	}
	
	public Boolean getter_followParentTransformPosition()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformPosition");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the position-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformPosition();
		
		return result;
	}
	
	public void setter_followParentTransformPosition(Object followParentTransformPosition)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformPosition");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformPosition instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformPosition;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformPosition, this);
		
		proxy.setFollowParentTransformPosition(value);
	}
	
	public Boolean getter_followParentTransformFrameIndex()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformFrameIndex");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the frame-index-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformFrameIndex();
		
		return result;
	}
	
	public void setter_followParentTransformFrameIndex(Object followParentTransformFrameIndex)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformFrameIndex");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformFrameIndex instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformFrameIndex;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformFrameIndex, this);
		
		proxy.setFollowParentTransformFrameIndex(value);
	}
	
	public Number getter_angle()
	{
		if (DBG) {
			Log.d(TAG, "get angle");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's angle as a Number.
		Number result = proxy.getAngle();
		
		return result;
	}
	
	public void setter_angle(Object angle)
	{
		if (DBG) {
			Log.d(TAG, "set angle");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned angles are converted to float, as setAngle does.
		float value = TypeConverter.jsObjectToJavaFloat(angle, this);
		
		proxy.setAngle(value);
	}
	
	public Boolean getter_followParentTransformRotationCenter()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformRotationCenter");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the rotation-center-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformRotationCenter();
		
		return result;
	}
	
	public void setter_followParentTransformRotationCenter(Object followParentTransformRotationCenter)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformRotationCenter");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformRotationCenter instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformRotationCenter;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformRotationCenter, this);
		
		proxy.setFollowParentTransformRotationCenter(value);
	}
	
	public Object getter_center()
	{
		if (DBG) {
			Log.d(TAG, "get center");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The center is converted with this prototype as the scope, matching getCenter.
		Object result = TypeConverter.javaObjectToJsObject(proxy.getCenter(), this);
		
		return result;
	}
	
	public void setter_center(Object center)
	{
		if (DBG) {
			Log.d(TAG, "set center");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// The assigned value must convert to a HashMap, or the cast throws.
		HashMap value = (HashMap)TypeConverter.jsObjectToJavaObject(center, this);
		
		proxy.setCenter(value);
	}
	
	public Number getter_height()
	{
		if (DBG) {
			Log.d(TAG, "get height");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's height as a Number.
		Number result = proxy.getHeight();
		
		return result;
	}
	
	public void setter_height(Object height)
	{
		if (DBG) {
			Log.d(TAG, "set height");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned heights are converted to a Java int, as setHeight does.
		int value = TypeConverter.jsObjectToJavaInt(height, this);
		
		proxy.setHeight(value);
	}
	
	public Number getter_alpha()
	{
		if (DBG) {
			Log.d(TAG, "get alpha");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's alpha as a Number.
		Number result = proxy.getAlpha();
		
		return result;
	}
	
	public void setter_alpha(Object alpha)
	{
		if (DBG) {
			Log.d(TAG, "set alpha");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned alpha values are converted to float with no range check.
		float value = TypeConverter.jsObjectToJavaFloat(alpha, this);
		
		proxy.setAlpha(value);
	}
	
	public Boolean getter_followParentTransformSize()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformSize");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the size-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformSize();
		
		return result;
	}
	
	public void setter_followParentTransformSize(Object followParentTransformSize)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformSize");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformSize instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformSize;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformSize, this);
		
		proxy.setFollowParentTransformSize(value);
	}
	
	public Number getter_z()
	{
		if (DBG) {
			Log.d(TAG, "get z");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's z value as a Number.
		Number result = proxy.getZ();
		
		return result;
	}
	
	public void setter_z(Object z)
	{
		if (DBG) {
			Log.d(TAG, "set z");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned z values are converted to float, as setZ does.
		float value = TypeConverter.jsObjectToJavaFloat(z, this);
		
		proxy.setZ(value);
	}
	
	public Number getter_y()
	{
		if (DBG) {
			Log.d(TAG, "get y");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's y value as a Number.
		Number result = proxy.getY();
		
		return result;
	}
	
	public void setter_y(Object y)
	{
		if (DBG) {
			Log.d(TAG, "set y");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned y values are converted to float, as setY does.
		float value = TypeConverter.jsObjectToJavaFloat(y, this);
		
		proxy.setY(value);
	}
	
	public Boolean getter_followParentTransformColor()
	{
		if (DBG) {
			Log.d(TAG, "get followParentTransformColor");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the colour-follow flag as the proxy reports it.
		Boolean result = proxy.getFollowParentTransformColor();
		
		return result;
	}
	
	public void setter_followParentTransformColor(Object followParentTransformColor)
	{
		if (DBG) {
			Log.d(TAG, "set followParentTransformColor");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// A non-Boolean value is written to the error log.
		if (!(followParentTransformColor instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + followParentTransformColor;
			
			Log.e(TAG, msg);
		}
		boolean value = TypeConverter.jsObjectToJavaBoolean(followParentTransformColor, this);
		
		proxy.setFollowParentTransformColor(value);
	}
	
	public Number getter_x()
	{
		if (DBG) {
			Log.d(TAG, "get x");
		}

		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Returns the proxy's x value as a Number.
		Number result = proxy.getX();
		
		return result;
	}
	
	public void setter_x(Object x)
	{
		if (DBG) {
			Log.d(TAG, "set x");
		}
		
		SpriteProxy proxy = (SpriteProxy)getProxy();
		
		// Assigned x values are converted to float, as setX does.
		float value = TypeConverter.jsObjectToJavaFloat(x, this);
		
		proxy.setX(value);
	}
	
	/**
	 * Upper bound of the prototype method ids this class handles; ids run from 1 to this value.
	 */
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	
	// Maps a method name to its prototype id, or 0 if the name is unknown.
	protected int findPrototypeId(String s)
	{
		int methodId = 0;
		String name = null;
		
		// Dispatches first on the name's length, then on one distinguishing character, so only a
		// few character comparisons happen before the final full-string check. Example: 'getAlpha'
		// has length 8, charAt(4) is 'l' and charAt(0) is 'g', giving 16.
		switch (s.length())
		{
			// Four-letter names getX, getY, getZ, setX, setY, setZ, hide and move are matched by
			// comparing all four characters directly and leave name null; only show sets name and
			// relies on the final equals check.
			case 4: 
				switch (s.charAt(3))
				{
					case 'Y': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							// Example: 'getY' has last letter 'Y' and first letter 'g', and the
							// middle letters 'e' and 't' match, giving 65.
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 65;
							}
						}
						else if (c == 's')
						{
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 69;
							}
						}
						break;
					}
					case 'e':  
					{
						char c = s.charAt(0);
						if (c == 'h')
						{
							if ((s.charAt(2) == 'd') && (s.charAt(1) == 'i'))
							{
								methodId = 17;
							}
						}
						else if (c == 'm')
						{
							if ((s.charAt(2) == 'v') && (s.charAt(1) == 'o'))
							{
								methodId = 22;
							}
						}
						break;
					}
					// Only one of the four-letter names ends in 'w', so the id is set on that
					// letter alone and the final check rejects any other word of the same length
					// and ending.
					case 'w':  
						name = "show";
						methodId = 10;
						break;
					case 'X': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 70;
							}
						}
						else if (c == 's')
						{
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 66;
							}
						}
						break;
					}
					case 'Z': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 73;
							}
						}
						else if (c == 's')
						{
							if ((s.charAt(2) == 't') && (s.charAt(1) == 'e'))
							{
								methodId = 63;
							}
						}
						break;
					}
				}
				break;
			// color and scale differ in the first letter; the full comparison at the end rejects
			// any other five-letter name starting with 'c' or 's'.
			case 5: 
			{
				char c = s.charAt(0);
				if (c == 'c')
				{
					name = "color";
					methodId = 62;
				}
				else if (c == 's')
				{
					name = "scale";
					methodId = 39;
				}
				break;
			}
			// getTag, rotate and setTag differ in the first letter.
			case 6: 
				switch (s.charAt(0))
				{
					case 'g': 
						name = "getTag";
						methodId = 43;
						break;
					case 'r':  
						name = "rotate";
						methodId = 4;
						break;
					case 's':  
						name = "setTag";
						methodId = 15;
						break;
				}
				break;
			// charAt(6) is the last letter of a seven-letter name: X, Y and Z pick the rotate
			// axis, 'a' the data accessors, 'e' dispose and 'y' scaleBy.
			case 7: 
				switch (s.charAt(6))
				{
					case 'X':  
						name = "rotateX";
						methodId = 7;
						break;
					case 'Y':  
						name = "rotateY";
						methodId = 13;
						break;
					case 'Z':  
						name = "rotateZ";
						methodId = 9;
						break;
					case 'a': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getData";
							methodId = 32;
						}
						else if (c == 's')
						{
							name = "setData";
							methodId = 61;
						}
						break;
					}
					case 'e':  
						name = "dispose";
						methodId = 56;
						break;
					case 'y':  
						name = "scaleBy";
						methodId = 20;
						break;
				}
				break;
			// charAt(4) is the first position at which all the eight-letter names can be told
			// apart; get and set pairs are then split by the first letter.
			case 8: 
				switch (s.charAt(4))
				{
					case 'a':  
						name = "contains";
						methodId = 11;
						break;
					case 'e': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getDebug";
							methodId = 34;
						}
						else if (c == 's')
						{
							name = "setDebug";
							methodId = 68;
						}
						break;
					}
					case 'h':  
						name = "addChild";
						methodId = 37;
						break;
					case 'i': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getWidth";
							methodId = 19;
						}
						else if (c == 's')
						{
							name = "setWidth";
							methodId = 52;
						}
						break;
					}
					case 'l': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getAlpha";
							methodId = 16;
						}
						else if (c == 's')
						{
							name = "setAlpha";
							methodId = 21;
						}
						break;
					}
					case 'm': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getImage";
							methodId = 72;
						}
						else if (c == 's')
						{
							name = "setImage";
							methodId = 24;
						}
						break;
					}
					case 'n': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getAngle";
							methodId = 42;
						}
						else if (c == 's')
						{
							name = "setAngle";
							methodId = 12;
						}
						break;
					}
				}
				break;
			// charAt(8) is the last letter of a nine-letter name; get and set pairs again split on
			// the first letter.
			case 9: 
				switch (s.charAt(8))
				{
					case 'X': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getScaleX";
							methodId = 45;
						}
						else if (c == 's')
						{
							name = "setScaleX";
							methodId = 6;
						}
						break;
					}
					case 'Y': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getScaleY";
							methodId = 44;
						}
						else if (c == 's')
						{
							name = "setScaleY";
							methodId = 5;
						}
						break;
					}
					case 'c':  
						name = "blendFunc";
						methodId = 59;
						break;
					case 'm':  
						name = "transform";
						methodId = 47;
						break;
					case 'r': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getCenter";
							methodId = 55;
						}
						else if (c == 's')
						{
							name = "setCenter";
							methodId = 23;
						}
						break;
					}
					case 't': 
					{
						char c = s.charAt(0);
						if (c == 'g')
						{
							name = "getHeight";
							methodId = 48;
						}
						else if (c == 's')
						{
							name = "setHeight";
							methodId = 35;
						}
						break;
					}
				}
				break;
			// Only one ten-letter name is bound, so the final check alone decides: 'rotateFrom'
			// gives 60 and any other ten-letter name gives 0.
			case 10: 
				name = "rotateFrom";
				methodId = 60;
				break;
			case 11: 
				switch (s.charAt(0))
				{
					// Id 1 is the constructor, which execIdCall routes to jsConstructor rather
					// than to a wrapper here.
					case 'c':  
						name = "constructor";
						methodId = 1;
						break;
					case 'r':  
						name = "removeChild";
						methodId = 30;
						break;
				}
				break;
			case 12: 
				name = "collidesWith";
				methodId = 14;
				break;
			case 14: 
				switch (s.charAt(0))
				{
					case 'c':  
						name = "clearTransform";
						methodId = 53;
						break;
					case 'g':  
						name = "getScaleCenter";
						methodId = 57;
						break;
					case 'r':  
						name = "rotateFromAxis";
						methodId = 54;
						break;
					case 's':  
						name = "setScaleCenter";
						methodId = 41;
						break;
				}
				break;
			case 15: 
				switch (s.charAt(0))
				{
					case 'c':  
						name = "clearTransforms";
						methodId = 50;
						break;
					case 's':  
						name = "scaleFromCenter";
						methodId = 38;
						break;
				}
				break;
			case 17: 
				switch (s.charAt(0))
				{
					case 'a':  
						name = "addTransformChild";
						methodId = 67;
						break;
					case 'g':  
						name = "getRotationCenter";
						methodId = 46;
						break;
					case 'l':  
						name = "loadTextureByBlob";
						methodId = 28;
						break;
					case 's':  
						name = "setRotationCenter";
						methodId = 2;
						break;
				}
				break;
			case 20: 
				name = "removeTransformChild";
				methodId = 51;
				break;
			case 25: 
				name = "loadTextureByBlobWithName";
				methodId = 29;
				break;
			case 28: 
			{
				// The follow-parent method names share the 24-character prefix
				// getFollowParentTransform or setFollowParentTransform, so after the first letter
				// they are split by length and, where needed, by one suffix character.
				char c = s.charAt(0);
				if (c == 'g')
				{
					name = "getFollowParentTransformSize";
					methodId = 36;
				}
				else if (c == 's')
				{
					name = "setFollowParentTransformSize";
					methodId = 33;
				}
				break;
			}
			case 29: 
			{
				char c = s.charAt(0);
				if (c == 'g')
				{
					// Index 28 is the last letter: 'e' ends Scale and 'r' ends Color.
					switch (s.charAt(28))
					{
						case 'e': 
							name = "getFollowParentTransformScale";
							methodId = 40;
							break;
						case 'r': 
							name = "getFollowParentTransformColor";
							methodId = 64;
					}
				}
				else if (c == 's')
				{
					switch (s.charAt(28))
					{
						case 'e': 
							name = "setFollowParentTransformScale";
							methodId = 74;
							break;
						case 'r': 
							name = "setFollowParentTransformColor";
							methodId = 31;
					}
				}
				break;
			}
			case 32: 
			{
				char c = s.charAt(0);
				if (c == 'g')
				{
					// Index 24 is the first letter after the prefix: 'P' starts Position and 'R'
					// starts Rotation.
					switch (s.charAt(24))
					{
						case 'P': 
							name = "getFollowParentTransformPosition";
							methodId = 25;
							break;
						case 'R': 
							name = "getFollowParentTransformRotation";
							methodId = 3;
					}
				}
				else if (c == 's')
				{
					switch (s.charAt(24))
					{
						case 'P': 
							name = "setFollowParentTransformPosition";
							methodId = 18;
							break;
						case 'R': 
							name = "setFollowParentTransformRotation";
							methodId = 26;
					}
				}
				break;
			}
			case 34: 
			{
				char c = s.charAt(0);
				if (c == 'g')
				{
					name = "getFollowParentTransformFrameIndex";
					methodId = 58;
				}
				else if (c == 's')
				{
					name = "setFollowParentTransformFrameIndex";
					methodId = 27;
				}
				break;
			}
			case 37: 
				name = "addTransformChildWithRelativePosition";
				methodId = 71;
				break;
			case 38: 
			{
				char c = s.charAt(0);
				if (c == 'g')
				{
					name = "getFollowParentTransformRotationCenter";
					methodId = 49;
				}
				else if (c == 's')
				{
					name = "setFollowParentTransformRotationCenter";
					methodId = 8;
				}
				break;
			}
		}
		
		// Rejects a name that matched on the sampled characters but differs elsewhere; the
		// reference test skips equals when s is the very same String object. Example: 'setTaq'
		// reaches 'setTag' with id 15 and is reset to 0.
		if ((name != null) && (name != s) && (!name.equals(s)))
		{
			methodId = 0;
		}
		
		// 0 means the name is not one of this class's prototype methods.
		return methodId;
	}
	
	/**
	 * Creates the script function for one method id. arity becomes the function's declared
	 * parameter count and mirrors the count the wrapper requires, for example id 38,
	 * scaleFromCenter, has arity 4 and scaleFromCenter demands 4 arguments.
	 */
	protected void initPrototypeId(int id)
	{
		byte arity = 0;
		String name = null;
		
		switch (id)
		{
			case 1: 
				arity = 0;
				name = "constructor";
				break;
			case 2: 
				arity = 1;
				name = "setRotationCenter";
				break;
			case 3: 
				arity = 0;
				name = "getFollowParentTransformRotation";
				break;
			case 4: 
				arity = 1;
				name = "rotate";
				break;
			case 5: 
				arity = 1;
				name = "setScaleY";
				break;
			case 6: 
				arity = 1;
				name = "setScaleX";
				break;
			case 7: 
				arity = 1;
				name = "rotateX";
				break;
			case 8: 
				arity = 1;
				name = "setFollowParentTransformRotationCenter";
				break;
			case 9: 
				arity = 1;
				name = "rotateZ";
				break;
			case 10: 
				arity = 0;
				name = "show";
				break;
			case 11: 
				arity = 2;
				name = "contains";
				break;
			case 12: 
				arity = 1;
				name = "setAngle";
				break;
			case 13: 
				arity = 1;
				name = "rotateY";
				break;
			case 14: 
				arity = 1;
				name = "collidesWith";
				break;
			case 15: 
				arity = 1;
				name = "setTag";
				break;
			case 16: 
				arity = 0;
				name = "getAlpha";
				break;
			case 17: 
				arity = 0;
				name = "hide";
				break;
			case 18: 
				arity = 1;
				name = "setFollowParentTransformPosition";
				break;
			case 19: 
				arity = 0;
				name = "getWidth";
				break;
			case 20: 
				arity = 2;
				name = "scaleBy";
				break;
			case 21: 
				arity = 1;
				name = "setAlpha";
				break;
			case 22: 
				arity = 2;
				name = "move";
				break;
			case 23: 
				arity = 1;
				name = "setCenter";
				break;
			case 24: 
				arity = 1;
				name = "setImage";
				break;
			case 25: 
				arity = 0;
				name = "getFollowParentTransformPosition";
				break;
			case 26: 
				arity = 1;
				name = "setFollowParentTransformRotation";
				break;
			case 27: 
				arity = 1;
				name = "setFollowParentTransformFrameIndex";
				break;
			case 28: 
				arity = 1;
				name = "loadTextureByBlob";
				break;
			case 29: 
				arity = 2;
				name = "loadTextureByBlobWithName";
				break;
			case 30: 
				arity = 1;
				name = "removeChild";
				break;
			case 31: 
				arity = 1;
				name = "setFollowParentTransformColor";
				break;
			case 32: 
				arity = 0;
				name = "getData";
				break;
			case 33: 
				arity = 1;
				name = "setFollowParentTransformSize";
				break;
			case 34: 
				arity = 0;
				name = "getDebug";
				break;
			case 35: 
				arity = 1;
				name = "setHeight";
				break;
			case 36: 
				arity = 0;
				name = "getFollowParentTransformSize";
				break;
			case 37: 
				arity = 1;
				name = "addChild";
				break;
			case 38: 
				arity = 4;
				name = "scaleFromCenter";
				break;
			case 39: 
				arity = 1;
				name = "scale";
				break;
			case 40: 
				arity = 0;
				name = "getFollowParentTransformScale";
				break;
			case 41: 
				arity = 1;
				name = "setScaleCenter";
				break;
			case 42: 
				arity = 0;
				name = "getAngle";
				break;
			case 43: 
				arity = 0;
				name = "getTag";
				break;
			case 44: 
				arity = 0;
				name = "getScaleY";
				break;
			case 45: 
				arity = 0;
				name = "getScaleX";
				break;
			case 46: 
				arity = 0;
				name = "getRotationCenter";
				break;
			case 47: 
				arity = 1;
				name = "transform";
				break;
			case 48: 
				arity = 0;
				name = "getHeight";
				break;
			case 49: 
				arity = 0;
				name = "getFollowParentTransformRotationCenter";
				break;
			case 50: 
				arity = 0;
				name = "clearTransforms";
				break;
			case 51: 
				arity = 1;
				name = "removeTransformChild";
				break;
			case 52: 
				arity = 1;
				name = "setWidth";
				break;
			case 53: 
				arity = 1;
				name = "clearTransform";
				break;
			case 54: 
				arity = 4;
				name = "rotateFromAxis";
				break;
			case 55: 
				arity = 0;
				name = "getCenter";
				break;
			case 56: 
				arity = 0;
				name = "dispose";
				break;
			case 57: 
				arity = 0;
				name = "getScaleCenter";
				break;
			case 58: 
				arity = 0;
				name = "getFollowParentTransformFrameIndex";
				break;
			case 59: 
				arity = 2;
				name = "blendFunc";
				break;
			case 60: 
				arity = 3;
				name = "rotateFrom";
				break;
			case 61: 
				arity = 1;
				name = "setData";
				break;
			case 62: 
				arity = 3;
				name = "color";
				break;
			case 63: 
				arity = 1;
				name = "setZ";
				break;
			case 64: 
				arity = 0;
				name = "getFollowParentTransformColor";
				break;
			case 65: 
				arity = 0;
				name = "getY";
				break;
			case 66: 
				arity = 1;
				name = "setX";
				break;
			case 67: 
				arity = 1;
				name = "addTransformChild";
				break;
			case 68: 
				arity = 1;
				name = "setDebug";
				break;
			case 69: 
				arity = 1;
				name = "setY";
				break;
			case 70: 
				arity = 0;
				name = "getX";
				break;
			case 71: 
				arity = 1;
				name = "addTransformChildWithRelativePosition";
				break;
			case 72: 
				arity = 0;
				name = "getImage";
				break;
			case 73: 
				arity = 0;
				name = "getZ";
				break;
			case 74: 
				arity = 1;
				name = "setFollowParentTransformScale";
				break;
			// Ids outside this table go to the parent class; the early return keeps
			// initPrototypeMethod from being called here with a null name.
			default: 
				super.initPrototypeId(id);
				return;
		}
		// Registers the function under CLASS_TAG, the tag execIdCall tests before dispatching.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}
	
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		// Functions registered by the parent class lack this tag and are handled by the parent's
		// execIdCall.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObject, args);
		}
		// Walk up the prototype chain to the object that carries this prototype.
		while ((thisObject != null) && (!(thisObject instanceof SpriteProxyPrototype))) {
			thisObject = thisObject.getPrototype();
		}
		// If no SpriteProxyPrototype is found, thisObject ends as null and the wrapper's proxy
		// lookup throws inside its try, which reports a script error.
		Object result;
		// The id is the one assigned in initPrototypeId, so each case must call the wrapper
		// registered under the same id. Example: id 22 was registered as move with arity 2, and
		// case 22 calls move and returns undefined.
		int id = f.methodId();
		switch (id)
		{
			case 1: 
				// jsConstructor comes from the parent class and receives the calling scope and the
				// constructor arguments.
				result = jsConstructor(scope, args);
				break;
			// Void wrappers give undefined back to script; value wrappers return their own result
			// directly.
			case 2: 
				setRotationCenter(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 3: 
				result = getFollowParentTransformRotation(cx, thisObject, args);
				break;
			case 4: 
				rotate(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 5: 
				setScaleY(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 6: 
				setScaleX(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 7: 
				rotateX(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 8: 
				setFollowParentTransformRotationCenter(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 9: 
				rotateZ(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 10: 
				show(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 11: 
				result = contains(cx, thisObject, args);
				break;
			case 12: 
				setAngle(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 13: 
				rotateY(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 14: 
				result = collidesWith(cx, thisObject, args);
				break;
			case 15: 
				setTag(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 16: 
				result = getAlpha(cx, thisObject, args);
				break;
			case 17: 
				hide(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 18: 
				setFollowParentTransformPosition(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 19: 
				result = getWidth(cx, thisObject, args);
				break;
			case 20: 
				scaleBy(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 21: 
				setAlpha(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 22: 
				move(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 23: 
				setCenter(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 24: 
				setImage(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 25: 
				result = getFollowParentTransformPosition(cx, thisObject, args);
				break;
			case 26: 
				setFollowParentTransformRotation(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 27: 
				setFollowParentTransformFrameIndex(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 28: 
				loadTextureByBlob(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 29: 
				loadTextureByBlobWithName(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 30: 
				removeChild(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 31: 
				setFollowParentTransformColor(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 32: 
				result = getData(cx, thisObject, args);
				break;
			case 33: 
				setFollowParentTransformSize(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 34: 
				result = getDebug(cx, thisObject, args);
				break;
			case 35: 
				setHeight(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 36: 
				result = getFollowParentTransformSize(cx, thisObject, args);
				break;
			case 37: 
				addChild(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 38: 
				scaleFromCenter(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 39: 
				scale(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 40: 
				result = getFollowParentTransformScale(cx, thisObject, args);
				break;
			case 41: 
				setScaleCenter(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 42: 
				result = getAngle(cx, thisObject, args);
				break;
			case 43: 
				result = getTag(cx, thisObject, args);
				break;
			case 44: 
				result = getScaleY(cx, thisObject, args);
				break;
			case 45: 
				result = getScaleX(cx, thisObject, args);
				break;
			case 46: 
				result = getRotationCenter(cx, thisObject, args);
				break;
			case 47: 
				transform(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 48: 
				result = getHeight(cx, thisObject, args);
				break;
			case 49: 
				result = getFollowParentTransformRotationCenter(cx, thisObject, args);
				break;
			case 50: 
				clearTransforms(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 51: 
				removeTransformChild(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 52: 
				setWidth(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 53: 
				clearTransform(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 54: 
				rotateFromAxis(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 55: 
				result = getCenter(cx, thisObject, args);
				break;
			case 56: 
				dispose(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 57: 
				result = getScaleCenter(cx, thisObject, args);
				break;
			case 58: 
				result = getFollowParentTransformFrameIndex(cx, thisObject, args);
				break;
			case 59: 
				blendFunc(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 60: 
				rotateFrom(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 61: 
				setData(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 62: 
				color(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 63: 
				setZ(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 64: 
				result = getFollowParentTransformColor(cx, thisObject, args);
				break;
			case 65: 
				result = getY(cx, thisObject, args);
				break;
			case 66: 
				setX(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 67: 
				addTransformChild(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 68: 
				setDebug(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 69: 
				setY(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 70: 
				result = getX(cx, thisObject, args);
				break;
			case 71: 
				addTransformChildWithRelativePosition(cx, thisObject, args);
				result = Undefined.instance;
				break;
			case 72: 
				result = getImage(cx, thisObject, args);
				break;
			case 73: 
				result = getZ(cx, thisObject, args);
				break;
			case 74: 
				setFollowParentTransformScale(cx, thisObject, args);
				result = Undefined.instance;
				break;
			default: 
				// Only reached for a tagged function whose id has no case here; the id is the
				// exception message.
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}
	
	/**
	 * Upper bound of the property ids; findInstanceIdInfo and the switches below use ids 1 through
	 * this value.
	 */
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}
	
	// Maps a property name to its instance id info, or 0 if the name is unknown.
	protected int findInstanceIdInfo(String s)
	{
		int attributeId = 0;
		String name = null;
		
		// Same length-then-character scheme as findPrototypeId. Example: 'alpha' has length 5 and
		// charAt(1) is 'l', giving 18; 'x' has length 1 and gives 23 without any name check.
		switch (s.length())
		{
			case 1: 
			{
				char c = s.charAt(0);
				if (c == 'x')
				{
					attributeId = 23;
				}
				else if (c == 'y')
				{
					attributeId = 21;
				}
				else if (c == 'z')
				{
					attributeId = 20;
				}
				break;
			}
			case 3: 
				name = "tag";
				attributeId = 5;
				break;
			case 4: 
				name = "data";
				attributeId = 8;
				break;
			case 5: 
				switch (s.charAt(1))
				{
					case 'e':  
						name = "debug";
						attributeId = 11;
						break;
					case 'i':  
						name = "width";
						attributeId = 6;
						break;
					case 'l':  
						name = "alpha";
						attributeId = 18;
						break;
					case 'm':  
						name = "image";
						attributeId = 9;
						break;
					case 'n':  
						name = "angle";
						attributeId = 14;
						break;
				}
				break;
			case 6: 
				switch (s.charAt(5))
				{
					case 't':  
						name = "height";
						attributeId = 17;
						break;
					case 'X':  
						name = "scaleX";
						attributeId = 1;
						break;
					case 'Y':  
						name = "scaleY";
						attributeId = 3;
						break;
					case 'r':  
						name = "center";
						attributeId = 16;
						break;
				}
				break;
			case 11: 
				name = "scaleCenter";
				attributeId = 4;
				break;
			case 14: 
				name = "rotationCenter";
				attributeId = 10;
				break;
			case 25: 
				name = "followParentTransformSize";
				attributeId = 19;
				break;
			// Index 21 is the first letter after the 21-character prefix followParentTransform:
			// 'C' starts Color and 'S' starts Scale.
			case 26: 
			{
				char c = s.charAt(21);
				if (c == 'C')
				{
					name = "followParentTransformColor";
					attributeId = 22;
				}
				else if (c == 'S')
				{
					name = "followParentTransformScale";
					attributeId = 7;
				}
				break;
			}
			case 29: 
			{
				// Same position as above: 'P' starts Position and 'R' starts Rotation, both 29
				// characters long.
				char c = s.charAt(21);
				if (c == 'P')
				{
					name = "followParentTransformPosition";
					attributeId = 12;
				}
				else if (c == 'R')
				{
					name = "followParentTransformRotation";
					attributeId = 2;
				}
				break;
			}
			case 31: 
				name = "followParentTransformFrameIndex";
				attributeId = 13;
				break;
			case 35: 
				name = "followParentTransformRotationCenter";
				attributeId = 15;
		}
		
		// Resets a partial match to 0 exactly as findPrototypeId does, so 'widty' cannot pass for
		// 'width'.
		if ((name != null) && (name != s) && (!name.equals(s)))
		{
			attributeId = 0;
		}
		
		// A found id is packed with the PERMANENT attribute through instanceIdInfo, so the
		// property cannot be deleted from script; 0 still means not found.
		return attributeId != 0 ? instanceIdInfo(PERMANENT, attributeId) : attributeId;
	}
	
	/**
	 * Reverse of findInstanceIdInfo: each id here must give back the name that findInstanceIdInfo
	 * maps to it, for example 18 to 'alpha'.
	 */
	protected String getInstanceIdName(int id)
	{
		String s;
		switch (id)
		{
			case 1: 
				s = "scaleX";
				break;
			case 2: 
				s = "followParentTransformRotation";
				break;
			case 3: 
				s = "scaleY";
				break;
			case 4: 
				s = "scaleCenter";
				break;
			case 5: 
				s = "tag";
				break;
			case 6: 
				s = "width";
				break;
			case 7: 
				s = "followParentTransformScale";
				break;
			case 8: 
				s = "data";
				break;
			case 9: 
				s = "image";
				break;
			case 10: 
				s = "rotationCenter";
				break;
			case 11: 
				s = "debug";
				break;
			case 12: 
				s = "followParentTransformPosition";
				break;
			case 13: 
				s = "followParentTransformFrameIndex";
				break;
			case 14: 
				s = "angle";
				break;
			case 15: 
				s = "followParentTransformRotationCenter";
				break;
			case 16: 
				s = "center";
				break;
			case 17: 
				s = "height";
				break;
			case 18: 
				s = "alpha";
				break;
			case 19: 
				s = "followParentTransformSize";
				break;
			case 20: 
				s = "z";
				break;
			case 21: 
				s = "y";
				break;
			case 22: 
				s = "followParentTransformColor";
				break;
			case 23: 
				s = "x";
				break;
			default: 
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return s;
	}
	
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// Starts from start and walks up the chain to the first SpriteProxyPrototype, so reading a
		// property on a script object uses that object's own Java proxy; this prototype is only
		// the fallback when none is found.
		SpriteProxyPrototype proxy = this;
		while ((start != null) && (!(start instanceof SpriteProxyPrototype))) {
			start = start.getPrototype();
		}
		if ((start instanceof SpriteProxyPrototype)) {
			proxy = (SpriteProxyPrototype)start;
		}
		Object result;
		// Ids match findInstanceIdInfo: 'alpha' resolves to 18, and case 18 calls getter_alpha on
		// the object found above.
		switch (id)
		{
			case 1: 
				result = proxy.getter_scaleX();
				break;
			case 2: 
				result = proxy.getter_followParentTransformRotation();
				break;
			case 3: 
				result = proxy.getter_scaleY();
				break;
			case 4: 
				result = proxy.getter_scaleCenter();
				break;
			case 5: 
				result = proxy.getter_tag();
				break;
			case 6: 
				result = proxy.getter_width();
				break;
			case 7: 
				result = proxy.getter_followParentTransformScale();
				break;
			case 8: 
				result = proxy.getter_data();
				break;
			case 9: 
				result = proxy.getter_image();
				break;
			case 10: 
				result = proxy.getter_rotationCenter();
				break;
			case 11: 
				result = proxy.getter_debug();
				break;
			case 12: 
				result = proxy.getter_followParentTransformPosition();
				break;
			case 13: 
				result = proxy.getter_followParentTransformFrameIndex();
				break;
			case 14: 
				result = proxy.getter_angle();
				break;
			case 15: 
				result = proxy.getter_followParentTransformRotationCenter();
				break;
			case 16: 
				result = proxy.getter_center();
				break;
			case 17: 
				result = proxy.getter_height();
				break;
			case 18: 
				result = proxy.getter_alpha();
				break;
			case 19: 
				result = proxy.getter_followParentTransformSize();
				break;
			case 20: 
				result = proxy.getter_z();
				break;
			case 21: 
				result = proxy.getter_y();
				break;
			case 22: 
				result = proxy.getter_followParentTransformColor();
				break;
			case 23: 
				result = proxy.getter_x();
				break;
			default: 
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}
	
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Resolves the target object the same way as getInstanceIdValue, so an assignment lands on
		// the Java proxy of the object being written to.
		SpriteProxyPrototype proxy = this;
		while ((start != null) && (!(start instanceof SpriteProxyPrototype))) {
			start = start.getPrototype();
		}
		if ((start instanceof SpriteProxyPrototype)) {
			proxy = (SpriteProxyPrototype)start;
		}
		// Example: assigning sprite.width = 120 resolves 'width' to 6, and case 6 passes 120 to
		// setter_width, which converts it to int before calling the proxy.
		switch (id)
		{
			case 1: 
				proxy.setter_scaleX(value);
				break;
			case 2: 
				proxy.setter_followParentTransformRotation(value);
				break;
			case 3: 
				proxy.setter_scaleY(value);
				break;
			case 4: 
				proxy.setter_scaleCenter(value);
				break;
			case 5: 
				proxy.setter_tag(value);
				break;
			case 6: 
				proxy.setter_width(value);
				break;
			case 7: 
				proxy.setter_followParentTransformScale(value);
				break;
			case 8: 
				proxy.setter_data(value);
				break;
			case 9: 
				proxy.setter_image(value);
				break;
			case 10: 
				proxy.setter_rotationCenter(value);
				break;
			case 11: 
				proxy.setter_debug(value);
				break;
			case 12: 
				proxy.setter_followParentTransformPosition(value);
				break;
			case 13: 
				proxy.setter_followParentTransformFrameIndex(value);
				break;
			case 14: 
				proxy.setter_angle(value);
				break;
			case 15: 
				proxy.setter_followParentTransformRotationCenter(value);
				break;
			case 16: 
				proxy.setter_center(value);
				break;
			case 17: 
				proxy.setter_height(value);
				break;
			case 18: 
				proxy.setter_alpha(value);
				break;
			case 19: 
				proxy.setter_followParentTransformSize(value);
				break;
			case 20: 
				proxy.setter_z(value);
				break;
			case 21: 
				proxy.setter_y(value);
				break;
			case 22: 
				proxy.setter_followParentTransformColor(value);
				break;
			case 23: 
				proxy.setter_x(value);
				break;
			default: 
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	
	/**
	 * Script-visible class name, the same CLASS_TAG value used to tag the method functions.
	 */
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
