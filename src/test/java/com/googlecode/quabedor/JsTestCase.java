/*
 * Boots the app's activity under Robolectric against a Resources folder made inside a JUnit
 * temporary folder, then evaluates JavaScript in the running Rhino global scope and hands results
 * back as Java objects. start writes app.js, sets the ti.resources property before building the
 * activity, and tees System.out into a buffer that log() splits into lines. image and start share
 * the lazily created Resources folder, so images a launch script needs must be written before
 * start. frames moves the main looper's simulated clock so frames and queued work run, and
 * restoreOut clears GLDevice.trace and restores System.out after every test.
 */
package com.googlecode.quabedor;

import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.alveren.pathshalalite.PathshalaLiteActivity;

import android.os.Looper;
import gldevice.GLDevice;

/**
 * Starts the app as Android would, with a Resources folder of the test's own, and runs JavaScript
 * in it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JsTestCase
{
	/**
	 * A fresh directory for each test that is deleted afterwards, so Resources never carries over
	 * from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Null until start or image first needs it; both create it under the same name.
	 */
	protected File resources;
	protected PathshalaLiteActivity activity;
	/**
	 * Holds every byte written to System.out since start and is never reset, so log() returns
	 * everything printed so far.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * The System.out in place before start, kept for restoreOut; it stays null if start never ran.
	 */
	private PrintStream out;

	/**
	 * Launches PathshalaLiteActivity with app.js as its script (may be empty).
	 */
	protected PathshalaLiteActivity start(String appJs) throws IOException
	{
		// A test that wrote images first already made the folder, and a second newFolder call with
		// the same name throws.
		if (resources == null) {
			resources = folder.newFolder("Resources");
		}
		Files.write(new File(resources, "app.js").toPath(), appJs.getBytes(StandardCharsets.UTF_8));
		// Set before the activity is built, so its launch already sees this folder.
		System.setProperty("ti.resources", resources.getPath());
		out = System.out;
		// With autoflush on, println output reaches the buffer at once, so log() sees it without a
		// flush.
		System.setOut(new PrintStream(new TeeStream(out, printed), true));
		// setup drives the activity through creation and resume before start returns.
		ActivityController<PathshalaLiteActivity> controller = Robolectric.buildActivity(PathshalaLiteActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/**
	 * A game view in an opened window with an empty scene pushed and started, then more.
	 */
	protected void startGame(String more) throws IOException
	{
		// more is appended last, so it runs after game.start() and can use q, win, game and scene.
		start("var q = require('com.googlecode.quabedor');"
			+ "var win = Ti.UI.createWindow(); var game = q.createGameView();"
			+ "var scene = q.createScene(); game.pushScene(scene);"
			+ "win.add(game); win.open(); game.start();" + more);
		// 100 ms of looper time lets the window open and the first frames draw before the test
		// goes on.
		frames(100);
	}

	@After
	public void restoreOut()
	{
		// A test that fails while tracing would otherwise leave GL calls being recorded into later
		// tests.
		GLDevice.trace = null;
		if (out != null) {
			System.setOut(out);
		}
	}

	/**
	 * Evaluates source in the app's global scope; the result converted to Java.
	 */
	protected Object js(String source)
	{
		return TypeConverter.jsObjectToJavaObject(RhinoRuntime.evaluate(source), RhinoRuntime.getGlobalScope());
	}

	protected double number(String source)
	{
		return ((Number) js(source)).doubleValue();
	}

	/**
	 * Lets ms of the main looper's clock pass: frames, queued GL work and events run.
	 */
	protected void frames(int ms)
	{
		// Runs every task that falls due within ms of simulated time; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The lines printed so far (Ti.API and Log).
	 */
	protected List<String> log()
	{
		List<String> lines = new ArrayList<String>();
		// Empty lines are dropped, so "a\n\nb\n" gives [a, b]; a trailing "\r" would stay on its
		// line.
		for (String line : new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
			if (!line.isEmpty()) {
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * Writes a PNG of one colour under Resources.
	 */
	protected File image(String name, int width, int height) throws IOException
	{
		if (resources == null) {
			resources = folder.newFolder("Resources");
		}
		// A new TYPE_INT_ARGB image has all pixels zero, so the PNG is a single colour.
		BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		File file = new File(resources, name);
		// Names such as fx/dot.png need their subfolder made first.
		file.getParentFile().mkdirs();
		ImageIO.write(picture, "png", file);
		return file;
	}

	/**
	 * Writes every byte to first and then to second; if first throws, second does not get that
	 * write.
	 */
	private static final class TeeStream extends java.io.OutputStream
	{
		private final java.io.OutputStream first, second;

		TeeStream(java.io.OutputStream first, java.io.OutputStream second)
		{
			this.first = first;
			this.second = second;
		}

		@Override
		public void write(int b) throws IOException
		{
			first.write(b);
			second.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{
			// The array form is overridden too, so whole ranges are forwarded instead of one call
			// per byte.
			first.write(b, off, len);
			second.write(b, off, len);
		}
	}
}
