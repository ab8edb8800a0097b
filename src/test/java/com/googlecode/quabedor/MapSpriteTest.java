/*
 * Tests tile map sprites from JavaScript and from their Java engine objects: layout and size in
 * orthogonal, isometric and hexagonal orientation, tile edits and their true or false results,
 * lookups by point, tile animation, layer ordering and texture coordinates. MAP defines a
 * makeMap(props) script function that builds the 3 x 2 map, overrides any fields given and adds it
 * to the game. startGame writes the images MAP needs before the game script runs. Drawing is
 * checked through GLDevice.trace, which bindsOfOneFrame turns on, reads back for one whole frame
 * and turns off again. engine unwraps a JavaScript variable to its QuabeDorMapSprite for Java-only
 * calls.
 */
package com.googlecode.quabedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.googlecode.quabedor.proxy.SpriteProxy;

import gldevice.GLDevice;

/**
 * Tile maps: tiles cut from tilesets and drawn in each orientation, tile changes, lookups by
 * screen point, tile animations, layers, and their rules.
 */
public class MapSpriteTest extends JsTestCase
{
	/**
	 * A 3 x 2 map at 10, 20 of 16 x 10 tiles. tiles.png (73 x 37, border 2, margin 1) holds
	 * (73 - 4 + 1) / 17 = 4 x (37 - 4 + 1) / 11 = 3 tiles, gids 1-12; more.png (32 x 16) two 16 x 16
	 * tiles, gids 13-14.
	 */
	private static final String MAP = "function makeMap(props) {"
		+ " var d = {x: 10, y: 20, tileWidth: 16, tileHeight: 10, mapSize: {width: 3, height: 2},"
		+ " tilesets: [{image: 'tiles.png', firstgid: 1, tilewidth: 16, tileheight: 10, border: 2, margin: 1},"
		+ " {image: 'more.png', firstgid: 13, tilewidth: 16, tileheight: 16}],"
		+ " tiles: [1, 2, 0, 13, 14, 12]};"
		+ " for (var k in props) { d[k] = props[k]; }"
		+ " var m = q.createMapSprite(d); game.add(m); return m; }";

	/**
	 * The images must exist before the script loads them; their sizes give the tile counts worked
	 * out in MAP's comment.
	 */
	private void startGame() throws Exception
	{
		image("tiles.png", 73, 37);
		image("more.png", 32, 16);
		image("dot.png", 4, 4);
		startGame(MAP);
	}

	/**
	 * js names a script variable; its proxy yields the engine sprite, which has methods the script
	 * cannot reach.
	 */
	private QuabeDorMapSprite engine(String name)
	{
		return (QuabeDorMapSprite) ((SpriteProxy) js(name)).getSprite();
	}

	private int num(String source)
	{
		// intValue truncates: an isometric height of 7.5 + 10 = 17.5 reads as 17, which the size
		// asserts depend on.
		return ((Number) js(source)).intValue();
	}

	/**
	 * The texture ids bound in the first whole frame traced over ms.
	 */
	private List<String> bindsOfOneFrame(int ms)
	{
		// A non-null list records GL calls as strings until it is set back to null below.
		GLDevice.trace = new ArrayList<String>();
		frames(ms);
		List<String> binds = new ArrayList<String>();
		// Binds before the first glClear belong to a frame whose start was missed; those after the
		// second glClear belong to the next frame, so only binds between the two are kept.
		int clears = 0;
		for (String call : GLDevice.trace) {
			if (call.startsWith("glClear ")) {
				clears++;
			} else if (clears == 1 && call.startsWith("glBindTexture ")) {
				// The texture id is the last word, so "glBindTexture 3553 7" yields "7".
				binds.add(call.substring(call.lastIndexOf(' ') + 1));
			}
		}
		GLDevice.trace = null;
		return binds;
	}

	// Jobs from JavaScript

	@Test
	public void mapCutsTilesetsAndDrawsEachTileInEachOrientation() throws Exception
	{
		startGame();
		js("var loaded = 0;"
			+ "var flat = makeMap({});"
			+ "flat.addEventListener('onload', function() { loaded++; });"
			+ "var iso = makeMap({orientation: q.MAP_ISOMETRIC, tileTiltFactorY: 0.5});"
			+ "var hex = makeMap({orientation: q.MAP_HEXAGONAL, tileTiltFactorX: 0.5});");
		// 50 ms lets the images load and onload fire; only flat has a listener, so loaded ends at
		// 1.
		frames(50);
		assertEquals(1, num("loaded"));
		// The counts come from the first tileset only: tiles.png's 4 x 3 = 12, without more.png's
		// two tiles.
		assertEquals(Arrays.asList(4, 3, 12), Arrays.asList(num("flat.tileCountX"), num("flat.tileCountY"), num("flat.tileCount")));
		assertEquals(Arrays.asList(1.0, 2.0, 0.0, 13.0, 14.0, 12.0), numbers((List<?>) js("flat.getTiles()")));
		// Tileset fields come back as strings, so firstgid reads "13" and border reads "2".
		assertEquals("13", js("flat.getTilesets()['more.png'].firstgid"));
		assertEquals("2", js("flat.tilesets['tiles.png'].border"));
		// Map sizes: orthogonal 3 x 16 by 2 x 10; isometric (3 + 2 - 2) half steps of 8 and 2.5
		// plus a tile; hexagonal 3 tiles plus the odd row's shift of 4, a row step of 7.5 plus a tile.
		assertEquals(Arrays.asList(48, 20, 40, 17, 52, 17), Arrays.asList(num("flat.width"), num("flat.height"),
			num("iso.width"), num("iso.height"), num("hex.width"), num("hex.height")));
		assertEquals(0.5, ((Number) js("iso.getTileTiltFactorY()")).doubleValue(), 0);
		// An explicit height replaces the 20 worked out from the tiles.
		js("flat.setHeight(30);");
		assertEquals(30, num("flat.height"));

		// Each non-empty tile of each map is one quad with its tileset's texture: gids 1, 2 | 13, 14 | 12.
		List<String> binds = bindsOfOneFrame(100);
		// Index 2 is gid 13, the first quad from more.png, because tile 2's gid 0 draws nothing.
		String first = binds.get(0), second = binds.get(2);
		assertNotEquals(first, second);
		List<String> oneMap = Arrays.asList(first, first, second, second, first);
		List<String> threeMaps = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			threeMaps.addAll(oneMap);
		}
		// The maps draw in the order they were added: flat, iso, hex.
		assertEquals(threeMaps, binds);
	}

	@Test
	public void tilesChangeAndSayWhetherTheyCould() throws Exception
	{
		startGame();
		js("var map = makeMap({});");
		frames(50);
		// Index 4 is column 1, row 1 (index = row * 3 + column), so x is 10 + 16 = 26 and y is 20
		// + 10 = 30; gid 14 belongs to more.png, so the tile reports that tileset's 16 x 16 size
		// instead of the map's 16 x 10.
		Map<?, ?> tile = (Map<?, ?>) js("map.getTile(4)");
		assertEquals(Arrays.asList(4.0, 14.0, 26.0, 30.0, 16.0, 16.0), numbers(Arrays.asList(tile.get("index"),
			tile.get("gid"), tile.get("x"), tile.get("y"), tile.get("width"), tile.get("height"))));
		assertEquals(false, tile.get("flip"));

		assertEquals(true, js("map.setTile({index: 2, gid: 5})"));
		assertEquals(true, js("map.updateTile({index: 0, gid: 3, flip: true})"));
		assertEquals(true, js("map.getTile(0).flip"));
		assertEquals(true, js("map.canUpdate({index: 5, gid: 1})"));
		// A negative gid is refused, while any index on the map with gid 1 is accepted.
		assertEquals(false, js("map.canUpdate({index: 5, gid: -1})"));
		// flipTile toggles: the flip set above turns off again.
		assertEquals(true, js("map.flipTile(0)"));
		assertEquals(false, js("map.getTile(0).flip"));
		// Removing a tile leaves gid 0 at its index, which draws nothing.
		assertEquals(true, js("map.removeTile(1)"));
		assertEquals(true, js("map.updateTiles([{index: 4, gid: 6}, {index: 5, gid: 7}])"));
		// Traced: index 0 gid 3, index 1 removed to 0, index 2 set to 5, index 3 untouched at 13,
		// indices 4 and 5 from updateTiles.
		assertEquals(Arrays.asList(3.0, 0.0, 5.0, 13.0, 6.0, 7.0), numbers((List<?>) js("map.tiles")));
	}

	@Test
	public void tileAtPositionFromJavaScript() throws Exception
	{
		startGame();
		js("var map = makeMap({});");
		// Point 30, 35 gives column (30 - 10) / 16 = 1 and row (35 - 20) / 10 = 1, so the index is
		// 1 * 3 + 1 = 4.
		assertEquals(4, num("map.getTileAtPosition(30, 35).index"));
		assertEquals(14, num("map.getTileAtPosition(30, 35).gid"));
		// x 9 lies one pixel left of the map's x of 10.
		assertNull(js("map.getTileAtPosition(9, 20)"));
		// The right edge belongs to no tile.
		assertNull(js("map.getTileAtPosition(58, 20)"));
	}

	@Test
	public void animatedTileCyclesUntilStopped() throws Exception
	{
		startGame();
		// As the asserts show: the start gid 5 is set at once, 3 gids follow in turn, each shown
		// 50 ms, and 0 loops repeats forever.
		js("var map = makeMap({}); var seen = [];"
			+ "game.enableOnDrawFrameEvent = true;"
			+ "game.addEventListener('ondrawframe', function() { seen.push(map.getTile(4).gid); });"
			+ "map.animate(4, 5, 3, 50, 0);");
		assertEquals(5, num("map.getTile(4).gid"));
		frames(500);
		// Forever: gids 5, 6, 7, 5, ... for 500 ms of frames.
		List<Double> seen = numbers((List<?>) js("seen"));
		// Gid 8 never shows: the run ends at start + count - 1 = 7 and wraps back to 5.
		assertEquals(true, seen.contains(5.0) && seen.contains(6.0) && seen.contains(7.0) && !seen.contains(8.0));
		// Stopping leaves the tile on whatever gid was current; 300 more ms do not change it.
		js("map.stop(4); var stopped = map.getTile(4).gid;");
		frames(300);
		assertEquals(num("stopped"), num("map.getTile(4).gid"));
	}

	@Test
	public void layersDrawAboveAndBelowWhateverTheirZ() throws Exception
	{
		startGame();
		// under has the highest z and over the lowest, yet the sublayer draws first and the top
		// layer last, with dot between them.
		js("var dot = q.createSprite({image: 'dot.png', z: 5});"
			+ "var under = makeMap({z: 10, isSubLayer: true, tiles: [1, 0, 0, 0, 0, 0]});"
			+ "var over = q.createMapSprite({image: 'more.png', tileWidth: 16, tileHeight: 16, firstgid: 20,"
			+ " mapSize: {width: 2, height: 1}, tiles: [20, 21], z: -3, isTopLayer: true});"
			+ "game.add(over); game.add(dot);");
		frames(50);
		// Ids are turned into strings so they compare with the words taken from the trace.
		String tiles = ((SpriteProxy) js("under")).getSprite().getTexture().getTextureId() + "";
		String dot = ((SpriteProxy) js("dot")).getSprite().getTexture().getTextureId() + "";
		String more = ((SpriteProxy) js("over")).getSprite().getTexture().getTextureId() + "";
		// under has only gid 1, so it binds once; over binds once for each of its two tiles.
		assertEquals(Arrays.asList(tiles, dot, more, more), bindsOfOneFrame(100));
		assertEquals(Arrays.asList(true, false, true), Arrays.asList(js("under.isSubLayer"), js("under.isTopLayer"),
			js("over.getIsTopLayer()")));

		// Without tilesets the image is the one tileset; firstgid, border and margin are its own.
		assertEquals(Arrays.asList(20, 0, 0, 2, 1), Arrays.asList(num("over.firstgid"), num("over.border"),
			num("over.margin"), num("over.tileCountX"), num("over.tileCountY")));
		// With tilesets they mirror the first one.
		js("under.firstgid = 2; under.setBorder(1); under.margin = 0;");
		// Setting firstgid, border or margin on a map with tilesets writes them into the first
		// tileset's entry.
		assertEquals("2 1 0", js("var t = under.tilesets['tiles.png']; t.firstgid + ' ' + t.border + ' ' + t.margin"));
		assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(num("under.getFirstgid()"), num("under.border"), num("under.getMargin()")));
		// Isometric without a tilt factor: width (3 + 2 - 2) * 8 + 16 = 40, height 3 * 5 + 10 =
		// 25; a centre of 100, 50 puts x at 100 - 20 = 80 and y at 50 - 12.5 = 37.5, which
		// truncates to 37.
		js("under.orientation = q.MAP_ISOMETRIC; under.center = {x: 100, y: 50};");
		assertEquals(Arrays.asList(1, 40, 25, 80, 37), Arrays.asList(num("under.orientation"), num("under.width"),
			num("under.height"), num("under.x"), num("under.y")));
		assertEquals(100, num("under.center.x"));
	}

	// Rules

	/**
	 * Each corner tile of each orientation: its place (tilt factors applied) and the tile found at
	 * its middle; points outside the map's shape find none.
	 */
	@Test
	public void cornerTilesAndTheirLookupInEachOrientation() throws Exception
	{
		startGame();
		js("var flat = makeMap({tiles: [1, 1, 1, 1, 1, 1]});"
			+ "var iso = makeMap({orientation: q.MAP_ISOMETRIC, tileTiltFactorY: 0.5, tiles: [1, 1, 1, 1, 1, 1]});"
			+ "var hex = makeMap({orientation: q.MAP_HEXAGONAL, tileTiltFactorX: 0.5, tiles: [1, 1, 1, 1, 1, 1]});");
		// The four corner indices of the 3 x 2 map: top-left, top-right, bottom-left and
		// bottom-right.
		int[] corners = { 0, 2, 3, 5 };
		// {x, y} of tiles 0, 2, 3, 5. Isometric: x = 10 + (col - row + 1) * 8, y = 20 + (col + row) * 2.5;
		// hexagonal: odd rows shifted 16 / 2 * 0.5, rows 10 * 0.75 apart.
		float[][] places = {
			{ 10, 20, 42, 20, 10, 30, 42, 30 },
			{ 18, 20, 34, 25, 10, 22.5f, 26, 27.5f },
			{ 10, 20, 42, 20, 14, 27.5f, 46, 27.5f } };
		String[] names = { "flat", "iso", "hex" };
		for (int o = 0; o < 3; o++) {
			QuabeDorMapSprite map = engine(names[o]);
			for (int c = 0; c < 4; c++) {
				float[] rect = map.getTileRect(corners[c]);
				String what = names[o] + " tile " + corners[c];
				// In every orientation the rectangle keeps the tile's own 16 x 10 size; only its
				// position changes.
				assertArrayEquals(what, new float[] { places[o][2 * c], places[o][2 * c + 1], 16, 10 }, rect, 1e-4f);
				// The rectangle's middle, 8 and 5 in, must find the same tile again.
				assertEquals(what, corners[c], map.getTileIndexAt(rect[0] + 8, rect[1] + 5));
			}
		}
		// Outside the box, or inside it but off the map's shape.
		assertEquals(-1, engine("flat").getTileIndexAt(10, 19.9f));
		// y 40 = 20 + 2 * 10 is the bottom edge, which, like the right edge, belongs to no tile.
		assertEquals(-1, engine("flat").getTileIndexAt(57.9f, 40));
		// The isometric box's top-left corner lies left of the diamond; 34, 37 below tile 5's diamond.
		assertEquals(-1, engine("iso").getTileIndexAt(10, 20));
		assertEquals(-1, engine("iso").getTileIndexAt(34, 37));
		// Left of the shifted odd row, and right of the even row.
		assertEquals(-1, engine("hex").getTileIndexAt(13, 33));
		assertEquals(-1, engine("hex").getTileIndexAt(59, 22));
		// Where rows overlap, the tile whose middle is nearer.
		assertEquals(0, engine("hex").getTileIndexAt(20, 28));
		// This point is 4, 4.9 from tile 0's middle and 0, 2.6 from tile 3's, so tile 3 wins.
		assertEquals(3, engine("hex").getTileIndexAt(22, 29.9f));
	}

	@Test
	public void indexOffTheMapChangesNothing() throws Exception
	{
		startGame();
		js("var map = makeMap({});");
		// Valid indices run from 0 to 5; both -1 and 6 return null.
		assertNull(js("map.getTile(-1)"));
		assertNull(js("map.getTile(6)"));
		// updateTile with no index counts as off the map.
		assertEquals(Arrays.asList(false, false, false, false, false), Arrays.asList(js("map.canUpdate({index: 6, gid: 1})"),
			js("map.setTile({index: 6, gid: 1})"), js("map.updateTile({gid: 1})"), js("map.removeTile(6)"), js("map.flipTile(-1)")));
		// One tile off the map: none of them changes.
		assertEquals(false, js("map.updateTiles([{index: 0, gid: 9}, {index: 6, gid: 9}])"));
		js("map.animate(6, [1, 2], 0, 10, 0)");
		frames(50);
		// Index 0 still holds gid 1: the refused updateTiles changed none of its entries, and
		// animating index 6 set nothing.
		assertEquals(Arrays.asList(1.0, 2.0, 0.0, 13.0, 14.0, 12.0), numbers((List<?>) js("map.tiles")));
	}

	/**
	 * A gid picks the tileset with the greatest firstgid not above it; a gid past the last tile is
	 * not drawn; a flipped tile swaps left and right.
	 */
	@Test
	public void texCoordsOfEachTilesetAndOfFlippedTiles() throws Exception
	{
		startGame();
		// Gid 15 at index 2 is past more.png's last gid, 14.
		js("var map = makeMap({tiles: [1, 2, 15, 13, 14, 12]});");
		frames(50);
		QuabeDorMapSprite map = engine("map");
		// gid 12: tiles.png's last tile, column 3, row 2.
		float l = (2 + 3 * 17) / 73f, t = (2 + 2 * 11) / 37f, r = l + 16 / 73f, b = t + 10 / 37f;
		// Coordinates run left-top, right-top, left-bottom, right-bottom.
		assertArrayEquals(new float[] { l, t, r, t, l, b, r, b }, map.getTileTexCoords(5), 1e-6f);
		// gid 14: more.png's second tile.
		assertArrayEquals(new float[] { 0.5f, 0, 1, 0, 0.5f, 1, 1, 1 }, map.getTileTexCoords(4), 1e-6f);
		assertNull(map.getTileTexCoords(2));
		js("map.flipTile(4)");
		// Flipping swaps the u values only; v stays.
		assertArrayEquals(new float[] { 1, 0, 0.5f, 0, 1, 1, 0.5f, 1 }, map.getTileTexCoords(4), 1e-6f);
	}

	@Test
	public void animationStopsAfterItsLoops() throws Exception
	{
		startGame();
		// Only changes of gid are recorded, so repeated frames on one gid add nothing.
		js("var map = makeMap({}); var seen = [];"
			+ "game.enableOnDrawFrameEvent = true;"
			+ "game.addEventListener('ondrawframe', function() {"
			+ " var gid = map.getTile(3).gid; if (seen[seen.length - 1] !== gid) { seen.push(gid); } });"
			+ "map.animate(3, [4, 8, 9], 0, 100, 2);");
		// Two loops of three 100 ms gids take about 600 ms, well within 1200.
		frames(1200);
		assertEquals(Arrays.asList(4.0, 8.0, 9.0, 4.0, 8.0, 9.0), numbers((List<?>) js("seen")));
		assertEquals(false, engine("map").isAnimating(3));
		// Setting an animated tile ends its animation.
		js("map.animate(3, [4, 8, 9], 0, 100, 0); map.setTile({index: 3, gid: 1});");
		frames(300);
		// Had the animation gone on, 300 ms would have moved the tile off gid 1.
		assertEquals(1, num("map.getTile(3).gid"));
	}

	/**
	 * Turns every Number into a Double, so lists compare equal to Arrays.asList(1.0, ...) whatever
	 * Number type the conversion returned.
	 */
	private static List<Double> numbers(List<?> values)
	{
		List<Double> list = new ArrayList<Double>();
		for (Object value : values) {
			list.add(((Number) value).doubleValue());
		}
		return list;
	}
}
