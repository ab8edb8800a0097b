/*
 * Stand-in for the Titanium runtime: the launch activity. Titles and sizes its window from the
 * app's ITiAppInfo, checks that the app asks for the rhino runtime, then runs Resources/app.js.
 */
package org.appcelerator.titanium;

import java.io.File;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = (TiApplication) getApplication();
		ITiAppInfo info = app.getAppInfo();
		setTitle(info.getName());
		if (info.isNavBarHidden()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (info.isFullscreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		String runtime = app.getSystemProperties().getString("ti.android.runtime", null);
		// Only rhino passes here, while Titanium can also run the V8 runtime.
		if (!"rhino".equals(runtime)) {
			throw new IllegalStateException("Unsupported runtime: " + runtime);
		}
		app.setCurrentActivity(this);
		RhinoRuntime.init(app);
		RhinoRuntime.runScript(new File(app.getResourcesDir(), "app.js"));
	}
}
