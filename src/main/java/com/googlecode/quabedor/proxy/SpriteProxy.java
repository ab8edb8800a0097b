/*
 * Gives script one engine sprite and forwards most properties and calls straight to it. Subclasses
 * choose the sprite kind by overriding createSprite. The constructor then registers this proxy as
 * the sprite's listener, so the sprite's load and unload reach script as events. A few calls
 * derive values, such as the center, or take a texture from a blob. The static point and number
 * helpers turn engine values into script maps and back. MapSpriteProxy and SoundPoolProxy use them
 * too.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiBlob;

import com.googlecode.quabedor.QuabeDorSprite;
import com.googlecode.quabedor.QuabeDorTransform;
import com.googlecode.quabedor.SpriteEventListener;

/**
 * The script object of a sprite. Holds one engine sprite (kinds make theirs in createSprite) and
 * turns its loads and unloads into 'onload' and 'onunload' events.
 */
public class SpriteProxy extends KrollProxy implements SpriteEventListener
{
	private static final String TAG = "SpriteProxy";

	/**
	 * Set once, in the constructor, from createSprite.
	 */
	protected final QuabeDorSprite sprite;
	/**
	 * The last blob given to loadTextureByBlobWithName; getData returns it, and it stays null
	 * until a blob is loaded.
	 */
	private TiBlob data;

	public SpriteProxy()
	{
		// createSprite runs inside this constructor, before a subclass's own field initializers,
		// so an override must not read subclass fields.
		sprite = createSprite();
		// Registered after the sprite exists; from then on the sprite's loads and unloads reach
		// onLoadSprite and onUnloadSprite.
		sprite.setSpriteEventListener(this);
	}

	/**
	 * The engine sprite behind this proxy; kinds return their own subclass.
	 */
	protected QuabeDorSprite createSprite()
	{
		return new QuabeDorSprite();
	}

	public QuabeDorSprite getSprite()
	{
		return sprite;
	}

	// SpriteEventListener

	public void onLoadSprite(QuabeDorSprite loaded)
	{
		if (sprite.isDebug()) {
			Log.d(TAG, "onload " + sprite.getImage());
		}
		// The event carries an empty dict; script must read the sprite's properties itself.
		fireEvent("onload", new KrollDict());
	}

	public void onUnloadSprite(QuabeDorSprite unloaded)
	{
		if (sprite.isDebug()) {
			Log.d(TAG, "onunload " + sprite.getImage());
		}
		fireEvent("onunload", new KrollDict());
	}

	/**
	 * Transform start and completion fire no script event.
	 */
	public void onStartTransform(QuabeDorTransform transform)
	{
	}

	public void onCompleteTransform(QuabeDorTransform transform)
	{
	}

	// Position and size

	public float getX()
	{
		return sprite.getX();
	}

	public void setX(float x)
	{
		sprite.setX(x);
	}

	public float getY()
	{
		return sprite.getY();
	}

	public void setY(float y)
	{
		sprite.setY(y);
	}

	public float getZ()
	{
		return sprite.getZ();
	}

	public void setZ(float z)
	{
		sprite.setZ(z);
	}

	public int getWidth()
	{
		// The engine width is truncated to an int.
		return (int) sprite.getWidth();
	}

	public void setWidth(int width)
	{
		sprite.setWidth(width);
	}

	public int getHeight()
	{
		return (int) sprite.getHeight();
	}

	public void setHeight(int height)
	{
		sprite.setHeight(height);
	}

	public void move(float x, float y)
	{
		sprite.setX(x);
		sprite.setY(y);
	}

	/**
	 * The sprite's middle in screen coordinates.
	 */
	public HashMap getCenter()
	{
		// e.g. x 10 and width 20 give a center x of 20.
		return point(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	public void setCenter(HashMap center)
	{
		// A missing key keeps that coordinate's current center. e.g. a center x of 50 with width
		// 20 puts x at 40, and a null map leaves the position unchanged.
		sprite.setX(number(center, "x", sprite.getX() + sprite.getWidth() / 2) - sprite.getWidth() / 2);
		sprite.setY(number(center, "y", sprite.getY() + sprite.getHeight() / 2) - sprite.getHeight() / 2);
	}

	// Scale and rotation

	public float getScaleX()
	{
		return sprite.getScaleX();
	}

	public void setScaleX(float x)
	{
		sprite.setScaleX(x);
	}

	public float getScaleY()
	{
		return sprite.getScaleY();
	}

	public void setScaleY(float y)
	{
		sprite.setScaleY(y);
	}

	public void scale(float value)
	{
		sprite.setScaleX(value);
		sprite.setScaleY(value);
	}

	public void scaleBy(float x, float y)
	{
		sprite.setScaleX(x);
		sprite.setScaleY(y);
	}

	public HashMap getScaleCenter()
	{
		return point(sprite.getScaleCenterX(), sprite.getScaleCenterY());
	}

	public void setScaleCenter(HashMap center)
	{
		// Missing keys keep the current scale center coordinate.
		sprite.setScaleCenter(number(center, "x", sprite.getScaleCenterX()), number(center, "y", sprite.getScaleCenterY()));
	}

	public void scaleFromCenter(float centerX, float centerY, float x, float y)
	{
		// The center is set before the scale factors.
		sprite.setScaleCenter(centerX, centerY);
		sprite.setScaleX(x);
		sprite.setScaleY(y);
	}

	public float getAngle()
	{
		return sprite.getAngle();
	}

	public void setAngle(float theta)
	{
		sprite.setAngle(theta);
	}

	public void rotate(float degree)
	{
		// A plain rotation turns about the Z axis.
		rotateZ(degree);
	}

	public void rotateX(float value)
	{
		// The axis is set before the angle in every rotate call.
		sprite.setRotationAxis(QuabeDorTransform.AXIS_X);
		sprite.setAngle(value);
	}

	public void rotateY(float value)
	{
		sprite.setRotationAxis(QuabeDorTransform.AXIS_Y);
		sprite.setAngle(value);
	}

	public void rotateZ(float value)
	{
		sprite.setRotationAxis(QuabeDorTransform.AXIS_Z);
		sprite.setAngle(value);
	}

	public void rotateFrom(float degree, float centerX, float centerY)
	{
		rotateFromAxis(degree, centerX, centerY, QuabeDorTransform.AXIS_Z);
	}

	public void rotateFromAxis(float degree, float centerX, float centerY, float axis)
	{
		sprite.setRotationCenter(centerX, centerY);
		// The float axis is truncated to an int, so 2.0 gives 2.
		sprite.setRotationAxis((int) axis);
		sprite.setAngle(degree);
	}

	public HashMap getRotationCenter()
	{
		return point(sprite.getRotationCenterX(), sprite.getRotationCenterY());
	}

	public void setRotationCenter(HashMap center)
	{
		// Missing keys keep the current rotation center coordinate.
		sprite.setRotationCenter(number(center, "x", sprite.getRotationCenterX()), number(center, "y", sprite.getRotationCenterY()));
	}

	// Look

	public void color(float red, float green, float blue)
	{
		sprite.setRed(red);
		sprite.setGreen(green);
		sprite.setBlue(blue);
	}

	public float getAlpha()
	{
		return sprite.getAlpha();
	}

	public void setAlpha(float alpha)
	{
		sprite.setAlpha(alpha);
	}

	public void blendFunc(int src, int dst)
	{
		sprite.setBlendFunc(src, dst);
	}

	public void show()
	{
		sprite.setVisible(true);
	}

	public void hide()
	{
		sprite.setVisible(false);
	}

	public String getTag()
	{
		return sprite.getTag();
	}

	public void setTag(String tag)
	{
		sprite.setTag(tag);
	}

	public boolean getDebug()
	{
		return sprite.isDebug();
	}

	public void setDebug(boolean debug)
	{
		sprite.setDebug(debug);
	}

	public String getImage()
	{
		return sprite.getImage();
	}

	public void setImage(String image)
	{
		sprite.setImage(image);
	}

	public TiBlob getData()
	{
		return data;
	}

	public void setData(TiBlob blob)
	{
		// Goes through loadTextureByBlob, so a null blob throws and leaves data as it was.
		loadTextureByBlob(blob);
	}

	public void loadTextureByBlob(TiBlob blob)
	{
		// Named from the blob's identity hash, so loading the same blob object again gives the
		// same name.
		loadTextureByBlobWithName("blob:" + System.identityHashCode(blob), blob);
	}

	public void loadTextureByBlobWithName(String name, TiBlob blob)
	{
		if (blob == null) {
			// Checked before data is assigned, so a failed call keeps the previous blob.
			throw new IllegalArgumentException("loadTextureByBlob: no blob");
		}
		data = blob;
		sprite.loadBitmap(name, blob.getBytes());
	}

	public void dispose()
	{
		sprite.dispose();
	}

	// Hit tests

	public boolean contains(int x, int y)
	{
		return sprite.contains(x, y);
	}

	public boolean collidesWith(SpriteProxy other)
	{
		// A null other counts as no collision.
		return other != null && sprite.collidesWith(other.sprite);
	}

	// Children

	public void addChild(SpriteProxy child)
	{
		// A null child is ignored, as in every child call below.
		if (child != null) {
			sprite.addChild(child.sprite);
		}
	}

	public void removeChild(SpriteProxy child)
	{
		if (child != null) {
			sprite.removeChild(child.sprite);
		}
	}

	public void addTransformChild(SpriteProxy child)
	{
		if (child != null) {
			// false and true pick between the two add calls; only the second name says the
			// position is relative.
			sprite.addTransformChild(child.sprite, false);
		}
	}

	public void addTransformChildWithRelativePosition(SpriteProxy child)
	{
		if (child != null) {
			sprite.addTransformChild(child.sprite, true);
		}
	}

	public void removeTransformChild(SpriteProxy child)
	{
		if (child != null) {
			sprite.removeTransformChild(child.sprite);
		}
	}

	public boolean getFollowParentTransformPosition()
	{
		return sprite.getFollowParentTransformPosition();
	}

	public void setFollowParentTransformPosition(boolean position)
	{
		sprite.setFollowParentTransformPosition(position);
	}

	public boolean getFollowParentTransformRotation()
	{
		return sprite.getFollowParentTransformRotation();
	}

	public void setFollowParentTransformRotation(boolean rotate)
	{
		sprite.setFollowParentTransformRotation(rotate);
	}

	public boolean getFollowParentTransformRotationCenter()
	{
		return sprite.getFollowParentTransformRotationCenter();
	}

	public void setFollowParentTransformRotationCenter(boolean rotate)
	{
		sprite.setFollowParentTransformRotationCenter(rotate);
	}

	public boolean getFollowParentTransformScale()
	{
		return sprite.getFollowParentTransformScale();
	}

	public void setFollowParentTransformScale(boolean scale)
	{
		sprite.setFollowParentTransformScale(scale);
	}

	public boolean getFollowParentTransformSize()
	{
		return sprite.getFollowParentTransformSize();
	}

	public void setFollowParentTransformSize(boolean size)
	{
		sprite.setFollowParentTransformSize(size);
	}

	public boolean getFollowParentTransformColor()
	{
		return sprite.getFollowParentTransformColor();
	}

	public void setFollowParentTransformColor(boolean color)
	{
		sprite.setFollowParentTransformColor(color);
	}

	public boolean getFollowParentTransformFrameIndex()
	{
		return sprite.getFollowParentTransformFrameIndex();
	}

	public void setFollowParentTransformFrameIndex(boolean frame)
	{
		sprite.setFollowParentTransformFrameIndex(frame);
	}

	// Transforms

	public void transform(TransformProxy transform)
	{
		if (transform == null) {
			// A null transform throws here, while clearTransform ignores one.
			throw new IllegalArgumentException("transform: no transform");
		}
		sprite.transform(transform.getTransform());
	}

	public void clearTransform(TransformProxy transform)
	{
		if (transform != null) {
			sprite.clearTransform(transform.getTransform());
		}
	}

	public void clearTransforms()
	{
		sprite.clearTransforms();
	}

	// Helpers

	static HashMap point(float x, float y)
	{
		KrollDict point = new KrollDict();
		// Widened to double so script receives ordinary numbers.
		point.put("x", (double) x);
		point.put("y", (double) y);
		return point;
	}

	static float number(HashMap map, String key, float fallback)
	{
		// A null map or a missing key gives the fallback, and the result is narrowed to float.
		return (float) number(map == null ? null : map.get(key), fallback);
	}

	/**
	 * A number, or a string holding one (else a NumberFormatException), as a double; fallback
	 * when there is no value.
	 */
	static double number(Object value, double fallback)
	{
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			return Double.parseDouble((String) value);
		}
		// null, booleans and any other type give the fallback.
		return fallback;
	}
}
