/*
 * Checks sprite sheets, which cut one loaded image into a grid of frames and draw one frame at a
 * time by changing the texture coordinates. Each test writes a PNG of a chosen size, starts a
 * game, creates sheets from JavaScript, and advances time with frames(ms) so that loading and
 * transforms run. Results are read from the Java sprite behind each proxy. Frames are numbered
 * left to right, then top to bottom, and an index out of range clamps to the first or last frame.
 * Transform children follow the parent's frame index unless followParentTransformFrameIndex is
 * false.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.googlecode.quabedor.proxy.SpriteProxy;

/**
 * Sprite sheets: frames cut from a grid with border and margin, frame 0 first, frameIndex
 * transforms picking and stepping frames, and transform children following the frame.
 */
public class SpriteSheetTest extends JsTestCase
{
	/**
	 * A running game view with one scene; sprites added with game.add load on the next frames.
	 */
	private QuabeDorSpriteSheet sheet(String name)
	{
		// A ClassCastException here means the named variable holds a sprite that is not a sheet.
		return (QuabeDorSpriteSheet) ((SpriteProxy) js(name)).getSprite();
	}

	@Test
	public void sheetStepsThroughFramesFromJavaScript() throws Exception
	{
		// 4 x 2 frames of 16 x 16, no border or margin.
		image("walk.png", 64, 32);
		startGame("");
		js("var loaded = 0;"
			+ "var walk = q.createSpriteSheet({image: 'walk.png', width: 16, height: 16});"
			+ "var shadow = q.createSpriteSheet({image: 'walk.png', width: 16, height: 16});"
			+ "var still = q.createSpriteSheet({image: 'walk.png', width: 16, height: 16,"
			+ " followParentTransformFrameIndex: false});"
			+ "walk.addEventListener('onload', function() { loaded++; });"
			+ "walk.addTransformChild(shadow); walk.addTransformChild(still);"
			+ "game.add(walk); game.add(shadow); game.add(still);");
		frames(50);
		QuabeDorSpriteSheet walk = sheet("walk");
		assertEquals(1, ((Number) js("loaded")).intValue());
		assertEquals(16, ((Number) js("walk.width")).intValue());
		assertEquals(0, walk.getFrameIndex());
		// Texture coordinates come as four u,v corners: top left, top right, bottom left, bottom
		// right. Frame 0 of a 4 x 2 grid spans u 0 to 0.25 and v 0 to 0.5.
		assertArrayEquals(new float[] { 0, 0, 0.25f, 0, 0, 0.5f, 0.25f, 0.5f }, walk.getTexCoords(), 1e-6f);

		// Duration 0: the frame changes at once.
		js("walk.transform(q.createTransform({frameIndex: 6, duration: 0}));");
		frames(50);
		assertEquals(6, walk.getFrameIndex());
		// Frame 6 is column 6 % 4 = 2 and row 6 / 4 = 1, so u runs from 2/4 to 3/4 and v from 1/2
		// to 1.
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.75f, 0.5f, 0.5f, 1, 0.75f, 1 }, walk.getTexCoords(), 1e-6f);
		assertEquals(6, sheet("shadow").getFrameIndex());
		// still opted out of following the frame index, so it stays on frame 0 while shadow copies
		// 6.
		assertEquals(0, sheet("still").getFrameIndex());

		// Over a duration the frames step 6, 5, 4 ... 0, each shown in turn.
		js("var t = q.createTransform({frameIndex: 0, duration: 600});"
			+ "var done = false; t.addEventListener('complete', function() { done = true; });"
			+ "walk.transform(t);");
		frames(300);
		int halfway = walk.getFrameIndex();
		// At 300 of 600 ms, a linear run from 6 to 0 is near frame 3; one frame either side allows
		// for frame timing.
		assertEquals("halfway frame " + halfway, true, halfway >= 2 && halfway <= 4);
		assertEquals(halfway, sheet("shadow").getFrameIndex());
		frames(400);
		assertEquals(true, js("done"));
		assertEquals(0, walk.getFrameIndex());
		assertEquals(0, sheet("still").getFrameIndex());
	}

	@Test
	public void framesStepWithTheEasing() throws Exception
	{
		// 8 x 2 frames; cubic-in easing from 0 to 15 is at 15 / 8 halfway (linear would be at 7).
		image("run.png", 128, 32);
		startGame("");
		js("var run = q.createSpriteSheet({image: 'run.png', width: 16, height: 16}); game.add(run);");
		frames(50);
		js("run.transform(q.createTransform({frameIndex: 15, duration: 1000, easing: q.ANIMATION_CURVE_EASE_IN}));");
		frames(500);
		int halfway = sheet("run").getFrameIndex();
		assertEquals("halfway frame " + halfway, true, halfway >= 1 && halfway <= 2);
		frames(600);
		assertEquals(15, sheet("run").getFrameIndex());
		// Frame 15 is column 7 of 8 and row 1 of 2, which gives u 7/8 to 1 and v 1/2 to 1.
		assertArrayEquals(new float[] { 0.875f, 0.5f, 1, 0.5f, 0.875f, 1, 1, 1 }, sheet("run").getTexCoords(), 1e-6f);
	}

	@Test
	public void framesOfGridWithBorderAndMargin() throws Exception
	{
		// border 2, margin 1, frames 16 x 10: (73 - 4 + 1) / 17 = 4 columns and
		// (37 - 4 + 1) / 11 = 3 rows; the pixels left over at the right and bottom are no frame.
		image("grid.png", 73, 37);
		startGame("");
		js("var grid = q.createSpriteSheet({image: 'grid.png', width: 16, height: 10, border: 2, margin: 1});"
			+ "game.add(grid);");
		frames(50);
		QuabeDorSpriteSheet grid = sheet("grid");
		assertEquals(12, grid.getFrameCount());
		assertArrayEquals(new int[] { 2, 2, 16, 10 }, grid.frameRect(0));
		// Frame 5: second column, second row.
		assertArrayEquals(new int[] { 19, 13, 16, 10 }, grid.frameRect(5));
		int[] last = { 53, 24, 16, 10 };
		assertArrayEquals(last, grid.frameRect(11));
		// Past the end shows the last frame, below 0 the first.
		assertArrayEquals(last, grid.frameRect(12));
		assertArrayEquals(last, grid.frameRect(1000));
		assertArrayEquals(new int[] { 2, 2, 16, 10 }, grid.frameRect(-1));

		// Index 40 is clamped to the last frame, 11, and the texture coordinates below are that
		// frame's rectangle divided by the 73 x 37 image.
		js("grid.transform(q.createTransform({frameIndex: 40}));");
		frames(50);
		assertEquals(11, grid.getFrameIndex());
		assertArrayEquals(new float[] { 53 / 73f, 24 / 37f, 69 / 73f, 24 / 37f, 53 / 73f, 34 / 37f, 69 / 73f, 34 / 37f },
			grid.getTexCoords(), 1e-6f);
	}

	@Test
	public void frameSizeIsTheSizeAtLoad() throws Exception
	{
		image("one.png", 40, 30);
		startGame("");
		js("var whole = q.createSpriteSheet({image: 'one.png'});"
			+ "var cut = q.createSpriteSheet({image: 'one.png', width: 20, height: 30});"
			+ "game.add(whole); game.add(cut);");
		frames(50);
		// No size: the whole image is the one frame.
		QuabeDorSpriteSheet whole = sheet("whole");
		assertEquals(1, whole.getFrameCount());
		// The single frame covers the whole 40 x 30 image, and index 3 clamps to it.
		assertArrayEquals(new int[] { 0, 0, 40, 30 }, whole.frameRect(3));
		// A size set after the load scales the drawn frame and leaves the grid as it was.
		QuabeDorSpriteSheet cut = sheet("cut");
		js("cut.width = 80; cut.transform(q.createTransform({frameIndex: 1}));");
		frames(50);
		assertEquals(80f, cut.getWidth(), 0);
		assertEquals(2, cut.getFrameCount());
		// Frame 1 of the 20-wide grid is the right half of the 40-wide image, u 0.5 to 1, although
		// the sprite now draws 80 wide.
		assertArrayEquals(new float[] { 0.5f, 0, 1, 0, 0.5f, 1, 1, 1 }, cut.getTexCoords(), 1e-6f);
	}
}
