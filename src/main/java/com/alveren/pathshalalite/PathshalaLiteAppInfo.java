/*
 * Gives the Titanium runtime fixed application metadata through ITiAppInfo. The constructor also
 * writes the runtime and deploy-type settings into both the system and the application property
 * stores. Each getter returns a constant, so repeated calls always give the same value.
 */
package com.alveren.pathshalalite;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public final class PathshalaLiteAppInfo
	implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public PathshalaLiteAppInfo(TiApplication app)
	{
		TiProperties systemProperties = app.getSystemProperties();
		TiProperties appProperties = app.getAppProperties();

		// The same key and value go into both stores, so code that reads either store sees the
		// rhino runtime.
		systemProperties.setString("ti.android.runtime", "rhino");
		appProperties.setString("ti.android.runtime", "rhino");
		// The deploy type is mirrored into both stores in the same way as the runtime setting.
		systemProperties.setString("ti.deploytype", "development");
		appProperties.setString("ti.deploytype", "development");

	}

	public String getId()
	{
		return "com.alveren.pathshalalite";
	}

	public String getName()
	{
		return "Pathshala Lite";
	}

	public String getVersion()
	{
		return "1.0";
	}

	public String getPublisher()
	{
		return "Acme Apps";
	}

	public String getUrl()
	{
		return "http://www.acme-apps.example";
	}

	public String getCopyright()
	{
		return "2012 by Acme Apps";
	}

	public String getDescription()
	{
		return "Bangla Alphabet Puzzle";
	}

	public String getIcon()
	{
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled()
	{
		return true;
	}

	public String getGUID()
	{
		return "YOUR_APP_GUID";
	}

	/**
	 * This and isNavBarHidden both report true.
	 */
	public boolean isFullscreen()
	{
		return true;
	}

	public boolean isNavBarHidden()
	{
		return true;
	}
}
