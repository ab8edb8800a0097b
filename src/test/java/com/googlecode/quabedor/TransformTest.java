/*
 * Checks transforms, which animate a sprite's or the camera's properties from their current values
 * to the targets over a duration, after an optional delay, firing start and complete events.
 * game() builds a scene with a 10 x 10 sprite s at 0, 0 and a fast timer, and defines watch().
 * watch() logs each event together with s.x rounded, so the log also records where the sprite was.
 * Tests advance time with frames(ms) and allow tolerances, because frames land at uneven points in
 * time. The last test calls QuabeDorTransform.ease directly, with no game running.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Transforms from JavaScript: targets, timing, events, easing, Bezier paths and the
 * camera.
 */
public class TransformTest extends JsTestCase
{
	/** A game view drawing every display frame, with sprite s at 0, 0; watch(t, name) logs t's events. */
	private void game() throws Exception
	{
		start(GameViewTest.GAME + "var scene = q.createScene(); game.pushScene(scene); var log = [];"
			+ "var s = q.createSprite({width: 10, height: 10}); game.add(s); game.useFastTimer = true; game.start();"
			+ "function watch(t, name) {"
			+ " t.addEventListener('start', function() { log.push(name + ' start ' + Math.round(s.x)); });"
			+ " t.addEventListener('complete', function() { log.push(name + ' complete ' + Math.round(s.x)); }); }");
		// These first frames let the game start before any transform is applied.
		frames(100);
	}

	@Test
	public void transformAnimatesItsTargetsAfterItsDelayAndReadsBack() throws Exception
	{
		game();
		js("var t = q.createTransform({x: 100, y: 50, alpha: 0, duration: 400, delay: 200}); watch(t, 't');"
			+ "t.scale(2, 3); t.color(0, 0.5, 1); s.transform(t);");
		frames(150);
		// At 150 ms the 200 ms delay is still running, so there is no start event and no movement.
		assertEquals("", js("log.join()"));
		assertEquals(0, number("s.x"), 0);
		frames(100);
		assertEquals("t start 0", js("log.join()"));
		frames(150);
		// Linear when no easing is set: about half way 400 ms after the call.
		assertEquals(50, number("s.x"), 5);
		assertEquals(1.5, number("s.scaleX"), 0.1);
		frames(250);
		// Completion at 650 ms leaves every target exactly, not just within a tolerance.
		assertEquals("t start 0,t complete 100", js("log.join()"));
		assertEquals(true, js("s.x == 100 && s.y == 50 && s.alpha == 0 && s.scaleX == 2 && s.scaleY == 3"));

		// Every property and method reads back what was set.
		assertEquals("ok", js("var u = q.createTransform({frameIndex: 4, lookAt_eyeX: 1});"
			+ "var names = ['x','y','z','width','height','scaleX','scaleY','scale_centerX','scale_centerY','angle',"
			+ "'rotate_centerX','rotate_centerY','red','green','blue','alpha','frameIndex','lookAt_eyeX','lookAt_eyeY',"
			+ "'lookAt_eyeZ','lookAt_centerX','lookAt_centerY','duration','delay','repeat','easing'];"
			+ "var bad = [];"
			+ "names.forEach(function(n, i) { u[n] = i + 1; if (u[n] != i + 1) bad.push(n); });"
			+ "u.rotate_axis = q.Y; u.autoreverse = true; u.bezier = true; u.bezierConfig = {cp1x: 1, cp1y: 2, cp2x: 3, cp2y: 4};"
			+ "if (u.rotate_axis != 1 || !u.autoreverse || !u.bezier || u.bezierConfig.cp2y != 4) bad.push('flags');"
			+ "u.move(7, 8); u.rotateFrom(30, 2, 3); if (u.x != 7 || u.y != 8 || u.angle != 30 || u.rotate_centerY != 3"
			+ " || u.rotate_axis != q.Z) bad.push('move/rotateFrom');"
			+ "u.rotateX(5); if (u.angle != 5 || u.rotate_axis != q.X) bad.push('rotateX');"
			+ "u.rotateY(6); u.rotate(9); if (u.angle != 9 || u.rotate_axis != q.Z) bad.push('rotate');"
			+ "u.show(); if (u.alpha != 1) bad.push('show'); u.hide(); if (u.alpha != 0) bad.push('hide');"
			+ "q.createTransform({}).easing == q.ANIMATION_CURVE_LINEAR && bad.length == 0 ? 'ok' : bad.join()"));
	}

	@Test
	public void repeatRunsThereAndBackAndForeverUntilCleared() throws Exception
	{
		game();
		js("var t = q.createTransform({x: 100, duration: 200, repeat: 1, autoreverse: true}); watch(t, 't');"
			+ "s.transform(t);");
		frames(300);
		// Half way back in the first run, then a quarter of the way out in the second.
		assertEquals(50, number("s.x"), 10);
		frames(150);
		assertEquals(25, number("s.x"), 10);
		assertEquals("t start 0", js("log.join()"));
		frames(400);
		// Both rounds are over by 800 ms, with the sprite back at the start, so complete logs 0.
		assertEquals("t start 0,t complete 0", js("log.join()"));

		js("log = []; var f = q.createTransform({x: 100, duration: 100, repeat: -1}); watch(f, 'f'); s.transform(f)");
		// 1000 ms covers ten 100 ms runs, and with repeat -1 none of them completes.
		frames(1000);
		assertEquals("f start 0", js("log.join()"));
		js("s.clearTransform(f)");
		double x = number("s.x");
		frames(500);
		// Clearing a running transform freezes the sprite where it was.
		assertEquals(x, number("s.x"), 0);
		js("var g = q.createTransform({y: 100, duration: 100}); watch(g, 'g'); s.transform(g); s.transform(f); s.clearTransforms()");
		frames(500);
		// Clearing within the same script, before any frame runs, means neither g nor the new run
		// of f ever starts.
		assertEquals("f start 0", js("log.join()"));
	}

	@Test
	public void bezierPathBendsThroughItsControlPoints() throws Exception
	{
		game();
		js("var t = q.createTransform({x: 100, y: 0, duration: 1000, bezier: true,"
			+ " bezierConfig: {cp1x: 0, cp1y: 100, cp2x: 100, cp2y: 100}}); s.transform(t);");
		frames(500);
		// Half way the cubic curve is at (50, 75).
		assertEquals(50, number("s.x"), 3);
		assertEquals(75, number("s.y"), 2);
		frames(600);
		assertEquals(true, js("s.x == 100 && s.y == 0"));
	}

	@Test
	public void moveCameraGoesToTheLookAtValues() throws Exception
	{
		game();
		js("var c = q.createTransform({lookAt_eyeX: 60, lookAt_eyeZ: 200, lookAt_centerY: 20, duration: 300});"
			+ "c.addEventListener('complete', function() { log.push('camera'); }); game.moveCamera(c);");
		frames(150);
		// Halfway from the starting eyeX of 160 to 60 is 110.
		assertEquals(110, number("game.camera.eyeX"), 10);
		frames(250);
		assertEquals("camera", js("log.join()"));
		// eyeY and centerX had no targets, so they keep their starting values.
		assertEquals(true, js("var c = game.camera; c.eyeX == 60 && c.eyeY == 235 && c.eyeZ == 200"
			+ " && c.centerX == 160 && c.centerY == 20"));
	}

	@Test
	public void easingCurvesStartAndEndInPlaceAndBendInTheMiddle()
	{
		// Middle values of the usual equations; every curve runs from 0 to 1.
		Object[][] curves = {
			{ "LINEAR", 3, 0.5 },
			{ "QUAD_IN", 17, 0.25 }, { "QUAD_OUT", 18, 0.75 }, { "QUAD_INOUT", 16, 0.5 },
			{ "CUBIC_IN (EASE_IN)", 1, 0.125 }, { "CUBIC_OUT (EASE_OUT)", 2, 0.875 }, { "CUBIC_INOUT (EASE_IN_OUT)", 0, 0.5 },
			{ "QUART_IN", 29, 0.0625 }, { "QUART_OUT", 30, 0.9375 }, { "QUART_INOUT", 28, 0.5 },
			{ "QUINT_IN", 26, 0.03125 }, { "QUINT_OUT", 27, 0.96875 }, { "QUINT_INOUT", 25, 0.5 },
			{ "SINE_IN", 20, 1 - Math.sqrt(0.5) }, { "SINE_OUT", 21, Math.sqrt(0.5) }, { "SINE_INOUT", 19, 0.5 },
			{ "EXPO_IN", 14, 0.03125 }, { "EXPO_OUT", 15, 0.96875 }, { "EXPO_INOUT", 13, 0.5 },
			{ "CIRC_IN", 23, 1 - Math.sqrt(0.75) }, { "CIRC_OUT", 24, Math.sqrt(0.75) }, { "CIRC_INOUT", 22, 0.5 },
			{ "BACK_IN", 5, -0.0876975 }, { "BACK_OUT", 6, 1.0876975 }, { "BACK_INOUT", 4, 0.5 },
			{ "ELASTIC_IN", 8, -0.015625 }, { "ELASTIC_OUT", 9, 1.015625 }, { "ELASTIC_INOUT", 7, 0.5 },
			{ "BOUNCE_IN", 11, 0.234375 }, { "BOUNCE_OUT", 12, 0.765625 }, { "BOUNCE_INOUT", 10, 0.5 },
		};
		for (Object[] curve : curves) {
			int id = (Integer) curve[1];
			// Each id must map to a curve that starts at 0, passes the listed value at 0.5, and
			// ends at 1; the back and elastic curves pass outside 0 to 1 in between.
			assertEquals(curve[0] + " at 0", 0, QuabeDorTransform.ease(id, 0), 1e-6);
			assertEquals(curve[0] + " in the middle", (Double) curve[2], QuabeDorTransform.ease(id, 0.5f), 1e-5);
			assertEquals(curve[0] + " at 1", 1, QuabeDorTransform.ease(id, 1), 1e-6);
		}
	}
}
