/*
 * Exposes a module to Rhino JavaScript: its constants, its methods and nine named properties, each
 * found by a small integer id through Rhino's id-based lookup. Method names go through
 * findPrototypeId to an id. initPrototypeId registers that id under CLASS_TAG, and execIdCall
 * handles the call by creating a new proxy for the named Java class. Property names go through
 * findInstanceIdInfo. getInstanceIdValue then looks up a proxy binding on first read and caches it
 * in an API_ field, and setInstanceIdValue either replaces that cache or defines a plain property.
 * One static instance acts as the shared prototype: the first instance built of exactly this class
 * becomes it, and dispose clears it.
 */
package com.googlecode.quabedor;

import com.googlecode.quabedor.proxy.GameViewProxyPrototype;
import com.googlecode.quabedor.proxy.MapSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.ParticlesProxyPrototype;
import com.googlecode.quabedor.proxy.SceneProxyPrototype;
import com.googlecode.quabedor.proxy.SoundPoolProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteSheetProxyPrototype;
import com.googlecode.quabedor.proxy.TextSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.TransformProxyPrototype;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class QuabedorModulePrototype
	extends KrollModulePrototype
{
	/**
	 * Tag used when initPrototypeId registers each method and checked by execIdCall to tell this
	 * class's methods from inherited ones; getClassName also returns it.
	 */
	private static final String CLASS_TAG = "Quicktigame2dModule"; //$NON-NLS-1$
	private static final boolean DBG = TiConfig.LOGD;

	private static final String TAG = "Quicktigame2dModulePrototype"; //$NON-NLS-1$
	/**
	 * Shared prototype instance, set only by the first constructor run for exactly this class and
	 * reset to null by dispose; getPrototype chains every other instance to it.
	 */
	private static QuabedorModulePrototype quabedorModulePrototype;

	public static QuabedorModulePrototype getProxyPrototype()
	{
		return quabedorModulePrototype;
	}

	/**
	 * After this, getProxyPrototype returns null until the constructor builds a new instance of
	 * exactly this class.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()"); //$NON-NLS-1$
		}

		quabedorModulePrototype = null;
	}

	/**
	 * The shared instance chains to the base module prototype, and every other instance chains to
	 * the shared one, so they inherit its methods and cached properties.
	 */
	public Scriptable getPrototype()
	{
		return this == quabedorModulePrototype
					 ? KrollModulePrototype.getProxyPrototype()
					 : quabedorModulePrototype;
	}

	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

	/**
	 * Builds the QuabedorModule Java object behind this script object, passing the JavaScript
	 * arguments and creation URL through unchanged.
	 */
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		return KrollProxy.createProxy(QuabedorModule.class, getRhinoObject(), args, creationUrl);
	}

	public QuabedorModulePrototype() {
		// Subclass instances never become the shared prototype, and the class is registered as
		// used only once, by whichever instance takes that role.
		if (quabedorModulePrototype == null && getClass().equals(QuabedorModulePrototype.class)) {
			quabedorModulePrototype = this;

			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}

		// Every instance, shared or not, gets the module flag and its own full set of constants
		// below, each stored with exactly the value written.
		isModule = true;
	putConst("ANIMATION_CURVE_QUART_INOUT", this, 28);
	putConst("OPENGL_NEAREST", this, 9728);
	putConst("ANIMATION_CURVE_CUBIC_OUT", this, 2);
	putConst("ANIMATION_CURVE_BACK_IN", this, 5);
	putConst("MAP_HEXAGONAL", this, 2);
	putConst("MAP_ISOMETRIC", this, 1);
	putConst("ANIMATION_CURVE_ELASTIC_IN", this, 8);
	putConst("ANIMATION_CURVE_CIRC_INOUT", this, 22);
	putConst("ANIMATION_CURVE_EASE_IN_OUT", this, 0);
	putConst("ANIMATION_CURVE_EXPO_IN", this, 14);
	putConst("ENGINE_TIMER_NSTIMER", this, 0);
	putConst("ANIMATION_CURVE_CUBIC_IN", this, 1);
	putConst("ANIMATION_CURVE_EASE_OUT", this, 2);
	putConst("Y", this, 1);
	putConst("ANIMATION_CURVE_QUAD_IN", this, 17);
	putConst("X", this, 0);
	putConst("ANIMATION_CURVE_SINE_IN", this, 20);
	putConst("ANIMATION_CURVE_BOUNCE_IN", this, 11);
	putConst("ANIMATION_CURVE_CIRC_OUT", this, 24);
	putConst("Z", this, 2);
	putConst("ANIMATION_CURVE_ELASTIC_OUT", this, 9);
	putConst("ANIMATION_CURVE_EASE_IN", this, 1);
	putConst("ANIMATION_CURVE_CUBIC_INOUT", this, 0);
	putConst("ANIMATION_CURVE_ELASTIC_INOUT", this, 7);
	putConst("ANIMATION_CURVE_LINEAR", this, 3);
	putConst("ENGINE_TIMER_DEFAULT", this, 0);
	putConst("ANIMATION_CURVE_BACK_INOUT", this, 4);
	putConst("OPENGL_NICEST", this, 4354);
	putConst("ANIMATION_CURVE_BOUNCE_OUT", this, 12);
	putConst("ANIMATION_CURVE_CIRC_IN", this, 23);
	putConst("ANIMATION_CURVE_EXPO_INOUT", this, 13);
	putConst("ANIMATION_CURVE_QUART_IN", this, 29);
	putConst("OPENGL_FASTEST", this, 4353);
	putConst("OPENGL_LINEAR", this, 9729);
	putConst("ANIMATION_CURVE_BOUNCE_INOUT", this, 10);
	putConst("ANIMATION_CURVE_QUAD_OUT", this, 18);
	putConst("ANIMATION_CURVE_QUINT_INOUT", this, 25);
	putConst("ANIMATION_CURVE_QUINT_OUT", this, 27);
	putConst("ANIMATION_CURVE_EXPO_OUT", this, 15);
	putConst("ANIMATION_CURVE_QUAD_INOUT", this, 16);
	putConst("ANIMATION_CURVE_SINE_INOUT", this, 19);
	putConst("ANIMATION_CURVE_QUINT_IN", this, 26);
	putConst("ANIMATION_CURVE_SINE_OUT", this, 21);
	putConst("MAP_ORTHOGONAL", this, 0);
	putConst("ANIMATION_CURVE_QUART_OUT", this, 30);
	putConst("ENGINE_TIMER_DISPLAYLINK", this, 1);
	putConst("ANIMATION_CURVE_BACK_OUT", this, 6);
	}

	/**
	 * Property ids run from 1 to 9 with no gaps, and MAX_INSTANCE_ID must equal the highest one;
	 * findInstanceIdInfo, getInstanceIdName, getInstanceIdValue and setInstanceIdValue all switch
	 * on these same ids.
	 */
	private static final int ISTART = 0,
		Id_SoundPool = ISTART + 1,
		Id_Particles = ISTART + 2,
		Id_Transform = ISTART + 3,
		Id_Scene = ISTART + 4,
		Id_TextSprite = ISTART + 5,
		Id_GameView = ISTART + 6,
		Id_SpriteSheet = ISTART + 7,
		Id_MapSprite = ISTART + 8,
		Id_Sprite = ISTART + 9;
	public static final int MAX_INSTANCE_ID = ISTART + 9;

	/**
	 * A null field here means the binding has not been fetched yet; getInstanceIdValue fills it on
	 * first read, and setInstanceIdValue overwrites it when given a Proxy.
	 */
	private Object API_SoundPool = null;
	private Object API_Particles = null;
	private Object API_Transform = null;
	private Object API_Scene = null;
	private Object API_TextSprite = null;
	private Object API_GameView = null;
	private Object API_SpriteSheet = null;
	private Object API_MapSprite = null;
	private Object API_Sprite = null;

	/**
	 * Method ids cover 1 to 10 but are not in declaration order, and MAX_PROTOTYPE_ID must stay
	 * 10; any new id needs a case in findPrototypeId, initPrototypeId and execIdCall.
	 */
	private static final int
		Id_constructor = 1,
		Id_createSoundPool = 6,
		Id_createParticles = 4,
		Id_createTransform = 10,
		Id_createScene = 5,
		Id_createTextSprite = 9,
		Id_createGameView = 2,
		Id_createSpriteSheet = 8,
		Id_createMapSprite = 3,
		Id_createSprite = 7;
	public static final int MAX_PROTOTYPE_ID = 10;

	/*
	  Gets the maximum id of a prototype method.
	  @return the id
	 */
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	/*
	  Find prototype ID for s.  ((String) id)
	  @param s name of prototype method
	  @return id of prototype method or 0 if not found
	 */
	protected int findPrototypeId(String s)
	{
		// Picks one candidate by length, and by one letter where a length is shared, then checks
		// the whole name; for example "createSprite" has length 12 and gives 7, while
		// "createSprixe" also has length 12 but fails the check and gives 0.
		int c, id = 0;
		String X = null;
		switch (s.length()) {
		case 11:
			 {
				// "constructor" and "createScene" both have 11 letters and differ first at index 1.
				c = s.charAt(1);
				switch (c) {
				case 'o':
					X = "constructor"; //$NON-NLS-1$
					id = Id_constructor;
					break;
				case 'r':
					X = "createScene"; //$NON-NLS-1$
					id = Id_createScene;
					break;
				}
			}
			break;
		case 12:
			X = "createSprite"; //$NON-NLS-1$
			id = Id_createSprite;
			break;
		case 14:
			X = "createGameView"; //$NON-NLS-1$
			id = Id_createGameView;
			break;
		case 15:
			// Index 6 is the first letter after "create", so "createParticles" gives 'P' and id 4;
			// any other letter leaves X null and returns 0.
			switch (s.charAt(6)) {
			case 'M':
				X = "createMapSprite"; //$NON-NLS-1$
				id = Id_createMapSprite;
				break;
			case 'P':
				X = "createParticles"; //$NON-NLS-1$
				id = Id_createParticles;
				break;
			case 'S':
				X = "createSoundPool"; //$NON-NLS-1$
				id = Id_createSoundPool;
				break;
			case 'T':
				X = "createTransform"; //$NON-NLS-1$
				id = Id_createTransform;
				break;
			}
			break;
		case 16:
			X = "createTextSprite"; //$NON-NLS-1$
			id = Id_createTextSprite;
			break;
		case 17:
			X = "createSpriteSheet"; //$NON-NLS-1$
			id = Id_createSpriteSheet;
			break;
		}
		// The reference test is only a shortcut before equals; a name whose length or letter
		// matched no case keeps X null and id 0.
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}

		return id;
	}

	/**
	  Class identifier
	 */
	public String getClassName()
	{
		return CLASS_TAG;
	}

	/*
	  Gets the maximum id of a prototype instance.
	  @return the id
	 */
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	/*
	  Sets attributes and their behaviours of a prototype method.
	 */
	protected void initPrototypeId(int id)
	{
		// The constructor takes no declared arguments and every create method declares one; ids
		// this class does not know go to the superclass, so inherited module methods still get
		// registered.
		String s;
		int arity;
		switch (id) {
		case Id_constructor:
			arity = 0;
			s = "constructor"; //$NON-NLS-1$
			break;
		case Id_createSoundPool:
			arity = 1;
			s = "createSoundPool"; //$NON-NLS-1$
			break;
		case Id_createParticles:
			arity = 1;
			s = "createParticles"; //$NON-NLS-1$
			break;
		case Id_createTransform:
			arity = 1;
			s = "createTransform"; //$NON-NLS-1$
			break;
		case Id_createScene:
			arity = 1;
			s = "createScene"; //$NON-NLS-1$
			break;
		case Id_createTextSprite:
			arity = 1;
			s = "createTextSprite"; //$NON-NLS-1$
			break;
		case Id_createGameView:
			arity = 1;
			s = "createGameView"; //$NON-NLS-1$
			break;
		case Id_createSpriteSheet:
			arity = 1;
			s = "createSpriteSheet"; //$NON-NLS-1$
			break;
		case Id_createMapSprite:
			arity = 1;
			s = "createMapSprite"; //$NON-NLS-1$
			break;
		case Id_createSprite:
			arity = 1;
			s = "createSprite"; //$NON-NLS-1$
			break;
		default:
			super.initPrototypeId(id);
			return;
		}
		// Registering under CLASS_TAG is what lets execIdCall claim these functions instead of
		// passing them to the superclass.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	/*
	Executes the specified method of a prototype.
	 */
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
							 Scriptable thisObj, Object[] args)
	{
		// Functions registered by a parent prototype carry another tag and are handled there.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		while (thisObj != null && !(thisObj instanceof QuabedorModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}

		Object result = null;

		// Each create call builds a new proxy from the Java class name, passing the script
		// arguments unchanged; these names must match the ones registered in the generated
		// bindings.
		int id = f.methodId();
		switch (id) {
		case Id_constructor:
			result = jsConstructor(scope, args);
			break;
		case Id_createSoundPool:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.SoundPoolProxy", args); //$NON-NLS-1$
			break;
		case Id_createParticles:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.ParticlesProxy", args); //$NON-NLS-1$
			break;
		case Id_createTransform:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.TransformProxy", args); //$NON-NLS-1$
			break;
		case Id_createScene:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.SceneProxy", args); //$NON-NLS-1$
			break;
		case Id_createTextSprite:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.TextSpriteProxy", args); //$NON-NLS-1$
			break;
		case Id_createGameView:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.GameViewProxy", args); //$NON-NLS-1$
			break;
		case Id_createSpriteSheet:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.SpriteSheetProxy", args); //$NON-NLS-1$
			break;
		case Id_createMapSprite:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.MapSpriteProxy", args); //$NON-NLS-1$
			break;
		case Id_createSprite:
				result = ProxyFactory.createRhinoProxy(cx, scope,
									 "com.googlecode.quabedor.proxy.SpriteProxy", args); //$NON-NLS-1$
			break;
		default:
			// A function tagged with CLASS_TAG but carrying an id not listed above is rejected
			// here.
			throw new IllegalArgumentException(String.valueOf(id));
		}

		return result;
	}

	/*
	  Find instance ID for s.  ((String) id)
	  @param s name of instance property
	  @return id info of instance property or 0 if not found
	 */
	protected int findInstanceIdInfo(String s)
	{
		// Uses the same scheme as findPrototypeId; the four nine-letter names differ at index 0,
		// so "Transform" gives 'T' and id 3, and "Scene" (length 5) gives id 4.
		int id = 0;
		String X = null;
		switch (s.length()) {
		case 5:
			X = "Scene"; //$NON-NLS-1$
			id = Id_Scene;
			break;
		case 6:
			X = "Sprite"; //$NON-NLS-1$
			id = Id_Sprite;
			break;
		case 8:
			X = "GameView"; //$NON-NLS-1$
			id = Id_GameView;
			break;
		case 9:
			switch (s.charAt(0)) {
			case 'M':
				X = "MapSprite"; //$NON-NLS-1$
				id = Id_MapSprite;
				break;
			case 'P':
				X = "Particles"; //$NON-NLS-1$
				id = Id_Particles;
				break;
			case 'S':
				X = "SoundPool"; //$NON-NLS-1$
				id = Id_SoundPool;
				break;
			case 'T':
				X = "Transform"; //$NON-NLS-1$
				id = Id_Transform;
				break;
			}
			break;
		case 10:
			X = "TextSprite"; //$NON-NLS-1$
			id = Id_TextSprite;
			break;
		case 11:
			X = "SpriteSheet"; //$NON-NLS-1$
			id = Id_SpriteSheet;
			break;
		}
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		if (id != 0) {
			// Packs the id together with Rhino's PERMANENT attribute, so scripts cannot delete
			// these properties; a result of 0 means the name is not one of them.
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	
	/**
	 * Reverses findInstanceIdInfo, turning each id back into its property name.
	 */
	protected String getInstanceIdName(int id)
	{
		String property;
		switch (id) {
		case Id_SoundPool:
			property = "SoundPool"; //$NON-NLS-1$
			break;
		case Id_Particles:
			property = "Particles"; //$NON-NLS-1$
			break;
		case Id_Transform:
			property = "Transform"; //$NON-NLS-1$
			break;
		case Id_Scene:
			property = "Scene"; //$NON-NLS-1$
			break;
		case Id_TextSprite:
			property = "TextSprite"; //$NON-NLS-1$
			break;
		case Id_GameView:
			property = "GameView"; //$NON-NLS-1$
			break;
		case Id_SpriteSheet:
			property = "SpriteSheet"; //$NON-NLS-1$
			break;
		case Id_MapSprite:
			property = "MapSprite"; //$NON-NLS-1$
			break;
		case Id_Sprite:
			property = "Sprite"; //$NON-NLS-1$
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return property;
	}

	/*
	  Returns the possible value of an instance
	  @return the value
	 */
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// Walks up from start to the nearest QuabedorModulePrototype, falling back to this one, so
		// the cache used is that object's fields.
		QuabedorModulePrototype proto = this;
		while (start != null && !(start instanceof QuabedorModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof QuabedorModulePrototype) {
			proto = (QuabedorModulePrototype) start;
		}
		Object results = null;
		Context cx = null;
		Scriptable scope = null;
		// On first read of a property, the binding is fetched with the thread's current Rhino
		// context and the global scope, then stored, so later reads return the same object; for
		// example, reading Sprite fills API_Sprite with the SpriteProxy binding.
		switch (id) {
		case Id_SoundPool:
		if (proto.API_SoundPool == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_SoundPool = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.SoundPoolProxy", SoundPoolProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_SoundPool;
			break;
		case Id_Particles:
		if (proto.API_Particles == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_Particles = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.ParticlesProxy", ParticlesProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_Particles;
			break;
		case Id_Transform:
		if (proto.API_Transform == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_Transform = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.TransformProxy", TransformProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_Transform;
			break;
		case Id_Scene:
		if (proto.API_Scene == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_Scene = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.SceneProxy", SceneProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_Scene;
			break;
		case Id_TextSprite:
		if (proto.API_TextSprite == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_TextSprite = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.TextSpriteProxy", TextSpriteProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_TextSprite;
			break;
		case Id_GameView:
		if (proto.API_GameView == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_GameView = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.GameViewProxy", GameViewProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_GameView;
			break;
		case Id_SpriteSheet:
		if (proto.API_SpriteSheet == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_SpriteSheet = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.SpriteSheetProxy", SpriteSheetProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_SpriteSheet;
			break;
		case Id_MapSprite:
		if (proto.API_MapSprite == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_MapSprite = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.MapSpriteProxy", MapSpriteProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_MapSprite;
			break;
		case Id_Sprite:
		if (proto.API_Sprite == null) {
				cx = Context.getCurrentContext();
				scope = RhinoRuntime.getGlobalScope();
				proto.API_Sprite = KrollBindings.getProxyBinding(cx, scope, "com.googlecode.quabedor.proxy.SpriteProxy", SpriteProxyPrototype.class); //$NON-NLS-1$
		}
		results = proto.API_Sprite;
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return results;
	}

	/*
	Applies the given value to the instance with the given id.
	 */
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Finds the owning prototype the same way as getInstanceIdValue; orig keeps the object the
		// script assigned to, because values that are not proxies are stored there.
		QuabedorModulePrototype proto = this;
		Scriptable orig = start;

		while (start != null && !(start instanceof QuabedorModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof QuabedorModulePrototype) {
			proto = (QuabedorModulePrototype) start;
		}

		// A Proxy replaces the cached binding, while any other value, such as a number, is defined
		// as an ordinary property with no attributes on orig and leaves the cache unchanged.
		boolean checked = value instanceof Proxy;

		switch (id) {
		case Id_SoundPool:
		if (checked) {
			proto.API_SoundPool = value;
		} else {
			defineProperty(orig, "SoundPool", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_Particles:
		if (checked) {
			proto.API_Particles = value;
		} else {
			defineProperty(orig, "Particles", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_Transform:
		if (checked) {
			proto.API_Transform = value;
		} else {
			defineProperty(orig, "Transform", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_Scene:
		if (checked) {
			proto.API_Scene = value;
		} else {
			defineProperty(orig, "Scene", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_TextSprite:
		if (checked) {
			proto.API_TextSprite = value;
		} else {
			defineProperty(orig, "TextSprite", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_GameView:
		if (checked) {
			proto.API_GameView = value;
		} else {
			defineProperty(orig, "GameView", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_SpriteSheet:
		if (checked) {
			proto.API_SpriteSheet = value;
		} else {
			defineProperty(orig, "SpriteSheet", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_MapSprite:
		if (checked) {
			proto.API_MapSprite = value;
		} else {
			defineProperty(orig, "MapSprite", value, 0); //$NON-NLS-1$
		}
			break;
		case Id_Sprite:
		if (checked) {
			proto.API_Sprite = value;
		} else {
			defineProperty(orig, "Sprite", value, 0); //$NON-NLS-1$
		}
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}
}
