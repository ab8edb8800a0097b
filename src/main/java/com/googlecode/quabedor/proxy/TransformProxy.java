/*
 * Wraps one engine transform for scripts. Each numeric property reads or writes the transform's
 * value under a QuabeDorTransform key, while the timing and Bezier settings have their own
 * accessors. Helper methods such as move, rotateX and show just combine those setters. Because the
 * proxy registers itself as the transform's listener, the engine's start and complete callbacks
 * become 'start' and 'complete' script events with empty payloads.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;

import com.googlecode.quabedor.QuabeDorSprite;
import com.googlecode.quabedor.QuabeDorTransform;
import com.googlecode.quabedor.SpriteEventListener;

/**
 * The script object of a transform: holds one engine transform (its targets and timing) and
 * fires 'start' and 'complete' when a run of it begins and ends.
 */
public class TransformProxy extends KrollProxy implements SpriteEventListener
{
	/**
	 * Created with the proxy and never replaced, so getTransform always hands out the same
	 * instance.
	 */
	private final QuabeDorTransform transform = new QuabeDorTransform();

	public TransformProxy()
	{
		// Without this registration, onStartTransform and onCompleteTransform would never be
		// called and scripts would get no events.
		transform.setSpriteEventListener(this);
	}

	public QuabeDorTransform getTransform()
	{
		return transform;
	}

	/**
	 * Sprite load and unload callbacks are accepted but produce no script event.
	 */
	public void onLoadSprite(QuabeDorSprite sprite)
	{
	}

	public void onUnloadSprite(QuabeDorSprite sprite)
	{
	}

	public void onStartTransform(QuabeDorTransform started)
	{
		// The payload is empty, so listeners learn only that the transform began, not which sprite
		// it is running on.
		fireEvent("start", new KrollDict());
	}

	public void onCompleteTransform(QuabeDorTransform completed)
	{
		fireEvent("complete", new KrollDict());
	}

	public float getX()
	{
		return transform.getValue(QuabeDorTransform.X);
	}

	public void setX(float value)
	{
		transform.setValue(QuabeDorTransform.X, value);
	}

	public float getY()
	{
		return transform.getValue(QuabeDorTransform.Y);
	}

	public void setY(float value)
	{
		transform.setValue(QuabeDorTransform.Y, value);
	}

	public float getZ()
	{
		return transform.getValue(QuabeDorTransform.Z);
	}

	public void setZ(float value)
	{
		transform.setValue(QuabeDorTransform.Z, value);
	}

	public float getScaleX()
	{
		return transform.getValue(QuabeDorTransform.SCALE_X);
	}

	public void setScaleX(float value)
	{
		transform.setValue(QuabeDorTransform.SCALE_X, value);
	}

	public float getScaleY()
	{
		return transform.getValue(QuabeDorTransform.SCALE_Y);
	}

	public void setScaleY(float value)
	{
		transform.setValue(QuabeDorTransform.SCALE_Y, value);
	}

	public float getScale_centerX()
	{
		return transform.getValue(QuabeDorTransform.SCALE_CENTER_X);
	}

	public void setScale_centerX(float value)
	{
		transform.setValue(QuabeDorTransform.SCALE_CENTER_X, value);
	}

	public float getScale_centerY()
	{
		return transform.getValue(QuabeDorTransform.SCALE_CENTER_Y);
	}

	public void setScale_centerY(float value)
	{
		transform.setValue(QuabeDorTransform.SCALE_CENTER_Y, value);
	}

	public float getAngle()
	{
		return transform.getValue(QuabeDorTransform.ANGLE);
	}

	public void setAngle(float value)
	{
		transform.setValue(QuabeDorTransform.ANGLE, value);
	}

	public float getRotate_centerX()
	{
		return transform.getValue(QuabeDorTransform.ROTATE_CENTER_X);
	}

	public void setRotate_centerX(float value)
	{
		transform.setValue(QuabeDorTransform.ROTATE_CENTER_X, value);
	}

	public float getRotate_centerY()
	{
		return transform.getValue(QuabeDorTransform.ROTATE_CENTER_Y);
	}

	public void setRotate_centerY(float value)
	{
		transform.setValue(QuabeDorTransform.ROTATE_CENTER_Y, value);
	}

	public float getRed()
	{
		return transform.getValue(QuabeDorTransform.RED);
	}

	public void setRed(float value)
	{
		transform.setValue(QuabeDorTransform.RED, value);
	}

	public float getGreen()
	{
		return transform.getValue(QuabeDorTransform.GREEN);
	}

	public void setGreen(float value)
	{
		transform.setValue(QuabeDorTransform.GREEN, value);
	}

	public float getBlue()
	{
		return transform.getValue(QuabeDorTransform.BLUE);
	}

	public void setBlue(float value)
	{
		transform.setValue(QuabeDorTransform.BLUE, value);
	}

	public float getAlpha()
	{
		return transform.getValue(QuabeDorTransform.ALPHA);
	}

	public void setAlpha(float value)
	{
		transform.setValue(QuabeDorTransform.ALPHA, value);
	}

	public float getLookAt_eyeX()
	{
		return transform.getValue(QuabeDorTransform.LOOKAT_EYE_X);
	}

	public void setLookAt_eyeX(float value)
	{
		transform.setValue(QuabeDorTransform.LOOKAT_EYE_X, value);
	}

	public float getLookAt_eyeY()
	{
		return transform.getValue(QuabeDorTransform.LOOKAT_EYE_Y);
	}

	public void setLookAt_eyeY(float value)
	{
		transform.setValue(QuabeDorTransform.LOOKAT_EYE_Y, value);
	}

	public float getLookAt_eyeZ()
	{
		return transform.getValue(QuabeDorTransform.LOOKAT_EYE_Z);
	}

	public void setLookAt_eyeZ(float value)
	{
		transform.setValue(QuabeDorTransform.LOOKAT_EYE_Z, value);
	}

	public float getLookAt_centerX()
	{
		return transform.getValue(QuabeDorTransform.LOOKAT_CENTER_X);
	}

	public void setLookAt_centerX(float value)
	{
		transform.setValue(QuabeDorTransform.LOOKAT_CENTER_X, value);
	}

	public float getLookAt_centerY()
	{
		return transform.getValue(QuabeDorTransform.LOOKAT_CENTER_Y);
	}

	public void setLookAt_centerY(float value)
	{
		transform.setValue(QuabeDorTransform.LOOKAT_CENTER_Y, value);
	}

	public int getWidth()
	{
		// The stored value is a float and the cast truncates it, so 12.7 reads back as 12; the
		// same applies to height and frameIndex.
		return (int) transform.getValue(QuabeDorTransform.WIDTH);
	}

	public void setWidth(int value)
	{
		transform.setValue(QuabeDorTransform.WIDTH, value);
	}

	public int getHeight()
	{
		return (int) transform.getValue(QuabeDorTransform.HEIGHT);
	}

	public void setHeight(int value)
	{
		transform.setValue(QuabeDorTransform.HEIGHT, value);
	}

	public int getFrameIndex()
	{
		return (int) transform.getValue(QuabeDorTransform.FRAME_INDEX);
	}

	public void setFrameIndex(int value)
	{
		transform.setValue(QuabeDorTransform.FRAME_INDEX, value);
	}

	public float getRotate_axis()
	{
		return transform.getRotateAxis();
	}

	/**
	 * The script passes a number, and the cast truncates it, so 2.9 selects axis 2.
	 */
	public void setRotate_axis(float axis)
	{
		transform.setRotateAxis((int) axis);
	}

	public int getDuration()
	{
		return transform.getDuration();
	}

	public void setDuration(int duration)
	{
		transform.setDuration(duration);
	}

	public int getDelay()
	{
		return transform.getDelay();
	}

	public void setDelay(int delay)
	{
		transform.setDelay(delay);
	}

	public int getRepeat()
	{
		return transform.getRepeat();
	}

	public void setRepeat(int repeat)
	{
		transform.setRepeat(repeat);
	}

	public boolean getAutoreverse()
	{
		return transform.getAutoreverse();
	}

	public void setAutoreverse(boolean autoreverse)
	{
		transform.setAutoreverse(autoreverse);
	}

	public int getEasing()
	{
		return transform.getEasing();
	}

	public void setEasing(int easing)
	{
		transform.setEasing(easing);
	}

	public boolean getBezier()
	{
		return transform.getBezier();
	}

	public void setBezier(boolean bezier)
	{
		transform.setBezier(bezier);
	}

	/**
	 * {cp1x, cp1y, cp2x, cp2y}: the control points of the Bezier curve, in screen coordinates.
	 */
	public HashMap getBezierConfig()
	{
		// The engine array is ordered cp1x, cp1y, cp2x, cp2y, and the dictionary keys follow that
		// order.
		float[] cp = transform.getBezierConfig();
		KrollDict config = new KrollDict();
		config.put("cp1x", (double) cp[0]);
		config.put("cp1y", (double) cp[1]);
		config.put("cp2x", (double) cp[2]);
		config.put("cp2y", (double) cp[3]);
		return config;
	}

	public void setBezierConfig(HashMap config)
	{
		// Each key is looked up together with the current control point at the same position, so a
		// dictionary such as {cp1x: 5} can leave the other three points as they were.
		float[] cp = transform.getBezierConfig();
		transform.setBezierConfig(SpriteProxy.number(config, "cp1x", cp[0]), SpriteProxy.number(config, "cp1y", cp[1]),
				SpriteProxy.number(config, "cp2x", cp[2]), SpriteProxy.number(config, "cp2y", cp[3]));
	}

	/**
	 * Sets x and then y on the transform, leaving every other value alone.
	 */
	public void move(float x, float y)
	{
		setX(x);
		setY(y);
	}

	public void scale(float x, float y)
	{
		setScaleX(x);
		setScaleY(y);
	}

	public void rotate(float angle)
	{
		// A plain rotate turns about the Z axis.
		rotateZ(angle);
	}

	public void rotateX(float angle)
	{
		// The axis is set before the angle, so the angle applies to the newly chosen axis.
		transform.setRotateAxis(QuabeDorTransform.AXIS_X);
		setAngle(angle);
	}

	public void rotateY(float angle)
	{
		transform.setRotateAxis(QuabeDorTransform.AXIS_Y);
		setAngle(angle);
	}

	public void rotateZ(float angle)
	{
		transform.setRotateAxis(QuabeDorTransform.AXIS_Z);
		setAngle(angle);
	}

	public void rotateFrom(float angle, float centerX, float centerY)
	{
		// Both centre coordinates are stored before rotateZ, so the rotation uses the new centre.
		setRotate_centerX(centerX);
		setRotate_centerY(centerY);
		rotateZ(angle);
	}

	/**
	 * Alpha is untouched; show and hide change it separately.
	 */
	public void color(float red, float green, float blue)
	{
		setRed(red);
		setGreen(green);
		setBlue(blue);
	}

	public void show()
	{
		// Alpha 1 is fully opaque and alpha 0 fully transparent.
		setAlpha(1);
	}

	public void hide()
	{
		setAlpha(0);
	}
}
