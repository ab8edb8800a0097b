/*
 * Stand-in for the Titanium runtime: the app's Application, holding its metadata, its property sets
 * and the Resources folder that JavaScript names files in (the system property ti.resources, else
 * ./Resources).
 */
package org.appcelerator.titanium;

import java.io.File;

import android.app.Activity;
import android.app.Application;

public class TiApplication extends Application
{
	private static TiApplication instance;
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	private final TiProperties systemProperties = new TiProperties();
	private final TiProperties appProperties = new TiProperties();
	private Activity currentActivity;

	public TiApplication()
	{
		instance = this;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public TiProperties getSystemProperties()
	{
		return systemProperties;
	}

	public TiProperties getAppProperties()
	{
		return appProperties;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public File getResourcesDir()
	{
		return new File(System.getProperty("ti.resources", "Resources"));
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}
}
