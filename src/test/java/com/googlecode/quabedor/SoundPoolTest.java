/*
 * Checks the JavaScript sound pool against Robolectric's ShadowSoundPool, which records each play
 * by file path and produces no audio. Each test starts a script that creates the pool, writes
 * sound files under resources, and then drives the pool through js(). Results are read back either
 * as JavaScript values or through SoundPoolProxy.getSoundPool() and its shadow. Release is tested
 * as clearing the Android pool while the proxy stays usable, so a later createSound builds a fresh
 * pool.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import com.googlecode.quabedor.proxy.SoundPoolProxy;

import android.media.SoundPool;

/**
 * Sound pools on Android's SoundPool (Robolectric's recording one): sounds made from files under
 * Resources, played, paused, resumed, stopped, unloaded and the pool released.
 */
public class SoundPoolTest extends JsTestCase
{
	private File sound(String name) throws Exception
	{
		// Resolves name against resources, the directory createSound searches for its url; mkdirs
		// creates subfolders such as sfx before the write.
		File file = new File(resources, name);
		file.getParentFile().mkdirs();
		// A few header bytes are enough: the recording pool never decodes the file and only needs
		// a real path to load.
		Files.write(file.toPath(), new byte[] { 'R', 'I', 'F', 'F' });
		return file;
	}

	private void startPool(String creation) throws Exception
	{
		// Every test script shares q and pool as globals, so later js() calls can refer to them.
		start("var q = require('com.googlecode.quabedor'); var pool = q.createSoundPool(" + creation + ");");
	}

	private String error(String call)
	{
		// Returns the thrown error as text, or 'no error' when the call succeeds, so a contains
		// check on the expected message fails instead of passing silently.
		return (String) js("try { " + call + "; 'no error'; } catch (e) { String(e); }");
	}

	@Test
	public void soundPlaysFromJavaScript() throws Exception
	{
		startPool("{maxStreams: 3, debug: true}");
		File beep = sound("sfx/beep.wav");
		js("var beep = pool.createSound({url: 'sfx/beep.wav'});"
			+ "var played = pool.play({soundId: beep.soundId, volume: 0.5, loop: 2, rate: 1.5});"
			+ "pool.pause({streamId: played.streamId}); pool.resume({streamId: played.streamId});"
			+ "pool.stop({streamId: played.streamId});");
		Map<?, ?> beepInfo = (Map<?, ?>) js("beep");
		assertEquals("sfx/beep.wav", beepInfo.get("url"));
		int soundId = ((Number) beepInfo.get("soundId")).intValue();
		Map<?, ?> played = (Map<?, ?>) js("played");
		assertEquals(soundId, ((Number) played.get("soundId")).intValue());
		// The first play on a new pool gets stream 1, which the pause, resume and stop calls then
		// reuse.
		assertEquals(1, ((Number) played.get("streamId")).intValue());
		assertEquals(3.0, ((Number) js("pool.maxStreams")).doubleValue(), 0);
		assertEquals(true, js("pool.debug"));

		SoundPool pool = ((SoundPoolProxy) js("pool")).getSoundPool();
		ShadowSoundPool shadow = shadowOf(pool);
		List<ShadowSoundPool.Playback> playbacks = shadow.getPathPlaybacks(beep.getAbsolutePath());
		assertEquals(1, playbacks.size());
		ShadowSoundPool.Playback playback = playbacks.get(0);
		// The single volume value is applied to both channels, so left and right both read 0.5.
		assertEquals(0.5f, playback.leftVolume, 0);
		assertEquals(0.5f, playback.rightVolume, 0);
		assertEquals(2, playback.loop);
		assertEquals(1.5f, playback.rate, 0);

		// debug: a line for each call.
		String log = String.join("\n", log());
		// With debug true the proxy logs each call at debug level under the SoundPoolProxy tag,
		// which gives the "D/SoundPoolProxy: " prefix checked here.
		for (String call : new String[] { "createSound sfx/beep.wav", "play soundId " + soundId, "pause streamId 1",
			"resume streamId 1", "stop streamId 1" }) {
			assertTrue(call, log.contains("D/SoundPoolProxy: " + call));
		}
	}

	@Test
	public void unloadTwiceAndUnknownSounds() throws Exception
	{
		startPool("{}");
		sound("a.wav");
		js("var a = pool.createSound({url: 'a.wav'});");
		// The first unload reports true because the sound was loaded; the second call with the
		// same id reports false.
		assertEquals(true, js("pool.unload({soundId: a.soundId})"));
		// Once unloaded it is no longer loaded, and no longer plays.
		assertEquals(false, js("pool.unload({soundId: a.soundId})"));
		assertTrue(error("pool.play({soundId: a.soundId})").contains("unknown soundId"));
		// Never made by this pool.
		assertEquals(false, js("pool.unload({soundId: 99})"));
		assertTrue(error("pool.play({soundId: 99})").contains("unknown soundId 99"));
		// No url, or no such file under Resources.
		assertTrue(error("pool.createSound({})").contains("url is missing"));
		assertTrue(error("pool.createSound({url: 'none.wav'})").contains("no such file: none.wav"));
	}

	@Test
	public void releaseEndsThePool() throws Exception
	{
		startPool("{maxStreams: 2}");
		sound("a.wav");
		js("var a = pool.createSound({url: 'a.wav'});");
		SoundPool first = ((SoundPoolProxy) js("pool")).getSoundPool();
		js("pool.release();");
		// After release the proxy holds no Android pool, and the sound ids it handed out are
		// forgotten.
		assertNull(((SoundPoolProxy) js("pool")).getSoundPool());
		// Its sounds went with it.
		assertTrue(error("pool.play({soundId: a.soundId})").contains("unknown soundId"));
		// A maxStreams below 1 is refused even while no pool is alive.
		assertTrue(error("pool.setMaxStreams(0)").contains("maxStreams must be at least 1"));
		// The next sound makes a new pool.
		js("pool.maxStreams = 4; var b = pool.createSound({url: 'a.wav'});"
			+ "var played = pool.play({soundId: b.soundId});");
		SoundPool second = ((SoundPoolProxy) js("pool")).getSoundPool();
		// The second pool takes the maxStreams of 4 set in between, and only its own playback of
		// a.wav is recorded on it.
		assertNotSame(first, second);
		assertEquals(1, shadowOf(second).getPathPlaybacks(new File(resources, "a.wav").getAbsolutePath()).size());
		assertEquals(4.0, ((Number) js("pool.maxStreams")).doubleValue(), 0);
	}
}
