/*
 * Sets up the app's shared state when the process starts: the base setup runs first, then the app
 * info and stylesheet fields are filled, then the generated module bindings are registered.
 */
package com.alveren.pathshalalite;

import org.appcelerator.titanium.TiApplication;

import com.googlecode.quabedor.quicktigame2dmoduleandroidGeneratedBindings;

/**
 * The app's Application: makes its metadata and stylesheet and registers the module's bindings.
 */
public final class PathshalaLiteApplication extends TiApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		appInfo = new PathshalaLiteAppInfo(this);
		stylesheet = new ApplicationStylesheet();
		quicktigame2dmoduleandroidGeneratedBindings.init();
	}
}
