/*
 * Tests the module as a script sees it after require: constants, each create* factory and new
 * q.Sprite yielding its proxy class with the given properties, a parent class property reached
 * through a subclass proxy, and script errors thrown back into JavaScript. Each test starts the
 * app with a short app.js and no game view, then evaluates snippets and checks the converted
 * results or the proxies directly.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.googlecode.quabedor.proxy.GameViewProxy;
import com.googlecode.quabedor.proxy.MapSpriteProxy;
import com.googlecode.quabedor.proxy.ParticlesProxy;
import com.googlecode.quabedor.proxy.SceneProxy;
import com.googlecode.quabedor.proxy.SoundPoolProxy;
import com.googlecode.quabedor.proxy.SpriteProxy;
import com.googlecode.quabedor.proxy.SpriteSheetProxy;
import com.googlecode.quabedor.proxy.TextSpriteProxy;
import com.googlecode.quabedor.proxy.TransformProxy;

/**
 * The module's job from JavaScript: require, constants, create* and new, and the Kroll stand-in's
 * error paths that the bindings rely on.
 */
public class ModuleTest extends JsTestCase
{
	@Test
	public void requireGivesConstantsAndFactories() throws Exception
	{
		start("var q = require('com.googlecode.quabedor');");
		assertEquals(3, ((Number) js("q.ANIMATION_CURVE_LINEAR")).intValue());
		assertEquals(2, ((Number) js("q.MAP_HEXAGONAL")).intValue());
		// 9729 is OpenGL's GL_LINEAR value.
		assertEquals(9729, ((Number) js("q.OPENGL_LINEAR")).intValue());
		assertTrue(js("q.createGameView({})") instanceof GameViewProxy);
		assertTrue(js("q.createScene()") instanceof SceneProxy);
		assertTrue(js("q.createSpriteSheet({})") instanceof SpriteSheetProxy);
		assertTrue(js("q.createTextSprite({})") instanceof TextSpriteProxy);
		assertTrue(js("q.createMapSprite({})") instanceof MapSpriteProxy);
		assertTrue(js("q.createParticles({})") instanceof ParticlesProxy);
		assertTrue(js("q.createTransform({})") instanceof TransformProxy);
		assertTrue(js("q.createSoundPool({})") instanceof SoundPoolProxy);
		// Properties in the creation dictionary reach the Java proxy: x 12 reads back from getX.
		SpriteProxy sprite = (SpriteProxy) js("q.createSprite({x: 12, tag: 'hero'})");
		assertEquals(12f, sprite.getX(), 0);
		assertEquals("hero", js("q.createSprite({tag: 'hero'}).tag"));
		// The constructor form takes the same dictionary as createSprite.
		SpriteProxy made = (SpriteProxy) js("new q.Sprite({y: 7})");
		assertEquals(7f, made.getY(), 0);
		// A property set from script reads back unchanged.
		assertEquals(5, ((Number) js("var t = q.createTransform({}); t.duration = 5; t.duration")).intValue());
	}

	@Test
	public void parentPropertyReachesSubclassProxy() throws Exception
	{
		start("var q = require('com.googlecode.quabedor'); var map = q.createMapSprite({x: 4});");
		MapSpriteProxy map = (MapSpriteProxy) js("map");
		js("map.x = 9");
		// Setting x on the subclass proxy from script reaches the x getter on the Java side.
		assertEquals(9f, map.getX(), 0);
		assertEquals(9, ((Number) js("map.x")).intValue());
		// x is not an own property of the script object, so its value is not a plain script field
		// covering the proxy's.
		assertEquals(true, js("map.hasOwnProperty('x') == false"));
	}

	@Test
	public void scriptErrorsAreCatchable() throws Exception
	{
		start("var q = require('com.googlecode.quabedor'); var s = q.createSprite({});"
			+ "var pool = q.createSoundPool({});");
		// Every snippet below must raise an error that the script's own catch handles; a Java
		// exception escaping evaluate would fail the test instead.
		assertEquals("caught", js("try { s.move(1); 'no' } catch (e) { 'caught' }"));
		assertEquals("caught", js("try { s.noSuchMethod(); 'no' } catch (e) { 'caught' }"));
		assertEquals("caught", js("try { pool.play(5); 'no' } catch (e) { 'caught' }"));
		assertEquals("caught", js("try { pool.setDebug(1); 'no' } catch (e) { 'caught' }"));
		assertEquals("caught", js("try { s.setX('abc'); 'no' } catch (e) { 'caught' }"));
		// An unknown module name must throw inside the script too.
		assertEquals("caught", js("try { require('no.such.module'); 'no' } catch (e) { 'caught' }"));
	}
}
