/*
 * Exposes a tile map layer to script by turning script values (maps, lists, arrays, numbers and
 * numeric strings) into engine calls on the map sprite and engine results back into script values.
 * Layout and tileset properties pass straight through map(). Tileset and tile lists are converted
 * both ways through unwrap and intOf. Tile edits all go through canUpdate first, so setTile,
 * updateTile and updateTiles change nothing on input they can't take. Every call acts on the
 * sprite that createSprite made during SpriteProxy's constructor.
 */
package com.googlecode.quabedor.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;

import com.googlecode.quabedor.QuabeDorMapSprite;
import com.googlecode.quabedor.QuabeDorSprite;

/**
 * The script object of a tile map layer (QuabeDorMapSprite). Tiles are addressed by index, row by
 * row; a tile is {index, gid, x, y, width, height, flip} with x, y, width, height on the screen.
 */
public class MapSpriteProxy extends SpriteProxy
{
	/**
	 * Log tag for the orientation and tileset warnings and for the setTile debug line.
	 */
	private static final String TAG = "MapSpriteProxy";

	/**
	 * Called from the SpriteProxy constructor, so the inherited sprite field always holds the
	 * QuabeDorMapSprite made here, and map() depends on that.
	 */
	@Override
	protected QuabeDorSprite createSprite()
	{
		return new QuabeDorMapSprite();
	}

	/**
	 * The cast relies on createSprite returning a QuabeDorMapSprite; an override returning another
	 * kind would make every call in this class throw ClassCastException.
	 */
	private QuabeDorMapSprite map()
	{
		return (QuabeDorMapSprite) sprite;
	}

	// Layout

	public int getOrientation()
	{
		return map().getOrientation();
	}

	/**
	 * An unknown orientation is logged and ignored (the property form can't throw to script).
	 */
	public void setOrientation(int orientation)
	{
		// Any int from ORTHOGONAL through HEXAGONAL inclusive passes; anything outside leaves the
		// current orientation unchanged.
		if (orientation < QuabeDorMapSprite.ORTHOGONAL || orientation > QuabeDorMapSprite.HEXAGONAL) {
			Log.e(TAG, "orientation: expected MAP_ORTHOGONAL, MAP_ISOMETRIC or MAP_HEXAGONAL, got " + orientation);
			return;
		}
		map().setOrientation(orientation);
	}

	public float getTileWidth()
	{
		return map().getTileWidth();
	}

	public void setTileWidth(float width)
	{
		map().setTileWidth(width);
	}

	public float getTileHeight()
	{
		return map().getTileHeight();
	}

	public void setTileHeight(float height)
	{
		map().setTileHeight(height);
	}

	public float getTileTiltFactorX()
	{
		return map().getTiltX();
	}

	public void setTileTiltFactorX(float factor)
	{
		map().setTiltX(factor);
	}

	public float getTileTiltFactorY()
	{
		return map().getTiltY();
	}

	public void setTileTiltFactorY(float factor)
	{
		map().setTiltY(factor);
	}

	public HashMap getMapSize()
	{
		// A KrollDict is a HashMap, so script receives a plain {width, height} object.
		KrollDict size = new KrollDict();
		size.put("width", map().getMapWidth());
		size.put("height", map().getMapHeight());
		return size;
	}

	public void setMapSize(HashMap size)
	{
		// A missing width or height keeps the current value; e.g. {width: 40} on a 20x15 map gives
		// 40x15. Numeric strings are parsed and fractions truncated, so "12.8" becomes 12.
		map().setMapSize(intOf(size.get("width"), map().getMapWidth()), intOf(size.get("height"), map().getMapHeight()));
	}

	public boolean getIsTopLayer()
	{
		return map().isTopLayer();
	}

	public void setIsTopLayer(boolean top)
	{
		map().setTopLayer(top);
	}

	public boolean getIsSubLayer()
	{
		return map().isSubLayer();
	}

	public void setIsSubLayer(boolean sub)
	{
		map().setSubLayer(sub);
	}

	// Tilesets

	/**
	 * The tilesets keyed by image, each with image, firstgid, tilewidth, tileheight, border and
	 * margin.
	 */
	public Map<String, Map<String, String>> getTilesets()
	{
		// LinkedHashMap keeps the map's tileset order. Two tilesets with the same image share one
		// key, so the later one's values replace the earlier's but keep the earlier's position.
		Map<String, Map<String, String>> sets = new LinkedHashMap<String, Map<String, String>>();
		for (QuabeDorMapSprite.Tileset ts : map().getTilesets()) {
			Map<String, String> set = new LinkedHashMap<String, String>();
			set.put("image", ts.image);
			// Every value is turned into a string, so script reads firstgid and the sizes as
			// strings, not numbers.
			set.put("firstgid", String.valueOf(ts.firstgid));
			set.put("tilewidth", String.valueOf(ts.tileWidth));
			set.put("tileheight", String.valueOf(ts.tileHeight));
			set.put("border", String.valueOf(ts.border));
			set.put("margin", String.valueOf(ts.margin));
			sets.put(ts.image, set);
		}
		return sets;
	}

	/**
	 * Takes the tilesets as separate values or as one array of them.
	 */
	public void setTilesets(Object[] sets)
	{
		List<QuabeDorMapSprite.Tileset> tilesets = new ArrayList<QuabeDorMapSprite.Tileset>();
		// The whole tileset list is replaced; a null or empty argument list gives an empty list,
		// and entries that are not Maps are logged and dropped.
		for (Object value : unwrap(sets)) {
			if (!(value instanceof Map)) {
				Log.w(TAG, "setTilesets: not a tileset: " + value);
				continue;
			}
			Map set = (Map) value;
			Object image = set.get("image");
			// A missing firstgid defaults to 1 and the sizes, border and margin to 0; a missing
			// image stays null.
			tilesets.add(new QuabeDorMapSprite.Tileset(image == null ? null : image.toString(),
					intOf(set.get("firstgid"), 1), intOf(set.get("tilewidth"), 0), intOf(set.get("tileheight"), 0),
					intOf(set.get("border"), 0), intOf(set.get("margin"), 0)));
		}
		map().setTilesets(tilesets);
	}

	public int getFirstgid()
	{
		return map().getFirstgid();
	}

	public void setFirstgid(int firstgid)
	{
		map().setFirstgid(firstgid);
	}

	public int getBorder()
	{
		return map().getBorder();
	}

	public void setBorder(int border)
	{
		map().setBorder(border);
	}

	public int getMargin()
	{
		return map().getMargin();
	}

	public void setMargin(int margin)
	{
		map().setMargin(margin);
	}

	public int getTileCountX()
	{
		return map().getTileCountX();
	}

	public int getTileCountY()
	{
		return map().getTileCountY();
	}

	public int getTileCount()
	{
		// e.g. 20 tiles across and 15 down gives 300, the size of the row-by-row index range.
		return map().getTileCountX() * map().getTileCountY();
	}

	// Tiles

	public Integer[] getTiles()
	{
		// Boxed into a new Integer[] so the result converts to a script array.
		int[] tiles = map().getTiles();
		Integer[] gids = new Integer[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			gids[i] = tiles[i];
		}
		return gids;
	}

	/**
	 * Takes the gids as separate values or as one array of them.
	 */
	public void setTiles(Object[] tiles)
	{
		// setTiles([1, 2, 3]) and setTiles(1, 2, 3) both give {1, 2, 3}; a null entry becomes gid
		// 0, the same value removeTile writes for an empty tile.
		Object[] values = unwrap(tiles);
		int[] gids = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			gids[i] = intOf(values[i], 0);
		}
		map().setTiles(gids);
	}

	/**
	 * {index, gid, x, y, width, height, flip}, or null for an index off the map.
	 */
	public HashMap getTile(int index)
	{
		// Checked first so getTileRect, getGid and isFlipped only see indexes on the map;
		// getTileAtPosition relies on this null for points off the map.
		if (!map().isOnMap(index)) {
			return null;
		}
		float[] rect = map().getTileRect(index);
		KrollDict tile = new KrollDict();
		tile.put("index", index);
		tile.put("gid", map().getGid(index));
		// Widened to double so script receives ordinary numbers.
		tile.put("x", (double) rect[0]);
		tile.put("y", (double) rect[1]);
		tile.put("width", (double) rect[2]);
		tile.put("height", (double) rect[3]);
		tile.put("flip", map().isFlipped(index));
		return tile;
	}

	/**
	 * Whether setTile would take the tile: an index on the map, and a gid (when given) that is a
	 * number not below 0.
	 */
	public boolean canUpdate(HashMap tile)
	{
		// The index must be a Number: a numeric string fails here even though intOf would parse
		// it. A fractional index is truncated, so 3.9 tests tile 3.
		if (tile == null || !(tile.get("index") instanceof Number) || !map().isOnMap(intOf(tile.get("index"), -1))) {
			return false;
		}
		Object gid = tile.get("gid");
		// No gid passes (a flip-only update); a negative gid or a non-Number gid such as "5"
		// fails.
		return gid == null || gid instanceof Number && ((Number) gid).intValue() >= 0;
	}

	/**
	 * Sets the tile's gid and, when given, its flip; false (changing nothing) when it can't.
	 */
	public boolean setTile(HashMap tile)
	{
		if (!canUpdate(tile)) {
			if (sprite.isDebug()) {
				Log.d(TAG, "cannot update tile " + tile);
			}
			return false;
		}
		// canUpdate has already checked that the index is a Number on the map, so the -1 fallback
		// is never used here.
		int index = intOf(tile.get("index"), -1);
		if (tile.get("gid") != null) {
			map().setGid(index, intOf(tile.get("gid"), 0));
		}
		// Any non-null flip other than Boolean.TRUE unflips the tile, so the string "true" clears
		// the flip.
		if (tile.get("flip") != null) {
			map().setFlipped(index, Boolean.TRUE.equals(tile.get("flip")));
		}
		return true;
	}

	public boolean updateTile(HashMap tile)
	{
		return setTile(tile);
	}

	/**
	 * Updates every tile, or none (false) when one of them can't be.
	 */
	public boolean updateTiles(List tiles)
	{
		if (tiles == null) {
			return false;
		}
		// Checks every entry before changing any, so one bad entry leaves the map as it was;
		// without this pass a failure partway would leave earlier tiles changed.
		for (Object tile : tiles) {
			if (!(tile instanceof HashMap) || !canUpdate((HashMap) tile)) {
				return false;
			}
		}
		// Applied in list order, so when two entries share an index the later one wins.
		for (Object tile : tiles) {
			setTile((HashMap) tile);
		}
		return true;
	}

	/**
	 * Empties the tile (gid 0, not flipped); false off the map.
	 */
	public boolean removeTile(int index)
	{
		// && short-circuits: when setGid reports the index is off the map, setFlipped is not
		// called.
		return map().setGid(index, 0) && map().setFlipped(index, false);
	}

	/**
	 * Mirrors the tile (or unmirrors a mirrored one); false off the map.
	 */
	public boolean flipTile(int index)
	{
		// isOnMap comes first, so an off-map index returns false before isFlipped or setFlipped
		// sees it.
		return map().isOnMap(index) && map().setFlipped(index, !map().isFlipped(index));
	}

	/**
	 * The tile under the screen point, or null off the map.
	 */
	public HashMap getTileAtPosition(float x, float y)
	{
		// Whatever index getTileIndexAt gives passes through getTile's on-map check, which turns a
		// point off the map into null.
		return getTile(map().getTileIndexAt(x, y));
	}

	/**
	 * Cycles the tile through gids (an array) or through count gids from a first gid, showing each
	 * for interval ms, loops times (0 or less: until stop).
	 */
	public void animate(int index, Object gids, int count, int interval, int loops)
	{
		int[] frames;
		if (gids instanceof Object[] || gids instanceof List) {
			// Wrapping gids in a one-element array makes unwrap flatten an Object[] and a List the
			// same way.
			Object[] values = unwrap(new Object[] { gids });
			frames = new int[values.length];
			for (int i = 0; i < values.length; i++) {
				frames[i] = intOf(values[i], 0);
			}
		} else if (gids instanceof Number) {
			// e.g. gids 5 and count 3 give frames 5, 6, 7; a count of 0 or less gives no frames.
			frames = new int[Math.max(0, count)];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = ((Number) gids).intValue() + i;
			}
		} else {
			// Any other gids value, including null or a numeric string, is rejected.
			throw new IllegalArgumentException("animate: expected an array of gids or the first gid, got " + gids);
		}
		map().animate(index, frames, interval, loops);
	}

	public void stop(int index)
	{
		map().stop(index);
	}

	// Helpers

	/**
	 * The values of a single array (Object[] or List) argument, else the arguments themselves.
	 */
	private static Object[] unwrap(Object[] args)
	{
		// Only a lone array argument is flattened, and only one level: ([1, 2], [3]) stays two
		// arrays.
		if (args != null && args.length == 1 && args[0] instanceof Object[]) {
			return (Object[]) args[0];
		}
		if (args != null && args.length == 1 && args[0] instanceof List) {
			return ((List) args[0]).toArray();
		}
		// Null becomes an empty array, so callers can loop without a null check.
		return args == null ? new Object[0] : args;
	}

	/**
	 * Truncates toward zero through SpriteProxy.number: 2.7 gives 2 and "-1.5" gives -1. A
	 * non-numeric string throws NumberFormatException, and out-of-range values clamp to the int
	 * bounds under Java's narrowing.
	 */
	private static int intOf(Object value, int fallback)
	{
		return (int) number(value, fallback);
	}
}
