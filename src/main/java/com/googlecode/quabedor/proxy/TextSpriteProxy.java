/*
 * Exposes a text sprite to scripts: every property reads or writes the engine's QuabeDorTextSprite
 * directly, so nothing is cached here. Measuring returns a width/height dictionary, and reload
 * forces a redraw.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;

import com.googlecode.quabedor.QuabeDorSprite;
import com.googlecode.quabedor.QuabeDorTextSprite;

/**
 * The script object of a text sprite: its text and font (fontFamily, fontSize, fontWeight,
 * fontStyle, textAlign) as properties and creation keys.
 */
public class TextSpriteProxy extends SpriteProxy
{
	@Override
	protected QuabeDorSprite createSprite()
	{
		return new QuabeDorTextSprite();
	}

	/**
	 * The cast holds as long as sprite is the object createSprite returned; any other sprite type
	 * would throw ClassCastException here.
	 */
	private QuabeDorTextSprite textSprite()
	{
		return (QuabeDorTextSprite) sprite;
	}

	public String getText()
	{
		return textSprite().getText();
	}

	public void setText(String text)
	{
		textSprite().setText(text);
	}

	public String getFontFamily()
	{
		return textSprite().getFontFamily();
	}

	public void setFontFamily(String fontFamily)
	{
		textSprite().setFontFamily(fontFamily);
	}

	public float getFontSize()
	{
		return textSprite().getFontSize();
	}

	public void setFontSize(float size)
	{
		textSprite().setFontSize(size);
	}

	public String getFontWeight()
	{
		return textSprite().getFontWeight();
	}

	public void setFontWeight(String fontWeight)
	{
		textSprite().setFontWeight(fontWeight);
	}

	public String getFontStyle()
	{
		return textSprite().getFontStyle();
	}

	public void setFontStyle(String fontStyle)
	{
		textSprite().setFontStyle(fontStyle);
	}

	public String getTextAlign()
	{
		return textSprite().getTextAlign();
	}

	public void setTextAlign(String textAlign)
	{
		textSprite().setTextAlign(textAlign);
	}

	/**
	 * {width, height} of str in the sprite's font.
	 */
	public HashMap sizeWithText(String str)
	{
		// Index 0 is the width and index 1 the height; each is widened to double before going into
		// the dictionary for the script.
		float[] size = textSprite().sizeWithText(str);
		KrollDict result = new KrollDict();
		result.put("width", (double) size[0]);
		result.put("height", (double) size[1]);
		return result;
	}

	/**
	 * Redraws the text at once rather than on the next frame.
	 */
	public void reload()
	{
		// Unlike the setters, which only change stored values, this triggers the sprite's redraw
		// immediately.
		textSprite().redraw();
	}
}
