/*
 * Describes an animation: a target value for each aspect with flags for the ones that were set,
 * plus duration, delay, repeat, autoreverse, easing and an optional cubic Bézier path for x and y.
 * Running it creates an Animation, which copies the targets and timing when it is made. It still
 * reads the listener and the rotation axis from the transform while it runs. Each advance() adds
 * the frame time. Once the delay has passed, it reads the start values from the target, maps
 * elapsed time to a 0..1 fraction, eases it with ease() and writes the interpolated values back
 * through the Target interface.
 */
package com.googlecode.quabedor;

import android.os.SystemClock;

/**
 * The target values and timing of an animation. Only the values set are animated. Running it on a
 * sprite (or on the camera) makes an Animation that advances with the frames' elapsed time.
 */
public class QuabeDorTransform
{
	// Animated aspects, indexes of the target values.
	public static final int X = 0;
	/**
	 * Each aspect id indexes the values and set arrays below. ASPECTS is their length.
	 */
	public static final int Y = 1;
	public static final int Z = 2;
	public static final int WIDTH = 3;
	public static final int HEIGHT = 4;
	public static final int SCALE_X = 5;
	public static final int SCALE_Y = 6;
	public static final int SCALE_CENTER_X = 7;
	public static final int SCALE_CENTER_Y = 8;
	public static final int ANGLE = 9;
	public static final int ROTATE_CENTER_X = 10;
	public static final int ROTATE_CENTER_Y = 11;
	public static final int RED = 12;
	public static final int GREEN = 13;
	public static final int BLUE = 14;
	public static final int ALPHA = 15;
	public static final int FRAME_INDEX = 16;
	public static final int LOOKAT_EYE_X = 17;
	public static final int LOOKAT_EYE_Y = 18;
	public static final int LOOKAT_EYE_Z = 19;
	public static final int LOOKAT_CENTER_X = 20;
	public static final int LOOKAT_CENTER_Y = 21;
	public static final int ASPECTS = 22;

	// Rotation axes, as the module's X, Y and Z.
	public static final int AXIS_X = 0;
	public static final int AXIS_Y = 1;
	public static final int AXIS_Z = 2;

	// Easing curves, the module's ANIMATION_CURVE_* ids (EASE_* share the CUBIC_* values).
	public static final int CUBIC_INOUT = 0;
	public static final int CUBIC_IN = 1;
	public static final int CUBIC_OUT = 2;
	public static final int LINEAR = 3;
	public static final int BACK_INOUT = 4;
	public static final int BACK_IN = 5;
	public static final int BACK_OUT = 6;
	public static final int ELASTIC_INOUT = 7;
	public static final int ELASTIC_IN = 8;
	public static final int ELASTIC_OUT = 9;
	public static final int BOUNCE_INOUT = 10;
	public static final int BOUNCE_IN = 11;
	public static final int BOUNCE_OUT = 12;
	public static final int EXPO_INOUT = 13;
	public static final int EXPO_IN = 14;
	public static final int EXPO_OUT = 15;
	public static final int QUAD_INOUT = 16;
	public static final int QUAD_IN = 17;
	public static final int QUAD_OUT = 18;
	public static final int SINE_INOUT = 19;
	public static final int SINE_IN = 20;
	public static final int SINE_OUT = 21;
	public static final int CIRC_INOUT = 22;
	public static final int CIRC_IN = 23;
	public static final int CIRC_OUT = 24;
	public static final int QUINT_INOUT = 25;
	public static final int QUINT_IN = 26;
	public static final int QUINT_OUT = 27;
	public static final int QUART_INOUT = 28;
	public static final int QUART_IN = 29;
	public static final int QUART_OUT = 30;

	/**
	 * What a transform animates: a sprite or the camera.
	 */
	public interface Target
	{
		public float getTransformValue(int aspect);

		public void setTransformValue(int aspect, float value);

		public void setRotationAxis(int axis);
	}

	/**
	 * values holds the target of each aspect, and set marks which of them an Animation will move.
	 */
	private final float[] values = new float[ASPECTS];
	private final boolean[] set = new boolean[ASPECTS];
	private int rotateAxis = AXIS_Z;
	private boolean rotateAxisSet;
	private int duration;
	private int delay;
	private int repeat;
	private boolean autoreverse;
	private int easing = LINEAR;
	private boolean bezier;
	private float cp1x, cp1y, cp2x, cp2y;
	private SpriteEventListener listener;

	public void setValue(int aspect, float value)
	{
		values[aspect] = value;
		set[aspect] = true;
	}

	public float getValue(int aspect)
	{
		return values[aspect];
	}

	public void setRotateAxis(int axis)
	{
		rotateAxis = axis;
		rotateAxisSet = true;
	}

	public int getRotateAxis()
	{
		return rotateAxis;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public int getRepeat()
	{
		return repeat;
	}

	public void setRepeat(int repeat)
	{
		this.repeat = repeat;
	}

	public boolean getAutoreverse()
	{
		return autoreverse;
	}

	public void setAutoreverse(boolean autoreverse)
	{
		this.autoreverse = autoreverse;
	}

	public int getEasing()
	{
		return easing;
	}

	public void setEasing(int easing)
	{
		this.easing = easing;
	}

	public boolean getBezier()
	{
		return bezier;
	}

	public void setBezier(boolean bezier)
	{
		this.bezier = bezier;
	}

	public void setBezierConfig(float cp1x, float cp1y, float cp2x, float cp2y)
	{
		this.cp1x = cp1x;
		this.cp1y = cp1y;
		this.cp2x = cp2x;
		this.cp2y = cp2y;
	}

	public float[] getBezierConfig()
	{
		// A new array each call, so Animation can shift its copy by the child offset without
		// touching the transform.
		return new float[] { cp1x, cp1y, cp2x, cp2y };
	}

	public void setSpriteEventListener(SpriteEventListener listener)
	{
		this.listener = listener;
	}

	/**
	 * The eased fraction of the way at time fraction t (0..1) for an ANIMATION_CURVE_* id; an
	 * unknown id is linear.
	 */
	public static float ease(int curve, float t)
	{
		double p = t;
		// The overshoot factor of the BACK curves. BACK_INOUT scales it by 1.525 before use.
		double s = 1.70158;
		switch (curve) {
		case QUAD_IN: return (float) (p * p);
		case QUAD_OUT: return (float) (p * (2 - p));
		case QUAD_INOUT: return (float) (p < 0.5 ? 2 * p * p : -1 + (4 - 2 * p) * p);
		case CUBIC_IN: return (float) (p * p * p);
		case CUBIC_OUT: return (float) (Math.pow(p - 1, 3) + 1);
		case CUBIC_INOUT: return (float) (p < 0.5 ? 4 * p * p * p : 1 + 4 * Math.pow(p - 1, 3));
		case QUART_IN: return (float) Math.pow(p, 4);
		case QUART_OUT: return (float) (1 - Math.pow(p - 1, 4));
		case QUART_INOUT: return (float) (p < 0.5 ? 8 * Math.pow(p, 4) : 1 - 8 * Math.pow(p - 1, 4));
		case QUINT_IN: return (float) Math.pow(p, 5);
		case QUINT_OUT: return (float) (1 + Math.pow(p - 1, 5));
		case QUINT_INOUT: return (float) (p < 0.5 ? 16 * Math.pow(p, 5) : 1 + 16 * Math.pow(p - 1, 5));
		case SINE_IN: return (float) (1 - Math.cos(p * Math.PI / 2));
		case SINE_OUT: return (float) Math.sin(p * Math.PI / 2);
		case SINE_INOUT: return (float) (-(Math.cos(Math.PI * p) - 1) / 2);
		// The EXPO curves are pinned at their ends so they return exactly 0 and 1 there instead of
		// values close to them.
		case EXPO_IN: return p <= 0 ? 0f : (float) Math.pow(2, 10 * (p - 1));
		case EXPO_OUT: return p >= 1 ? 1f : (float) (1 - Math.pow(2, -10 * p));
		case EXPO_INOUT:
			if (p <= 0 || p >= 1) {
				return (float) p;
			}
			return (float) (p < 0.5 ? Math.pow(2, 20 * p - 10) / 2 : (2 - Math.pow(2, -20 * p + 10)) / 2);
		case CIRC_IN: return (float) (1 - Math.sqrt(1 - p * p));
		case CIRC_OUT: return (float) Math.sqrt(1 - (p - 1) * (p - 1));
		case CIRC_INOUT:
			return (float) (p < 0.5 ? (1 - Math.sqrt(1 - 4 * p * p)) / 2
					: (Math.sqrt(1 - Math.pow(-2 * p + 2, 2)) + 1) / 2);
		case BACK_IN: return (float) (p * p * ((s + 1) * p - s));
		case BACK_OUT: return (float) (1 + (p - 1) * (p - 1) * ((s + 1) * (p - 1) + s));
		case BACK_INOUT:
			s *= 1.525;
			return (float) (p < 0.5 ? (4 * p * p * ((s + 1) * 2 * p - s)) / 2
					: (Math.pow(2 * p - 2, 2) * ((s + 1) * (2 * p - 2) + s) + 2) / 2);
		case ELASTIC_IN: return (float) elastic(p, 0.3);
		// Each OUT curve mirrors its IN curve: 1 - f(1-p).
		case ELASTIC_OUT: return (float) (1 - elastic(1 - p, 0.3));
		case ELASTIC_INOUT:
			// The INOUT curves run the IN curve doubled in speed over the first half and the
			// mirrored curve over the second, each scaled to half height.
			return (float) (p < 0.5 ? elastic(2 * p, 0.45) / 2 : 1 - elastic(2 - 2 * p, 0.45) / 2);
		case BOUNCE_IN: return (float) (1 - bounceOut(1 - p));
		case BOUNCE_OUT: return (float) bounceOut(p);
		case BOUNCE_INOUT:
			return (float) (p < 0.5 ? (1 - bounceOut(1 - 2 * p)) / 2 : (1 + bounceOut(2 * p - 1)) / 2);
		// Unknown ids and LINEAR return t unchanged.
		default:
			return t;
		}
	}

	private static double elastic(double p, double period)
	{
		if (p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		// A quarter-period phase makes the sine equal -1 at p = 1, so the curve ends at exactly 1.
		double s = period / 4;
		return -Math.pow(2, 10 * (p - 1)) * Math.sin((p - 1 - s) * (2 * Math.PI) / period);
	}

	private static double bounceOut(double p)
	{
		// Four parabolic arcs. The first reaches 1 at p = 1/2.75 ≈ 0.364, and the later arcs dip
		// to 0.75, 0.9375 and 0.984375 before ending at 1 when p = 1.
		double n = 7.5625;
		double d = 2.75;
		if (p < 1 / d) {
			return n * p * p;
		} else if (p < 2 / d) {
			p -= 1.5 / d;
			return n * p * p + 0.75;
		} else if (p < 2.5 / d) {
			p -= 2.25 / d;
			return n * p * p + 0.9375;
		}
		p -= 2.625 / d;
		return n * p * p + 0.984375;
	}

	/**
	 * One run of a transform on one target: the start values (the curve's origin), the end values
	 * and the time elapsed. Only the parent's run tells the listener about its start and end.
	 */
	static class Animation
	{
		final QuabeDorTransform transform;
		final Target target;
		final Object owner;
		private final boolean[] active = new boolean[ASPECTS];
		private final float[] from = new float[ASPECTS];
		private final float[] to = new float[ASPECTS];
		private final boolean notify;
		/**
		 * Only an Animation that follows the ANGLE aspect may change the target's rotation axis.
		 */
		private final boolean followsRotation;
		private final int duration, delay, repeat, easing;
		private final boolean autoreverse, bezier;
		private final float[] controls;
		private final long createdAt = SystemClock.uptimeMillis();
		private boolean advanced;
		private long elapsed;
		private boolean started;

		/**
		 * mask picks the aspects this target follows (null: all); offsetX/Y are added to the
		 * target's x and y values (a child keeping its offset from its parent).
		 */
		Animation(QuabeDorTransform transform, Target target, Object owner, boolean[] mask,
				float offsetX, float offsetY, boolean notify)
		{
			this.transform = transform;
			this.target = target;
			this.owner = owner;
			this.notify = notify;
			followsRotation = mask == null || mask[ANGLE];
			for (int i = 0; i < ASPECTS; i++) {
				// An aspect moves only if the transform set it and the mask lets this target
				// follow it.
				active[i] = transform.set[i] && (mask == null || mask[i]);
				to[i] = transform.values[i];
			}
			// For a child 10 pixels right of its parent, a target x of 100 becomes 110.
			to[X] += offsetX;
			to[Y] += offsetY;
			// A negative duration or delay counts as 0. A negative repeat is kept and means the
			// animation never ends.
			duration = Math.max(0, transform.duration);
			delay = Math.max(0, transform.delay);
			repeat = transform.repeat;
			easing = transform.easing;
			autoreverse = transform.autoreverse;
			bezier = transform.bezier;
			// The control points are shifted by the same offset so the child follows a parallel
			// path.
			controls = transform.getBezierConfig();
			controls[0] += offsetX;
			controls[1] += offsetY;
			controls[2] += offsetX;
			controls[3] += offsetY;
		}

		/**
		 * Advances by delta ms; true once the last run has ended.
		 */
		boolean advance(long delta)
		{
			if (!advanced) {
				// The first frame's time counts from when the run was made, not from the frame before.
				advanced = true;
				// A run made 5 ms before a frame whose delta is 40 ms advances by only 5 ms on
				// that first frame.
				delta = Math.max(0, Math.min(delta, SystemClock.uptimeMillis() - createdAt));
			}
			elapsed += delta;
			// Nothing is read or written while the delay lasts.
			if (elapsed < delay) {
				return false;
			}
			if (!started) {
				started = true;
				for (int i = 0; i < ASPECTS; i++) {
					if (active[i]) {
						// Start values are taken when the delay ends, not at creation, so values
						// reached in the meantime become the origin.
						from[i] = target.getTransformValue(i);
					}
				}
				if (transform.rotateAxisSet && followsRotation) {
					target.setRotationAxis(transform.rotateAxis);
				}
				if (notify && transform.listener != null) {
					transform.listener.onStartTransform(transform);
				}
			}
			long time = elapsed - delay;
			// With autoreverse each run goes forward and then back, so it lasts twice the
			// duration.
			long runLength = autoreverse ? 2L * duration : duration;
			// With duration 1000 and repeat 0, time 999 gives 0 > 0, not done, while time 1000
			// gives 1 > 0, done. repeat 1 ends at time 2000.
			boolean done = runLength == 0 || (repeat >= 0 && time / runLength > repeat);
			float fraction;
			if (done) {
				// A finished autoreverse run rests on its start values, and any other run rests on
				// its targets.
				fraction = autoreverse ? 0 : 1;
			} else {
				long inRun = time % runLength;
				// With autoreverse and duration 1000, inRun 1500 gives (2000-1500)/1000 = 0.5 on
				// the way back.
				fraction = inRun <= duration ? inRun / (float) duration : (runLength - inRun) / (float) duration;
			}
			// The final fraction is applied as it is, without easing, so the end values are exact.
			apply(done ? fraction : ease(easing, fraction));
			// The complete event fires in the same call that writes the final values, after they
			// are written.
			if (done && notify && transform.listener != null) {
				transform.listener.onCompleteTransform(transform);
			}
			return done;
		}

		private void apply(float p)
		{
			for (int i = 0; i < ASPECTS; i++) {
				if (active[i]) {
					target.setTransformValue(i, from[i] + (to[i] - from[i]) * p);
				}
			}
			// The curve replaces the linear x and y only when both are animated. Its weights sum
			// to 1, so p = 0 gives from and p = 1 gives to.
			if (bezier && active[X] && active[Y]) {
				float q = 1 - p;
				float a = q * q * q, b = 3 * q * q * p, c = 3 * q * p * p, d = p * p * p;
				target.setTransformValue(X, a * from[X] + b * controls[0] + c * controls[2] + d * to[X]);
				target.setTransformValue(Y, a * from[Y] + b * controls[1] + c * controls[3] + d * to[Y]);
			}
		}
	}
}
