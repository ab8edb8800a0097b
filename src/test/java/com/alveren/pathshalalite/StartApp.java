/*
 * Starts the real activity under Robolectric for manual runs. It points ti.resources at the folder
 * holding the chosen app.js, sends Android log lines except the lifecycle monitor's to standard
 * output, and then advances the main looper in 100 ms steps for the requested number of seconds.
 */
package com.alveren.pathshalalite;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;

/**
 * The app's start, not part of the test run: launches PathshalaLiteActivity as Android would, with
 * the folder of the app.js named by -Dapp as its Resources folder, and lets -Dseconds seconds of
 * frames pass. The app's log lines are printed.
 *   mvn -q test -Dtest=StartApp -Dapp=examples/app.js -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void run()
	{
		// With no -Dapp, Resources/app.js is used, so ti.resources becomes the Resources folder.
		File app = new File(System.getProperty("app", "Resources/app.js"));
		// This is set before the activity is built, so the app reads its files from this folder
		// when it starts.
		System.setProperty("ti.resources", app.getAbsoluteFile().getParent());
		// Android's log lines too, but for the test monitor's own
		ShadowLog.stream = new PrintStream(System.out, true) {
			@Override
			public void println(String line)
			{
				// Lines from the test monitor are dropped; every other log line is printed and
				// flushed.
				if (!line.contains("/LifecycleMonitor:")) {
					super.println(line);
				}
			}
		};
		// setup runs the activity through creation, start and resume, so app.js begins just as it
		// would on launch.
		Robolectric.buildActivity(PathshalaLiteActivity.class).setup();
		int seconds = Integer.getInteger("seconds", 5);
		// There are ten 100 ms steps per second; the default of 5 seconds gives 50 steps.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
