/*
 * Drives a game view from JavaScript and checks the results through the GL call trace, the engine
 * objects and the script state. Each test starts the GAME script and advances frames, then swaps
 * in a fresh trace list so that only the calls after that point are counted. The helpers pick
 * sprite draws out of the trace by their y of 7, count calls by prefix, and reach the engine view
 * behind the game proxy.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.googlecode.quabedor.proxy.GameViewProxy;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import gldevice.GLDevice;

/**
 * The game view's jobs from JavaScript: surface, frames and their events, scenes, screen
 * and camera settings, textures, touches and snapshots.
 */
public class GameViewTest extends JsTestCase
{
	/** A game view in an opened window; events collects what it fires. */
	static final String GAME = "var q = require('com.googlecode.quabedor'); var win = Ti.UI.createWindow();"
		+ "var game = q.createGameView(); var events = [];"
		+ "game.addEventListener('onload', function(e) { events.push('onload ' + e.width + 'x' + e.height); });"
		+ "win.add(game); win.open();";

	private QuabeDorGameView view()
	{
		// The script's game variable holds a GameViewProxy, whose engine view lets tests inspect
		// textures and dispatch touches.
		return ((GameViewProxy) js("game")).getGameView();
	}

	private List<String> trace()
	{
		// Each call installs a new list, so a list taken earlier stops receiving calls; tests keep
		// the returned list and clear it instead.
		GLDevice.trace = new ArrayList<String>();
		return GLDevice.trace;
	}

	/** The x of each sprite drawn (sprites here sit at y 7), in drawing order. */
	private static List<String> drawn(List<String> trace)
	{
		List<String> xs = new ArrayList<String>();
		for (String line : trace) {
			if (line.startsWith("glTranslatef ") && line.endsWith(" 7.0 0.0")) {
				// For example, "glTranslatef 2.0 7.0 0.0" adds "2.0".
				xs.add(line.split(" ")[1]);
			}
		}
		return xs;
	}

	private static int count(List<String> trace, String prefix)
	{
		int n = 0;
		for (String line : trace) {
			if (line.startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void loadsThenDrawsTopSceneByZAndHudWhileStarted() throws Exception
	{
		image("a.png", 32, 16);
		start(GAME + "var scene = q.createScene(); game.pushScene(scene);"
			+ "var s1 = q.createSprite({image: 'a.png', x: 1, y: 7, z: 2});"
			+ "var s2 = q.createSprite({image: 'a.png', x: 2, y: 7, z: 1});"
			+ "var s3 = q.createSprite({image: 'a.png', x: 3, y: 7, z: 2});"
			+ "var hud = q.createSprite({image: 'a.png', x: 4, y: 7, z: -9});"
			+ "game.add(s1); game.add(s2); game.add(s3); game.addHUD(hud);");
		// The view loads and fires onload, but game.uptime stays 0 because the game has not been
		// started yet.
		frames(100);
		assertEquals("onload 320x470", js("events.join()"));
		assertEquals(0.0, number("game.uptime()"), 0);

		List<String> trace = trace();
		js("game.start()");
		frames(100);
		List<String> xs = drawn(trace);
		// z 1, then z 2 in the order added, then the HUD whatever its z.
		assertEquals("[2.0, 1.0, 3.0, 4.0]", xs.subList(xs.size() - 4, xs.size()).toString());
		double uptime = number("game.uptime()");
		assertEquals(0.1, uptime, 0.02);

		// The 50 frames after pausing let the pause take effect before the trace is cleared and
		// checked for silence.
		js("game.pause()");
		frames(50);
		trace.clear();
		frames(200);
		assertEquals(0, count(trace, "glClear "));
		assertEquals(uptime, number("game.uptime()"), 0.001);
		js("game.start()");
		frames(100);
		assertTrue(count(trace, "glClear ") > 0);
		js("game.stop()");
		frames(50);
		trace.clear();
		frames(200);
		assertEquals(0, count(trace, "glClear "));
		js("game.start()");
		frames(100);
		assertTrue(count(trace, "glClear ") > 0);
		// The game ran for 100 ms in each of three runs, so uptime is about 0.3; neither the pause
		// nor the stop resets it.
		assertEquals(0.3, number("game.uptime()"), 0.03);
		js("game.removeHUD(hud)");
		trace.clear();
		frames(100);
		// The HUD sprite, at x 4, is gone from the draws once removed.
		assertFalse(drawn(trace).contains("4.0"));
	}

	@Test
	public void framesFollowFpsUnlessFastTimerAndFireEvents() throws Exception
	{
		start(GAME + "var drawn = 0, rates = [];"
			+ "game.addEventListener('ondrawframe', function(e) { drawn++; });"
			+ "game.addEventListener('onfps', function(e) { rates.push(Math.round(e.fps)); });"
			+ "game.fps = 20; game.onFpsInterval = 500; game.enableOnFpsEvent = true;");
		frames(100);
		js("game.start()");
		frames(1000);
		// The listener is registered, but no ondrawframe events are sent until
		// enableOnDrawFrameEvent is set.
		assertEquals(0.0, number("drawn"), 0);
		js("game.enableOnDrawFrameEvent = true");
		frames(1000);
		// 20 a second, however the display's 60 fall.
		assertEquals(20, number("drawn"), 1);
		assertEquals("20,20,20", js("rates.slice(0, 3).join()"));
		js("drawn = 0; game.useFastTimer = true");
		frames(1000);
		// With the fast timer the fps setting of 20 is ignored and every one of the display's 60
		// frames is drawn.
		assertEquals(60, number("drawn"), 1);
		js("drawn = 0; game.useFastTimer = false; game.timerType = q.ENGINE_TIMER_DISPLAYLINK");
		frames(1000);
		assertEquals(60, number("drawn"), 1);
		assertEquals(true, js("game.enableOnDrawFrameEvent && game.enableOnFpsEvent && game.fps == 20"));
		// The display-link timer type reads back as 1.
		assertEquals(1, number("game.timerType"), 0);
		js("game.enableOnFpsEvent = false; rates = []");
		frames(1000);
		assertEquals("", js("rates.join()"));
	}

	@Test
	public void scenesStackAndLoadTheirSprites() throws Exception
	{
		image("a.png", 32, 16);
		start(GAME + "var one = q.createScene(), two = q.createScene(), three = q.createScene();"
			+ "var loaded = [];"
			+ "var s = q.createSprite({image: 'a.png'}), t = q.createSprite({image: 'a.png', width: 5});"
			+ "s.addEventListener('onload', function() { loaded.push('s ' + s.width + 'x' + s.height); });"
			+ "t.addEventListener('onload', function() { loaded.push('t ' + t.width + 'x' + t.height); });");
		frames(100);
		// A sprite can't go in before a scene does.
		assertEquals("error", js("try { game.add(s); 'added' } catch (e) { 'error' }"));
		assertNull(js("game.topScene()"));
		// Replace on an empty stack pushes.
		assertEquals(true, js("game.replaceScene(one) === one && game.topScene() === one"));
		js("game.add(s)");
		frames(50);
		// With no size given, s takes the image's 32x16.
		assertEquals("s 32x16", js("loaded.join()"));
		assertEquals(true, js("game.pushScene(two) === two"));
		js("game.add(t)");
		frames(50);
		// The width of 5 given at creation is kept, while the height comes from the image.
		assertEquals("s 32x16,t 5x16", js("loaded.join()"));
		// The stack goes from [one, two] to [one, three], and popScene returns one, the scene left
		// on top, rather than the scene it removed.
		assertEquals(true, js("game.replaceScene(three) === three && game.popScene() === one"));
		js("game.startCurrentScene()");
		frames(50);
		// Popping the last scene leaves none; popping again is harmless.
		assertNull(js("game.popScene()"));
		assertNull(js("game.popScene()"));
		assertNull(js("game.topScene()"));
		assertEquals("s 32x16,t 5x16", js("loaded.join()"));
	}

	@Test
	public void screenCameraAndLookSettingsReadBackAndApply() throws Exception
	{
		image("a.png", 4, 4);
		start(GAME + "var scene = q.createScene(); game.pushScene(scene);");
		frames(100);
		assertEquals(true, js("game.screen.width == 320 && game.screen.height == 470"));
		// The default eye distance is half the screen height over tan 30°, here 235 / 0.577 ≈
		// 407.03.
		double eyeZ = 235 / Math.tan(Math.toRadians(30));
		assertEquals(eyeZ, number("game.camera.eyeZ"), 0.01);
		assertEquals(true, js("var c = game.camera; c.eyeX == 160 && c.eyeY == 235 && c.centerX == 160 && c.centerY == 235"));

		List<String> trace = trace();
		js("game.screen = {width: 640, height: 940}; game.camera = {eyeX: 10}; game.usePerspective = false;"
			+ "game.correctionHint = q.OPENGL_FASTEST; game.textureFilter = q.OPENGL_NEAREST;"
			+ "game.orientation = 3; game.color(1, 0, 0); game.alpha = 0.5; game.opaque = false; game.debug = true;"
			+ "game.add(q.createSprite({image: 'a.png'})); game.start();");
		frames(100);
		// The camera set after the screen starts from the new screen's default.
		eyeZ *= 2;
		assertEquals(true, js("game.screen.width == 640 && game.camera.eyeX == 10 && game.camera.eyeY == 470"));
		// The camera transform translates by the negated eye position, so eyeX 10, eyeY 470 and
		// eyeZ of about 814.06 appear negated here.
		assertTrue(trace.contains("glTranslatef -10.0 -470.0 " + (float) -eyeZ));
		// With perspective off the projection is orthographic over half the 640x940 screen each
		// way, so no glFrustumf call appears.
		assertTrue(count(trace, "glOrthof -320.0 320.0 -470.0 470.0 1.0 ") > 0);
		assertEquals(0, count(trace, "glFrustumf"));
		// 4353 is the value q.OPENGL_FASTEST reads back as in the check below, just as 9728 is for
		// q.OPENGL_NEAREST.
		assertTrue(trace.contains("glHint 3152 4353"));
		assertTrue(trace.contains("glTexParameterf 3553 10241 9728.0"));
		assertTrue(trace.contains("glClearColor 1.0 0.0 0.0 0.5"));
		// Orientation 3 is applied to the activity as landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(true, js("!game.usePerspective && game.correctionHint == 4353 && game.textureFilter == 9728"
			+ " && game.orientation == 3 && game.alpha == 0.5 && !game.opaque && game.debug"));
		assertTrue(String.join("\n", log()).contains("QuabeDorGameView: texture a.png"));
		// An unknown orientation is not applied, nor kept.
		assertEquals(3, number("game.orientation = 9; game.orientation"), 0);

		js("game.resetCamera(); game.usePerspective = true");
		trace.clear();
		frames(100);
		// resetCamera puts the eye and centre back at the middle of the current 640x940 screen.
		assertEquals(true, js("game.camera.eyeX == 320 && game.camera.centerY == 470"));
		assertTrue(count(trace, "glFrustumf") > 0);
	}

	@Test
	public void texturesLoadUnloadByNameAndTagAndCollectGarbage() throws Exception
	{
		image("a.png", 4, 4);
		image("b.png", 8, 8);
		image("c.png", 2, 2);
		start(GAME + "var scene = q.createScene(); game.pushScene(scene);"
			+ "game.add(q.createSprite({image: 'a.png'}));"
			+ "game.loadTexture('b.png'); game.loadTextureWithTag('c.png', 'level');"
			+ "var gone = q.createSprite({image: 'missing.png'}); game.add(gone); game.loadTexture('missing.png');"
			+ "gone.addEventListener('onload', function() { events.push('missing'); });");
		frames(100);
		QuabeDorGameView view = view();
		// A file that is not there makes no texture and no 'onload'.
		assertNull(view.getTexture("missing.png"));
		assertEquals(-1, number("events.indexOf('missing')"), 0);
		assertEquals(8, view.getTexture("b.png").getWidth());
		assertEquals("level", view.getTexture("c.png").getTag());
		List<String> trace = trace();
		js("game.unloadTextureByTag('level')");
		frames(50);
		assertNull(view.getTexture("c.png"));
		assertNotNull(view.getTexture("b.png"));
		// Deleting the 'level' tag removed c.png alone, which is one GL delete.
		assertEquals(1, count(trace, "glDeleteTextures"));
		js("game.unloadTexture('b.png'); game.loadTexture('c.png')");
		frames(50);
		assertNull(view.getTexture("b.png"));
		// The sprite's texture stays; the preloaded one goes.
		js("game.cleanupGarbage()");
		frames(50);
		// c.png was loaded again without a sprite using it, so garbage collection removes it while
		// a.png, still used by the sprite, stays.
		assertNull(view.getTexture("c.png"));
		assertNotNull(view.getTexture("a.png"));
		// The three deletes are c.png by tag, b.png by name, and the reloaded c.png collected as
		// garbage.
		assertEquals(3, count(trace, "glDeleteTextures"));
	}

	@Test
	public void touchesComeInScreenCoordinatesWithPointsAfterRegistering() throws Exception
	{
		start(GAME + "var touches = [];"
			+ "function note(e) { touches.push(e.type + ' ' + e.x + ',' + e.y"
			+ " + (e.points ? ' ' + e.points[0].x + ' ' + JSON.stringify(e.points) : '')); }"
			+ "game.addEventListener('touchstart', note); game.addEventListener('touchmove', note);"
			+ "game.addEventListener('touchend', note); game.screen = {width: 160, height: 940};");
		frames(100);
		android.view.View surface = view();
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 60, 0));
		// The events before this have no points field; points appear only after registering.
		js("game.registerForMultiTouch()");
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[0].id = 0;
		// Pointer id 3 at index 1 shows that points is keyed by pointer id rather than by index.
		ids[1].id = 3;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = 20;
		at[0].y = 10;
		at[1].x = 40;
		at[1].y = 30;
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 30, 0));
		// The view is 320x470 and the screen 160x940: x halves, y doubles.
		assertEquals("touchstart 50,100|touchmove 60,120"
			+ "|touchmove 10,20 10 {\"0\":{\"id\":0,\"x\":10,\"y\":20},\"3\":{\"id\":3,\"x\":20,\"y\":60}}"
			+ "|touchend 20,60 20 {\"0\":{\"id\":0,\"x\":20,\"y\":60}}", js("touches.join('|')"));
	}

	@Test
	public void snapshotStandsInForTheSceneUntilReleased() throws Exception
	{
		image("a.png", 4, 4);
		start(GAME + "var scene = q.createScene(); game.pushScene(scene);"
			+ "game.add(q.createSprite({image: 'a.png', x: 1, y: 7})); game.start();");
		frames(100);
		List<String> trace = trace();
		js("game.snapshot()");
		frames(50);
		// The snapshot copies the whole 320x470 frame once into a texture.
		assertEquals(1, count(trace, "glCopyTexImage2D 3553 0 6408 0 0 320 470 0"));
		trace.clear();
		frames(100);
		// While the snapshot is held, no sprite translation appears, yet glDrawArrays still runs,
		// because the snapshot texture is drawn in place of the scene.
		assertEquals(0, drawn(trace).size());
		assertTrue(count(trace, "glDrawArrays") > 0);
		assertEquals(0, count(trace, "glCopyTexImage2D"));
		js("game.releaseSnapshot()");
		frames(50);
		// Releasing the snapshot deletes its texture, and sprite draws return.
		assertEquals(1, count(trace, "glDeleteTextures"));
		trace.clear();
		frames(100);
		assertTrue(drawn(trace).size() > 0);
	}
}
