/*
 * Exercises a sprite's JavaScript members by comparing the values read back in JavaScript with the
 * OpenGL calls recorded while frames run. game() writes two PNGs, starts a scene holding sprite s
 * from a.png, and lets 100 ms of frames pass so s is loaded before each test. nextFrames() turns
 * on GLDevice.trace only around a 50 ms slice, so assertions see just the calls of those frames.
 * Position, scale centre and rotation centre show up in the trace as glTranslatef calls around
 * glScalef and glRotatef. Hit tests use the scaled, axis-aligned rectangle, and transform children
 * copy the parent's animated values subject to their followParentTransform flags.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.googlecode.quabedor.proxy.GameViewProxy;

import gldevice.GLDevice;

/**
 * A sprite's members from JavaScript: position, size, scale, rotation, look, blobs,
 * hit tests and children.
 */
public class SpriteTest extends JsTestCase
{
	/** A started game view with a scene and sprite s (a.png, 32x16) at 10, 7. */
	private void game(String more) throws Exception
	{
		// Later tests use b.png as a second image and as a child's image.
		image("a.png", 32, 16);
		image("b.png", 8, 4);
		start(GameViewTest.GAME + "var scene = q.createScene(); game.pushScene(scene); var log = [];"
			+ "var s = q.createSprite({image: 'a.png', x: 10, y: 7});"
			+ "s.addEventListener('onload', function() { log.push('onload ' + s.width + 'x' + s.height); });"
			+ "s.addEventListener('onunload', function() { log.push('onunload'); });"
			+ "game.add(s); game.start();" + more);
		// 100 ms is enough for s to load, so its onload entry is already in log before any
		// assertion runs.
		frames(100);
	}

	/** The GL calls of the next 50 ms of frames. */
	private List<String> nextFrames()
	{
		// The trace is a static list that the device fills while it is non-null.
		GLDevice.trace = new ArrayList<String>();
		frames(50);
		List<String> trace = GLDevice.trace;
		// Turning tracing off again keeps later frames, and other tests, from appending to a list
		// nothing reads.
		GLDevice.trace = null;
		return trace;
	}

	@Test
	public void positionAndSizeReadBackAndDrawNextFrame() throws Exception
	{
		game("");
		assertEquals("onload 32x16", js("log.join()"));
		js("s.x = 40; s.y = 50; s.z = 3; s.width = 20; s.height = 10");
		assertEquals(true, js("s.x == 40 && s.y == 50 && s.z == 3 && s.width == 20 && s.height == 10"));
		// The centre is the position plus half the size: 40 + 20 / 2 = 50 and 50 + 10 / 2 = 55.
		assertEquals(true, js("s.center.x == 50 && s.center.y == 55"));
		assertTrue(nextFrames().contains("glTranslatef 40.0 50.0 0.0"));
		js("s.center = {x: 100, y: 100}");
		// Setting the centre moves the position back by half the size: 100 - 10 = 90 and 100 - 5 =
		// 95.
		assertEquals(true, js("s.x == 90 && s.y == 95"));
		js("s.move(5, 6)");
		assertEquals(true, js("s.x == 5 && s.y == 6 && s.center.x == 15"));
		assertTrue(nextFrames().contains("glTranslatef 5.0 6.0 0.0"));
	}

	@Test
	public void scaleAndRotationAboutTheirCentres() throws Exception
	{
		game("");
		// Centres default to the middle.
		assertEquals(true, js("s.scaleCenter.x == 16 && s.scaleCenter.y == 8 && s.rotationCenter.x == 16"));
		js("s.scale(2)");
		assertEquals(true, js("s.scaleX == 2 && s.scaleY == 2"));
		js("s.scaleBy(1, 3)");
		// scaleBy sets the factors instead of multiplying them: after scale(2), scaleBy(1, 3)
		// reads back 1 and 3.
		assertEquals(true, js("s.scaleX == 1 && s.scaleY == 3"));
		js("s.scaleX = 4; s.scaleY = 5; s.scaleCenter = {x: 0, y: 0}");
		assertEquals(true, js("s.scaleX == 4 && s.scaleY == 5 && s.scaleCenter.x == 0"));
		js("s.scaleFromCenter(2, 1, 1.5, 0.5)");
		assertEquals(true, js("s.scaleX == 1.5 && s.scaleY == 0.5 && s.scaleCenter.x == 2 && s.scaleCenter.y == 1"));
		List<String> trace = nextFrames();
		int scale = trace.indexOf("glScalef 1.5 0.5 1.0");
		// Scaling about a centre is drawn as a move to the centre, the scale, and the move back.
		assertEquals("glTranslatef 2.0 1.0 0.0", trace.get(scale - 1));
		assertEquals("glTranslatef -2.0 -1.0 0.0", trace.get(scale + 1));

		js("s.rotate(45)");
		assertEquals(45.0, ((Number) js("s.angle")).doubleValue(), 0);
		assertTrue(nextFrames().contains("glRotatef 45.0 0.0 0.0 1.0"));
		js("s.rotateX(30)");
		assertTrue(nextFrames().contains("glRotatef 30.0 1.0 0.0 0.0"));
		js("s.rotateY(20)");
		assertTrue(nextFrames().contains("glRotatef 20.0 0.0 1.0 0.0"));
		js("s.rotateZ(10); s.angle = 12");
		// Setting s.angle = 12 after rotateZ(10) replaces the angle, so only 12 is drawn about the
		// z axis.
		assertTrue(nextFrames().contains("glRotatef 12.0 0.0 0.0 1.0"));
		js("s.rotateFrom(90, 0, 4)");
		assertEquals(true, js("s.angle == 90 && s.rotationCenter.x == 0 && s.rotationCenter.y == 4"));
		trace = nextFrames();
		assertEquals("glTranslatef 0.0 4.0 0.0", trace.get(trace.indexOf("glRotatef 90.0 0.0 0.0 1.0") - 1));
		js("s.rotateFromAxis(60, 3, 2, q.Y)");
		trace = nextFrames();
		assertEquals("glTranslatef 3.0 2.0 0.0", trace.get(trace.indexOf("glRotatef 60.0 0.0 1.0 0.0") - 1));
		js("s.rotationCenter = {x: 7, y: 8}");
		assertEquals(true, js("s.rotationCenter.x == 7 && s.rotationCenter.y == 8"));
	}

	@Test
	public void lookImagesBlobsAndDispose() throws Exception
	{
		image("c.png", 6, 6);
		game("var blob = Ti.Filesystem.getFile('c.png').read();");
		js("s.color(0.5, 1, 1); s.alpha = 0.5; s.blendFunc(770, 1); s.tag = 'hero'; s.debug = true");
		List<String> trace = nextFrames();
		// The colour is multiplied by alpha before drawing: 0.5 * 0.5 = 0.25 for red, and 1 * 0.5
		// for green and blue.
		assertTrue(trace.contains("glColor4f 0.25 0.5 0.5 0.5"));
		assertTrue(trace.contains("glBlendFunc 770 1"));
		assertEquals(true, js("s.alpha == 0.5 && s.tag == 'hero' && s.debug"));
		js("s.hide()");
		// A hidden sprite draws nothing, so its translation to 10, 7 is missing from the trace.
		assertFalse(nextFrames().contains("glTranslatef 10.0 7.0 0.0"));
		js("s.show()");
		assertTrue(nextFrames().contains("glTranslatef 10.0 7.0 0.0"));

		// A new image loads on the next frame; the size set by the first stays.
		js("s.image = 'b.png'");
		frames(50);
		// The second onload still reports 32x16 because the size taken from a.png stays, although
		// the texture is now the 8-wide b.png.
		assertEquals("onload 32x16,onload 32x16", js("log.join()"));
		assertEquals("b.png", js("s.image"));
		assertEquals(8, sprite("s").getTexture().getWidth());
		assertTrue(String.join("\n", log()).contains("QuabeDorSprite: loaded b.png"));

		js("var t = q.createSprite({}); var u = q.createSprite({data: blob}); t.loadTextureByBlob(blob);"
			+ "var v = q.createSprite({}); v.loadTextureByBlobWithName('named', blob); game.add(t); game.add(u); game.add(v)");
		frames(50);
		assertEquals(true, js("t.width == 6 && u.height == 6 && v.width == 6 && u.data === blob"));
		QuabeDorGameView view = ((GameViewProxy) js("game")).getGameView();
		// A texture loaded with a name is registered on the game view under that name.
		assertNotNull(view.getTexture("named"));

		js("s.dispose()");
		frames(50);
		assertEquals("onload 32x16,onload 32x16,onunload", js("log.join()"));
		// On dispose the sprite fires onunload and leaves the top scene.
		assertFalse(view.topScene().getSprites().contains(sprite("s")));
	}

	private QuabeDorSprite sprite(String name)
	{
		return ((com.googlecode.quabedor.proxy.SpriteProxy) js(name)).getSprite();
	}

	@Test
	public void containsAndCollidesCoverScaledRectangles() throws Exception
	{
		game("var o = q.createSprite({x: 42, y: 7, width: 10, height: 10}); game.add(o);");
		// s covers x 10 to 41 and y 7 to 22, so the points just past its right and bottom edges,
		// 42 and 23, are outside.
		assertEquals(true, js("s.contains(10, 7) && s.contains(41, 22) && !s.contains(42, 7) && !s.contains(10, 23)"));
		// Touching edges do not collide; one pixel of overlap does.
		assertEquals(false, js("s.collidesWith(o) || o.collidesWith(s)"));
		js("o.x = 41");
		assertEquals(true, js("s.collidesWith(o) && o.collidesWith(s)"));
		assertEquals(false, js("s.collidesWith(null)"));
		// Scaled 2x about its middle (26, 15) it covers -6..58, -1..31; rotation is ignored.
		js("o.x = 60; s.scale(2); s.rotate(45)");
		// Scaled 2x, the 64 x 32 rectangle is centred on 26, 15: x runs from 26 - 32 = -6 up to
		// 58, and y from -1 up to 31.
		assertEquals(true, js("s.contains(-6, -1) && s.contains(57, 30) && !s.contains(58, 10) && !s.contains(-7, 10)"));
		assertEquals(false, js("s.collidesWith(o)"));
		js("o.x = 57");
		assertEquals(true, js("s.collidesWith(o)"));
	}

	@Test
	public void childrenGoWithTheirParentAndTransformChildrenFollowTheirFlags() throws Exception
	{
		game("var kid = q.createSprite({image: 'b.png', x: 300, y: 7});"
			+ "kid.addEventListener('onunload', function() { log.push('kid onunload'); });"
			+ "var a = q.createSprite({x: 20, y: 30, width: 4, height: 4, followParentTransformRotation: false});"
			+ "var b = q.createSprite({x: 25, y: 37, width: 4, height: 4}); b.followParentTransformScale = false;"
			+ "game.add(a); game.add(b);");
		js("s.addChild(kid)");
		frames(50);
		QuabeDorScene scene = ((GameViewProxy) js("game")).getGameView().topScene();
		// addChild also puts the child in the parent's scene and loads it.
		assertTrue(scene.getSprites().contains(sprite("kid")));
		assertTrue(sprite("kid").isLoaded());
		js("s.hide()");
		// Hiding the parent hides its children too.
		assertFalse(sprite("kid").isVisible());
		js("s.show(); s.removeChild(kid)");
		assertFalse(scene.getSprites().contains(sprite("kid")));
		js("s.addChild(kid)");
		assertTrue(scene.getSprites().contains(sprite("kid")));

		// Every follow flag defaults to true; a turned rotation off at creation, and b turned
		// scale off afterwards.
		assertEquals(true, js("!a.followParentTransformRotation && a.followParentTransformPosition"
			+ " && a.followParentTransformRotationCenter && a.followParentTransformScale && a.followParentTransformSize"
			+ " && a.followParentTransformColor && a.followParentTransformFrameIndex && !b.followParentTransformScale"));
		// With addTransformChild, a takes the parent's absolute values. The relative form keeps
		// b's offset from s: 25 - 10 = 15 and 37 - 7 = 30.
		js("s.addTransformChild(a); s.addTransformChildWithRelativePosition(b);"
			+ "var t = q.createTransform({x: 100, y: 7, angle: 90, scaleX: 2, alpha: 0.5, duration: 100});"
			+ "var done; t.addEventListener('complete', function() { done = [a.x, a.scaleX, b.x, b.y].join(); });"
			+ "s.transform(t)");
		frames(200);
		// The children hold their last values when the parent's run completes.
		assertEquals("100,2,115,37", js("done"));
		// a moves to the same place without turning; b keeps its offset (15, 30) and its scale.
		assertEquals(true, js("s.x == 100 && s.angle == 90 && s.scaleX == 2 && s.alpha == 0.5"));
		assertEquals(true, js("a.x == 100 && a.y == 7 && a.angle == 0 && a.scaleX == 2 && a.alpha == 0.5"));
		assertEquals(true, js("b.x == 115 && b.y == 37 && b.angle == 90 && b.scaleX == 1 && b.alpha == 0.5"));
		js("s.removeTransformChild(a); s.transform(q.createTransform({x: 0, duration: 50}))");
		frames(100);
		// a no longer follows, so it stays at 100, while b still follows at 0 + 15.
		assertEquals(true, js("s.x == 0 && a.x == 100 && b.x == 15"));

		// A disposed child leaves its parent: it unloads once and does not come back with it.
		js("kid.dispose(); s.dispose()");
		frames(50);
		// Disposing kid first unloads it once and detaches it, so disposing s does not unload it
		// again.
		assertEquals("onload 32x16,kid onunload,onunload", js("log.join()"));
		js("game.add(s)");
		frames(50);
		assertFalse(scene.getSprites().contains(sprite("kid")));
	}
}
