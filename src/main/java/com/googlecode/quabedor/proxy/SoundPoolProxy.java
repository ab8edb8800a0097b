/*
 * Lets script load short sound files and play, pause, resume, stop and unload them. createSound
 * checks the file and loads it, then records its soundId in the sounds map. Every later sound call
 * is keyed by that soundId or by the streamId that play returns. play and unload only act on ids
 * in the sounds map. The pause, resume and stop calls pass any numeric streamId on to the pool
 * unchecked.
 */
package com.googlecode.quabedor.proxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Short sounds played through an android.media.SoundPool of maxStreams streams. The pool is made
 * by the first createSound; release() ends it and forgets its sounds, and the next createSound
 * makes a new one, so a maxStreams set after the first sound counts from then on.
 */
public class SoundPoolProxy extends KrollProxy {
	private static final String TAG = "SoundPoolProxy";

	/**
	 * Non-null whenever sounds is non-empty, since createSound builds it before recording and
	 * release clears both; play and unload rely on this.
	 */
	private SoundPool pool;
	/**
	 * Read only when a pool is built.
	 */
	private int maxStreams = 1;
	private boolean debug;
	// Sounds loaded and not unloaded: soundId to url.
	private final Map<Integer, String> sounds = new HashMap<Integer, String>();

	public int getMaxStreams() {
		return maxStreams;
	}

	public void setMaxStreams(int maxStreams) {
		// Zero or negative is refused and the value stays; an existing pool keeps the stream count
		// it was built with.
		if (maxStreams < 1) {
			throw new IllegalArgumentException("maxStreams must be at least 1, got " + maxStreams);
		}
		this.maxStreams = maxStreams;
		if (debug) {
			Log.d(TAG, "maxStreams " + maxStreams + (pool != null ? " (for the next pool)" : ""));
		}
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public KrollDict createSound(HashMap options) {
		Object url = options == null ? null : options.get("url");
		if (url == null) {
			throw new IllegalArgumentException("createSound: url is missing");
		}
		// The url is taken relative to the app's resources directory.
		File file = new File(TiApplication.getInstance().getResourcesDir(), url.toString());
		// A missing url or file throws before any pool is made, so a failed first call leaves pool
		// null.
		if (!file.isFile()) {
			throw new IllegalArgumentException("createSound: no such file: " + url);
		}
		if (pool == null) {
			AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
			// USAGE_GAME and CONTENT_TYPE_SONIFICATION describe the output as short game effects.
			pool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
		}
		// Priority 1.
		int soundId = pool.load(file.getAbsolutePath(), 1);
		// A soundId of 0 is taken as a failed load; nothing is recorded, so that id never counts
		// as loaded.
		if (soundId == 0) {
			throw new IllegalArgumentException("createSound: could not load " + url);
		}
		sounds.put(soundId, url.toString());
		if (debug) {
			Log.d(TAG, "createSound " + url + " soundId " + soundId);
		}
		KrollDict result = new KrollDict();
		result.put("soundId", soundId);
		result.put("url", url.toString());
		return result;
	}

	public KrollDict play(HashMap options) {
		int soundId = id(options, "soundId", "play");
		// An id not in sounds throws, and that also covers the time after release, which cleared
		// the map.
		if (!sounds.containsKey(soundId)) {
			throw new IllegalArgumentException("play: unknown soundId " + soundId);
		}
		// Volume, loop and rate default to 1, 0 and 1; numeric strings are parsed. Loop 0 plays
		// once, and a fractional loop is truncated.
		float volume = SpriteProxy.number(options, "volume", 1);
		int loop = (int) SpriteProxy.number(options, "loop", 0);
		float rate = SpriteProxy.number(options, "rate", 1);
		// The same volume goes to the left and right channels; priority is 1.
		int streamId = pool.play(soundId, volume, volume, 1, loop, rate);
		if (debug) {
			Log.d(TAG, "play soundId " + soundId + " volume " + volume + " loop " + loop + " rate " + rate
				+ " streamId " + streamId);
		}
		KrollDict result = new KrollDict();
		result.put("soundId", soundId);
		result.put("streamId", streamId);
		return result;
	}

	public void pause(HashMap options) {
		// The id must be a Number even when there is no pool; with no pool the call then does
		// nothing.
		int streamId = streamId(options, "pause");
		if (pool != null) {
			pool.pause(streamId);
		}
	}

	public void resume(HashMap options) {
		int streamId = streamId(options, "resume");
		if (pool != null) {
			pool.resume(streamId);
		}
	}

	public void stop(HashMap options) {
		int streamId = streamId(options, "stop");
		if (pool != null) {
			pool.stop(streamId);
		}
	}

	public boolean unload(HashMap options) {
		int soundId = id(options, "soundId", "unload");
		// This pool's own record tells whether it was loaded (the pool's answer is not needed).
		boolean unloaded = sounds.remove(soundId) != null;
		if (unloaded) {
			pool.unload(soundId);
		}
		if (debug) {
			Log.d(TAG, "unload soundId " + soundId + ": " + unloaded);
		}
		return unloaded;
	}

	public void release() {
		if (debug) {
			Log.d(TAG, "release " + sounds.size() + " sounds");
		}
		if (pool != null) {
			pool.release();
			pool = null;
		}
		// Cleared so that old soundIds, which the next pool could reuse, aren't accepted by play
		// or unload.
		sounds.clear();
	}

	/**
	 * The pool made by the first createSound, or null before it and after release().
	 */
	public SoundPool getSoundPool() {
		return pool;
	}

	private int streamId(HashMap options, String call) {
		int streamId = id(options, "streamId", call);
		if (debug) {
			Log.d(TAG, call + " streamId " + streamId);
		}
		return streamId;
	}

	/**
	 * Anything but a Number, including a numeric string, throws; fractions are truncated, so 3.8
	 * gives 3.
	 */
	private static int id(HashMap options, String key, String call) {
		Object value = options == null ? null : options.get(key);
		if (!(value instanceof Number)) {
			throw new IllegalArgumentException(call + ": " + key + " is missing");
		}
		return ((Number) value).intValue();
	}
}
