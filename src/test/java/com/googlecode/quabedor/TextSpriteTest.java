/*
 * Checks text sprites, whose texture is the text rendered with its font settings and whose size
 * follows the text unless a width or height was set. Expected sizes come from sizeWithText on the
 * same sprite rather than from fixed numbers, because the measured size depends on the fonts of
 * the graphics environment. A change to the text or font is applied on the next frame, which
 * measures, resizes and replaces the texture. reload() measures at once, and only the drawing
 * waits. Textures take the sprite's size rounded up to whole pixels.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.googlecode.quabedor.proxy.SpriteProxy;

/**
 * Text sprites: the text drawn into the texture, the size following the text unless set, redrawn
 * on the next frame after a change and at once on reload(). Sizes are compared with
 * sizeWithText, never with numbers of a graphics mode.
 */
public class TextSpriteTest extends JsTestCase
{
	private void startGame() throws Exception
	{
		// size() formats a sprite or a sizeWithText result as "WxH", so two sizes compare as one
		// string.
		startGame("function size(s) { return s.width + 'x' + s.height; }");
	}

	private QuabeDorTextSprite text(String name)
	{
		return (QuabeDorTextSprite) ((SpriteProxy) js(name)).getSprite();
	}

	@Test
	public void textSpriteFromJavaScript() throws Exception
	{
		startGame();
		js("var loaded = 0;"
			+ "var label = q.createTextSprite({text: 'Score', fontFamily: 'serif', fontSize: 20,"
			+ " fontWeight: 'bold', fontStyle: 'italic', textAlign: 'center'});"
			+ "label.addEventListener('onload', function() { loaded++; });"
			+ "game.add(label);");
		frames(50);
		assertEquals(1, ((Number) js("loaded")).intValue());
		assertEquals("Score serif 20 bold italic center",
			js("[label.text, label.fontFamily, label.fontSize, label.fontWeight, label.fontStyle, label.textAlign].join(' ')"));
		// With no size given, the sprite takes the measured size of its text.
		assertEquals(js("size(label.sizeWithText('Score'))"), js("size(label)"));
		QuabeDorTextSprite label = text("label");
		QuabeDorTexture first = label.getTexture();
		// The texture is the sprite size rounded up, because a fractional width cannot be a pixel
		// count.
		assertEquals((int) Math.ceil(label.getWidth()), first.getWidth());
		assertEquals((int) Math.ceil(label.getHeight()), first.getHeight());

		// The setters and getters of the methods read back the same way.
		js("label.setFontSize(14); label.setFontWeight('normal'); label.setFontStyle('normal');"
			+ "label.setTextAlign('right'); label.setFontFamily('monospace');");
		assertEquals("14 normal normal right monospace",
			js("[label.getFontSize(), label.getFontWeight(), label.getFontStyle(), label.getTextAlign(), label.getFontFamily()].join(' ')"));

		// A change redraws on the next frame: until then the size and texture stay.
		js("label.setText('Score: 1000');");
		assertEquals("Score: 1000", js("label.getText()"));
		assertEquals(js("size(label.sizeWithText('Score'))"), js("size(label)"));
		// The old texture stays until the frame that redraws the text.
		assertSame(first, label.getTexture());
		frames(50);
		assertEquals(js("size(label.sizeWithText('Score: 1000'))"), js("size(label)"));
		QuabeDorTexture second = label.getTexture();
		// The redraw makes a new texture object instead of drawing into the old one.
		assertNotSame(first, second);
		assertEquals((int) Math.ceil(label.getWidth()), second.getWidth());

		// reload() takes the new size at once and has the texture drawn before the next frame.
		js("label.text = 'Game over, Score: 1000'; label.reload();");
		assertEquals(js("size(label.sizeWithText('Game over, Score: 1000'))"), js("size(label)"));
		frames(50);
		assertEquals((int) Math.ceil(label.getWidth()), label.getTexture().getWidth());
		// Redrawing after a change or a reload does not fire onload again.
		assertEquals(1, ((Number) js("loaded")).intValue());
	}

	@Test
	public void sizeSetAgainstSizeByText() throws Exception
	{
		startGame();
		js("var fixed = q.createTextSprite({text: 'Hi', width: 200, height: 50});"
			+ "var fitted = q.createTextSprite({text: 'Hi'});"
			+ "game.add(fixed); game.add(fitted);");
		frames(50);
		assertEquals("200x50", js("size(fixed)"));
		// A set size fixes both the sprite and its texture at 200 x 50, whatever the text
		// measures.
		assertEquals(200, text("fixed").getTexture().getWidth());
		assertEquals(50, text("fixed").getTexture().getHeight());
		assertEquals(js("size(fitted.sizeWithText('Hi'))"), js("size(fitted)"));

		// A new text: the set size stays, the other follows the text.
		js("fixed.text = 'Hello there'; fitted.text = 'Hello there';");
		frames(50);
		assertEquals("200x50", js("size(fixed)"));
		assertEquals(200, text("fixed").getTexture().getWidth());
		assertEquals(js("size(fitted.sizeWithText('Hello there'))"), js("size(fitted)"));

		// Setting the fitted one's width fixes it; a width of 0 has it follow the text again.
		js("fitted.width = 120;");
		frames(50);
		assertEquals(120, ((Number) js("fitted.width")).intValue());
		assertEquals(120, text("fitted").getTexture().getWidth());
		js("fixed.width = 0;");
		frames(50);
		// A width of 0 returns the width to the text's measure, while the set height of 50 stays.
		assertEquals(true, js("fixed.width == fixed.sizeWithText('Hello there').width"));
		assertEquals(50, ((Number) js("fixed.height")).intValue());
	}

	@Test
	public void linesBreakAtNewlines() throws Exception
	{
		startGame();
		js("var t = q.createTextSprite({});");
		// Before it loads, reload() takes the size of the text and draws nothing.
		js("t.text = 'abc'; t.reload();");
		assertEquals(js("size(t.sizeWithText('abc'))"), js("size(t)"));
		// No texture exists before the sprite is added and loaded, so reload only takes the size.
		assertEquals(null, text("t").getTexture());
		js("t.text = '';");
		// The widest line gives the width, each line a line's height.
		assertEquals(js("t.sizeWithText('Level').width"), js("t.sizeWithText('Go\\nLevel\\n1').width"));
		// Three lines measure three times the height of one line.
		assertEquals(3 * ((Number) js("t.sizeWithText('Level').height")).doubleValue(),
			((Number) js("t.sizeWithText('Go\\nLevel\\n1').height")).doubleValue(), 0);
		// An empty text still makes a texture (of one pixel) and loads.
		js("game.add(t);");
		frames(50);
		assertEquals(true, text("t").isLoaded());
		// Empty text still gets a one-pixel texture, so the sprite can load.
		assertEquals(1, text("t").getTexture().getWidth());
	}
}
