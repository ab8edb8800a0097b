/*
 * Exposes one QuabeDorGameView to scripts. It creates the view on first use and forwards most
 * calls to it. Texture loading, unloading and garbage cleanup are posted to the GL thread with
 * runOnGLThread, so those calls return before the work is done. The view reports to this proxy as
 * its GameViewListener, and the proxy fires the onload, ondrawframe and onfps events. Touch events
 * are converted to screen coordinates through the view, and scene calls hand back each scene's own
 * proxy.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import com.googlecode.quabedor.QuabeDorGameView;
import com.googlecode.quabedor.QuabeDorScene;
import com.googlecode.quabedor.util.RunnableGL;

/**
 * The script object of a game view. Holds one QuabeDorGameView (made on first use, shown when
 * the window is opened) and turns its surface, frame and fps news and its touches into events.
 */
public class GameViewProxy extends TiViewProxy implements QuabeDorGameView.GameViewListener
{
	private static final String TAG = "GameViewProxy";

	/**
	 * Every method reaches the view through getGameView. Only the touch handler and the posted
	 * runnables read this field directly, and by then getGameView has already set it.
	 */
	private QuabeDorGameView view;
	/**
	 * The last orientation that was accepted. It stays 0 until one is set.
	 */
	private int orientation;
	/**
	 * registerForMultiTouch turns this on, and nothing here turns it off again.
	 */
	private boolean multiTouch;

	/**
	 * The engine view, made with the current activity (or the application) on first use.
	 */
	public QuabeDorGameView getGameView()
	{
		if (view == null) {
			// There may be no activity yet, in which case the application context is used.
			Context context = getActivity();
			if (context == null) {
				context = TiApplication.getInstance();
			}
			view = new QuabeDorGameView(context);
			view.setGameViewListener(this);
		}
		return view;
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView uiView = new GameUIView(this);
		// Every call to createView wraps the same view, since getGameView makes it only once.
		uiView.setNativeView(getGameView());
		return uiView;
	}

	/**
	 * Reports touches in screen coordinates, with every pointer after registerForMultiTouch().
	 */
	private class GameUIView extends TiUIView
	{
		GameUIView(GameViewProxy proxy)
		{
			super(proxy);
		}

		@Override
		protected KrollDict touchData(MotionEvent event)
		{
			KrollDict data = new KrollDict();
			// Raw pixel positions are converted into screen coordinates by the view.
			data.put("x", (double) view.toScreenX(event.getX()));
			data.put("y", (double) view.toScreenY(event.getY()));
			if (multiTouch) {
				KrollDict points = new KrollDict();
				for (int i = 0; i < event.getPointerCount(); i++) {
					KrollDict point = new KrollDict();
					// Pointers are keyed by their id, which stays the same for one finger, rather
					// than by their index in the event.
					int id = event.getPointerId(i);
					point.put("id", id);
					point.put("x", (double) view.toScreenX(event.getX(i)));
					point.put("y", (double) view.toScreenY(event.getY(i)));
					points.put(String.valueOf(id), point);
				}
				data.put("points", points);
			}
			return data;
		}
	}

	// GameViewListener

	public void onLoadView(int width, int height)
	{
		KrollDict data = new KrollDict();
		data.put("width", width);
		data.put("height", height);
		fireEvent("onload", data);
	}

	public void onDrawFrameView(double uptime, long delta)
	{
		KrollDict data = new KrollDict();
		data.put("uptime", uptime);
		data.put("delta", (double) delta);
		fireEvent("ondrawframe", data);
	}

	public void onFpsView(float fps)
	{
		KrollDict data = new KrollDict();
		data.put("fps", (double) fps);
		fireEvent("onfps", data);
	}

	// Game loop

	public void start()
	{
		getGameView().start();
	}

	public void pause()
	{
		getGameView().pause();
	}

	public void stop()
	{
		getGameView().stop();
	}

	public double uptime()
	{
		return getGameView().uptime();
	}

	public float getFps()
	{
		return getGameView().getFps();
	}

	public void setFps(float fps)
	{
		getGameView().setFps(fps);
	}

	public boolean getUseFastTimer()
	{
		return getGameView().getUseFastTimer();
	}

	public void setUseFastTimer(boolean useFastTimer)
	{
		getGameView().setUseFastTimer(useFastTimer);
	}

	public int getTimerType()
	{
		return getGameView().getTimerType();
	}

	public void setTimerType(int timerType)
	{
		getGameView().setTimerType(timerType);
	}

	public boolean getEnableOnDrawFrameEvent()
	{
		return getGameView().getEnableOnDrawFrameEvent();
	}

	public void setEnableOnDrawFrameEvent(boolean enable)
	{
		getGameView().setEnableOnDrawFrameEvent(enable);
	}

	public boolean getEnableOnFpsEvent()
	{
		return getGameView().getEnableOnFpsEvent();
	}

	public void setEnableOnFpsEvent(boolean enable)
	{
		getGameView().setEnableOnFpsEvent(enable);
	}

	public int getOnFpsInterval()
	{
		return getGameView().getOnFpsInterval();
	}

	public void setOnFpsInterval(int interval)
	{
		getGameView().setOnFpsInterval(interval);
	}

	// Scenes

	public SceneProxy pushScene(SceneProxy scene)
	{
		if (scene == null) {
			throw new IllegalArgumentException("pushScene: no scene");
		}
		// A null scene throws here instead of being passed on to the view.
		return proxyOf(getGameView().pushScene(scene.getScene()));
	}

	public SceneProxy replaceScene(SceneProxy scene)
	{
		if (scene == null) {
			throw new IllegalArgumentException("replaceScene: no scene");
		}
		return proxyOf(getGameView().replaceScene(scene.getScene()));
	}

	public SceneProxy popScene()
	{
		return proxyOf(getGameView().popScene());
	}

	public SceneProxy topScene()
	{
		return proxyOf(getGameView().topScene());
	}

	private static SceneProxy proxyOf(QuabeDorScene scene)
	{
		// A null scene maps to null. Otherwise the scene's stored proxy is cast back to a
		// SceneProxy.
		return scene == null ? null : (SceneProxy) scene.getProxy();
	}

	public void startCurrentScene()
	{
		getGameView().startCurrentScene();
	}

	/**
	 * Adds a sprite to the top scene; a script error when there is no scene.
	 */
	public void add(Object sprite)
	{
		// The instanceof test also rejects null, so a missing sprite throws with the same message.
		if (!(sprite instanceof SpriteProxy)) {
			throw new IllegalArgumentException("add: expected a sprite, got " + sprite);
		}
		getGameView().add(((SpriteProxy) sprite).getSprite());
	}

	public void addHUD(SpriteProxy sprite)
	{
		if (sprite == null) {
			throw new IllegalArgumentException("addHUD: no sprite");
		}
		getGameView().addHUD(sprite.getSprite());
	}

	public void removeHUD(SpriteProxy sprite)
	{
		// Removing a null sprite does nothing, whereas adding one throws.
		if (sprite != null) {
			getGameView().removeHUD(sprite.getSprite());
		}
	}

	// Screen, camera and look

	public HashMap getScreen()
	{
		KrollDict screen = new KrollDict();
		screen.put("width", (double) getGameView().getScreenWidth());
		screen.put("height", (double) getGameView().getScreenHeight());
		return screen;
	}

	public void setScreen(HashMap screen)
	{
		QuabeDorGameView v = getGameView();
		// Each value is read with the view's current value passed as the fallback.
		v.setScreen(SpriteProxy.number(screen, "width", v.getScreenWidth()),
				SpriteProxy.number(screen, "height", v.getScreenHeight()));
	}

	public HashMap getCamera()
	{
		QuabeDorGameView v = getGameView();
		KrollDict camera = new KrollDict();
		camera.put("eyeX", (double) v.getCameraEyeX());
		camera.put("eyeY", (double) v.getCameraEyeY());
		camera.put("eyeZ", (double) v.getCameraEyeZ());
		camera.put("centerX", (double) v.getCameraCenterX());
		camera.put("centerY", (double) v.getCameraCenterY());
		return camera;
	}

	public void setCamera(HashMap camera)
	{
		QuabeDorGameView v = getGameView();
		v.setCamera(SpriteProxy.number(camera, "eyeX", v.getCameraEyeX()),
				SpriteProxy.number(camera, "eyeY", v.getCameraEyeY()),
				SpriteProxy.number(camera, "eyeZ", v.getCameraEyeZ()),
				SpriteProxy.number(camera, "centerX", v.getCameraCenterX()),
				SpriteProxy.number(camera, "centerY", v.getCameraCenterY()));
	}

	public void resetCamera()
	{
		getGameView().resetCamera();
	}

	public void moveCamera(TransformProxy transform)
	{
		if (transform == null) {
			throw new IllegalArgumentException("moveCamera: no transform");
		}
		getGameView().moveCamera(transform.getTransform());
	}

	public boolean getUsePerspective()
	{
		return getGameView().getUsePerspective();
	}

	public void setUsePerspective(boolean usePerspective)
	{
		getGameView().setUsePerspective(usePerspective);
	}

	public int getCorrectionHint()
	{
		return getGameView().getCorrectionHint();
	}

	public void setCorrectionHint(int hint)
	{
		getGameView().setCorrectionHint(hint);
	}

	public int getTextureFilter()
	{
		return getGameView().getTextureFilter();
	}

	public void setTextureFilter(int filter)
	{
		getGameView().setTextureFilter(filter);
	}

	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * A Ti.UI orientation (1 portrait, 2 upside portrait, 3 landscape left, 4 landscape right),
	 * asked of the activity.
	 */
	public void setOrientation(int orientation)
	{
		int requested;
		switch (orientation) {
		case 1: requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
		case 2: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
		case 3: requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
		case 4: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
		default:
			// An unknown value is logged, and the method returns before the stored orientation
			// changes.
			Log.w(TAG, "Unknown orientation " + orientation);
			return;
		}
		this.orientation = orientation;
		Activity activity = getActivity();
		// With no activity the value is stored but no orientation is requested.
		if (activity != null) {
			activity.setRequestedOrientation(requested);
		}
	}

	public void color(float red, float green, float blue)
	{
		getGameView().setColor(red, green, blue);
	}

	public float getAlpha()
	{
		return getGameView().getAlpha();
	}

	public void setAlpha(float alpha)
	{
		getGameView().setAlpha(alpha);
	}

	public boolean getOpaque()
	{
		return getGameView().isOpaque();
	}

	public void setOpaque(boolean opaque)
	{
		getGameView().setOpaque(opaque);
	}

	public boolean getDebug()
	{
		return getGameView().isDebug();
	}

	public void setDebug(boolean debug)
	{
		getGameView().setDebug(debug);
	}

	public void registerForMultiTouch()
	{
		multiTouch = true;
	}

	// Textures

	public void loadTexture(final String name)
	{
		// The load runs later on the GL thread, so the texture is not yet available when this
		// returns.
		getGameView().runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				view.loadTexture(gl, name);
			}
		});
	}

	public void loadTextureWithTag(final String name, final String tag)
	{
		getGameView().runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				view.loadTexture(gl, name, tag);
			}
		});
	}

	public void unloadTexture(final String name)
	{
		getGameView().runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				view.unloadTexture(gl, name);
			}
		});
	}

	public void unloadTextureByTag(final String tag)
	{
		getGameView().runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				view.unloadTextureByTag(gl, tag);
			}
		});
	}

	public void cleanupGarbage()
	{
		getGameView().runOnGLThread(new RunnableGL() {
			public void run(GL10 gl)
			{
				view.cleanupGarbage(gl);
			}
		});
	}

	public void snapshot()
	{
		getGameView().snapshot();
	}

	public void releaseSnapshot()
	{
		getGameView().releaseSnapshot();
	}
}
