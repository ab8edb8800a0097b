/*
 * Maps one frame of a grid-laid image onto the sprite's texture coordinates. When the image loads,
 * the sprite's size at that moment becomes the frame size. The column and row counts then follow
 * from the texture size, border and margin through cells(). Once a texture exists, setFrameIndex
 * clamps the index to columns times rows. onLoadComplete runs the setter again so that an index
 * stored before loading is clamped too. Each draw, getTexCoords turns frameRect of the current
 * index into coordinates in the 0..1 range.
 */
package com.googlecode.quabedor;

import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.common.Log;

/**
 * A sprite whose image is a grid of frames of the sprite's width and height, with border pixels
 * around the grid and margin pixels between frames. Frames are numbered left to right, top to
 * bottom from 0; the frame index (set by transforms) picks the frame drawn, clamped to the frames
 * there are.
 */
public class QuabeDorSpriteSheet extends QuabeDorSprite
{
	private static final String TAG = "QuabeDorSpriteSheet";

	private int border;
	private int margin;
	private int frameWidth, frameHeight;
	/**
	 * Starts at -1 so the first draw in debug mode always logs, and after that only a change of
	 * frame does.
	 */
	private int drawnFrame = -1;

	/**
	 * The frame size is the sprite's size when the image loads (the whole image when unset).
	 */
	@Override
	protected QuabeDorTexture loadImageTexture(GL10 gl, QuabeDorGameView view)
	{
		QuabeDorTexture tex = super.loadImageTexture(gl, view);
		// The frame size is fixed here, so a later change to the sprite's width or height does not
		// change how the image is cut.
		frameWidth = (int) getWidth();
		frameHeight = (int) getHeight();
		return tex;
	}

	/**
	 * Once the image is known, the index is clamped to the first and last frames.
	 */
	@Override
	public void setFrameIndex(int frameIndex)
	{
		// With no texture the frame count is unknown, so the index is stored as given and clamped
		// later in onLoadComplete.
		super.setFrameIndex(texture == null ? frameIndex : clampFrame(frameIndex));
	}

	private int clampFrame(int index)
	{
		// With 6 frames, index 9 becomes 5 and index -2 becomes 0.
		return Math.max(0, Math.min(index, getFrameCount() - 1));
	}

	@Override
	protected void onLoadComplete()
	{
		// Setting the stored index again clamps it now that the texture is known, before the
		// parent's completion step runs.
		setFrameIndex(getFrameIndex());
		super.onLoadComplete();
	}

	@Override
	protected float[] getTexCoords()
	{
		// Without a texture of real size there is nothing to divide by, so the parent's
		// coordinates are used.
		if (texture == null || texture.getWidth() <= 0 || texture.getHeight() <= 0) {
			return super.getTexCoords();
		}
		int[] r = frameRect(getFrameIndex());
		if (isDebug() && getFrameIndex() != drawnFrame) {
			drawnFrame = getFrameIndex();
			Log.d(TAG, "frame " + drawnFrame + " at " + r[0] + "," + r[1]);
		}
		float w = texture.getWidth(), h = texture.getHeight();
		// For a 256x128 texture and rect {34,2,32,32}: left 34/256, top 2/128, right 66/256,
		// bottom 34/128.
		float left = r[0] / w, top = r[1] / h, right = (r[0] + r[2]) / w, bottom = (r[1] + r[3]) / h;
		// The vertices are in the order top-left, top-right, bottom-left, bottom-right.
		return new float[] { left, top, right, top, left, bottom, right, bottom };
	}

	/**
	 * The number of frames in the image: columns times rows.
	 */
	int getFrameCount()
	{
		return columns() * rows();
	}

	/**
	 * {x, y, width, height} in image pixels of frame index, clamped to the first and last frames.
	 */
	int[] frameRect(int index)
	{
		if (texture == null || frameWidth <= 0 || frameHeight <= 0) {
			return new int[] { 0, 0, frameWidth, frameHeight };
		}
		int columns = columns();
		int i = clampFrame(index);
		// With 4 columns, index 6 gives col 2 and row 1. With border 2, margin 1 and 32-pixel
		// frames, that is x = 2+2*33 = 68 and y = 2+33 = 35.
		int col = i % columns, row = i / columns;
		return new int[] { border + col * (frameWidth + margin), border + row * (frameHeight + margin),
				frameWidth, frameHeight };
	}

	private int columns()
	{
		// At least one column, so the % and / in frameRect never divide by zero.
		return texture == null ? 1 : Math.max(1, cells(texture.getWidth(), frameWidth, border, margin));
	}

	private int rows()
	{
		return texture == null ? 1 : Math.max(1, cells(texture.getHeight(), frameHeight, border, margin));
	}

	/**
	 * How many cells of size pixels fit across imageSize pixels, with border pixels around the
	 * grid and margin pixels between cells; 0 for a size of 0 or less.
	 */
	static int cells(int imageSize, int size, int border, int margin)
	{
		// n cells need n*size + (n-1)*margin <= imageSize - 2*border, hence the added margin. For
		// 136 pixels, border 2, margin 1 and size 32: (136-4+1)/33 = 4.
		return size <= 0 ? 0 : Math.max(0, (imageSize - 2 * border + margin) / (size + margin));
	}

	public int getBorder()
	{
		return border;
	}

	public void setBorder(int border)
	{
		this.border = border;
	}

	public int getMargin()
	{
		return margin;
	}

	public void setMargin(int margin)
	{
		this.margin = margin;
	}
}
