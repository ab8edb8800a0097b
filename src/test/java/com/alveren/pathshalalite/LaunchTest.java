/*
 * Checks the app's launch and its error handling. The first test confirms the Application class,
 * title, fullscreen flag and that app.js runs with the app's name, version and id. The second test
 * checks that a Java error raised from script is logged as uncaught while frames keep coming.
 */
package com.alveren.pathshalalite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.googlecode.quabedor.JsTestCase;

import android.view.WindowManager;

/**
 * The app's launch: its Application, the activity's title and window, then app.js.
 */
public class LaunchTest extends JsTestCase
{
	@Test
	public void launchRunsAppJs() throws Exception
	{
		start("Ti.API.info('hello from ' + Ti.App.name + ' ' + Ti.App.version);");
		assertTrue(activity.getApplication() instanceof PathshalaLiteApplication);
		assertEquals("Pathshala Lite", activity.getTitle().toString());
		// The flag is tested as a bit, because other window flags may be set alongside it.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(log().contains("I/TiAPI: hello from Pathshala Lite 1.0"));
		assertEquals("com.alveren.pathshalalite", js("Ti.App.id"));
	}

	@Test
	public void uncaughtJavaErrorsAreLoggedAndTheAppGoesOn() throws Exception
	{
		// Assigning the string 'left' to x fails on every frame and also in the creation
		// dictionary, which gives both the draw handler and top-level code an error to raise.
		startGame("var n = 0, s = q.createSprite({}); game.enableOnDrawFrameEvent = true;"
			+ "game.addEventListener('ondrawframe', function() { n++; s.x = 'left'; });"
			+ "q.createSprite({x: 'left'});");
		assertTrue(log().stream().anyMatch(line -> line.startsWith("E/TiAPI: Uncaught error: ")));
		// More than one frame event means the error thrown in the first handler call did not stop
		// later frames.
		assertTrue(number("n") > 1);
	}
}
