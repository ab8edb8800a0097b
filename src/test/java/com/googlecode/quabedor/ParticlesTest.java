/*
 * Tests particle emitters read from .pex configs: the texture found beside its config, particles
 * emitted at the sprite's position, moving, fading and shrinking over their lifespan, capped at
 * maxParticles, and emission ending after a finite duration. config writes a config with no
 * variance, so every particle's path is exact. Each test writes its images and configs, starts a
 * game, adds emitters from script, then either advances the looper with frames or pauses the game
 * and calls onFrame with chosen elapsed milliseconds. Drawing is checked through GLDevice.trace.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.googlecode.quabedor.proxy.GameViewProxy;
import com.googlecode.quabedor.proxy.SpriteProxy;

import gldevice.GLDevice;

/**
 * Particle emitters: the config read, particles emitted at the sprite, moving, changing colour and
 * size, dying by their lifespan, never more than maxParticles, and emission ending after duration.
 */
public class ParticlesTest extends JsTestCase
{
	/**
	 * A running game view with one scene; sprites added with game.add load on the next frames.
	 */
	/**
	 * Writes a config under Resources with no variance: particles fly straight up at 100 px/s,
	 * from red opaque at size 10 to blue transparent at size 2.
	 */
	private void config(String name, String texture, int maxParticles, double lifeSpan, double duration)
		throws Exception
	{
		// Angle 90 sends particles up the screen, so y falls as they age; blend 770 and 1 are
		// GL_SRC_ALPHA and GL_ONE.
		String pex = "<?xml version=\"1.0\"?>\n<particleEmitterConfig>\n"
			+ "  <texture name=\"" + texture + "\"/>\n"
			+ "  <sourcePositionVariance x=\"0\" y=\"0\"/>\n"
			+ "  <speed value=\"100\"/> <speedVariance value=\"0\"/>\n"
			+ "  <particleLifeSpan value=\"" + lifeSpan + "\"/> <particleLifespanVariance value=\"0\"/>\n"
			+ "  <angle value=\"90\"/> <angleVariance value=\"0\"/>\n"
			+ "  <gravity x=\"0\" y=\"0\"/>\n"
			+ "  <startColor red=\"1\" green=\"0\" blue=\"0\" alpha=\"1\"/>\n"
			+ "  <finishColor red=\"0\" green=\"0\" blue=\"1\" alpha=\"0\"/>\n"
			+ "  <startParticleSize value=\"10\"/> <finishParticleSize value=\"2\"/>\n"
			+ "  <maxParticles value=\"" + maxParticles + "\"/>\n"
			+ "  <duration value=\"" + duration + "\"/>\n"
			+ "  <blendFuncSource value=\"770\"/> <blendFuncDestination value=\"1\"/>\n"
			+ "</particleEmitterConfig>\n";
		// resources must already exist: this method does not create it, so every test calls image
		// first.
		File file = new File(resources, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), pex.getBytes(StandardCharsets.UTF_8));
	}

	private QuabeDorParticles particles(String name)
	{
		return (QuabeDorParticles) ((SpriteProxy) js(name)).getSprite();
	}

	@Test
	public void emitterFromJavaScriptFollowsTheSprite() throws Exception
	{
		// The texture is named beside the config, in its folder.
		image("fx/dot.png", 8, 8);
		// 20 particles at most, a 1 s life and duration -1, which keeps it emitting.
		config("fx/fire.pex", "dot.png", 20, 1, -1);
		startGame("");
		js("var loaded = 0; var fire = q.createParticles({image: 'fx/fire.pex', x: 100, y: 200});"
			+ "fire.addEventListener('onload', function() { loaded++; });"
			+ "game.add(fire);");
		frames(300);
		QuabeDorParticles fire = particles("fire");
		assertEquals(1, ((Number) js("loaded")).intValue());
		assertEquals("fx/dot.png", fire.getTexture().getName());
		assertEquals(8, ((Number) js("fire.width")).intValue());
		// 20 a second for 0.3 s.
		int count = fire.getParticleCount();
		// About 20 a second for 0.3 s is 6; the range allows for frame timing.
		assertTrue("count " + count, count >= 4 && count <= 7);
		for (QuabeDorParticles.Particle p : fire.getParticles()) {
			// Straight up from the emitter at 100 px/s; size from 10 towards 2.
			assertEquals(100, p.x, 1e-3);
			// No variance and no gravity: y falls 100 for each second of age from the emitter's
			// 200.
			assertEquals(200 - 100 * p.age, p.y, 1e-3);
			// Size goes in a straight line from 10 to 2 over the 1 s life, so each second of age
			// takes away 8.
			assertEquals(10 - 8 * p.age, p.size, 1e-3);
		}

		// Moving the sprite moves the emitter; those in flight stay on their course.
		js("fire.move(300, 50);");
		frames(200);
		int moved = 0, stayed = 0;
		for (QuabeDorParticles.Particle p : fire.getParticles()) {
			// An exact match works because new particles start exactly at the emitter's x.
			if (p.x == 300) {
				assertEquals(50 - 100 * p.age, p.y, 1e-3);
				moved++;
			} else {
				assertEquals(100, p.x, 1e-3);
				stayed++;
			}
		}
		// In 200 ms at 20 a second about 4 start at 300, while those emitted earlier are still
		// alive at 100.
		assertTrue(moved + " moved, " + stayed + " stayed", moved >= 2 && stayed >= 4);

		// Each frame draws every live particle as a quad with the config's blending (source alpha
		// taken as one: colours are premultiplied).
		GLDevice.trace = new ArrayList<String>();
		frames(50);
		// 16640 is GL_COLOR_BUFFER_BIT plus GL_DEPTH_BUFFER_BIT; the slice from the last such
		// glClear holds the last frame's calls.
		List<String> lastFrame = GLDevice.trace.subList(GLDevice.trace.lastIndexOf("glClear 16640"), GLDevice.trace.size());
		int quads = 0;
		for (String call : lastFrame) {
			quads += call.startsWith("glDrawArrays") ? 1 : 0;
		}
		// One glDrawArrays per live particle.
		assertEquals(fire.getParticleCount(), quads);
		assertTrue(lastFrame.contains("glBlendFunc 1 1"));
		// 3553 is GL_TEXTURE_2D.
		assertTrue(lastFrame.contains("glBindTexture 3553 " + fire.getTexture().getTextureId()));
	}

	@Test
	public void colourAndSizeHalfwayThroughLife() throws Exception
	{
		image("dot.png", 8, 8);
		config("spark.pex", "dot.png", 20, 1, -1);
		startGame("");
		// Frames halted: the emitter loads on a drawn frame, and the test steps it itself.
		js("game.pause(); var spark = q.createParticles({image: 'spark.pex'}); game.add(spark);");
		QuabeDorGameView view = ((GameViewProxy) js("game")).getGameView();
		view.requestRender();
		frames(20);
		QuabeDorParticles spark = particles("spark");
		assertTrue(spark.isLoaded());
		// One particle (every 0.05 s) ...
		spark.onFrame(view, null, 60);
		assertEquals(1, spark.getParticleCount());
		QuabeDorParticles.Particle first = spark.getParticles().get(0);
		// ... half its 1 s life later: halfway from red opaque to blue transparent, size 6.
		spark.onFrame(view, null, 500);
		assertEquals(0.5f, first.age, 1e-6f);
		assertEquals(0.5f, first.color[0], 1e-6f);
		assertEquals(0f, first.color[1], 1e-6f);
		assertEquals(0.5f, first.color[2], 1e-6f);
		assertEquals(0.5f, first.color[3], 1e-6f);
		assertEquals(6f, first.size, 1e-6f);
		assertEquals(-50f, first.y, 1e-4f);

		// Drawn in that colour premultiplied by its alpha.
		GLDevice.trace = new ArrayList<String>();
		view.requestRender();
		frames(20);
		// Red and blue 0.5 times alpha 0.5 give 0.25, while alpha stays 0.5.
		assertTrue(GLDevice.trace.contains("glColor4f 0.25 0.0 0.25 0.5"));
	}

	@Test
	public void countNeverPassesMaxParticles() throws Exception
	{
		image("dot.png", 8, 8);
		config("many.pex", "dot.png", 5, 1, -1);
		startGame("");
		js("var many = q.createParticles({image: 'many.pex'}); game.add(many);");
		frames(50);
		QuabeDorParticles many = particles("many");
		// A long frame (5 s) would emit 25 at once.
		many.onFrame(many.getView(), null, 5000);
		assertEquals(5, many.getParticleCount());
		// Living 1.8 s at 5 a second they would number 9.
		int most = 0;
		// 120 steps of 17 ms cover about 2 s, longer than the 1.8 s lives.
		for (int i = 0; i < 120; i++) {
			for (QuabeDorParticles.Particle p : many.getParticles()) {
				// Lengthening every particle's life on each pass keeps them alive past 1 s, so
				// only the cap holds the count at 5.
				p.life = 1.8f;
			}
			frames(17);
			most = Math.max(most, many.getParticleCount());
		}
		assertEquals(5, most);
	}

	@Test
	public void emissionEndsAfterDurationUnlessForever() throws Exception
	{
		image("dot.png", 8, 8);
		config("burst.pex", "dot.png", 20, 1, 0.5);
		config("forever.pex", "dot.png", 20, 1, -1);
		startGame("");
		js("var burst = q.createParticles({image: 'burst.pex'}); game.add(burst);"
			+ "var forever = q.createParticles({image: 'forever.pex'}); game.add(forever);");
		frames(400);
		QuabeDorParticles burst = particles("burst");
		QuabeDorParticles forever = particles("forever");
		// At 400 ms the 0.5 s duration has not run out.
		assertTrue(burst.isEmitting());
		frames(300);
		// 0.5 s at 20 a second, then no more.
		assertFalse(burst.isEmitting());
		int emitted = burst.getParticleCount();
		// 0.5 s at 20 a second is 10; the range allows for frame timing.
		assertTrue("emitted " + emitted, emitted >= 9 && emitted <= 11);
		frames(500);
		// By about 1.2 s the first particles, with 1 s lives, have died.
		assertTrue(burst.getParticleCount() < emitted);
		// Those left die by their lifespan; none comes after.
		frames(600);
		assertEquals(0, burst.getParticleCount());
		frames(1000);
		assertEquals(0, burst.getParticleCount());
		assertTrue(forever.isEmitting());
		// A forever emitter at 20 a second with 1 s lives settles near its cap of 20.
		assertTrue(forever.getParticleCount() >= 18);
	}
}
