/*
 * Holds the state of one textured quad and carries it through the GL thread's cycle: onLoad
 * uploads its texture, onFrame advances running transforms, and onDrawFrame draws through
 * beginDraw, drawQuad and endDraw. Kinds override these steps and call back into the helpers here.
 * Transforms are Animation records held per sprite: the sprite that starts one owns it and
 * advances it together with the matching runs it placed on its transform children. Display
 * children follow the parent into its scene and out of it, and get hidden and disposed with it.
 * Geometry queries work on the scaled, unrotated rectangle.
 */
package com.googlecode.quabedor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.common.Log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.googlecode.quabedor.util.RunnableGL;

/**
 * A textured quad in screen coordinates (top-left corner x, y; y down), drawn by z. The base of
 * every sprite kind: kinds override onLoad, onFrame, onDrawFrame or getTexCoords.
 */
public class QuabeDorSprite implements QuabeDorTransform.Target
{
	private static final String TAG = "QuabeDorSprite";
	/** The whole texture, in the corner order of getTexCoords. */
	protected static final float[] WHOLE_TEXTURE = { 0, 0, 1, 0, 0, 1, 1, 1 };

	private float x, y, z;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private float angle;
	private int rotationAxis = QuabeDorTransform.AXIS_Z;
	private float rotationCenterX, rotationCenterY;
	/**
	 * Until set, the rotation centre follows the middle of the current width and height.
	 */
	private boolean rotationCenterSet;
	private float scaleCenterX, scaleCenterY;
	private boolean scaleCenterSet;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private int blendSrc = GL10.GL_ONE;
	private int blendDst = GL10.GL_ONE_MINUS_SRC_ALPHA;
	private String image;
	private String tag;
	private boolean visible = true;
	private boolean debug;
	private int frameIndex;

	private String bitmapName;
	/**
	 * Encoded image bytes given by loadBitmap; while set they take the place of image.
	 */
	private byte[] bitmapData;

	protected QuabeDorTexture texture;
	protected QuabeDorGameView view;
	/**
	 * Volatile because load state is written on the GL thread and may be read elsewhere.
	 */
	private volatile boolean loaded;
	private SpriteEventListener listener;
	private QuabeDorScene scene;
	private QuabeDorSprite parent;

	private final List<QuabeDorSprite> children = new CopyOnWriteArrayList<QuabeDorSprite>();
	/**
	 * Sprites that take part in this sprite's transforms; relativeChildren is the subset that
	 * keeps its offset from this sprite.
	 */
	private final List<QuabeDorSprite> transformChildren = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final List<QuabeDorSprite> relativeChildren = new CopyOnWriteArrayList<QuabeDorSprite>();
	/**
	 * Both the transforms this sprite started (owner is this) and the runs that its transform
	 * parents placed on it.
	 */
	private final List<QuabeDorTransform.Animation> animations = new CopyOnWriteArrayList<QuabeDorTransform.Animation>();
	private boolean followPosition = true, followRotation = true, followRotationCenter = true,
			followScale = true, followSize = true, followColor = true, followFrameIndex = true;

	/**
	 * Direct, native-order buffers of 8 floats each, created on first draw and reused for every
	 * quad this sprite draws.
	 */
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	// Loading

	/**
	 * Loads the texture of image (or of the bitmap given by loadBitmap) on the GL thread; width
	 * and height default to its size. Kinds that override end with onLoadComplete().
	 */
	public void onLoad(GL10 gl, QuabeDorGameView view)
	{
		// When neither image nor bitmap is set, texture stays null and the sprite still completes
		// loading.
		texture = loadImageTexture(gl, view);
		if (texture == null && (image != null || bitmapData != null)) {
			Log.e(TAG, "Cannot load image " + (bitmapData != null ? bitmapName : image));
			// Marked loaded without onLoadComplete, so the listener is not told 'onload' for an
			// image that failed.
			loaded = true;
			return;
		}
		onLoadComplete();
	}

	/**
	 * The texture of the sprite's bitmap data or image file, or null; sets width and height to
	 * its size where they are 0.
	 */
	protected QuabeDorTexture loadImageTexture(GL10 gl, QuabeDorGameView view)
	{
		QuabeDorTexture tex = null;
		// Bitmap bytes win over image; setImage clears them, so whichever was given last is used.
		if (bitmapData != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
			if (bitmap != null) {
				tex = view.loadTexture(gl, bitmapName, bitmap);
				// The pixels are no longer needed once uploaded, so the decoded bitmap is freed at
				// once; a decode failure leaves tex null.
				bitmap.recycle();
			}
		} else if (image != null) {
			tex = view.loadTexture(gl, image);
		}
		defaultSize(tex);
		return tex;
	}

	/**
	 * Width and height that are 0 take the texture's size (none when tex is null).
	 */
	protected void defaultSize(QuabeDorTexture tex)
	{
		if (tex != null) {
			if (width == 0) {
				width = tex.getWidth();
			}
			if (height == 0) {
				height = tex.getHeight();
			}
		}
	}

	/**
	 * Marks the sprite loaded and tells the listener ('onload').
	 */
	protected void onLoadComplete()
	{
		loaded = true;
		if (debug) {
			Log.d(TAG, "loaded " + image + " " + width + "x" + height);
		}
		if (listener != null) {
			listener.onLoadSprite(this);
		}
	}

	/**
	 * Deletes its texture unless another sprite of the view uses it, and tells the listener
	 * ('onunload').
	 */
	public void onUnload(GL10 gl, QuabeDorGameView view)
	{
		// A texture still drawn by another sprite of the view is left in GL and only this sprite's
		// reference is dropped.
		if (texture != null && !view.isTextureUsed(texture.getName(), this)) {
			view.unloadTexture(gl, texture.getName());
		}
		texture = null;
		loaded = false;
		if (listener != null) {
			listener.onUnloadSprite(this);
		}
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Has it loaded again on the next frame of its view (its image changed, or the GL context
	 * was lost).
	 */
	protected void reload()
	{
		// Clearing loaded makes the sprite count as not loaded until its next onLoad.
		loaded = false;
		if (view != null) {
			view.requestLoad();
		}
	}

	/**
	 * Whether the sprite draws with the texture of that name.
	 */
	public boolean usesTexture(String name)
	{
		return texture != null && texture.getName().equals(name);
	}

	public QuabeDorTexture getTexture()
	{
		return texture;
	}

	/**
	 * Takes the image from encoded bitmap bytes (a blob), cached under name.
	 */
	public void loadBitmap(String name, byte[] data)
	{
		bitmapName = name;
		bitmapData = data;
		reload();
	}

	public void setSpriteEventListener(SpriteEventListener listener)
	{
		this.listener = listener;
	}

	// Frames

	/**
	 * Advances the transforms it started by deltaMillis, each together with the runs it started
	 * on the transform children, so that they hold their values when 'complete' fires; kinds call
	 * super and animate the rest.
	 */
	public void onFrame(QuabeDorGameView view, GL10 gl, long deltaMillis)
	{
		// The lists are copy-on-write, so removing finished animations inside these loops is safe
		// and does not upset the walk.
		for (QuabeDorTransform.Animation animation : animations) {
			// Runs placed by a parent are skipped here; the parent advances them itself.
			if (animation.owner != this) {
				continue;
			}
			for (QuabeDorSprite child : transformChildren) {
				for (QuabeDorTransform.Animation run : child.animations) {
					// A child's run advances with the parent's animation and in the same frame,
					// before it, so both finish together.
					if (run.transform == animation.transform && run.owner == this && run.advance(deltaMillis)) {
						child.animations.remove(run);
					}
				}
			}
			// advance returns true when the animation is done, and it is then dropped.
			if (animation.advance(deltaMillis)) {
				animations.remove(animation);
			}
		}
	}

	/**
	 * Draws one textured quad of width x height with the sprite's position, scale, rotation,
	 * colour and blending.
	 */
	public void onDrawFrame(GL10 gl, QuabeDorGameView view)
	{
		if (!visible || texture == null) {
			return;
		}
		beginDraw(gl);
		drawQuad(gl, texture, 0, 0, width, height, getTexCoords());
		endDraw(gl);
	}

	/**
	 * Pushes the sprite's model matrix (origin at its top-left corner, rotation and scale about
	 * their centres) and sets its colour and blend factors. Pair with endDraw.
	 */
	protected void beginDraw(GL10 gl)
	{
		gl.glPushMatrix();
		// GL applies the last call first to each vertex, so a corner is scaled about the scale
		// centre, then rotated about the rotation centre, then moved to x, y.
		gl.glTranslatef(x, y, 0);
		if (angle != 0) {
			float rcx = getRotationCenterX(), rcy = getRotationCenterY();
			gl.glTranslatef(rcx, rcy, 0);
			gl.glRotatef(angle, rotationAxis == QuabeDorTransform.AXIS_X ? 1 : 0,
					rotationAxis == QuabeDorTransform.AXIS_Y ? 1 : 0,
					rotationAxis == QuabeDorTransform.AXIS_Z ? 1 : 0);
			gl.glTranslatef(-rcx, -rcy, 0);
		}
		if (scaleX != 1 || scaleY != 1) {
			float scx = getScaleCenterX(), scy = getScaleCenterY();
			gl.glTranslatef(scx, scy, 0);
			gl.glScalef(scaleX, scaleY, 1);
			gl.glTranslatef(-scx, -scy, 0);
		}
		// Textures hold premultiplied alpha.
		gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
		gl.glBlendFunc(blendSrc, blendDst);
	}

	protected void endDraw(GL10 gl)
	{
		gl.glPopMatrix();
	}

	/**
	 * The texture coordinates of the quad's corners: top-left, top-right, bottom-left,
	 * bottom-right.
	 */
	protected float[] getTexCoords()
	{
		return WHOLE_TEXTURE;
	}

	/**
	 * Draws a quad at x, y of w x h in the current matrix with tex (untextured when null) and
	 * texCoords as getTexCoords orders them.
	 */
	protected void drawQuad(GL10 gl, QuabeDorTexture tex, float x, float y, float w, float h, float[] texCoords)
	{
		if (vertexBuffer == null) {
			// 8 floats of 4 bytes each: four corners, two coordinates apiece.
			vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			texCoordBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		vertexBuffer.clear();
		// Corners go top-left, top-right, bottom-left, bottom-right, so the strip's two triangles
		// cover the rectangle.
		vertexBuffer.put(x).put(y).put(x + w).put(y).put(x).put(y + h).put(x + w).put(y + h).position(0);
		texCoordBuffer.clear();
		texCoordBuffer.put(texCoords, 0, 8).position(0);
		// A null texture draws a flat quad in the current colour; texturing is turned back on
		// afterward, so GL_TEXTURE_2D is enabled when this returns.
		if (tex == null) {
			gl.glDisable(GL10.GL_TEXTURE_2D);
		} else {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, tex.getTextureId());
		}
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if (tex == null) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
		}
	}

	// Transforms

	/**
	 * Starts t on this sprite (restarting it if it runs) and on its transform children, for the
	 * aspects each child follows.
	 */
	public void transform(QuabeDorTransform t)
	{
		// Clearing first restarts t from the beginning instead of running it twice.
		clearTransform(t);
		animations.add(new QuabeDorTransform.Animation(t, this, this, null, 0, 0, true));
		for (QuabeDorSprite child : transformChildren) {
			boolean relative = relativeChildren.contains(child);
			// Each child's run records its follow mask when t starts, and for relative children
			// the offset from this sprite, e.g. parent x 100 and child x 130 give 30; flags or
			// positions changed later don't affect a run already started.
			child.animations.add(new QuabeDorTransform.Animation(t, child, this, child.followMask(),
					relative ? child.x - x : 0, relative ? child.y - y : 0, false));
		}
	}

	private boolean[] followMask()
	{
		// One flag per transform aspect: true where the child takes the parent's value.
		boolean[] mask = new boolean[QuabeDorTransform.ASPECTS];
		mask[QuabeDorTransform.X] = mask[QuabeDorTransform.Y] = mask[QuabeDorTransform.Z] = followPosition;
		mask[QuabeDorTransform.ANGLE] = followRotation;
		mask[QuabeDorTransform.ROTATE_CENTER_X] = mask[QuabeDorTransform.ROTATE_CENTER_Y] = followRotationCenter;
		mask[QuabeDorTransform.SCALE_X] = mask[QuabeDorTransform.SCALE_Y] = followScale;
		// The scale centre goes with followScale, not with followRotationCenter.
		mask[QuabeDorTransform.SCALE_CENTER_X] = mask[QuabeDorTransform.SCALE_CENTER_Y] = followScale;
		mask[QuabeDorTransform.WIDTH] = mask[QuabeDorTransform.HEIGHT] = followSize;
		mask[QuabeDorTransform.RED] = mask[QuabeDorTransform.GREEN] = followColor;
		mask[QuabeDorTransform.BLUE] = mask[QuabeDorTransform.ALPHA] = followColor;
		mask[QuabeDorTransform.FRAME_INDEX] = followFrameIndex;
		return mask;
	}

	/**
	 * Stops t on this sprite and its transform children without completing it.
	 */
	public void clearTransform(QuabeDorTransform t)
	{
		for (QuabeDorTransform.Animation animation : animations) {
			// Any run of t on this sprite is dropped, whoever owns it.
			if (animation.transform == t) {
				animations.remove(animation);
			}
		}
		for (QuabeDorSprite child : transformChildren) {
			for (QuabeDorTransform.Animation animation : child.animations) {
				// On children, only runs this sprite placed are stopped, so the same transform
				// from another parent keeps running.
				if (animation.transform == t && animation.owner == this) {
					child.animations.remove(animation);
				}
			}
		}
	}

	public void clearTransforms()
	{
		for (QuabeDorTransform.Animation animation : animations) {
			// Each transform is cleared on the transform children as well before the list is
			// emptied.
			clearTransform(animation.transform);
		}
		animations.clear();
	}

	public float getTransformValue(int aspect)
	{
		switch (aspect) {
		case QuabeDorTransform.X: return x;
		case QuabeDorTransform.Y: return y;
		case QuabeDorTransform.Z: return z;
		case QuabeDorTransform.WIDTH: return width;
		case QuabeDorTransform.HEIGHT: return height;
		case QuabeDorTransform.SCALE_X: return scaleX;
		case QuabeDorTransform.SCALE_Y: return scaleY;
		case QuabeDorTransform.SCALE_CENTER_X: return getScaleCenterX();
		case QuabeDorTransform.SCALE_CENTER_Y: return getScaleCenterY();
		case QuabeDorTransform.ANGLE: return angle;
		case QuabeDorTransform.ROTATE_CENTER_X: return getRotationCenterX();
		case QuabeDorTransform.ROTATE_CENTER_Y: return getRotationCenterY();
		case QuabeDorTransform.RED: return red;
		case QuabeDorTransform.GREEN: return green;
		case QuabeDorTransform.BLUE: return blue;
		case QuabeDorTransform.ALPHA: return alpha;
		case QuabeDorTransform.FRAME_INDEX: return getFrameIndex();
		// Unknown aspects read as 0 and are ignored on write.
		default: return 0;
		}
	}

	public void setTransformValue(int aspect, float value)
	{
		switch (aspect) {
		case QuabeDorTransform.X: setX(value); break;
		case QuabeDorTransform.Y: setY(value); break;
		case QuabeDorTransform.Z: setZ(value); break;
		case QuabeDorTransform.WIDTH: setWidth(value); break;
		case QuabeDorTransform.HEIGHT: setHeight(value); break;
		case QuabeDorTransform.SCALE_X: setScaleX(value); break;
		case QuabeDorTransform.SCALE_Y: setScaleY(value); break;
		case QuabeDorTransform.SCALE_CENTER_X: setScaleCenter(value, getScaleCenterY()); break;
		case QuabeDorTransform.SCALE_CENTER_Y: setScaleCenter(getScaleCenterX(), value); break;
		case QuabeDorTransform.ANGLE: setAngle(value); break;
		case QuabeDorTransform.ROTATE_CENTER_X: setRotationCenter(value, getRotationCenterY()); break;
		case QuabeDorTransform.ROTATE_CENTER_Y: setRotationCenter(getRotationCenterX(), value); break;
		case QuabeDorTransform.RED: setRed(value); break;
		case QuabeDorTransform.GREEN: setGreen(value); break;
		case QuabeDorTransform.BLUE: setBlue(value); break;
		case QuabeDorTransform.ALPHA: setAlpha(value); break;
		// The frame index is truncated: 2.7 becomes frame 2.
		case QuabeDorTransform.FRAME_INDEX: setFrameIndex((int) value); break;
		default: break;
		}
	}

	// Children

	/**
	 * A child goes into its parent's scene and is shown, hidden and disposed with it.
	 */
	public void addChild(QuabeDorSprite child)
	{
		// A sprite can't be its own child, and a child already present is not added twice.
		if (child == this || children.contains(child)) {
			return;
		}
		children.add(child);
		child.parent = this;
		if (scene != null) {
			// With no scene yet, the child goes in later when QuabeDorScene.add walks this
			// sprite's children.
			scene.add(child);
		}
	}

	public void removeChild(QuabeDorSprite child)
	{
		if (children.remove(child)) {
			child.parent = null;
			if (child.scene != null) {
				// Taking the child out of the scene also takes its own children, since
				// QuabeDorScene.remove recurses.
				child.scene.remove(child);
			}
		}
	}

	public List<QuabeDorSprite> getChildren()
	{
		return children;
	}

	/**
	 * A transform child runs its parent's transforms for the aspects it follows; with
	 * relativePosition it keeps its offset from the parent.
	 */
	public void addTransformChild(QuabeDorSprite child, boolean relativePosition)
	{
		if (child == this) {
			return;
		}
		if (!transformChildren.contains(child)) {
			transformChildren.add(child);
		}
		// Calling again with a different flag replaces the relative setting for transforms started
		// afterward.
		relativeChildren.remove(child);
		if (relativePosition) {
			relativeChildren.add(child);
		}
	}

	public void removeTransformChild(QuabeDorSprite child)
	{
		// Runs this sprite placed on the child stop without completing; runs from other parents
		// stay.
		for (QuabeDorTransform.Animation animation : child.animations) {
			if (animation.owner == this) {
				child.animations.remove(animation);
			}
		}
		transformChildren.remove(child);
		relativeChildren.remove(child);
	}

	/**
	 * Removes the sprite (and its children) from its parent, its scene and the view's HUD and
	 * unloads it on the GL thread; the listener hears onUnloadSprite.
	 */
	public void dispose()
	{
		// Transforms stop first, so nothing runs on a sprite being taken down.
		clearTransforms();
		for (QuabeDorSprite child : children) {
			// Children go first, and each child's dispose takes it off this sprite's children
			// list; the copy-on-write list keeps this loop on its snapshot.
			child.dispose();
		}
		if (parent != null) {
			parent.removeChild(this);
		}
		if (scene != null) {
			scene.remove(this);
		}
		final QuabeDorGameView v = view;
		if (v != null) {
			v.removeHUD(this);
		}
		if (v != null && loaded) {
			// Unloading touches GL, so it is queued for the GL thread; a sprite that never loaded
			// has no texture and only tells the listener.
			v.runOnGLThread(new RunnableGL() {
				public void run(GL10 gl)
				{
					onUnload(gl, v);
				}
			});
		} else if (listener != null) {
			listener.onUnloadSprite(this);
		}
	}

	// Geometry

	/**
	 * Whether the screen point lies in the rectangle the sprite covers (scale included, rotation
	 * ignored); right and bottom edges excluded.
	 */
	public boolean contains(float px, float py)
	{
		float[] r = getBounds();
		// Example: x 10, width 20, scale 1 covers 10 up to but not including 30, so px 30 is
		// outside.
		return px >= r[0] && px < r[2] && py >= r[1] && py < r[3];
	}

	/**
	 * Whether the two covered rectangles overlap; touching edges do not.
	 */
	public boolean collidesWith(QuabeDorSprite other)
	{
		if (other == null) {
			return false;
		}
		float[] a = getBounds();
		float[] b = other.getBounds();
		// Strict comparisons, so rectangles that only share an edge don't collide; a null other
		// never does.
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/**
	 * left, top, right, bottom of the covered rectangle in screen coordinates.
	 */
	private float[] getBounds()
	{
		float scx = getScaleCenterX(), scy = getScaleCenterY();
		// Scaling about the scale centre moves the left edge: x 0, width 100, centre 50, scale 2
		// give l = -50 and r = 150. With scale -1, l = 100 and r = 0, so min and max put the edges
		// back in order.
		float l = x + scx - scx * scaleX, r = l + width * scaleX;
		float t = y + scy - scy * scaleY, b = t + height * scaleY;
		return new float[] { Math.min(l, r), Math.min(t, b), Math.max(l, r), Math.max(t, b) };
	}

	// State

	public float getX() { return x; }
	public void setX(float x) { this.x = x; }
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }
	public float getZ() { return z; }
	public void setZ(float z) { this.z = z; }
	public float getWidth() { return width; }
	public void setWidth(float width) { this.width = width; }
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }
	public float getScaleX() { return scaleX; }
	public void setScaleX(float scaleX) { this.scaleX = scaleX; }
	public float getScaleY() { return scaleY; }
	public void setScaleY(float scaleY) { this.scaleY = scaleY; }
	public float getAngle() { return angle; }
	public void setAngle(float angle) { this.angle = angle; }
	public void setRotationAxis(int axis) { rotationAxis = axis; }
	public float getRed() { return red; }
	public void setRed(float red) { this.red = red; }
	public float getGreen() { return green; }
	public void setGreen(float green) { this.green = green; }
	public float getBlue() { return blue; }
	public void setBlue(float blue) { this.blue = blue; }
	public float getAlpha() { return alpha; }
	public void setAlpha(float alpha) { this.alpha = alpha; }
	public int getBlendSrc() { return blendSrc; }
	public int getBlendDst() { return blendDst; }
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	public boolean isDebug() { return debug; }
	public void setDebug(boolean debug) { this.debug = debug; }
	public boolean isVisible() { return visible; }

	/**
	 * -1 draws before the rest of its scene, 1 after, 0 by z among the rest (map layers override).
	 */
	public int getLayer()
	{
		// QuabeDorScene's comparator orders by this before z.
		return 0;
	}

	public int getFrameIndex() { return frameIndex; }

	public void setFrameIndex(int frameIndex)
	{
		// Stored as given; kinds use it to pick their texture coordinates.
		this.frameIndex = frameIndex;
	}

	public void setBlendFunc(int src, int dst)
	{
		blendSrc = src;
		blendDst = dst;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		// Propagates to every descendant, so showing a parent also shows children hidden on their
		// own.
		for (QuabeDorSprite child : children) {
			child.setVisible(visible);
		}
	}

	public String getImage()
	{
		return image;
	}

	/**
	 * A new image replaces the texture on the next frame once loaded.
	 */
	public void setImage(String image)
	{
		// Null-safe comparison: setting the same name again does not reload.
		boolean changed = image == null ? this.image != null : !image.equals(this.image);
		this.image = image;
		// Any bitmap given earlier is dropped, so the image name is used from now on.
		bitmapData = null;
		// A sprite not yet loaded just picks up the new name on its pending load.
		if (changed && loaded) {
			reload();
		}
	}

	/**
	 * Centres are relative to the top-left corner and default to the middle.
	 */
	public float getRotationCenterX() { return rotationCenterSet ? rotationCenterX : width / 2; }
	public float getRotationCenterY() { return rotationCenterSet ? rotationCenterY : height / 2; }

	public void setRotationCenter(float cx, float cy)
	{
		rotationCenterX = cx;
		rotationCenterY = cy;
		rotationCenterSet = true;
	}

	public float getScaleCenterX() { return scaleCenterSet ? scaleCenterX : width / 2; }
	public float getScaleCenterY() { return scaleCenterSet ? scaleCenterY : height / 2; }

	public void setScaleCenter(float cx, float cy)
	{
		scaleCenterX = cx;
		scaleCenterY = cy;
		scaleCenterSet = true;
	}

	public QuabeDorScene getScene()
	{
		return scene;
	}

	void setScene(QuabeDorScene scene)
	{
		this.scene = scene;
	}

	public QuabeDorGameView getView()
	{
		return view;
	}

	void setView(QuabeDorGameView view)
	{
		this.view = view;
	}

	public boolean getFollowParentTransformPosition() { return followPosition; }
	public void setFollowParentTransformPosition(boolean follow) { followPosition = follow; }
	public boolean getFollowParentTransformRotation() { return followRotation; }
	public void setFollowParentTransformRotation(boolean follow) { followRotation = follow; }
	public boolean getFollowParentTransformRotationCenter() { return followRotationCenter; }
	public void setFollowParentTransformRotationCenter(boolean follow) { followRotationCenter = follow; }
	public boolean getFollowParentTransformScale() { return followScale; }
	public void setFollowParentTransformScale(boolean follow) { followScale = follow; }
	public boolean getFollowParentTransformSize() { return followSize; }
	public void setFollowParentTransformSize(boolean follow) { followSize = follow; }
	public boolean getFollowParentTransformColor() { return followColor; }
	public void setFollowParentTransformColor(boolean follow) { followColor = follow; }
	public boolean getFollowParentTransformFrameIndex() { return followFrameIndex; }
	public void setFollowParentTransformFrameIndex(boolean follow) { followFrameIndex = follow; }
}
