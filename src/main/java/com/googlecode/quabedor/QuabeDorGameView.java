/*
 * A GL view that is also its own renderer. Other threads push scenes, add HUD sprites, move the
 * camera and queue GL work. That work waits in a pending list until the first surface size is
 * known, and after that it goes through queueEvent. Each frame, on the GL thread, it loads any
 * unloaded sprites. While running, it also advances camera animations and sprite frames. It then
 * clears, draws either the held snapshot or the top scene through the camera, and draws the HUD in
 * screen coordinates. Finally it fires the draw and fps events. start, pause and stop keep the
 * uptime clock, and they choose between continuous rendering and a main-looper ticker that asks
 * for frames at fps. Textures are cached by name and belong to the current GL context.
 */
package com.googlecode.quabedor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.googlecode.quabedor.util.RunnableGL;

/**
 * The game's GL view and its own renderer. Draws the top scene of its scene stack through the
 * camera, then the HUD, on a virtual screen (origin top left, y down) scaled to fill the view.
 * Frames are paced to fps, or drawn every display frame with the fast timer or the display-link
 * timer type. Texture work runs on the GL thread.
 */
public class QuabeDorGameView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	private static final String TAG = "QuabeDorGameView";

	/**
	 * Timer type that, like the fast timer, switches rendering to continuous mode; any other value
	 * paces frames with the ticker.
	 */
	public static final int TIMER_DISPLAYLINK = 1;
	/** Vertical field of view of the perspective projection, degrees. */
	private static final float FIELD_OF_VIEW = 60;
	/** The snapshot's texture coordinates: GL rows run bottom up. */
	private static final float[] SNAPSHOT_TEX_COORDS = { 0, 1, 1, 1, 0, 0, 1, 0 };

	/**
	 * What the view tells its owner: the surface is ready, a frame was drawn, the frame rate.
	 */
	public interface GameViewListener
	{
		/**
		 * Fired once, from the GL thread, after the first surface size is set and the pending GL
		 * work has run; the size is in view pixels.
		 */
		public void onLoadView(int width, int height);

		/**
		 * Called for each running frame when enabled; uptime is in seconds, and delta is the ms
		 * since the previous running frame.
		 */
		public void onDrawFrameView(double uptime, long delta);

		/**
		 * The rate averaged over the last onFpsInterval ms of frame time.
		 */
		public void onFpsView(float fps);
	}

	/**
	 * May be null; every call site checks it.
	 */
	private GameViewListener listener;
	/** The GL10 of the GL thread, as last handed to the renderer. */
	private volatile GL10 gl;

	/**
	 * Scene stack, with the last entry on top; it is copy-on-write, so iteration on the GL thread
	 * sees a stable array while other threads push and pop.
	 */
	private final List<QuabeDorScene> scenes = new CopyOnWriteArrayList<QuabeDorScene>();
	/**
	 * HUD sprites, drawn above the scene in screen coordinates and resorted every frame.
	 */
	private final List<QuabeDorSprite> hud = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final SpriteComparator comparator = new SpriteComparator();
	/**
	 * Textures by name; their ids are valid only in the current GL context, which is why
	 * onSurfaceCreated empties the map.
	 */
	private final Map<String, QuabeDorTexture> textures = new ConcurrentHashMap<String, QuabeDorTexture>();
	/**
	 * GL work queued before the surface is ready; it is guarded by its own monitor together with
	 * surfaceReady.
	 */
	private final List<RunnableGL> pending = new ArrayList<RunnableGL>();
	/**
	 * Camera transforms in progress; each is advanced every running frame and dropped when advance
	 * reports it done.
	 */
	private final List<QuabeDorTransform.Animation> cameraAnimations = new CopyOnWriteArrayList<QuabeDorTransform.Animation>();

	/**
	 * Set once the first surface size is known and never cleared here, so all later work goes
	 * straight to queueEvent.
	 */
	private volatile boolean surfaceReady;
	/**
	 * Makes onLoadView fire only for the first onSurfaceChanged.
	 */
	private boolean loadFired;
	/**
	 * Merges requestLoad calls into one queued load, until loadSprites clears the flag.
	 */
	private volatile boolean loadRequested;
	private int viewWidth, viewHeight;
	/**
	 * Virtual screen size that scenes and the HUD are laid out in; it follows the view until
	 * setScreen fixes it.
	 */
	private float screenWidth, screenHeight;
	private boolean screenSet;

	/**
	 * While false, the camera getters derive a default camera from the screen size, so the camera
	 * follows screen changes.
	 */
	private boolean cameraSet;
	private float eyeX, eyeY, eyeZ, centerX, centerY;
	private final QuabeDorTransform.Target cameraTarget = new CameraTarget();

	private boolean usePerspective = true;
	private int correctionHint = GL10.GL_NICEST;
	private int textureFilter = GL10.GL_LINEAR;
	private float red, green, blue, alpha = 1;
	private boolean opaque = true;
	private boolean debug;

	/**
	 * Ticker rate; setFps keeps it above 0, so 1000 / fps stays finite.
	 */
	private float fps = 30;
	private boolean useFastTimer;
	private int timerType;
	/**
	 * Milliseconds of frame time per fps report; 0 or less disables the report.
	 */
	private int onFpsInterval = 5000;
	private boolean enableOnDrawFrameEvent;
	private boolean enableOnFpsEvent;

	/**
	 * True between start and pause; only running frames advance time, animations and sprites.
	 */
	private volatile boolean running;
	/**
	 * Tells start that stop paused the GLSurfaceView and it must be resumed.
	 */
	private boolean stopped;
	/**
	 * Milliseconds run before the current start; uptime adds the time since runStart while
	 * running.
	 */
	private long runTimeBase;
	private long runStart;
	/**
	 * Uptime of the previous running frame; start resets it, so the first delta counts from start
	 * and not from before a pause.
	 */
	private long lastFrameTime;
	private int fpsFrames;
	private long fpsElapsed;
	private boolean firstFrame;
	/**
	 * Drives the ticker on the main looper while rendering is WHEN_DIRTY.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Planned uptime of the next tick, kept as a double so a period such as 33.33 ms does not
	 * drift.
	 */
	private double nextTick;
	private final Runnable ticker = new Runnable() {
		public void run()
		{
			// Ends the tick chain once paused or once the view renders continuously.
			if (!running || isContinuous()) {
				return;
			}
			requestRender();
			long now = SystemClock.uptimeMillis();
			// The next tick is scheduled from the plan, not from now, so small lateness is
			// absorbed; an overdue tick falls back to now + 1 instead of firing a burst. E.g. fps
			// 30 and nextTick 1000 give 1033.33; if now is 1100, the next tick is at 1101.
			nextTick = Math.max(nextTick + 1000.0 / fps, now + 1);
			handler.postAtTime(this, (long) nextTick);
		}
	};

	/**
	 * Set by snapshot; the next frame that draws the scene copies it into a texture.
	 */
	private volatile boolean snapshotRequested;
	/**
	 * While set, each frame draws this texture instead of the scene; the HUD still draws above it.
	 */
	private QuabeDorTexture snapshot;
	/**
	 * Used only for its drawQuad when the snapshot is drawn.
	 */
	private final QuabeDorSprite quad = new QuabeDorSprite();

	public QuabeDorGameView(Context context)
	{
		super(context);
		// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(this);
		// Frames are drawn only on requestRender until start picks a mode.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public void setGameViewListener(GameViewListener listener)
	{
		this.listener = listener;
	}

	// Renderer

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		this.gl = gl;
		if (!textures.isEmpty()) {
			// A new GL context: the old textures are gone, so everything loads again.
			textures.clear();
			snapshot = null;
			// Every sprite of every scene in the stack, and of the HUD, is told to reload, not
			// only the sprites of the top scene.
			for (QuabeDorSprite sprite : allSprites()) {
				sprite.reload();
			}
		}
		// State that every drawing path relies on: with no depth test, draw order decides overlap;
		// blending and 2D textures stay on; vertex and texture-coordinate arrays feed the quads.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, correctionHint);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		this.gl = gl;
		viewWidth = width;
		viewHeight = height;
		// A screen size fixed by setScreen survives resizes; otherwise the screen is the view in
		// pixels.
		if (!screenSet) {
			screenWidth = width;
			screenHeight = height;
		}
		gl.glViewport(0, 0, width, height);
		List<RunnableGL> work;
		// The flag is set and the queue drained under the same lock that runOnGLThread checks, so
		// no work can be added to pending after the drain and then be left there.
		synchronized (pending) {
			surfaceReady = true;
			work = new ArrayList<RunnableGL>(pending);
			pending.clear();
		}
		// Runs outside the lock, in the order it was queued.
		for (RunnableGL runnable : work) {
			runnable.run(gl);
		}
		if (!loadFired) {
			loadFired = true;
			if (debug) {
				Log.d(TAG, "surface ready " + width + "x" + height);
			}
			if (listener != null) {
				listener.onLoadView(width, height);
			}
		}
		// Loads the sprites that were added before the surface existed.
		loadSprites(gl);
	}

	public void onDrawFrame(GL10 gl)
	{
		this.gl = gl;
		long now = SystemClock.uptimeMillis();
		// Loading runs every frame before drawing, so a sprite added from any thread is loaded
		// before its first draw.
		loadSprites(gl);
		// Read once, so the advance step and the event step agree even if pause runs during the
		// frame.
		boolean frame = running;
		long delta = 0;
		QuabeDorScene top = topScene();
		if (frame) {
			delta = now - lastFrameTime;
			lastFrameTime = now;
			for (QuabeDorTransform.Animation animation : cameraAnimations) {
				// The list is copy-on-write, so removing from it inside the loop is allowed.
				if (animation.advance(delta)) {
					cameraAnimations.remove(animation);
				}
			}
			if (top != null) {
				for (QuabeDorSprite sprite : top.getSprites()) {
					sprite.onFrame(this, gl, delta);
				}
			}
			for (QuabeDorSprite sprite : hud) {
				sprite.onFrame(this, gl, delta);
			}
		}

		gl.glViewport(0, 0, viewWidth, viewHeight);
		gl.glClearColor(red, green, blue, alpha);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// A held snapshot replaces the camera view and the scene entirely; the scene's sprites
		// still advance above but are not drawn.
		if (snapshot != null) {
			drawSnapshot(gl);
		} else {
			applyCamera(gl);
			if (top != null) {
				for (QuabeDorSprite sprite : top.getSprites()) {
					sprite.onDrawFrame(gl, this);
				}
			}
			// Captured after the scene and before the HUD, so the snapshot holds only the scene.
			if (snapshotRequested) {
				captureSnapshot(gl);
			}
		}
		// Replaces the camera projection, so the HUD draws over the scene or snapshot in screen
		// coordinates.
		applyScreen(gl);
		// Resorted every frame with the comparator, so the order follows changes made since the
		// last frame.
		hud.sort(comparator);
		for (QuabeDorSprite sprite : hud) {
			sprite.onDrawFrame(gl, this);
		}

		if (frame) {
			if (enableOnDrawFrameEvent && listener != null) {
				listener.onDrawFrameView(uptime(), delta);
			}
			// The rate counts from the first frame after start: frames drawn over the time since.
			if (firstFrame) {
				firstFrame = false;
			} else {
				fpsFrames++;
				fpsElapsed += delta;
			}
			if (fpsElapsed >= onFpsInterval && onFpsInterval > 0) {
				// E.g. 150 frames over 5000 ms give 30 fps. The counters reset whether or not the
				// event is enabled, and the interval check keeps fpsElapsed above 0 here.
				float rate = fpsFrames * 1000f / fpsElapsed;
				fpsFrames = 0;
				fpsElapsed = 0;
				if (enableOnFpsEvent && listener != null) {
					listener.onFpsView(rate);
				}
			}
		}
	}

	/**
	 * Projection and camera for the scene: perspective (or orthographic, zoomed by the eye's
	 * distance) looking from the eye at the centre on the screen plane, y down.
	 */
	private void applyCamera(GL10 gl)
	{
		float ex = getCameraEyeX(), ey = getCameraEyeY(), ez = getCameraEyeZ();
		float near = 1;
		// far extends past twice the eye's distance plus twice the larger screen side. E.g. a
		// 480x320 screen with the default eye z of about 277 gives far = 554 + 960 + 10 = 1524.
		float far = Math.abs(ez) * 2 + Math.max(screenWidth, screenHeight) * 2 + 10;
		float aspect = screenHeight == 0 ? 1 : screenWidth / screenHeight;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		if (usePerspective) {
			// Half-height of the near plane for the field of view: tan 30° ≈ 0.577 at near 1.
			float top = (float) (near * Math.tan(Math.toRadians(FIELD_OF_VIEW / 2)));
			gl.glFrustumf(-top * aspect, top * aspect, -top, top, near, far);
		} else {
			float defaultZ = defaultEyeZ();
			// At the default eye z the zoom is 1 and the orthographic box is exactly the screen;
			// at twice that distance the box shows twice as much.
			float zoom = defaultZ == 0 ? 1 : ez / defaultZ;
			gl.glOrthof(-screenWidth / 2 * zoom, screenWidth / 2 * zoom, -screenHeight / 2 * zoom,
					screenHeight / 2 * zoom, near, far);
		}
		// Flips y so it grows downward, matching the screen's top-left origin.
		gl.glScalef(1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		lookAt(gl, ex, ey, ez, getCameraCenterX(), getCameraCenterY(), 0);
	}

	/**
	 * Builds the same matrix as gluLookAt with up (0, 1, 0): it rotates the view direction onto
	 * -z, then moves the eye to the origin.
	 */
	private static void lookAt(GL10 gl, float ex, float ey, float ez, float cx, float cy, float cz)
	{
		float fx = cx - ex, fy = cy - ey, fz = cz - ez;
		float fl = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
		// When the eye is on the centre there is no direction, so the camera is only translated.
		if (fl == 0) {
			gl.glTranslatef(-ex, -ey, -ez);
			return;
		}
		fx /= fl;
		fy /= fl;
		fz /= fl;
		// s = f x up, up = (0, 1, 0)
		float sx = -fz, sy = 0, sz = fx;
		float sl = (float) Math.sqrt(sx * sx + sz * sz);
		// When looking straight along y, f is parallel to up and the cross product vanishes, so s
		// falls back to the x axis.
		if (sl == 0) {
			sx = 1;
		} else {
			sx /= sl;
			sz /= sl;
		}
		// u = s x f
		float ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
		// Column-major, as glMultMatrixf takes it; the rows of the rotation are s, u and -f.
		float[] m = {
			sx, ux, -fx, 0,
			sy, uy, -fy, 0,
			sz, uz, -fz, 0,
			0, 0, 0, 1 };
		gl.glMultMatrixf(m, 0);
		gl.glTranslatef(-ex, -ey, -ez);
	}

	/**
	 * Projection of the bare screen (the HUD and the snapshot): the camera does not move it.
	 */
	private void applyScreen(GL10 gl)
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Top is 0 and bottom is screenHeight, so y runs down as in the view; z from -1000 to 1000
		// is kept.
		gl.glOrthof(0, screenWidth, screenHeight, 0, -1000, 1000);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	private void captureSnapshot(GL10 gl)
	{
		// Cleared first, so each request captures exactly once.
		snapshotRequested = false;
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, textureFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, textureFilter);
		// Copies the framebuffer as drawn so far, in view pixels; its rows run bottom up, which
		// the flipped texture coordinates undo.
		gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, 0, 0, viewWidth, viewHeight, 0);
		snapshot = new QuabeDorTexture("snapshot", ids[0], viewWidth, viewHeight);
		if (debug) {
			Log.d(TAG, "snapshot " + ids[0]);
		}
	}

	private void drawSnapshot(GL10 gl)
	{
		applyScreen(gl);
		gl.glColor4f(1, 1, 1, 1);
		// Writes the snapshot's pixels outright, so its alpha does not blend with the clear
		// colour.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ZERO);
		quad.drawQuad(gl, snapshot, 0, 0, screenWidth, screenHeight, SNAPSHOT_TEX_COORDS);
	}

	// Loading

	/**
	 * Has the top scene's and the HUD's sprites that are not loaded load on the GL thread.
	 */
	void requestLoad()
	{
		// Before the surface exists, onSurfaceChanged loads everything anyway; while a load is
		// queued, another would add nothing.
		if (!surfaceReady || loadRequested) {
			return;
		}
		loadRequested = true;
		runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				loadSprites(gl);
			}
		});
	}

	private void loadSprites(GL10 gl)
	{
		// Cleared first, so a requestLoad made during this load queues another.
		loadRequested = false;
		if (!surfaceReady) {
			return;
		}
		QuabeDorScene top = topScene();
		if (top != null) {
			loadSprites(gl, top.getSprites());
		}
		loadSprites(gl, hud);
	}

	private void loadSprites(GL10 gl, List<QuabeDorSprite> sprites)
	{
		for (QuabeDorSprite sprite : sprites) {
			if (!sprite.isLoaded()) {
				// Each unloaded sprite is handed this view before its onLoad runs.
				sprite.setView(this);
				sprite.onLoad(gl, this);
			}
		}
	}

	/**
	 * Queues work for the GL thread; before the surface is ready it waits for it.
	 */
	public void runOnGLThread(final RunnableGL work)
	{
		synchronized (pending) {
			// Checked under the lock that onSurfaceChanged drains with, so the work is either
			// drained there or sent on here.
			if (!surfaceReady) {
				pending.add(work);
				return;
			}
		}
		queueEvent(new Runnable() {
			public void run()
			{
				// Reads the gl field when it runs: the GL10 last passed to the renderer.
				work.run(gl);
			}
		});
		// Also asks for a frame, so the effect shows without waiting for the next tick.
		requestRender();
	}

	// Textures

	/**
	 * (GL thread) The cached texture of that name, else the image file of that name under
	 * Resources decoded and uploaded; null when it can't be read.
	 */
	public QuabeDorTexture loadTexture(GL10 gl, String name)
	{
		if (name == null) {
			return null;
		}
		QuabeDorTexture texture = textures.get(name);
		if (texture != null) {
			return texture;
		}
		// Names resolve against the app's Resources directory; a missing file and an undecodable
		// one both log an error and give null.
		File file = new File(TiApplication.getInstance().getResourcesDir(), name);
		Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap == null) {
			Log.e(TAG, "Cannot read image " + file);
			return null;
		}
		texture = loadTexture(gl, name, bitmap);
		// The pixels are on the GPU now, so the decoded bitmap is recycled at once; the overload
		// that takes a bitmap leaves recycling to its caller.
		bitmap.recycle();
		return texture;
	}

	/**
	 * (GL thread) Uploads the bitmap under name, replacing what was cached under it.
	 */
	public QuabeDorTexture loadTexture(GL10 gl, String name, Bitmap bitmap)
	{
		// Deletes any GL texture already cached under the name, so reloading a name does not keep
		// its old id alive.
		unloadTexture(gl, name);
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, textureFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, textureFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		QuabeDorTexture texture = new QuabeDorTexture(name, ids[0], bitmap.getWidth(), bitmap.getHeight());
		textures.put(name, texture);
		if (debug) {
			Log.d(TAG, "texture " + name + " " + ids[0] + " " + texture.getWidth() + "x" + texture.getHeight());
		}
		return texture;
	}

	/**
	 * (GL thread) Loads the texture and tags it.
	 */
	public QuabeDorTexture loadTexture(GL10 gl, String name, String tag)
	{
		QuabeDorTexture texture = loadTexture(gl, name);
		if (texture != null) {
			texture.setTag(tag);
		}
		return texture;
	}

	public void unloadTexture(GL10 gl, String name)
	{
		QuabeDorTexture texture = name == null ? null : textures.remove(name);
		if (texture != null) {
			gl.glDeleteTextures(1, new int[] { texture.getTextureId() }, 0);
			if (debug) {
				Log.d(TAG, "unloaded texture " + name);
			}
		}
	}

	public void unloadTextureByTag(GL10 gl, String tag)
	{
		// Iterates a ConcurrentHashMap view, which tolerates unloadTexture removing entries during
		// the loop.
		for (QuabeDorTexture texture : textures.values()) {
			if (tag != null && tag.equals(texture.getTag())) {
				unloadTexture(gl, texture.getName());
			}
		}
	}

	/**
	 * (GL thread) Deletes the textures no sprite of the scene stack or the HUD uses.
	 */
	public void cleanupGarbage(GL10 gl)
	{
		// Iterates a copy of the keys, since unloadTexture removes from the map.
		for (String name : new ArrayList<String>(textures.keySet())) {
			if (!isTextureUsed(name, null)) {
				unloadTexture(gl, name);
			}
		}
	}

	public QuabeDorTexture getTexture(String name)
	{
		return textures.get(name);
	}

	/**
	 * Whether a sprite other than except of the scene stack or the HUD uses the texture.
	 */
	public boolean isTextureUsed(String name, QuabeDorSprite except)
	{
		for (QuabeDorSprite sprite : allSprites()) {
			if (sprite != except && sprite.usesTexture(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new list on each call: the sprites of every scene in the stack, bottom scene first, then
	 * the HUD.
	 */
	private List<QuabeDorSprite> allSprites()
	{
		List<QuabeDorSprite> all = new ArrayList<QuabeDorSprite>();
		for (QuabeDorScene scene : scenes) {
			all.addAll(scene.getSprites());
		}
		all.addAll(hud);
		return all;
	}

	// Snapshot

	public void snapshot()
	{
		snapshotRequested = true;
		requestRender();
	}

	public void releaseSnapshot()
	{
		snapshotRequested = false;
		// The field is cleared now, so the next frame draws the scene; the GL texture is deleted
		// later on the GL thread through the captured reference.
		final QuabeDorTexture texture = snapshot;
		snapshot = null;
		if (texture != null) {
			runOnGLThread(new RunnableGL() {
				public void run(GL10 gl)
				{
					gl.glDeleteTextures(1, new int[] { texture.getTextureId() }, 0);
				}
			});
		}
	}

	// Scenes

	public QuabeDorScene pushScene(QuabeDorScene scene)
	{
		scenes.add(scene);
		scene.setView(this);
		requestLoad();
		return topScene();
	}

	/**
	 * Replaces the top scene (pushes on an empty stack).
	 */
	public QuabeDorScene replaceScene(QuabeDorScene scene)
	{
		if (scenes.isEmpty()) {
			return pushScene(scene);
		}
		scenes.set(scenes.size() - 1, scene);
		scene.setView(this);
		requestLoad();
		return topScene();
	}

	/**
	 * Removes the top scene; the one below it, or null when none is left.
	 */
	public QuabeDorScene popScene()
	{
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		// Loads the sprites of the scene now on top, which may not be loaded yet.
		requestLoad();
		return topScene();
	}

	public QuabeDorScene topScene()
	{
		int size = scenes.size();
		return size == 0 ? null : scenes.get(size - 1);
	}

	public void startCurrentScene()
	{
		requestLoad();
	}

	/**
	 * Adds the sprite to the top scene.
	 */
	public void add(QuabeDorSprite sprite)
	{
		QuabeDorScene top = topScene();
		if (top == null) {
			throw new IllegalStateException("No scene to add to: push a scene first");
		}
		top.add(sprite);
	}

	public void addHUD(QuabeDorSprite sprite)
	{
		// A sprite already in the HUD is not added twice.
		if (!hud.contains(sprite)) {
			hud.add(sprite);
		}
		requestLoad();
	}

	public void removeHUD(QuabeDorSprite sprite)
	{
		hud.remove(sprite);
	}

	// Game loop

	public void start()
	{
		// Resumes the GL view first when stop paused it.
		if (stopped) {
			stopped = false;
			onResume();
		}
		// A start while already running keeps the clock and counters; only the render mode is
		// refreshed.
		if (!running) {
			long now = SystemClock.uptimeMillis();
			runStart = now;
			lastFrameTime = now;
			fpsFrames = 0;
			fpsElapsed = 0;
			firstFrame = true;
			running = true;
			if (debug) {
				Log.d(TAG, "start");
			}
		}
		updateRenderMode();
	}

	/**
	 * Halts the frames, keeping everything.
	 */
	public void pause()
	{
		if (running) {
			// Folds the running interval into runTimeBase, so uptime stops advancing while paused.
			runTimeBase += SystemClock.uptimeMillis() - runStart;
			running = false;
		}
		updateRenderMode();
	}

	/**
	 * Halts the frames and pauses the GL view.
	 */
	public void stop()
	{
		pause();
		if (!stopped) {
			stopped = true;
			onPause();
		}
	}

	private boolean isContinuous()
	{
		return useFastTimer || timerType == TIMER_DISPLAYLINK;
	}

	private void updateRenderMode()
	{
		// Removes any scheduled tick first, so two tick chains never run at once.
		handler.removeCallbacks(ticker);
		if (running && isContinuous()) {
			setRenderMode(RENDERMODE_CONTINUOUSLY);
			return;
		}
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		if (running) {
			// Ticks from now: the first renders at once, the next 1000 / fps ms later.
			nextTick = SystemClock.uptimeMillis();
			ticker.run();
		}
	}

	/**
	 * Seconds the game loop has run.
	 */
	public double uptime()
	{
		// E.g. 3000 ms run before a pause, then 1500 ms since the next start, gives 4.5.
		long time = runTimeBase + (running ? SystemClock.uptimeMillis() - runStart : 0);
		return time / 1000.0;
	}

	// Camera

	private float defaultEyeZ()
	{
		// The distance at which the field of view spans exactly the screen height. E.g. a height
		// of 320 gives 160 / tan 30° ≈ 277.
		return (float) (screenHeight / 2 / Math.tan(Math.toRadians(FIELD_OF_VIEW / 2)));
	}

	public float getCameraEyeX()
	{
		return cameraSet ? eyeX : screenWidth / 2;
	}

	public float getCameraEyeY()
	{
		return cameraSet ? eyeY : screenHeight / 2;
	}

	public float getCameraEyeZ()
	{
		return cameraSet ? eyeZ : defaultEyeZ();
	}

	public float getCameraCenterX()
	{
		return cameraSet ? centerX : screenWidth / 2;
	}

	public float getCameraCenterY()
	{
		return cameraSet ? centerY : screenHeight / 2;
	}

	/**
	 * All five values are fixed together; from then on they no longer follow the screen size.
	 */
	public void setCamera(float eyeX, float eyeY, float eyeZ, float centerX, float centerY)
	{
		this.eyeX = eyeX;
		this.eyeY = eyeY;
		this.eyeZ = eyeZ;
		this.centerX = centerX;
		this.centerY = centerY;
		cameraSet = true;
	}

	/**
	 * Back to looking straight down at the screen's middle from where the screen fills the view.
	 */
	public void resetCamera()
	{
		cameraAnimations.clear();
		cameraSet = false;
	}

	/**
	 * Moves the camera to t's lookAt_* values as a transform.
	 */
	public void moveCamera(QuabeDorTransform t)
	{
		// A transform already moving the camera is replaced, not added a second time.
		for (QuabeDorTransform.Animation animation : cameraAnimations) {
			if (animation.transform == t) {
				cameraAnimations.remove(animation);
			}
		}
		cameraAnimations.add(new QuabeDorTransform.Animation(t, cameraTarget, this, null, 0, 0, true));
	}

	private class CameraTarget implements QuabeDorTransform.Target
	{
		public float getTransformValue(int aspect)
		{
			switch (aspect) {
			case QuabeDorTransform.LOOKAT_EYE_X: return getCameraEyeX();
			case QuabeDorTransform.LOOKAT_EYE_Y: return getCameraEyeY();
			case QuabeDorTransform.LOOKAT_EYE_Z: return getCameraEyeZ();
			case QuabeDorTransform.LOOKAT_CENTER_X: return getCameraCenterX();
			case QuabeDorTransform.LOOKAT_CENTER_Y: return getCameraCenterY();
			default: return 0;
			}
		}

		public void setTransformValue(int aspect, float value)
		{
			// Reads all five current values first, so setting one keeps the others, including
			// derived defaults, which setCamera then fixes.
			float[] c = { getCameraEyeX(), getCameraEyeY(), getCameraEyeZ(), getCameraCenterX(), getCameraCenterY() };
			// The index is the aspect's offset from LOOKAT_EYE_X, so the order of c must match the
			// order of the constants.
			if (aspect >= QuabeDorTransform.LOOKAT_EYE_X && aspect <= QuabeDorTransform.LOOKAT_CENTER_Y) {
				c[aspect - QuabeDorTransform.LOOKAT_EYE_X] = value;
				setCamera(c[0], c[1], c[2], c[3], c[4]);
			}
		}

		/**
		 * The camera has no rotation axis, so this does nothing.
		 */
		public void setRotationAxis(int axis)
		{
		}
	}

	// Screen

	public float getScreenWidth()
	{
		return screenWidth;
	}

	public float getScreenHeight()
	{
		return screenHeight;
	}

	/**
	 * Fixes the virtual screen; later surface changes no longer overwrite it.
	 */
	public void setScreen(float width, float height)
	{
		screenWidth = width;
		screenHeight = height;
		screenSet = true;
	}

	public int getViewWidth()
	{
		// Before the first onSurfaceChanged, the view's layout width stands in.
		return viewWidth > 0 ? viewWidth : getWidth();
	}

	public int getViewHeight()
	{
		return viewHeight > 0 ? viewHeight : getHeight();
	}

	/**
	 * A point of the view (pixels) in screen coordinates.
	 */
	public float toScreenX(float viewX)
	{
		int w = getViewWidth();
		// E.g. a 480-wide screen on a 960-pixel view maps x 300 to 150; a view not yet laid out
		// returns the input unchanged.
		return w <= 0 ? viewX : viewX * screenWidth / w;
	}

	public float toScreenY(float viewY)
	{
		int h = getViewHeight();
		return h <= 0 ? viewY : viewY * screenHeight / h;
	}

	// Settings

	public boolean getUsePerspective()
	{
		return usePerspective;
	}

	public void setUsePerspective(boolean usePerspective)
	{
		this.usePerspective = usePerspective;
	}

	public int getCorrectionHint()
	{
		return correctionHint;
	}

	public void setCorrectionHint(final int hint)
	{
		correctionHint = hint;
		// Applied on the GL thread, or when the surface becomes ready if that comes later;
		// onSurfaceCreated also applies the stored value to any new context.
		runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, hint);
			}
		});
	}

	public int getTextureFilter()
	{
		return textureFilter;
	}

	public void setTextureFilter(int filter)
	{
		// Affects only textures created after the call.
		textureFilter = filter;
	}

	/**
	 * Clear colour used every frame, together with alpha.
	 */
	public void setColor(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getAlpha()
	{
		return alpha;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public boolean isOpaque()
	{
		return opaque;
	}

	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
		// Changes the surface's pixel format; a translucent surface lets what is behind the view
		// show where alpha is below 1.
		getHolder().setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
	}

	public boolean isDebug()
	{
		return debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	public float getFps()
	{
		return fps;
	}

	public void setFps(float fps)
	{
		// 0 or a negative value becomes 1 fps.
		this.fps = fps > 0 ? fps : 1;
	}

	public boolean getUseFastTimer()
	{
		return useFastTimer;
	}

	public void setUseFastTimer(boolean useFastTimer)
	{
		this.useFastTimer = useFastTimer;
		// Switches the render mode at once if the loop is running.
		updateRenderMode();
	}

	public int getTimerType()
	{
		return timerType;
	}

	public void setTimerType(int timerType)
	{
		this.timerType = timerType;
		updateRenderMode();
	}

	public int getOnFpsInterval()
	{
		return onFpsInterval;
	}

	public void setOnFpsInterval(int interval)
	{
		onFpsInterval = interval;
	}

	public boolean getEnableOnDrawFrameEvent()
	{
		return enableOnDrawFrameEvent;
	}

	public void setEnableOnDrawFrameEvent(boolean enable)
	{
		enableOnDrawFrameEvent = enable;
	}

	public boolean getEnableOnFpsEvent()
	{
		return enableOnFpsEvent;
	}

	public void setEnableOnFpsEvent(boolean enable)
	{
		enableOnFpsEvent = enable;
	}
}
