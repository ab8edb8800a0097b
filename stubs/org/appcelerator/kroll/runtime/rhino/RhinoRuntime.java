/*
 * Stand-in for the Titanium runtime: the one Rhino global scope of the app, with the globals the
 * app's JavaScript needs: require(id) for registered modules, Ti.API, Ti.UI.createWindow, Ti.App and
 * Ti.Filesystem.getFile(path).read(). Everything runs on the main thread.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RhinoRuntime
{
	private static final String TAG = "TiAPI";
	private static ScriptableObject globalScope;
	private static String currentUrl = "app://app.js";
	private static final Map<String, Object> modules = new HashMap<String, Object>();

	public static Scriptable getGlobalScope()
	{
		return globalScope;
	}

	public static String getCurrentUrl()
	{
		return currentUrl;
	}

	/**
	 * Enters a Context on this thread (nested calls are counted); pair each with Context.exit().
	 */
	public static Context enter()
	{
		Context cx = Context.enter();
		cx.setOptimizationLevel(-1);
		cx.setLanguageVersion(Context.VERSION_ES6);
		return cx;
	}

	/**
	 * Makes a fresh global scope for the app, with its globals.
	 */
	public static void init(TiApplication app)
	{
		Context cx = enter();
		try {
			globalScope = cx.initStandardObjects();
			modules.clear();
			ScriptableObject ti = (ScriptableObject) cx.newObject(globalScope);
			globalScope.put("Ti", globalScope, ti);
			// Here require only finds native modules registered in KrollBindings; Titanium's
			// require also loads CommonJS JavaScript files by path.
			function(globalScope, "require", (c, s, t, args) -> require(c, argString(args, 0)));
			ScriptableObject api = object(cx, ti, "API");
			// Only these four levels exist here; Titanium's Ti.API also has log and trace.
			for (final String level : new String[] { "info", "debug", "warn", "error" }) {
				function(api, level, (c, s, t, args) -> {
					String message = argString(args, 0);
					switch (level) {
					case "debug": Log.d(TAG, message); break;
					case "warn": Log.w(TAG, message); break;
					case "error": Log.e(TAG, message); break;
					default: Log.i(TAG, message);
					}
					return Undefined.instance;
				});
			}
			ITiAppInfo info = app.getAppInfo();
			ScriptableObject tiApp = object(cx, ti, "App");
			tiApp.put("id", tiApp, info.getId());
			tiApp.put("name", tiApp, info.getName());
			tiApp.put("version", tiApp, info.getVersion());
			tiApp.put("publisher", tiApp, info.getPublisher());
			tiApp.put("url", tiApp, info.getUrl());
			tiApp.put("copyright", tiApp, info.getCopyright());
			tiApp.put("description", tiApp, info.getDescription());
			tiApp.put("guid", tiApp, info.getGUID());
			tiApp.put("analytics", tiApp, info.isAnalyticsEnabled());
			// The arguments are ignored here; Titanium's createWindow applies a creation
			// dictionary.
			function(object(cx, ti, "UI"), "createWindow", (c, s, t, args) -> createWindow(c));
			function(object(cx, ti, "Filesystem"), "getFile", (c, s, t, args) -> {
				// Only the first argument is used here; Titanium's getFile joins all of its path
				// arguments.
				final File file = resolve(argString(args, 0));
				Scriptable handle = c.newObject(globalScope);
				function(handle, "read", (c2, s2, t2, a2) -> Context.javaToJS(TiBlob.fromFile(file), globalScope));
				return handle;
			});
		} finally {
			Context.exit();
		}
	}

	private static File resolve(String path)
	{
		File file = new File(path);
		return file.isAbsolute() ? file : new File(TiApplication.getInstance().getResourcesDir(), path);
	}

	/**
	 * Runs a script file in the global scope; errors are logged as Titanium would report them.
	 */
	public static void runScript(File file)
	{
		Context cx = enter();
		try (Reader reader = new FileReader(file)) {
			currentUrl = "app://" + file.getName();
			cx.evaluateReader(globalScope, reader, file.getName(), 1, null);
		} catch (IOException e) {
			Log.e(TAG, "Cannot read " + file + ": " + e.getMessage());
		} catch (RuntimeException e) {
			reportUncaught(e);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Logs an error no script caught, as Titanium reports it, with the script and line where
	 * Rhino knows them; the app goes on.
	 */
	public static void reportUncaught(RuntimeException e)
	{
		if (e instanceof RhinoException) {
			RhinoException error = (RhinoException) e;
			Log.e(TAG, "Uncaught error: " + error.details() + " (" + error.sourceName() + ":" + error.lineNumber() + ")");
		} else {
			Log.e(TAG, "Uncaught error: " + e);
		}
	}

	public static Object evaluate(String source)
	{
		Context cx = enter();
		try {
			return cx.evaluateString(globalScope, source, "eval", 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * require(id): the module whose binding is registered under a class of package id.
	 */
	private static Object require(Context cx, String id)
	{
		Object module = modules.get(id);
		if (module != null) {
			return module;
		}
		for (Map.Entry<String, Class<? extends Proxy>> entry : KrollBindings.getBindings().entrySet()) {
			String className = entry.getKey();
			if (className.startsWith(id + ".") && className.indexOf('.', id.length() + 1) < 0
				&& org.appcelerator.kroll.KrollModulePrototype.class.isAssignableFrom(entry.getValue())) {
				module = ProxyFactory.createRhinoProxy(cx, globalScope, className, new Object[0]);
				modules.put(id, module);
				return module;
			}
		}
		throw Context.reportRuntimeError("Requested module not found: " + id);
	}

	/**
	 * Ti.UI.createWindow(): add(view) collects view proxies, open() puts their views into the
	 * current activity.
	 */
	private static Object createWindow(Context cx)
	{
		final List<TiViewProxy> views = new ArrayList<TiViewProxy>();
		Scriptable window = cx.newObject(globalScope);
		function(window, "add", (c, s, t, args) -> {
			Object view = TypeConverter.jsObjectToJavaObject(args.length > 0 ? args[0] : null, globalScope);
			if (!(view instanceof TiViewProxy)) {
				throw Context.reportRuntimeError("add: expected a view, got " + view);
			}
			views.add((TiViewProxy) view);
			return Undefined.instance;
		});
		function(window, "open", (c, s, t, args) -> {
			Activity activity = TiApplication.getInstance().getCurrentActivity();
			FrameLayout content = new FrameLayout(activity);
			for (TiViewProxy view : views) {
				content.addView(view.getOrCreateView().getNativeView(), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			activity.setContentView(content);
			return Undefined.instance;
		});
		return window;
	}

	private static ScriptableObject object(Context cx, Scriptable parent, String name)
	{
		ScriptableObject object = (ScriptableObject) cx.newObject(globalScope);
		parent.put(name, parent, object);
		return object;
	}

	private static void function(Scriptable target, String name, Callable body)
	{
		target.put(name, target, new LambdaFunction(globalScope, name, 1, body));
	}

	private static String argString(Object[] args, int index)
	{
		return args.length > index ? TypeConverter.jsObjectToJavaString(args[index], globalScope) : null;
	}
}
