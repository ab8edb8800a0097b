/*
 * Draws the sprite's text with an Android Canvas into an ARGB bitmap and loads it as a texture
 * under a name that belongs to this instance. The setters only store their value and raise
 * changed. onFrame, which receives the GL handle, measures and uploads when a change is pending
 * and the sprite has loaded. redraw() does the measuring on the calling thread and posts only the
 * upload to the GL thread. measure() sizes the sprite from sizeWithText unless a width or height
 * was set explicitly, and drawText then uses that size for the bitmap.
 */
package com.googlecode.quabedor;

import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.common.Log;

import com.googlecode.quabedor.util.RunnableGL;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A sprite showing its text, drawn in white (tinted by the sprite's colour) with its font into a
 * bitmap that becomes its texture. Lines break at '\n'. Width and height follow the text's size
 * unless they were set. A change redraws on the next frame; redraw() at once.
 */
public class QuabeDorTextSprite extends QuabeDorSprite
{
	private static final String TAG = "QuabeDorTextSprite";
	private static int count;

	/**
	 * Each instance takes the next number from the shared counter, so two text sprites never draw
	 * under the same texture name.
	 */
	private final String textureName = TAG + "#" + (++count);
	private String text = "";
	private String fontFamily = "";
	private float fontSize = 12;
	private String fontWeight = "normal";
	private String fontStyle = "normal";
	private String textAlign = "left";
	private boolean widthSet, heightSet;
	/**
	 * Volatile because a setter or redraw may write it on one thread while onFrame reads it on the
	 * thread that has GL.
	 */
	private volatile boolean changed;

	@Override
	public void onLoad(GL10 gl, QuabeDorGameView view)
	{
		// Measuring comes first because drawText takes the bitmap size from getWidth and
		// getHeight.
		measure();
		upload(gl, view);
		onLoadComplete();
	}

	/**
	 * Redraws a changed text before the frame advances.
	 */
	@Override
	public void onFrame(QuabeDorGameView view, GL10 gl, long deltaMillis)
	{
		// Before loading, a change just waits, since onLoad measures and uploads anyway.
		if (changed && isLoaded()) {
			measure();
			upload(gl, view);
		}
		super.onFrame(view, gl, deltaMillis);
	}

	/**
	 * Takes the size of the text now and has the texture drawn on the GL thread at once.
	 */
	public void redraw()
	{
		measure();
		final QuabeDorGameView v = view;
		if (v != null && isLoaded()) {
			// Cleared before posting so the next onFrame does not draw the same text a second
			// time.
			changed = false;
			v.runOnGLThread(new RunnableGL() {
				public void run(GL10 gl)
				{
					upload(gl, v);
				}
			});
		}
	}

	/**
	 * {width, height} of s in the sprite's font, in whole pixels.
	 */
	public float[] sizeWithText(String s)
	{
		Paint paint = createPaint();
		// The -1 limit keeps trailing empty strings, so "ab\n" counts as two lines. With ascent
		// -11 and descent 3 the height is 2*14 = 28.
		String[] lines = (s == null ? "" : s).split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		return new float[] { (float) Math.ceil(width), lines.length * (metrics.descent - metrics.ascent) };
	}

	private void measure()
	{
		float[] size = sizeWithText(text);
		if (!widthSet) {
			// Calling the parent's setter skips this class's override, so widthSet and changed
			// keep their values.
			super.setWidth(size[0]);
		}
		if (!heightSet) {
			super.setHeight(size[1]);
		}
	}

	private void upload(GL10 gl, QuabeDorGameView view)
	{
		// Cleared before drawing, so a change that arrives during the draw raises it again and is
		// drawn on the next frame.
		changed = false;
		Bitmap bitmap = drawText();
		texture = view.loadTexture(gl, textureName, bitmap);
		bitmap.recycle();
		if (isDebug()) {
			Log.d(TAG, "drew '" + text + "' " + getWidth() + "x" + getHeight());
		}
	}

	/**
	 * The text on a transparent bitmap of the sprite's size, lines from the top, aligned in it.
	 */
	private Bitmap drawText()
	{
		// At least 1 pixel, because Bitmap.createBitmap rejects a zero size, for example for empty
		// text.
		int w = Math.max(1, (int) Math.ceil(getWidth()));
		int h = Math.max(1, (int) Math.ceil(getHeight()));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = createPaint();
		float x = 0;
		// Any value other than "center" or "right", "left" included, draws left-aligned from x =
		// 0.
		if ("center".equals(textAlign)) {
			paint.setTextAlign(Paint.Align.CENTER);
			x = w / 2f;
		} else if ("right".equals(textAlign)) {
			paint.setTextAlign(Paint.Align.RIGHT);
			x = w;
		}
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Placing the baseline at -ascent puts the top of the first line at the bitmap's top edge.
		float y = -metrics.ascent;
		for (String line : text.split("\n", -1)) {
			canvas.drawText(line, x, y, paint);
			y += metrics.descent - metrics.ascent;
		}
		return bitmap;
	}

	private Paint createPaint()
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Bold and italic are OR-ed together, so both set gives BOLD|ITALIC.
		int style = ("bold".equals(fontWeight) ? Typeface.BOLD : 0) | ("italic".equals(fontStyle) ? Typeface.ITALIC : 0);
		// An empty family passes null, which selects the default typeface.
		paint.setTypeface(Typeface.create(fontFamily.length() == 0 ? null : fontFamily, style));
		paint.setTextSize(fontSize);
		paint.setColor(Color.WHITE);
		return paint;
	}

	/**
	 * A width set (above 0) is kept; 0 has it follow the text again.
	 */
	@Override
	public void setWidth(float width)
	{
		super.setWidth(width);
		// A value of 0 or below clears the flag, so the next measure takes the width from the text
		// again.
		widthSet = width > 0;
		changed = true;
	}

	@Override
	public void setHeight(float height)
	{
		super.setHeight(height);
		heightSet = height > 0;
		changed = true;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		changed = true;
	}

	public String getFontFamily()
	{
		return fontFamily;
	}

	public void setFontFamily(String fontFamily)
	{
		this.fontFamily = fontFamily == null ? "" : fontFamily;
		changed = true;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(float fontSize)
	{
		this.fontSize = fontSize;
		changed = true;
	}

	public String getFontWeight()
	{
		return fontWeight;
	}

	public void setFontWeight(String fontWeight)
	{
		this.fontWeight = fontWeight;
		changed = true;
	}

	public String getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(String fontStyle)
	{
		this.fontStyle = fontStyle;
		changed = true;
	}

	public String getTextAlign()
	{
		return textAlign;
	}

	public void setTextAlign(String textAlign)
	{
		this.textAlign = textAlign;
		changed = true;
	}
}
