/*
 * Exposes a native TextSpriteProxy to Rhino JavaScript as a prototype object with methods and
 * properties. Script names are resolved to numeric ids by findPrototypeId and findInstanceIdInfo,
 * and initPrototypeId registers each method id with its name and arity. execIdCall dispatches
 * method ids to wrapper methods; these unwrap the native proxy behind the receiver, convert
 * arguments with TypeConverter, and forward the call. Property ids go through getInstanceIdValue
 * and setInstanceIdValue to the getter_ and setter_ methods. One shared instance, held in a static
 * field, is set by the first construction of this exact class and cleared by dispose, and
 * getPrototype links it to SpriteProxyPrototype's shared instance.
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
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class TextSpriteProxyPrototype
	extends com.googlecode.quabedor.proxy.SpriteProxyPrototype
{
	private static final String TAG = "TextSpriteProxyPrototype";
	/**
	 * Gates every debug log call in this class, so logging costs nothing when TiConfig.LOGD is
	 * false.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * Tag attached to every method registered in initPrototypeId. execIdCall checks it to tell
	 * this class's functions from those of parent prototypes, and getClassName returns it.
	 */
	private static final String CLASS_TAG = "TextSpriteProxy";

	/**
	 * The shared prototype instance that other instances chain to. It is null until the first
	 * construction of this exact class and again after dispose.
	 */
	private static TextSpriteProxyPrototype textSpriteProxyPrototype = null;

	/**
	 * Returns null before any TextSpriteProxyPrototype has been constructed, or after dispose.
	 */
	public static TextSpriteProxyPrototype getProxyPrototype() {
		return textSpriteProxyPrototype;
	}

	/**
	 * Only clears the static reference. The next construction of this exact class becomes the new
	 * shared instance.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		textSpriteProxyPrototype = null;
	}

	public TextSpriteProxyPrototype() {
		super();
		// The exact-class test keeps a subclass instance from claiming the shared slot. Only the
		// first qualifying instance is registered; later ones leave the field as it is.
		if (textSpriteProxyPrototype == null && this.getClass().equals(TextSpriteProxyPrototype.class)) {
			textSpriteProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance inherits from the parent's shared prototype, while every other
		// instance inherits from the shared instance. The chain is instance, then TextSprite
		// prototype, then Sprite prototype. After dispose, non-shared instances get null here.
		if (this == textSpriteProxyPrototype) {
			return com.googlecode.quabedor.proxy.SpriteProxyPrototype.getProxyPrototype();
		} else {
			return textSpriteProxyPrototype;
		}
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return SpriteProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs)
	{
		// Creates the native TextSpriteProxy bound to this object's Rhino wrapper, passing the
		// script's creation arguments and URL through.
		return KrollProxy.createProxy(TextSpriteProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	/**
	 * Every method wrapper follows this shape: cast the receiver to Proxy and its native proxy to
	 * TextSpriteProxy, check the argument count, convert, then forward. Any Throwable, including a
	 * bad cast, a null receiver or a missing argument, is rethrown as a script runtime exception.
	 */
	public void setFontWeight(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontWeight()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			// The count check runs after the receiver lookup, so a wrong receiver is reported
			// before a missing argument. Arguments beyond the first are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("setFontWeight: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String fontWeight = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontWeight(fontWeight);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setFontSize(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontSize()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setFontSize: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// The script value is converted to a Java float before it reaches the native setter.
			float size = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setFontSize(size);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Getter wrappers ignore args entirely and return the native value directly to Rhino.
	 */
	public Object getFontStyle(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontStyle()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String fontStyle = proxy.getFontStyle();
			return fontStyle;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		// Reached only in form. throwAsScriptRuntimeEx always throws, so this return exists only
		// to satisfy the compiler.
		return Undefined.instance;
	}

	public void setTextAlign(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setTextAlign()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setTextAlign: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String textAlign = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setTextAlign(textAlign);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setText(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setText()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setText: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String text = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setText(text);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getTextAlign(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getTextAlign()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String textAlign = proxy.getTextAlign();
			return textAlign;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	public Object getFontFamily(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontFamily()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String fontFamily = proxy.getFontFamily();
			return fontFamily;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	public Object getText(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getText()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String text = proxy.getText();
			return text;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	public Object sizeWithText(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "sizeWithText()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("sizeWithText: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String str = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			// The native result is a HashMap. It is converted to a JavaScript object with this
			// prototype as the scope, rather than returned as a raw Java map.
			HashMap size = proxy.sizeWithText(str);
			return TypeConverter.javaObjectToJsObject(size, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	public void setFontFamily(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontFamily()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setFontFamily: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String fontFamily = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontFamily(fontFamily);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setFontStyle(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontStyle()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setFontStyle: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String fontStyle = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontStyle(fontStyle);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getFontSize(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontSize()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			float size = proxy.getFontSize();
			// The float is boxed to a Float when returned as Object.
			return size;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	public Object getFontWeight(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontWeight()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String weight = proxy.getFontWeight();
			return weight;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
		return Undefined.instance;
	}

	/**
	 * Takes no arguments; anything passed from script is ignored.
	 */
	public void reload(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "reload()");
		}
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			proxy.reload();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}


	/**
	 * Property accessors use this.getProxy() rather than a receiver argument. getInstanceIdValue
	 * and setInstanceIdValue pick the right instance before calling them. Unlike the method
	 * wrappers, they have no try/catch, so exceptions propagate unchanged.
	 */
	public String getter_fontWeight()
	{
		if (DBG) {
			Log.d(TAG, "get fontWeight");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String weight = proxy.getFontWeight();
		return weight;
	}

	public void setter_fontWeight(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set fontWeight");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		// Each setter_ converts the raw script value itself, so any value type reaches the native
		// setter as a String (or float for fontSize).
		String fontWeight = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontWeight(fontWeight);
	}

	public String getter_text()
	{
		if (DBG) {
			Log.d(TAG, "get text");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String text = proxy.getText();
		return text;
	}

	public void setter_text(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set text");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String text = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setText(text);
	}

	public String getter_fontStyle()
	{
		if (DBG) {
			Log.d(TAG, "get fontStyle");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String style = proxy.getFontStyle();
		return style;
	}

	public void setter_fontStyle(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set fontStyle");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String fontStyle = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontStyle(fontStyle);
	}

	public String getter_textAlign()
	{
		if (DBG) {
			Log.d(TAG, "get textAlign");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String align = proxy.getTextAlign();
		return align;
	}

	public void setter_textAlign(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set textAlign");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String textAlign = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setTextAlign(textAlign);
	}

	public String getter_fontFamily()
	{
		if (DBG) {
			Log.d(TAG, "get fontFamily");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String family = proxy.getFontFamily();
		return family;
	}

	public void setter_fontFamily(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set fontFamily");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		String fontFamily = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontFamily(fontFamily);
	}

	public Number getter_fontSize()
	{
		if (DBG) {
			Log.d(TAG, "get fontSize");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		float size = proxy.getFontSize();
		// The float return is boxed to Float to satisfy the Number return type.
		return size;
	}

	public void setter_fontSize(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set fontSize");
		}
		TextSpriteProxy proxy = (TextSpriteProxy) this.getProxy();
		float fontSize = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setFontSize(fontSize);
	}

	/**
	 * Method ids run from 1 to 15. findPrototypeId, initPrototypeId and execIdCall must all use
	 * the same numbers, or a name would resolve to the wrong method.
	 */
	private static final int Id_constructor = 1,
		Id_setFontWeight = 2,
		Id_setFontSize = 3,
		Id_getFontStyle = 4,
		Id_setTextAlign = 5,
		Id_setText = 6,
		Id_getTextAlign = 7,
		Id_getFontFamily = 8,
		Id_getText = 9,
		Id_sizeWithText = 10,
		Id_setFontFamily = 11,
		Id_setFontStyle = 12,
		Id_getFontSize = 13,
		Id_getFontWeight = 14,
		Id_reload = 15;
	/**
	 * The highest method id, reported through getMaxPrototypeId.
	 */
	public static final int MAX_PROTOTYPE_ID = Id_reload;

	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s)
	{
		// Narrows the name to one candidate using its length and a few characters, then confirms
		// with a full comparison. For example, "setFontSize" has length 11 and first char 's',
		// giving id 3. A name that matches no candidate yields 0.
		int id = 0;
		//				#generated#
		String X=null;
		switch (s.length()) {
		case 6:
			X="reload";
			id=Id_reload;
			break;
		case 7: {
			int c=s.charAt(0);
			if (c=='g') { X="getText";id=Id_getText; }
			else if (c=='s') { X="setText";id=Id_setText; }
			break;
		}
		case 11: {
			int c=s.charAt(0);
			if (c=='c') { X="constructor";id=Id_constructor; }
			else if (c=='g') { X="getFontSize";id=Id_getFontSize; }
			else if (c=='s') { X="setFontSize";id=Id_setFontSize; }
			break;
		}
		case 12:
			// Among the 12-letter names, the fourth character separates the three groups: 'F' in
			// getFontStyle/setFontStyle, 'T' in getTextAlign/setTextAlign, and 'e' in
			// sizeWithText.
			switch (s.charAt(3)) {
			case 'F': {
				int c=s.charAt(0);
				if (c=='g') { X="getFontStyle";id=Id_getFontStyle; }
				else if (c=='s') { X="setFontStyle";id=Id_setFontStyle; }
				break;
			}
			case 'T': {
				int c=s.charAt(0);
				if (c=='g') { X="getTextAlign";id=Id_getTextAlign; }
				else if (c=='s') { X="setTextAlign";id=Id_setTextAlign; }
				break;
			}
			case 'e':
				X="sizeWithText";id=Id_sizeWithText;
				break;
			}
			break;
		case 13: {
			int c=s.charAt(0);
			if (c=='g') {
				// The 13-letter getters differ only in their last character: 't' for getFontWeight
				// and 'y' for getFontFamily.
				c=s.charAt(12);
				if (c=='t') { X="getFontWeight";id=Id_getFontWeight; }
				else if (c=='y') { X="getFontFamily";id=Id_getFontFamily; }
			}
			else if (c=='s') {
				c=s.charAt(12);
				if (c=='t') { X="setFontWeight";id=Id_setFontWeight; }
				else if (c=='y') { X="setFontFamily";id=Id_setFontFamily; }
			}
			break;
		}
		}
		// Guards against names that merely share the tested characters. For example,
		// "setFontSizes" (length 12, fourth char 'F', first 's') picks setFontStyle as its
		// candidate, fails equals, and ends at 0. The identity test X!=s skips equals when s is
		// the same literal.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		//				#/generated#
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		String s;
		int arity;
		switch (id) {
		// Arity is 1 for the setters and sizeWithText, and 0 for the getters, reload and the
		// constructor.
		case Id_constructor:
			arity=0; s="constructor"; break;
		case Id_setFontWeight:
			arity=1; s="setFontWeight"; break;
		case Id_setFontSize:
			arity=1; s="setFontSize"; break;
		case Id_getFontStyle:
			arity=0; s="getFontStyle"; break;
		case Id_setTextAlign:
			arity=1; s="setTextAlign"; break;
		case Id_setText:
			arity=1; s="setText"; break;
		case Id_getTextAlign:
			arity=0; s="getTextAlign"; break;
		case Id_getFontFamily:
			arity=0; s="getFontFamily"; break;
		case Id_getText:
			arity=0; s="getText"; break;
		case Id_sizeWithText:
			arity=1; s="sizeWithText"; break;
		case Id_setFontFamily:
			arity=1; s="setFontFamily"; break;
		case Id_setFontStyle:
			arity=1; s="setFontStyle"; break;
		case Id_getFontSize:
			arity=0; s="getFontSize"; break;
		case Id_getFontWeight:
			arity=0; s="getFontWeight"; break;
		case Id_reload:
			arity=0; s="reload"; break;
		default:
			// Ids not declared here are handed to the parent prototype to register.
			super.initPrototypeId(id);
			return;
		}
		// Registration records CLASS_TAG on the function, which is what execIdCall checks.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Functions registered by parent prototypes carry a different tag and are handled by
		// super.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks from the receiver up its prototype chain to the nearest TextSpriteProxyPrototype.
		// If none is found, thisObj ends as null, and the wrapper's cast then fails inside its try
		// block and surfaces as a script error.
		while (thisObj != null && !(thisObj instanceof TextSpriteProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		Object result;
		int id = f.methodId();
		switch (id) {
		case Id_constructor:
			// The constructor uses only scope and args, not the resolved receiver.
			result = jsConstructor(scope, args);
			break;
		case Id_setFontWeight:
			setFontWeight(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setFontSize:
			setFontSize(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_getFontStyle:
			result = getFontStyle(cx, thisObj, args);
			break;
		case Id_setTextAlign:
			setTextAlign(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setText:
			setText(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_getTextAlign:
			result = getTextAlign(cx, thisObj, args);
			break;
		case Id_getFontFamily:
			result = getFontFamily(cx, thisObj, args);
			break;
		case Id_getText:
			result = getText(cx, thisObj, args);
			break;
		case Id_sizeWithText:
			result = sizeWithText(cx, thisObj, args);
			break;
		case Id_setFontFamily:
			setFontFamily(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setFontStyle:
			setFontStyle(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_getFontSize:
			result = getFontSize(cx, thisObj, args);
			break;
		case Id_getFontWeight:
			result = getFontWeight(cx, thisObj, args);
			break;
		case Id_reload:
			reload(cx, thisObj, args);
			result = Undefined.instance;
			break;
		default:
			// A tagged function with an id not in this table.
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}

	/**
	 * Property ids 1 to 6. ISTART is added when ids are packed, so with 0 the stored ids equal
	 * these constants.
	 */
	private static final int Id_fontWeight = 1,
		Id_text = 2,
		Id_fontStyle = 3,
		Id_textAlign = 4,
		Id_fontFamily = 5,
		Id_fontSize = 6,
		ISTART = 0;
	/**
	 * Evaluates to 6 - 0 = 6, the number of properties.
	 */
	public static final int MAX_INSTANCE_ID = Id_fontSize - ISTART;

	@Override
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	@Override
	protected int findInstanceIdInfo(String s)
	{
		// Uses the same length-then-character narrowing as findPrototypeId. For example,
		// "fontSize" (length 8) gives 6. For the two 10-letter names, the fifth character splits
		// "fontFamily" ('F') from "fontWeight" ('W').
		int id = 0;
		//				#string_id_map#
		String X=null;
		switch (s.length()) {
		case 4:
			X="text";id=Id_text;
			break;
		case 8:
			X="fontSize";id=Id_fontSize;
			break;
		case 9: {
			int c=s.charAt(0);
			// The two 9-letter names differ in their first character: 'f' for fontStyle and 't'
			// for textAlign.
			if (c=='f') { X="fontStyle";id=Id_fontStyle; }
			else if (c=='t') { X="textAlign";id=Id_textAlign; }
			break;
		}
		case 10: {
			int c=s.charAt(4);
			if (c=='F') { X="fontFamily";id=Id_fontFamily; }
			else if (c=='W') { X="fontWeight";id=Id_fontWeight; }
			break;
		}
		}
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		//				#/string_id_map#
		if (id != 0) {
			// Packs the PERMANENT attribute with the id, so these properties cannot be deleted
			// from script. Unknown names stay 0.
			id = instanceIdInfo(PERMANENT, id + ISTART);
		}
		return id;
	}

	@Override
	protected String getInstanceIdName(int id)
	{
		// The inverse of findInstanceIdInfo. The names here must match the strings tested there.
		switch (id) {
		case Id_fontWeight:
			return "fontWeight";
		case Id_text:
			return "text";
		case Id_fontStyle:
			return "fontStyle";
		case Id_textAlign:
			return "textAlign";
		case Id_fontFamily:
			return "fontFamily";
		case Id_fontSize:
			return "fontSize";
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// The value is read from the nearest TextSpriteProxyPrototype on start's chain. If the
		// chain has none, this instance is used instead.
		TextSpriteProxyPrototype proxy = this;
		while (start != null && !(start instanceof TextSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof TextSpriteProxyPrototype) {
			proxy = (TextSpriteProxyPrototype) start;
		}
		switch (id) {
		case Id_fontWeight:
			return proxy.getter_fontWeight();
		case Id_text:
			return proxy.getter_text();
		case Id_fontStyle:
			return proxy.getter_fontStyle();
		case Id_textAlign:
			return proxy.getter_textAlign();
		case Id_fontFamily:
			return proxy.getter_fontFamily();
		case Id_fontSize:
			return proxy.getter_fontSize();
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// The same chain walk as in getInstanceIdValue, so a write goes to the instance the script
		// object inherits from, or to this instance if there is none.
		TextSpriteProxyPrototype proxy = this;
		while (start != null && !(start instanceof TextSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof TextSpriteProxyPrototype) {
			proxy = (TextSpriteProxyPrototype) start;
		}
		switch (id) {
		case Id_fontWeight:
			proxy.setter_fontWeight(value);
			break;
		case Id_text:
			proxy.setter_text(value);
			break;
		case Id_fontStyle:
			proxy.setter_fontStyle(value);
			break;
		case Id_textAlign:
			proxy.setter_textAlign(value);
			break;
		case Id_fontFamily:
			proxy.setter_fontFamily(value);
			break;
		case Id_fontSize:
			proxy.setter_fontSize(value);
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public String getClassName()
	{
		// Script-visible class name. It is the same tag used to mark this class's functions.
		return CLASS_TAG;
	}

}
