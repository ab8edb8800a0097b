/*
 * Connects the Rhino JavaScript engine to MapSpriteProxy objects, so a script's method calls and
 * property reads or writes on a map sprite become calls on the Java proxy, with arguments and
 * results converted by TypeConverter. Lookup happens in two steps: findPrototypeId and
 * findInstanceIdInfo turn a member name into a small integer id, and execIdCall,
 * getInstanceIdValue and setInstanceIdValue switch on that id to the matching wrapper or
 * getter_/setter_ method. One shared instance, registered by the constructor, is the prototype of
 * all other instances and links on to SpriteProxyPrototype. Ids with no case here are passed to
 * the SpriteProxyPrototype implementation.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;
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
 * Sits one level below SpriteProxyPrototype. getParent names that class and getPrototype returns
 * its shared instance, so the Java class hierarchy and the JavaScript prototype chain line up.
 */
public class MapSpriteProxyPrototype extends SpriteProxyPrototype {
    /**
     * Read once when the class loads. When false, every Log.d trace in the wrappers and accessors
     * is skipped, but the Log.e messages for wrongly typed values are still written.
     */
    private static final boolean DBG = TiConfig.LOGD;
    private static final String TAG = "MapSpriteProxyPrototype";

    /**
     * Attached to each function that initPrototypeId creates and checked at the start of
     * execIdCall, so a call is handled here only when its function came from this class.
     * getClassName also returns it as the JavaScript class name.
     */
    private static final String CLASS_TAG = "MapSpriteProxy";

    /**
     * Each limit must equal the last id declared at the bottom of the class: 19 property ids
     * (Id_orientation = 1 through Id_mapSize = 19) and 46 method ids (Id_constructor = 1 through
     * Id_getMapSize = 46). A new member needs the matching limit raised, otherwise its id falls
     * outside the range that getMaxInstanceId or getMaxPrototypeId reports.
     */
    public static final int MAX_INSTANCE_ID = 19, MAX_PROTOTYPE_ID = 46;

    /**
     * The single registered prototype instance. The first constructor call on this exact class
     * sets it and dispose clears it; getPrototype uses it to link every other instance into the
     * chain.
     */
    private static MapSpriteProxyPrototype mapSpriteProxyPrototype;

    /**
     * Returns null before any instance of this exact class has been built, and again after dispose
     * until a new one is constructed.
     */
    public static MapSpriteProxyPrototype getProxyPrototype() {
        return mapSpriteProxyPrototype;
    }

    /**
     * Clearing the field lets the next constructed instance register itself again. Until that
     * happens getProxyPrototype returns null, and getPrototype returns null for every instance,
     * the old shared one included, because none of them is identical to a null field.
     */
    @SuppressWarnings("unused")
    public static void dispose() {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mapSpriteProxyPrototype = null;
    }

    /**
     * Only the first instance whose runtime class is exactly MapSpriteProxyPrototype becomes the
     * shared prototype and is registered with KrollGeneratedBindings. Later instances and
     * instances of subclasses skip both steps, so registration happens once per dispose cycle.
     */
    public MapSpriteProxyPrototype() {
        if (mapSpriteProxyPrototype == null && this.getClass()
                .equals(MapSpriteProxyPrototype.class)) {
            mapSpriteProxyPrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
        }
    }

    /**
     * Builds a three-level chain. An ordinary instance returns the shared MapSpriteProxyPrototype,
     * and the shared instance returns SpriteProxyPrototype's shared instance. A sprite created
     * from script therefore reaches the members defined here first and the parent's members after
     * them.
     */
    public Scriptable getPrototype() {
        if (this == mapSpriteProxyPrototype) {
            return SpriteProxyPrototype.getProxyPrototype();
        }
        return mapSpriteProxyPrototype;
    }

    /**
     * Gives the parent binding as a Class object, matching the Scriptable that getPrototype
     * returns for the shared instance.
     */
    @Override
    protected Class<? extends Proxy> getParent() {
        return SpriteProxyPrototype.class;
    }

    /**
     * Creates the native MapSpriteProxy behind a new JavaScript object. The constructor arguments,
     * this object's Rhino object and the creation URL are passed unchanged to
     * KrollProxy.createProxy.
     */
    @Override
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
        return KrollProxy.createProxy(MapSpriteProxy.class, getRhinoObject(), args, creationUrl);
    }

    // Methods

    public void setFirstgid(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setFirstgid()");
        }
        try {
            // Every method wrapper below has the same shape. thisObj is the object that execIdCall
            // found on the prototype chain, and its getProxy() supplies the native MapSpriteProxy.
            // If execIdCall found no such object, thisObj is null and this line throws, and the
            // catch at the end of the block turns that into a script error like any other failure
            // here.
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            // Only too few arguments are rejected. Extra arguments are ignored, so setFirstgid(3,
            // 9) passes 3 to the proxy.
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setFirstgid: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            // TypeConverter turns the JavaScript value into a Java int, with thisObj as the scope
            // for the conversion.
            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setFirstgid(arg0);
        } catch (Throwable t) {
            // Context.throwAsScriptRuntimeEx always throws. A Throwable from the cast, the
            // argument check, the conversion or the proxy call therefore reaches the script as a
            // runtime exception, and this method never returns normally after a failure.
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Takes one int and forwards it to MapSpriteProxy.stop. The method returns nothing, so
     * execIdCall leaves the script-visible result as undefined.
     */
    public void stop(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "stop()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "stop: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.stop(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Converts the first argument to a Java object and casts it to List before calling the proxy.
     * A value that does not convert to a List fails the cast, and the catch rethrows that as a
     * script error. The proxy's boolean is boxed and handed back to JavaScript.
     */
    public Object updateTiles(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "updateTiles()");
        }
        // Starts as JavaScript undefined and is replaced only when the proxy call succeeds. On
        // failure the catch throws before the return is reached, so undefined is never returned in
        // place of a real answer.
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "updateTiles: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final List arg0 = (List) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            final boolean jsResult = proxy.updateTiles(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * The only wrapper that needs five arguments. Arguments 0, 2, 3 and 4 are converted to int and
     * argument 1 stays a generic converted object, and all five go to MapSpriteProxy.animate in
     * the order received. A call with four arguments fails the count check, and a sixth argument
     * is ignored.
     */
    public void animate(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "animate()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 5) {
                throw new IllegalArgumentException(
                        "animate: Invalid number of arguments. Expected 5 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            // Unlike its neighbours, this argument keeps whatever Java type TypeConverter
            // produces, so MapSpriteProxy.animate receives it untyped.
            final Object arg1 = TypeConverter.jsObjectToJavaObject(args[1], thisObj);

            final int arg2 = TypeConverter.jsObjectToJavaInt(args[2], thisObj);

            final int arg3 = TypeConverter.jsObjectToJavaInt(args[3], thisObj);

            final int arg4 = TypeConverter.jsObjectToJavaInt(args[4], thisObj);

            proxy.animate(arg0, arg1, arg2, arg3, arg4);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Takes no arguments and makes no count check, so any arguments given are ignored. The int
     * from the proxy is autoboxed to Integer before it goes back to the script.
     */
    public Object getTileCount(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileCount()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getTileCount();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Forwards one int. The margin property reaches the same proxy setter through setter_margin,
     * which also converts to int but has no argument-count check and no try/catch of its own.
     */
    public void setMargin(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setMargin()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setMargin: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setMargin(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * There is no setTileCountY method. Assigning the tileCountY property takes the setProperty
     * branch in setInstanceIdValue, and no MapSpriteProxy setter is called there.
     */
    public Object getTileCountY(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileCountY()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getTileCountY();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's int boxed as Integer. Like getTileCountY it has no method-form setter,
     * and the tileCountX property is also handled by setProperty when it is assigned.
     */
    public Object getTileCountX(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileCountX()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getTileCountX();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Expects an argument that TypeConverter turns into a HashMap. Any other result fails the cast
     * and is rethrown as a script error. The boolean from MapSpriteProxy.updateTile is returned to
     * the caller.
     */
    public Object updateTile(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "updateTile()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "updateTile: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            final boolean jsResult = proxy.updateTile(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Converts its one argument to int and returns the proxy's boolean. execIdCall passes that
     * result back to the script, whereas the void setters leave the call's result undefined.
     */
    public Object flipTile(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "flipTile()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "flipTile: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            final boolean jsResult = proxy.flipTile(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * No-argument getter whose int result is boxed for JavaScript. The border property's
     * getter_border calls the same proxy method.
     */
    public Object getBorder(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getBorder()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getBorder();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Accepts any number of arguments, each becoming one array element. setTilesets(a, b) sends a
     * two-element Object[], and setTilesets() sends an empty array because this wrapper makes no
     * count check. The tilesets property instead takes a single JavaScript array.
     */
    public void setTilesets(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTilesets()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());

            // args.length + 0 is never negative, so the guard always yields args.length, and
            // element i is converted from args[i].
            final Object[] arg0 = new Object[args.length + 0 < 0 ? 0 : args.length + 0];
            for (int i = 0; i < arg0.length; i++) {
                // Elements are converted with this prototype as the scope, not thisObj as in the
                // single-argument wrappers.
                arg0[i] = TypeConverter.jsObjectToJavaObject(args[i + 0], this);
            }

            proxy.setTilesets(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Tile sizes are floats, while the map's width and height are ints. The float is autoboxed to
     * Float for JavaScript.
     */
    public Object getTileHeight(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileHeight()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final float jsResult = proxy.getTileHeight();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's boolean boxed as Boolean. Its counterpart setIsSubLayer accepts only a
     * value that is already a Boolean.
     */
    public Object getIsSubLayer(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getIsSubLayer()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final boolean jsResult = proxy.getIsSubLayer();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Reads the proxy's int through getFirstgid, the same call that the firstgid property's getter
     * makes.
     */
    public Object getFirstgid(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getFirstgid()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getFirstgid();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Looks up by one int argument. The HashMap answer becomes a JavaScript value through
     * javaObjectToJsObject with this prototype as scope, and its keys are whatever MapSpriteProxy
     * puts in the map.
     */
    public Object getTile(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTile()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "getTile: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            final HashMap jsResult = proxy.getTile(arg0);
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's int height boxed as Integer. setHeight and the height property write the
     * same value through the proxy.
     */
    public Object getHeight(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getHeight()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getHeight();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's boolean boxed as Boolean. The isTopLayer property reads the same value
     * through getter_isTopLayer.
     */
    public Object getIsTopLayer(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getIsTopLayer()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final boolean jsResult = proxy.getIsTopLayer();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Despite its name this wrapper returns a value: the proxy's boolean, which execIdCall passes
     * to the script. Its single argument must convert to a HashMap, otherwise the cast fails
     * inside the try.
     */
    public Object setTile(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTile()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setTile: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            final boolean jsResult = proxy.setTile(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's int margin boxed as Integer, and needs no arguments.
     */
    public Object getMargin(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getMargin()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getMargin();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Converts its argument to float rather than int, matching the float getter getTileTiltFactorY
     * and the tileTiltFactorY property.
     */
    public void setTileTiltFactorY(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTileTiltFactorY()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setTileTiltFactorY: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

            proxy.setTileTiltFactorY(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Orientation is passed as a plain int. This wrapper places no limit on its range, so any
     * limits come from MapSpriteProxy.setOrientation.
     */
    public void setOrientation(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setOrientation()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setOrientation: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setOrientation(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Built the same way as setTilesets: each argument becomes one Object[] element, so
     * setTiles(0, 1, 1) sends three elements. The tiles property instead expects one JavaScript
     * array and flattens it with jsArrayToJavaObjectArray.
     */
    public void setTiles(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTiles()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());

            final Object[] arg0 = new Object[args.length + 0 < 0 ? 0 : args.length + 0];
            for (int i = 0; i < arg0.length; i++) {
                arg0[i] = TypeConverter.jsObjectToJavaObject(args[i + 0], this);
            }

            proxy.setTiles(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Float conversion like setTileTiltFactorY, but for the X factor. The value goes straight to
     * MapSpriteProxy.setTileTiltFactorX.
     */
    public void setTileTiltFactorX(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTileTiltFactorX()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setTileTiltFactorX: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

            proxy.setTileTiltFactorX(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Returns the proxy's float boxed as Float. The tileTiltFactorY property returns the same
     * value through getter_tileTiltFactorY.
     */
    public Object getTileTiltFactorY(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileTiltFactorY()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final float jsResult = proxy.getTileTiltFactorY();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's int width boxed as Integer. Note that findPrototypeId tells getWidth
     * apart from getTiles by its last character, 'h' against 's'.
     */
    public Object getWidth(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getWidth()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getWidth();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Takes an int and returns the boolean from MapSpriteProxy.removeTile to the script.
     */
    public Object removeTile(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "removeTile()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "removeTile: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            final boolean jsResult = proxy.removeTile(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's float X tilt factor boxed as Float, with no arguments required.
     */
    public Object getTileTiltFactorX(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileTiltFactorX()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final float jsResult = proxy.getTileTiltFactorX();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Width is converted to int, so setWidth(10) and width = 10 both reach MapSpriteProxy.setWidth
     * with 10. Only the method form checks the argument count and wraps failures as script errors.
     */
    public void setWidth(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setWidth()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setWidth: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setWidth(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The single argument must convert to a HashMap. The proxy receives that map whole, and this
     * wrapper reads none of its keys.
     */
    public void setCenter(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setCenter()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setCenter: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            proxy.setCenter(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The HashMap from the proxy becomes a JavaScript value with this prototype as scope. The
     * center property returns the same conversion through getter_center.
     */
    public Object getCenter(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getCenter()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final HashMap jsResult = proxy.getCenter();
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Stricter than the isSubLayer property: a non-Boolean argument throws here instead of being
     * converted.
     */
    public void setIsSubLayer(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setIsSubLayer()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setIsSubLayer: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            // Rhino represents JavaScript true and false as java.lang.Boolean, so only those
            // values pass. A number such as 1 or a string throws here instead of being coerced.
            // The property form setter_isSubLayer only logs the same message and still converts
            // the value.
            if (!(args[0] instanceof Boolean)) {
                String message = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, message);
                throw new IllegalArgumentException(message);
            }

            final boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

            proxy.setIsSubLayer(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Returns the proxy's int orientation boxed as Integer. The orientation property returns the
     * same value through getter_orientation.
     */
    public Object getOrientation(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getOrientation()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final int jsResult = proxy.getOrientation();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * The Integer[] from the proxy goes through javaObjectToJsObject, so the script receives a
     * converted value rather than the Java array itself.
     */
    public Object getTiles(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTiles()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final Integer[] jsResult = proxy.getTiles();
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Needs two arguments, both converted to float and passed as the first and second parameters
     * of MapSpriteProxy.getTileAtPosition. The HashMap answer is converted to a JavaScript value.
     * One argument fails the count check, and a third is ignored.
     */
    public Object getTileAtPosition(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileAtPosition()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 2) {
                throw new IllegalArgumentException(
                        "getTileAtPosition: Invalid number of arguments. Expected 2 but got " +
                                args.length);
            }

            final float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

            final float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);

            final HashMap jsResult = proxy.getTileAtPosition(arg0, arg1);
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Applies the same strict Boolean rule as setIsSubLayer, this time for the top-layer flag.
     */
    public void setIsTopLayer(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setIsTopLayer()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setIsTopLayer: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            // A value that is not a Java Boolean is logged and then rejected with an exception,
            // which the catch below rethrows as a script error.
            if (!(args[0] instanceof Boolean)) {
                String message = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, message);
                throw new IllegalArgumentException(message);
            }

            final boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

            proxy.setIsTopLayer(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Converts the height to float, in line with getTileHeight, and forwards it to the proxy.
     */
    public void setTileHeight(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTileHeight()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setTileHeight: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

            proxy.setTileHeight(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The nested map from the proxy, keyed by String with String-to-String maps as values, is
     * converted whole into a JavaScript value.
     */
    public Object getTilesets(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTilesets()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final Map<String, Map<String, String>> jsResult = proxy.getTilesets();
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Returns the proxy's float tile width boxed as Float, with no arguments required.
     */
    public Object getTileWidth(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getTileWidth()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final float jsResult = proxy.getTileWidth();
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Takes a map argument like updateTile and returns the proxy's boolean. The HashMap cast fails
     * inside the try for any argument that does not convert to one.
     */
    public Object canUpdate(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "canUpdate()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "canUpdate: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            final boolean jsResult = proxy.canUpdate(arg0);
            theResult = jsResult;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    /**
     * Forwards one int height. The same value can be assigned through the height property, which
     * converts it the same way.
     */
    public void setHeight(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setHeight()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setHeight: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setHeight(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Float conversion for the tile width. setter_tileWidth takes the same path when the property
     * is assigned.
     */
    public void setTileWidth(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setTileWidth()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setTileWidth: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

            proxy.setTileWidth(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Forwards one int to MapSpriteProxy.setBorder. getBorder and the border property read it
     * back.
     */
    public void setBorder(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setBorder()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setBorder: Invalid number of arguments. Expected 1 but got " + args.length);
            }

            final int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

            proxy.setBorder(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The single argument must convert to a HashMap, which goes to the proxy whole. getMapSize
     * returns the proxy's map.
     */
    public void setMapSize(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "setMapSize()");
        }
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            if (args.length < 1) {
                throw new IllegalArgumentException(
                        "setMapSize: Invalid number of arguments. Expected 1 but got " +
                                args.length);
            }

            final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

            proxy.setMapSize(arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The proxy's HashMap map size is converted to a JavaScript value with this prototype as
     * scope.
     */
    public Object getMapSize(Context cx, final Scriptable thisObj, final Object[] args) {
        if (DBG) {
            Log.d(TAG, "getMapSize()");
        }
        Object theResult = Context.getUndefinedValue();
        try {
            final MapSpriteProxy proxy = (MapSpriteProxy) (((Proxy) thisObj).getProxy());
            final HashMap jsResult = proxy.getMapSize();
            theResult = TypeConverter.javaObjectToJsObject(jsResult, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return theResult;
    }

    // Properties

    public Number getter_orientation() {
        if (DBG) {
            Log.d(TAG, "get orientation");
        }

        // The property accessors use this object's own getProxy(), because getInstanceIdValue and
        // setInstanceIdValue have already picked the right object from the prototype chain. They
        // have no try/catch of their own, so exceptions pass to the caller unwrapped.
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getOrientation();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Converts the assigned value to int and hands it to the same proxy setter as the
     * setOrientation method, without the count check that only applies to method calls.
     */
    public void setter_orientation(final Object value) {
        if (DBG) {
            Log.d(TAG, "set orientation");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setOrientation(arg0);
    }

    /**
     * Boxes the proxy's int so the script reads firstgid as a number.
     */
    public Number getter_firstgid() {
        if (DBG) {
            Log.d(TAG, "get firstgid");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getFirstgid();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Assigning firstgid converts the value to int and calls the same proxy setter as setFirstgid.
     */
    public void setter_firstgid(final Object value) {
        if (DBG) {
            Log.d(TAG, "set firstgid");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setFirstgid(arg0);
    }

    /**
     * tileCountY has only this getter. An assignment to the property is handled in
     * setInstanceIdValue with setProperty and onPropertyChanged, not through a setter_ method.
     */
    public Number getter_tileCountY() {
        if (DBG) {
            Log.d(TAG, "get tileCountY");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getTileCountY();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The float from the proxy is boxed to Float, and through the Number return type the script
     * sees it as a number.
     */
    public Number getter_tileTiltFactorX() {
        if (DBG) {
            Log.d(TAG, "get tileTiltFactorX");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float jsResult = proxy.getTileTiltFactorX();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Converts the assigned value to float, so the X tilt factor keeps a fractional part that an
     * int conversion would lose.
     */
    public void setter_tileTiltFactorX(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tileTiltFactorX");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

        proxy.setTileTiltFactorX(arg0);
    }

    /**
     * Boxes the proxy's int width for the width property.
     */
    public Number getter_width() {
        if (DBG) {
            Log.d(TAG, "get width");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getWidth();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned value is converted to int before reaching MapSpriteProxy.setWidth.
     */
    public void setter_width(final Object value) {
        if (DBG) {
            Log.d(TAG, "set width");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setWidth(arg0);
    }

    /**
     * Boxes the proxy's float Y tilt factor for the property read.
     */
    public Number getter_tileTiltFactorY() {
        if (DBG) {
            Log.d(TAG, "get tileTiltFactorY");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float jsResult = proxy.getTileTiltFactorY();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Float conversion for the Y tilt factor, the counterpart of setter_tileTiltFactorX.
     */
    public void setter_tileTiltFactorY(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tileTiltFactorY");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

        proxy.setTileTiltFactorY(arg0);
    }

    /**
     * tileCountX has only this getter. Assignments go through setProperty in setInstanceIdValue.
     */
    public Number getter_tileCountX() {
        if (DBG) {
            Log.d(TAG, "get tileCountX");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getTileCountX();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Boxes the proxy's float tile height for the property read.
     */
    public Number getter_tileHeight() {
        if (DBG) {
            Log.d(TAG, "get tileHeight");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float jsResult = proxy.getTileHeight();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned tile height is converted to float and passed to the proxy.
     */
    public void setter_tileHeight(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tileHeight");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

        proxy.setTileHeight(arg0);
    }

    /**
     * Boxes the proxy's float tile width for the property read.
     */
    public Number getter_tileWidth() {
        if (DBG) {
            Log.d(TAG, "get tileWidth");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float jsResult = proxy.getTileWidth();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned tile width is converted to float and passed to the proxy.
     */
    public void setter_tileWidth(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tileWidth");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);

        proxy.setTileWidth(arg0);
    }

    /**
     * Converts the proxy's nested String-keyed map into a JavaScript value, the same conversion
     * that the getTilesets method uses.
     */
    public Object getter_tilesets() {
        if (DBG) {
            Log.d(TAG, "get tilesets");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final Map<String, Map<String, String>> jsResult = proxy.getTilesets();
        Object theResult = TypeConverter.javaObjectToJsObject(jsResult, this);

        return theResult;
    }

    /**
     * Unlike the setTilesets method, which collects every argument, the property expects a single
     * JavaScript array, whose elements become the Object[] passed to the proxy.
     */
    public void setter_tilesets(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tilesets");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        // A non-null value that is not a Scriptable is only logged here, and no exception is
        // raised at this step.
        if (!(value instanceof Scriptable) && value != null) {
            String message = "Invalid value, expected type Scriptable, got: " + value;
            Log.e(TAG, message);
        }
        // The array is flattened with this prototype as the conversion scope. Each array element
        // becomes one Object[] element, so a three-element array reaches
        // MapSpriteProxy.setTilesets as three entries.
        final Object[] arg0 = TypeConverter.jsArrayToJavaObjectArray((Scriptable) value, this);
        proxy.setTilesets(arg0);
    }

    /**
     * tileCount has only this getter. The proxy's int is boxed for the script, and assignments go
     * through setProperty in setInstanceIdValue.
     */
    public Number getter_tileCount() {
        if (DBG) {
            Log.d(TAG, "get tileCount");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getTileCount();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * Boxes the proxy's boolean as Boolean for the isTopLayer property.
     */
    public Boolean getter_isTopLayer() {
        if (DBG) {
            Log.d(TAG, "get isTopLayer");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final boolean jsResult = proxy.getIsTopLayer();
        Boolean theResult = jsResult;

        return theResult;
    }

    /**
     * More lenient than the setIsTopLayer method, which throws on a non-Boolean value.
     */
    public void setter_isTopLayer(final Object value) {
        if (DBG) {
            Log.d(TAG, "set isTopLayer");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        // A non-Boolean value produces only an error log line. The value is still converted by
        // jsObjectToJavaBoolean and passed on.
        if (!(value instanceof Boolean)) {
            String message = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, message);
        }
        final boolean arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

        proxy.setIsTopLayer(arg0);
    }

    /**
     * Converts the proxy's HashMap center into a JavaScript value for the property read.
     */
    public Object getter_center() {
        if (DBG) {
            Log.d(TAG, "get center");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final HashMap jsResult = proxy.getCenter();
        Object theResult = TypeConverter.javaObjectToJsObject(jsResult, this);

        return theResult;
    }

    /**
     * The assigned value is converted and cast to HashMap. Without a try/catch here, a failed cast
     * reaches the caller as a Java exception.
     */
    public void setter_center(final Object value) {
        if (DBG) {
            Log.d(TAG, "set center");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

        proxy.setCenter(arg0);
    }

    /**
     * Converts the proxy's Integer[] into a JavaScript value, as the getTiles method does.
     */
    public Object getter_tiles() {
        if (DBG) {
            Log.d(TAG, "get tiles");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final Integer[] jsResult = proxy.getTiles();
        Object theResult = TypeConverter.javaObjectToJsObject(jsResult, this);

        return theResult;
    }

    /**
     * Takes one JavaScript array, whereas setTiles takes each tile as a separate argument. Both
     * end up as a single Object[] passed to MapSpriteProxy.setTiles.
     */
    public void setter_tiles(final Object value) {
        if (DBG) {
            Log.d(TAG, "set tiles");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        // A non-null value that is not a Scriptable is only logged at this step, before the
        // conversion on the following line.
        if (!(value instanceof Scriptable) && value != null) {
            String message = "Invalid value, expected type Scriptable, got: " + value;
            Log.e(TAG, message);
        }
        final Object[] arg0 = TypeConverter.jsArrayToJavaObjectArray((Scriptable) value, this);
        proxy.setTiles(arg0);
    }

    /**
     * Boxes the proxy's int height for the property read.
     */
    public Number getter_height() {
        if (DBG) {
            Log.d(TAG, "get height");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getHeight();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned height is converted to int and passed to MapSpriteProxy.setHeight.
     */
    public void setter_height(final Object value) {
        if (DBG) {
            Log.d(TAG, "set height");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setHeight(arg0);
    }

    /**
     * Boxes the proxy's boolean as Boolean for the isSubLayer property.
     */
    public Boolean getter_isSubLayer() {
        if (DBG) {
            Log.d(TAG, "get isSubLayer");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final boolean jsResult = proxy.getIsSubLayer();
        Boolean theResult = jsResult;

        return theResult;
    }

    /**
     * Assignment path for isSubLayer. It logs wrongly typed values and converts them anyway, where
     * the setIsSubLayer method would throw.
     */
    public void setter_isSubLayer(final Object value) {
        if (DBG) {
            Log.d(TAG, "set isSubLayer");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        // Writes only a log line for a non-Boolean value. The conversion and proxy call below
        // still run.
        if (!(value instanceof Boolean)) {
            String message = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, message);
        }
        final boolean arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);

        proxy.setIsSubLayer(arg0);
    }

    /**
     * Boxes the proxy's int margin for the property read.
     */
    public Number getter_margin() {
        if (DBG) {
            Log.d(TAG, "get margin");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getMargin();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned margin is converted to int and passed to the proxy.
     */
    public void setter_margin(final Object value) {
        if (DBG) {
            Log.d(TAG, "set margin");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setMargin(arg0);
    }

    /**
     * Boxes the proxy's int border for the property read.
     */
    public Number getter_border() {
        if (DBG) {
            Log.d(TAG, "get border");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int jsResult = proxy.getBorder();
        Number theResult = jsResult;

        return theResult;
    }

    /**
     * The assigned border is converted to int and passed to the proxy.
     */
    public void setter_border(final Object value) {
        if (DBG) {
            Log.d(TAG, "set border");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

        proxy.setBorder(arg0);
    }

    /**
     * Converts the proxy's HashMap map size into a JavaScript value for the property read.
     */
    public Object getter_mapSize() {
        if (DBG) {
            Log.d(TAG, "get mapSize");
        }

        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final HashMap jsResult = proxy.getMapSize();
        Object theResult = TypeConverter.javaObjectToJsObject(jsResult, this);

        return theResult;
    }

    /**
     * The assigned value must convert to a HashMap. A failed cast is not caught here and goes to
     * the caller as a Java exception.
     */
    public void setter_mapSize(final Object value) {
        if (DBG) {
            Log.d(TAG, "set mapSize");
        }
        final MapSpriteProxy proxy = (MapSpriteProxy) this.getProxy();
        final HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

        proxy.setMapSize(arg0);
    }

    // Prototype

    @Override
    protected int getMaxPrototypeId() {
        // Upper bound of this class's method ids, equal to Id_getMapSize, the last one declared.
        return MAX_PROTOTYPE_ID;
    }

    /**
     * Maps a method name to its id, or 0 when the name is not one of the 46 handled here. The
     * name's length and one or two chosen characters narrow it to a single candidate, which the
     * final comparison then checks as a whole.
     */
    @Override
    protected int findPrototypeId(final String s) {
        // Remains 0 when no branch matches, for example for any name whose length is not 4, 7 to
        // 14, 17 or 18.
        int id = 0;
        // Holds the one candidate name chosen by the branches. When it stays null, no candidate
        // was found and id is already 0.
        String X = null;
        // Example trace: getTiles has length 8, first character 'g' and character 7 's', which
        // selects the candidate getTiles. Its twin getWidth differs only at character 7, 'h'.
        switch (s.length()) {
            case 4:
                X = "stop";
                id = Id_stop;
                break;
            case 7:
                switch (s.charAt(0)) {
                    case 'a':
                        X = "animate";
                        id = Id_animate;
                        break;
                    case 'g':
                        X = "getTile";
                        id = Id_getTile;
                        break;
                    case 's':
                        X = "setTile";
                        id = Id_setTile;
                        break;
                }
                break;
            case 8:
                switch (s.charAt(0)) {
                    case 'f':
                        X = "flipTile";
                        id = Id_flipTile;
                        break;
                    case 'g':
                        switch (s.charAt(7)) {
                            case 'h':
                                X = "getWidth";
                                id = Id_getWidth;
                                break;
                            case 's':
                                X = "getTiles";
                                id = Id_getTiles;
                                break;
                        }
                        break;
                    case 's':
                        switch (s.charAt(7)) {
                            case 'h':
                                X = "setWidth";
                                id = Id_setWidth;
                                break;
                            case 's':
                                X = "setTiles";
                                id = Id_setTiles;
                                break;
                        }
                        break;
                }
                break;
            case 9:
                // Index 3 separates the nine-letter names: B for getBorder and setBorder, C for
                // the center pair, H for height, M for margin, and U, which only canUpdate has
                // there.
                switch (s.charAt(3)) {
                    case 'B':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getBorder";
                                id = Id_getBorder;
                                break;
                            case 's':
                                X = "setBorder";
                                id = Id_setBorder;
                                break;
                        }
                        break;
                    case 'C':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getCenter";
                                id = Id_getCenter;
                                break;
                            case 's':
                                X = "setCenter";
                                id = Id_setCenter;
                                break;
                        }
                        break;
                    case 'H':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getHeight";
                                id = Id_getHeight;
                                break;
                            case 's':
                                X = "setHeight";
                                id = Id_setHeight;
                                break;
                        }
                        break;
                    case 'M':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getMargin";
                                id = Id_getMargin;
                                break;
                            case 's':
                                X = "setMargin";
                                id = Id_setMargin;
                                break;
                        }
                        break;
                    case 'U':
                        X = "canUpdate";
                        id = Id_canUpdate;
                        break;
                }
                break;
            case 10:
                switch (s.charAt(0)) {
                    case 'g':
                        X = "getMapSize";
                        id = Id_getMapSize;
                        break;
                    case 'r':
                        X = "removeTile";
                        id = Id_removeTile;
                        break;
                    case 's':
                        X = "setMapSize";
                        id = Id_setMapSize;
                        break;
                    case 'u':
                        X = "updateTile";
                        id = Id_updateTile;
                        break;
                }
                break;
            case 11:
                switch (s.charAt(0)) {
                    case 'c':
                        X = "constructor";
                        id = Id_constructor;
                        break;
                    case 'g':
                        // The final character separates getFirstgid ('d') from getTilesets ('s');
                        // the setter pair below uses the same test.
                        switch (s.charAt(10)) {
                            case 'd':
                                X = "getFirstgid";
                                id = Id_getFirstgid;
                                break;
                            case 's':
                                X = "getTilesets";
                                id = Id_getTilesets;
                                break;
                        }
                        break;
                    case 's':
                        switch (s.charAt(10)) {
                            case 'd':
                                X = "setFirstgid";
                                id = Id_setFirstgid;
                                break;
                            case 's':
                                X = "setTilesets";
                                id = Id_setTilesets;
                                break;
                        }
                        break;
                    case 'u':
                        X = "updateTiles";
                        id = Id_updateTiles;
                        break;
                }
                break;
            case 12:
                switch (s.charAt(0)) {
                    case 'g':
                        switch (s.charAt(11)) {
                            case 'h':
                                X = "getTileWidth";
                                id = Id_getTileWidth;
                                break;
                            case 't':
                                X = "getTileCount";
                                id = Id_getTileCount;
                                break;
                        }
                        break;
                    case 's':
                        X = "setTileWidth";
                        id = Id_setTileWidth;
                        break;
                }
                break;
            case 13:
                // Character 7 sorts the thirteen-letter names: 'C' for the tile counts (then 'X'
                // or 'Y' at index 12), 'H' for tile height, 'b' for isSubLayer and 'p' for
                // isTopLayer, with the first character choosing between get and set.
                switch (s.charAt(7)) {
                    case 'C':
                        switch (s.charAt(12)) {
                            case 'X':
                                X = "getTileCountX";
                                id = Id_getTileCountX;
                                break;
                            case 'Y':
                                X = "getTileCountY";
                                id = Id_getTileCountY;
                                break;
                        }
                        break;
                    case 'H':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getTileHeight";
                                id = Id_getTileHeight;
                                break;
                            case 's':
                                X = "setTileHeight";
                                id = Id_setTileHeight;
                                break;
                        }
                        break;
                    case 'b':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getIsSubLayer";
                                id = Id_getIsSubLayer;
                                break;
                            case 's':
                                X = "setIsSubLayer";
                                id = Id_setIsSubLayer;
                                break;
                        }
                        break;
                    case 'p':
                        switch (s.charAt(0)) {
                            case 'g':
                                X = "getIsTopLayer";
                                id = Id_getIsTopLayer;
                                break;
                            case 's':
                                X = "setIsTopLayer";
                                id = Id_setIsTopLayer;
                                break;
                        }
                        break;
                }
                break;
            case 14:
                switch (s.charAt(0)) {
                    case 'g':
                        X = "getOrientation";
                        id = Id_getOrientation;
                        break;
                    case 's':
                        X = "setOrientation";
                        id = Id_setOrientation;
                        break;
                }
                break;
            case 17:
                X = "getTileAtPosition";
                id = Id_getTileAtPosition;
                break;
            case 18:
                switch (s.charAt(0)) {
                    case 'g':
                        // The last character, 'X' or 'Y', picks the axis for the tilt-factor
                        // getters; the setters below repeat the same test.
                        switch (s.charAt(17)) {
                            case 'X':
                                X = "getTileTiltFactorX";
                                id = Id_getTileTiltFactorX;
                                break;
                            case 'Y':
                                X = "getTileTiltFactorY";
                                id = Id_getTileTiltFactorY;
                                break;
                        }
                        break;
                    case 's':
                        switch (s.charAt(17)) {
                            case 'X':
                                X = "setTileTiltFactorX";
                                id = Id_setTileTiltFactorX;
                                break;
                            case 'Y':
                                X = "setTileTiltFactorY";
                                id = Id_setTileTiltFactorY;
                                break;
                        }
                        break;
                }
                break;
        }
        // The branches only guessed from a few characters, so the whole name is confirmed here.
        // gotTiles reaches candidate getTiles through the same length, first-character and
        // last-character tests and is reset to 0. The reference test skips equals when the caller
        // passes the very same string object.
        if (X != null && X != s && !X.equals(s)) {
            id = 0;
        }
        return id;
    }

    /**
     * Builds the function object for one method id when Rhino asks for it, with the JavaScript
     * name and declared parameter count. Any id not listed here goes to SpriteProxyPrototype's
     * version.
     */
    @Override
    protected void initPrototypeId(final int id) {
        // The arity becomes the declared parameter count of the function. It does not limit the
        // arguments that execIdCall passes on, which is why setTilesets and setTiles declare 1 yet
        // accept any number.
        int arity;
        String s;
        switch (id) {
            case Id_constructor:
                arity = 0;
                s = "constructor";
                break;
            case Id_setFirstgid:
                arity = 1;
                s = "setFirstgid";
                break;
            case Id_stop:
                arity = 1;
                s = "stop";
                break;
            case Id_updateTiles:
                arity = 1;
                s = "updateTiles";
                break;
            // Declared as 5 to match the five arguments the animate wrapper converts.
            case Id_animate:
                arity = 5;
                s = "animate";
                break;
            case Id_getTileCount:
                arity = 0;
                s = "getTileCount";
                break;
            case Id_setMargin:
                arity = 1;
                s = "setMargin";
                break;
            case Id_getTileCountY:
                arity = 0;
                s = "getTileCountY";
                break;
            case Id_getTileCountX:
                arity = 0;
                s = "getTileCountX";
                break;
            case Id_updateTile:
                arity = 1;
                s = "updateTile";
                break;
            case Id_flipTile:
                arity = 1;
                s = "flipTile";
                break;
            case Id_getBorder:
                arity = 0;
                s = "getBorder";
                break;
            case Id_setTilesets:
                arity = 1;
                s = "setTilesets";
                break;
            case Id_getTileHeight:
                arity = 0;
                s = "getTileHeight";
                break;
            case Id_getIsSubLayer:
                arity = 0;
                s = "getIsSubLayer";
                break;
            case Id_getFirstgid:
                arity = 0;
                s = "getFirstgid";
                break;
            case Id_getTile:
                arity = 1;
                s = "getTile";
                break;
            case Id_getHeight:
                arity = 0;
                s = "getHeight";
                break;
            case Id_getIsTopLayer:
                arity = 0;
                s = "getIsTopLayer";
                break;
            case Id_setTile:
                arity = 1;
                s = "setTile";
                break;
            case Id_getMargin:
                arity = 0;
                s = "getMargin";
                break;
            case Id_setTileTiltFactorY:
                arity = 1;
                s = "setTileTiltFactorY";
                break;
            case Id_setOrientation:
                arity = 1;
                s = "setOrientation";
                break;
            case Id_setTiles:
                arity = 1;
                s = "setTiles";
                break;
            case Id_setTileTiltFactorX:
                arity = 1;
                s = "setTileTiltFactorX";
                break;
            case Id_getTileTiltFactorY:
                arity = 0;
                s = "getTileTiltFactorY";
                break;
            case Id_getWidth:
                arity = 0;
                s = "getWidth";
                break;
            case Id_removeTile:
                arity = 1;
                s = "removeTile";
                break;
            case Id_getTileTiltFactorX:
                arity = 0;
                s = "getTileTiltFactorX";
                break;
            case Id_setWidth:
                arity = 1;
                s = "setWidth";
                break;
            case Id_setCenter:
                arity = 1;
                s = "setCenter";
                break;
            case Id_getCenter:
                arity = 0;
                s = "getCenter";
                break;
            case Id_setIsSubLayer:
                arity = 1;
                s = "setIsSubLayer";
                break;
            case Id_getOrientation:
                arity = 0;
                s = "getOrientation";
                break;
            case Id_getTiles:
                arity = 0;
                s = "getTiles";
                break;
            // Declared as 2 for the x and y floats the wrapper reads.
            case Id_getTileAtPosition:
                arity = 2;
                s = "getTileAtPosition";
                break;
            case Id_setIsTopLayer:
                arity = 1;
                s = "setIsTopLayer";
                break;
            case Id_setTileHeight:
                arity = 1;
                s = "setTileHeight";
                break;
            case Id_getTilesets:
                arity = 0;
                s = "getTilesets";
                break;
            case Id_getTileWidth:
                arity = 0;
                s = "getTileWidth";
                break;
            case Id_canUpdate:
                arity = 1;
                s = "canUpdate";
                break;
            case Id_setHeight:
                arity = 1;
                s = "setHeight";
                break;
            case Id_setTileWidth:
                arity = 1;
                s = "setTileWidth";
                break;
            case Id_setBorder:
                arity = 1;
                s = "setBorder";
                break;
            case Id_setMapSize:
                arity = 1;
                s = "setMapSize";
                break;
            case Id_getMapSize:
                arity = 0;
                s = "getMapSize";
                break;
            // Ids not defined here are handed to the parent class. The return skips
            // initPrototypeMethod, so no function tagged for this class is created for them.
            default:
                super.initPrototypeId(id);
                return;
        }
        // Tags the function with CLASS_TAG, which is what lets execIdCall recognise it later.
        initPrototypeMethod(CLASS_TAG, id, s, arity);
    }

    /**
     * Runs a tagged method function. It first finds the map sprite receiving the call, then
     * switches on the function's id to the matching wrapper. Wrappers that return a value supply
     * the result, and the void ones leave it undefined.
     */
    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        // A function without this class's tag was created by a parent prototype, so the parent's
        // execIdCall handles it.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Walks up from the receiver until it reaches a MapSpriteProxyPrototype. For a script
        // object whose prototype is a map sprite, the loop stops one level up at that sprite. If
        // no such object exists, thisObj ends as null, and the wrapper's getProxy line then throws
        // inside its try.
        while (thisObj != null && !(thisObj instanceof MapSpriteProxyPrototype)) {
            thisObj = thisObj.getPrototype();
        }
        // Stays undefined for void wrappers, so setWidth(5) evaluates to undefined in script.
        Object result = Context.getUndefinedValue();
        int id = f.methodId();
        switch (id) {
            case Id_getWidth:
                result = getWidth(cx, thisObj, args);
                break;
            case Id_setWidth:
                setWidth(cx, thisObj, args);
                break;
            case Id_getCenter:
                result = getCenter(cx, thisObj, args);
                break;
            case Id_setCenter:
                setCenter(cx, thisObj, args);
                break;
            case Id_setOrientation:
                setOrientation(cx, thisObj, args);
                break;
            case Id_getOrientation:
                result = getOrientation(cx, thisObj, args);
                break;
            case Id_setFirstgid:
                setFirstgid(cx, thisObj, args);
                break;
            case Id_getFirstgid:
                result = getFirstgid(cx, thisObj, args);
                break;
            case Id_getTileCountY:
                result = getTileCountY(cx, thisObj, args);
                break;
            case Id_getTileTiltFactorX:
                result = getTileTiltFactorX(cx, thisObj, args);
                break;
            case Id_setTileTiltFactorX:
                setTileTiltFactorX(cx, thisObj, args);
                break;
            case Id_getHeight:
                result = getHeight(cx, thisObj, args);
                break;
            case Id_setHeight:
                setHeight(cx, thisObj, args);
                break;
            case Id_getTileTiltFactorY:
                result = getTileTiltFactorY(cx, thisObj, args);
                break;
            case Id_setTileTiltFactorY:
                setTileTiltFactorY(cx, thisObj, args);
                break;
            case Id_getTileCountX:
                result = getTileCountX(cx, thisObj, args);
                break;
            case Id_getTileHeight:
                result = getTileHeight(cx, thisObj, args);
                break;
            case Id_setTileHeight:
                setTileHeight(cx, thisObj, args);
                break;
            case Id_getTileWidth:
                result = getTileWidth(cx, thisObj, args);
                break;
            case Id_setTileWidth:
                setTileWidth(cx, thisObj, args);
                break;
            case Id_getTilesets:
                result = getTilesets(cx, thisObj, args);
                break;
            case Id_setTilesets:
                setTilesets(cx, thisObj, args);
                break;
            case Id_getTileCount:
                result = getTileCount(cx, thisObj, args);
                break;
            case Id_getIsTopLayer:
                result = getIsTopLayer(cx, thisObj, args);
                break;
            case Id_setIsTopLayer:
                setIsTopLayer(cx, thisObj, args);
                break;
            case Id_getTiles:
                result = getTiles(cx, thisObj, args);
                break;
            case Id_setTiles:
                setTiles(cx, thisObj, args);
                break;
            case Id_getIsSubLayer:
                result = getIsSubLayer(cx, thisObj, args);
                break;
            case Id_setIsSubLayer:
                setIsSubLayer(cx, thisObj, args);
                break;
            case Id_getMargin:
                result = getMargin(cx, thisObj, args);
                break;
            case Id_setMargin:
                setMargin(cx, thisObj, args);
                break;
            case Id_getBorder:
                result = getBorder(cx, thisObj, args);
                break;
            case Id_setBorder:
                setBorder(cx, thisObj, args);
                break;
            case Id_getMapSize:
                result = getMapSize(cx, thisObj, args);
                break;
            case Id_setMapSize:
                setMapSize(cx, thisObj, args);
                break;
            case Id_getTile:
                result = getTile(cx, thisObj, args);
                break;
            case Id_setTile:
                result = setTile(cx, thisObj, args);
                break;
            case Id_removeTile:
                result = removeTile(cx, thisObj, args);
                break;
            case Id_updateTile:
                result = updateTile(cx, thisObj, args);
                break;
            case Id_getTileAtPosition:
                result = getTileAtPosition(cx, thisObj, args);
                break;
            case Id_flipTile:
                result = flipTile(cx, thisObj, args);
                break;
            case Id_canUpdate:
                result = canUpdate(cx, thisObj, args);
                break;
            case Id_animate:
                animate(cx, thisObj, args);
                break;
            case Id_stop:
                stop(cx, thisObj, args);
                break;
            case Id_updateTiles:
                result = updateTiles(cx, thisObj, args);
                break;
            // The constructor id returns jsConstructor's result directly. That result replaces
            // this switch's normal result value, and no wrapper is called.
            case Id_constructor:
                return jsConstructor(scope, args);
            // Reaching this point means a function tagged for this class carries an id that the
            // switch does not handle. The exception message is that id as a decimal string.
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
        return result;
    }

    /**
     * Upper bound of this class's property ids, equal to Id_mapSize, the last one declared.
     */
    @Override
    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }

    /**
     * Maps a property name to an encoded id, or 0 when it is not one of the 19 handled here. The
     * search uses the same length-and-character scheme as findPrototypeId.
     */
    @Override
    protected int findInstanceIdInfo(String s) {
        // Remains 0 for names whose length matches no case, which covers every length other than 5
        // to 11 and 15.
        int id = 0;
        String X = null;
        switch (s.length()) {
            case 5:
                switch (s.charAt(0)) {
                    case 't':
                        X = "tiles";
                        id = Id_tiles;
                        break;
                    case 'w':
                        X = "width";
                        id = Id_width;
                        break;
                }
                break;
            case 6:
                switch (s.charAt(0)) {
                    case 'b':
                        X = "border";
                        id = Id_border;
                        break;
                    case 'c':
                        X = "center";
                        id = Id_center;
                        break;
                    case 'h':
                        X = "height";
                        id = Id_height;
                        break;
                    case 'm':
                        X = "margin";
                        id = Id_margin;
                        break;
                }
                break;
            case 7:
                X = "mapSize";
                id = Id_mapSize;
                break;
            case 8:
                switch (s.charAt(0)) {
                    case 'f':
                        X = "firstgid";
                        id = Id_firstgid;
                        break;
                    case 't':
                        X = "tilesets";
                        id = Id_tilesets;
                        break;
                }
                break;
            case 9:
                // Index 4 separates tileCount ('C') from tileWidth ('W').
                switch (s.charAt(4)) {
                    case 'C':
                        X = "tileCount";
                        id = Id_tileCount;
                        break;
                    case 'W':
                        X = "tileWidth";
                        id = Id_tileWidth;
                        break;
                }
                break;
            case 10:
                // In ten-letter names index 4 is 'C' for the tile counts (then 'X' or 'Y' at index
                // 9), 'H' for tileHeight, 'b' for isSubLayer and 'p' for isTopLayer.
                switch (s.charAt(4)) {
                    case 'C':
                        switch (s.charAt(9)) {
                            case 'X':
                                X = "tileCountX";
                                id = Id_tileCountX;
                                break;
                            case 'Y':
                                X = "tileCountY";
                                id = Id_tileCountY;
                                break;
                        }
                        break;
                    case 'H':
                        X = "tileHeight";
                        id = Id_tileHeight;
                        break;
                    case 'b':
                        X = "isSubLayer";
                        id = Id_isSubLayer;
                        break;
                    case 'p':
                        X = "isTopLayer";
                        id = Id_isTopLayer;
                        break;
                }
                break;
            case 11:
                X = "orientation";
                id = Id_orientation;
                break;
            case 15:
                switch (s.charAt(14)) {
                    case 'X':
                        X = "tileTiltFactorX";
                        id = Id_tileTiltFactorX;
                        break;
                    case 'Y':
                        X = "tileTiltFactorY";
                        id = Id_tileTiltFactorY;
                        break;
                }
                break;
        }
        // Confirms the whole name against the guessed candidate, so tileCountZ, which selects no
        // case at index 9, and tileHeighs, which selects tileHeight, both end as 0.
        if (X != null && X != s && !X.equals(s)) {
            id = 0;
        }
        // Packs a found id together with the PERMANENT attribute through instanceIdInfo, so
        // properties found here cannot be deleted. A miss stays 0, meaning not found.
        if (id != 0) {
            id = instanceIdInfo(PERMANENT, id);
        }
        return id;
    }

    /**
     * Reverse of findInstanceIdInfo for ids 1 to 19. Any other id throws IllegalArgumentException,
     * with the id as the message.
     */
    @Override
    protected String getInstanceIdName(int id) {
        switch (id) {
            case Id_orientation:
                return "orientation";
            case Id_firstgid:
                return "firstgid";
            case Id_tileCountY:
                return "tileCountY";
            case Id_tileTiltFactorX:
                return "tileTiltFactorX";
            case Id_width:
                return "width";
            case Id_tileTiltFactorY:
                return "tileTiltFactorY";
            case Id_tileCountX:
                return "tileCountX";
            case Id_tileHeight:
                return "tileHeight";
            case Id_tileWidth:
                return "tileWidth";
            case Id_tilesets:
                return "tilesets";
            case Id_tileCount:
                return "tileCount";
            case Id_isTopLayer:
                return "isTopLayer";
            case Id_center:
                return "center";
            case Id_tiles:
                return "tiles";
            case Id_height:
                return "height";
            case Id_isSubLayer:
                return "isSubLayer";
            case Id_margin:
                return "margin";
            case Id_border:
                return "border";
            case Id_mapSize:
                return "mapSize";
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    /**
     * Reads a property value. The getter runs on the map sprite found in start's prototype chain,
     * not necessarily on the object whose id lookup matched.
     */
    @Override
    protected Object getInstanceIdValue(int id, Scriptable start) {
        // This instance is the fallback when no MapSpriteProxyPrototype appears anywhere in
        // start's chain.
        MapSpriteProxyPrototype self = this;
        // Steps up the prototype chain from start. A script object that inherits from a sprite
        // therefore reads that sprite's proxy values.
        while (start != null && !(start instanceof MapSpriteProxyPrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof MapSpriteProxyPrototype) {
            self = (MapSpriteProxyPrototype) start;
        }
        Object result = Context.getUndefinedValue();
        switch (id) {
            case Id_orientation:
                result = self.getter_orientation();
                break;
            case Id_firstgid:
                result = self.getter_firstgid();
                break;
            case Id_tileCountY:
                result = self.getter_tileCountY();
                break;
            case Id_tileTiltFactorX:
                result = self.getter_tileTiltFactorX();
                break;
            case Id_width:
                result = self.getter_width();
                break;
            case Id_tileTiltFactorY:
                result = self.getter_tileTiltFactorY();
                break;
            case Id_tileCountX:
                result = self.getter_tileCountX();
                break;
            case Id_tileHeight:
                result = self.getter_tileHeight();
                break;
            case Id_tileWidth:
                result = self.getter_tileWidth();
                break;
            case Id_tilesets:
                result = self.getter_tilesets();
                break;
            case Id_tileCount:
                result = self.getter_tileCount();
                break;
            case Id_isTopLayer:
                result = self.getter_isTopLayer();
                break;
            case Id_center:
                result = self.getter_center();
                break;
            case Id_tiles:
                result = self.getter_tiles();
                break;
            case Id_height:
                result = self.getter_height();
                break;
            case Id_isSubLayer:
                result = self.getter_isSubLayer();
                break;
            case Id_margin:
                result = self.getter_margin();
                break;
            case Id_border:
                result = self.getter_border();
                break;
            case Id_mapSize:
                result = self.getter_mapSize();
                break;
            // Every id from 1 to 19 has a case, so an exception here means the id came from
            // outside findInstanceIdInfo's range.
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
        return result;
    }

    /**
     * Writes a property value, using the same chain search as getInstanceIdValue to choose which
     * sprite receives the write.
     */
    @Override
    protected void setInstanceIdValue(int id, Scriptable start, Object value) {
        MapSpriteProxyPrototype self = this;
        while (start != null && !(start instanceof MapSpriteProxyPrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof MapSpriteProxyPrototype) {
            self = (MapSpriteProxyPrototype) start;
        }
        switch (id) {
            case Id_orientation:
                self.setter_orientation(value);
                break;
            case Id_firstgid:
                self.setter_firstgid(value);
                break;
            // tileCountY has no setter_ method. The value goes to setProperty and then
            // onPropertyChanged, both under the name tileCountY, and no MapSpriteProxy method is
            // called on this path.
            case Id_tileCountY:
                self.setProperty("tileCountY", value);
                self.onPropertyChanged("tileCountY", value);
                break;
            case Id_tileTiltFactorX:
                self.setter_tileTiltFactorX(value);
                break;
            case Id_width:
                self.setter_width(value);
                break;
            case Id_tileTiltFactorY:
                self.setter_tileTiltFactorY(value);
                break;
            // Handled like tileCountY: the value is stored and announced under the name
            // tileCountX, with no proxy setter involved.
            case Id_tileCountX:
                self.setProperty("tileCountX", value);
                self.onPropertyChanged("tileCountX", value);
                break;
            case Id_tileHeight:
                self.setter_tileHeight(value);
                break;
            case Id_tileWidth:
                self.setter_tileWidth(value);
                break;
            case Id_tilesets:
                self.setter_tilesets(value);
                break;
            // Third count property without a setter_. setProperty and onPropertyChanged receive
            // the name tileCount and the raw assigned value, which is not converted.
            case Id_tileCount:
                self.setProperty("tileCount", value);
                self.onPropertyChanged("tileCount", value);
                break;
            case Id_isTopLayer:
                self.setter_isTopLayer(value);
                break;
            case Id_center:
                self.setter_center(value);
                break;
            case Id_tiles:
                self.setter_tiles(value);
                break;
            case Id_height:
                self.setter_height(value);
                break;
            case Id_isSubLayer:
                self.setter_isSubLayer(value);
                break;
            case Id_margin:
                self.setter_margin(value);
                break;
            case Id_border:
                self.setter_border(value);
                break;
            case Id_mapSize:
                self.setter_mapSize(value);
                break;
            // Thrown only for ids outside 1 to 19, since each property id has a case above.
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    /**
     * Reports CLASS_TAG, the same string that tags this class's method functions.
     */
    @Override
    public String getClassName() {
        return CLASS_TAG;
    }

    /**
     * Both id lists below count up from ISTART + 1 = 1, so property id 1 (orientation) and method
     * id 1 (constructor) share a number. They never collide, because property ids are used only by
     * the instance methods and method ids only by the prototype methods.
     */
    private static final int ISTART = 0;

    // Instance (property) ids
    private static final int Id_orientation = ISTART + 1;
    /**
     * Property ids rise by one each: firstgid 2, tileCountY 3, and so on up to mapSize 19, which
     * is why MAX_INSTANCE_ID is 19. Inserting a line here renumbers every id after it.
     */
    private static final int Id_firstgid = Id_orientation + 1;
    private static final int Id_tileCountY = Id_firstgid + 1;
    private static final int Id_tileTiltFactorX = Id_tileCountY + 1;
    private static final int Id_width = Id_tileTiltFactorX + 1;
    private static final int Id_tileTiltFactorY = Id_width + 1;
    private static final int Id_tileCountX = Id_tileTiltFactorY + 1;
    private static final int Id_tileHeight = Id_tileCountX + 1;
    private static final int Id_tileWidth = Id_tileHeight + 1;
    private static final int Id_tilesets = Id_tileWidth + 1;
    private static final int Id_tileCount = Id_tilesets + 1;
    private static final int Id_isTopLayer = Id_tileCount + 1;
    private static final int Id_center = Id_isTopLayer + 1;
    private static final int Id_tiles = Id_center + 1;
    private static final int Id_height = Id_tiles + 1;
    private static final int Id_isSubLayer = Id_height + 1;
    private static final int Id_margin = Id_isSubLayer + 1;
    private static final int Id_border = Id_margin + 1;
    private static final int Id_mapSize = Id_border + 1;

    // Prototype (method) ids
    private static final int Id_constructor = ISTART + 1;
    /**
     * Method ids run in the same way from constructor 1 to getMapSize 46, matching
     * MAX_PROTOTYPE_ID. Inserting an id here shifts every later one, so any constant with a fixed
     * value must be updated with it.
     */
    private static final int Id_setFirstgid = Id_constructor + 1;
    private static final int Id_stop = Id_setFirstgid + 1;
    private static final int Id_updateTiles = Id_stop + 1;
    private static final int Id_animate = Id_updateTiles + 1;
    private static final int Id_getTileCount = Id_animate + 1;
    private static final int Id_setMargin = Id_getTileCount + 1;
    private static final int Id_getTileCountY = Id_setMargin + 1;
    private static final int Id_getTileCountX = Id_getTileCountY + 1;
    private static final int Id_updateTile = Id_getTileCountX + 1;
    private static final int Id_flipTile = Id_updateTile + 1;
    private static final int Id_getBorder = Id_flipTile + 1;
    private static final int Id_setTilesets = Id_getBorder + 1;
    private static final int Id_getTileHeight = Id_setTilesets + 1;
    private static final int Id_getIsSubLayer = Id_getTileHeight + 1;
    private static final int Id_getFirstgid = Id_getIsSubLayer + 1;
    private static final int Id_getTile = Id_getFirstgid + 1;
    private static final int Id_getHeight = Id_getTile + 1;
    private static final int Id_getIsTopLayer = Id_getHeight + 1;
    private static final int Id_setTile = Id_getIsTopLayer + 1;
    private static final int Id_getMargin = Id_setTile + 1;
    private static final int Id_setTileTiltFactorY = Id_getMargin + 1;
    private static final int Id_setOrientation = Id_setTileTiltFactorY + 1;
    private static final int Id_setTiles = Id_setOrientation + 1;
    private static final int Id_setTileTiltFactorX = Id_setTiles + 1;
    private static final int Id_getTileTiltFactorY = Id_setTileTiltFactorX + 1;
    private static final int Id_getWidth = Id_getTileTiltFactorY + 1;
    private static final int Id_removeTile = Id_getWidth + 1;
    private static final int Id_getTileTiltFactorX = Id_removeTile + 1;
    private static final int Id_setWidth = Id_getTileTiltFactorX + 1;
    private static final int Id_setCenter = Id_setWidth + 1;
    private static final int Id_getCenter = Id_setCenter + 1;
    private static final int Id_setIsSubLayer = Id_getCenter + 1;
    private static final int Id_getOrientation = Id_setIsSubLayer + 1;
    private static final int Id_getTiles = Id_getOrientation + 1;
    private static final int Id_getTileAtPosition = Id_getTiles + 1;
    private static final int Id_setIsTopLayer = Id_getTileAtPosition + 1;
    private static final int Id_setTileHeight = Id_setIsTopLayer + 1;
    private static final int Id_getTilesets = Id_setTileHeight + 1;
    private static final int Id_getTileWidth = Id_getTilesets + 1;
    private static final int Id_canUpdate = Id_getTileWidth + 1;
    private static final int Id_setHeight = Id_canUpdate + 1;
    private static final int Id_setTileWidth = Id_setHeight + 1;
    private static final int Id_setBorder = Id_setTileWidth + 1;
    private static final int Id_setMapSize = Id_setBorder + 1;
    private static final int Id_getMapSize = Id_setMapSize + 1;

}
