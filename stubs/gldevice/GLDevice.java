/*
 * Stand-in for the GL device: under Robolectric a GLSurfaceView never calls its renderer, so this
 * shadow plays the device. Once the view is attached it calls onSurfaceCreated and onSurfaceChanged
 * (view size), then onDrawFrame every display frame, 60 per second of the main looper's clock (after
 * requestRender only, when the render mode is WHEN_DIRTY), running queueEvent work before the next
 * frame, all on the main thread. The GL10 it hands out draws nothing: glGenTextures gives fresh ids,
 * reads return zeros. When trace is set, each GL call is added to it as "name intArgs...".
 */
package gldevice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

@Implements(GLSurfaceView.class)
public class GLDevice extends ShadowSurfaceView
{
	public static List<String> trace;
	private static int nextName = 1;
	private static final GL10 GL = (GL10) java.lang.reflect.Proxy.newProxyInstance(GLDevice.class.getClassLoader(),
		new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				return call(method, args);
			}
		});

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	private boolean dirty = true;
	private boolean paused;
	private boolean created;
	private int width = -1, height = -1;
	private final List<Runnable> queue = new ArrayList<Runnable>();
	private Handler handler;
	private double nextFrame;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer)
	{
		this.renderer = renderer;
		// No check for a second call, unlike Android, whose setRenderer throws
		// IllegalStateException once a renderer is set.
		handler = new Handler(Looper.getMainLooper());
		nextFrame = SystemClock.uptimeMillis();
		handler.post(this::frame);
	}

	@Implementation
	protected void setRenderMode(int renderMode)
	{
		// Any value is kept here; Android throws IllegalArgumentException for a mode other than
		// the two RENDERMODE constants.
		this.renderMode = renderMode;
	}

	@Implementation
	protected int getRenderMode()
	{
		return renderMode;
	}

	@Implementation
	protected void requestRender()
	{
		dirty = true;
	}

	@Implementation
	protected void queueEvent(Runnable work)
	{
		queue.add(work);
	}

	@Implementation
	protected void onPause()
	{
		// This only stops draws, and the surface stays created, so no second onSurfaceCreated
		// follows; Android by default drops the EGL context on pause and calls onSurfaceCreated
		// again.
		paused = true;
	}

	@Implementation
	protected void onResume()
	{
		paused = false;
	}

	/**
	 * One display frame: the surface once the view is attached and laid out, queued work, then a
	 * frame when the render mode asks for one.
	 */
	private void frame()
	{
		nextFrame += 1000.0 / 60;
		handler.postAtTime(this::frame, (long) Math.ceil(nextFrame));
		if (!view.isAttachedToWindow() || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return;
		}
		if (!created) {
			created = true;
			renderer.onSurfaceCreated(GL, (EGLConfig) null);
		}
		if (view.getWidth() != width || view.getHeight() != height) {
			width = view.getWidth();
			height = view.getHeight();
			renderer.onSurfaceChanged(GL, width, height);
		}
		while (!queue.isEmpty()) {
			queue.remove(0).run();
		}
		if (!paused && (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY || dirty)) {
			dirty = false;
			renderer.onDrawFrame(GL);
		}
	}

	private static Object call(Method method, Object[] args)
	{
		String name = method.getName();
		if (name.startsWith("glGen") && args.length == 3 && args[1] instanceof int[]) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextName++;
			}
		} else if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof java.nio.IntBuffer) {
			java.nio.IntBuffer names = (java.nio.IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names.put(names.position() + i, nextName++);
			}
		}
		if (trace != null) {
			StringBuilder line = new StringBuilder(name);
			for (Object arg : args == null ? new Object[0] : args) {
				if (arg instanceof Number || arg instanceof Boolean) {
					line.append(' ').append(arg);
				}
			}
			trace.add(line.toString());
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == String.class) {
			return "";
		}
		return null;
	}
}
