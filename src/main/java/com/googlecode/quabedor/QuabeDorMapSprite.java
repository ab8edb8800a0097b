/*
 * A tile map sprite. onLoad takes each tileset's texture from the view's shared cache. onFrame
 * steps the tile animations by writing gids into the tiles array. onDrawFrame resolves each index
 * to its tileset, texture coordinates and offset, then draws a quad. getTileIndexAt and
 * getTileRect invert and apply the same offset layout for hit testing. The tiles and flips arrays
 * are parallel and indexed row by row. Every layout setter calls updateSize, so the sprite's width
 * and height follow the map.
 */
package com.googlecode.quabedor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.appcelerator.kroll.common.Log;

/**
 * One tile layer: mapWidth x mapHeight tiles, row by row, each a global tile id (gid; 0 empty)
 * into the tilesets. A tileset's image is cut into tiles like a sprite sheet (border pixels
 * around the grid, margin pixels between tiles, numbered left to right, top to bottom) and its
 * tile n has the gid firstgid + n. Without tilesets the sprite's image is the one tileset.
 *
 * Tiles lie in rows (orthogonal); in a diamond (isometric: a column step goes half a tile right
 * and down, a row step half a tile left and down); or in staggered rows (hexagonal: odd rows
 * shifted half a tile right, rows three quarters of a tile apart). tiltX and tiltY scale those
 * isometric and hexagonal offsets. x, y is the top-left corner of the box around the map, and
 * width and height follow the map's size in pixels when its layout changes.
 */
public class QuabeDorMapSprite extends QuabeDorSprite
{
	private static final String TAG = "QuabeDorMapSprite";

	/**
	 * Values of orientation; any other value lays tiles out as ORTHOGONAL.
	 */
	public static final int ORTHOGONAL = 0, ISOMETRIC = 1, HEXAGONAL = 2;

	/**
	 * One tileset; tile sizes of 0 take the map's.
	 */
	public static class Tileset
	{
		public String image;
		public int firstgid = 1;
		public int tileWidth, tileHeight;
		public int border, margin;
		/**
		 * Set by onLoad from the view's cache; null before loading or when the image can't be
		 * read.
		 */
		QuabeDorTexture texture;

		public Tileset(String image, int firstgid, int tileWidth, int tileHeight, int border, int margin)
		{
			this.image = image;
			this.firstgid = firstgid;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
			this.border = border;
			this.margin = margin;
		}
	}

	/**
	 * A tile cycling through gids, each shown for interval ms, loops times (forever when loops
	 * is 0 or less).
	 */
	private static class TileAnimation
	{
		int[] gids;
		long interval;
		int loops;
		/**
		 * Index into gids of the gid shown now.
		 */
		int frame;
		/**
		 * Cycles completed so far.
		 */
		int loop;
		/**
		 * Milliseconds since the last step.
		 */
		long elapsed;
	}

	private int orientation = ORTHOGONAL;
	private float tileWidth, tileHeight;
	private float tiltX = 1, tiltY = 1;
	private int mapWidth, mapHeight;
	/**
	 * One gid per index, row by row; its length is mapWidth * mapHeight once the map has a size,
	 * but may differ before that.
	 */
	private int[] tiles = new int[0];
	/**
	 * Parallel to tiles and always the same length.
	 */
	private boolean[] flips = new boolean[0];
	private final List<Tileset> tilesets = new ArrayList<Tileset>();
	/**
	 * Stands for the sprite's own image when no tilesets are set: firstgid 1, tile size taken from
	 * the map.
	 */
	private final Tileset imageTileset = new Tileset(null, 1, 0, 0, 0, 0);
	private final List<Tileset> imageTilesets = Collections.singletonList(imageTileset);
	/**
	 * Animated tiles by index, stepped in insertion order.
	 */
	private final Map<Integer, TileAnimation> animations = new LinkedHashMap<Integer, TileAnimation>();
	private boolean topLayer, subLayer;

	// Loading

	/**
	 * Loads the texture of every tileset (the view's cache shares them); without tilesets the
	 * sprite's image or blob.
	 */
	@Override
	public void onLoad(GL10 gl, QuabeDorGameView view)
	{
		if (tilesets.isEmpty()) {
			texture = loadImageTexture(gl, view);
			imageTileset.texture = texture;
		} else {
			// The sprite's texture becomes the first tileset texture that loaded, or stays null
			// when none did.
			texture = null;
			for (Tileset ts : tilesets) {
				ts.texture = view.loadTexture(gl, ts.image);
				if (ts.texture == null) {
					Log.e(TAG, "Cannot load tileset image " + ts.image);
				} else if (texture == null) {
					texture = ts.texture;
				}
			}
		}
		if (isDebug()) {
			Log.d(TAG, "loaded " + getEffectiveTilesets().size() + " tilesets, " + mapWidth + "x" + mapHeight + " tiles");
		}
		onLoadComplete();
	}

	@Override
	public void onUnload(GL10 gl, QuabeDorGameView view)
	{
		for (Tileset ts : getEffectiveTilesets()) {
			// Textures are shared through the view's cache, so one is deleted only when no other
			// sprite uses it.
			if (ts.texture != null && !view.isTextureUsed(ts.texture.getName(), this)) {
				view.unloadTexture(gl, ts.texture.getName());
			}
			ts.texture = null;
		}
		texture = null;
		super.onUnload(gl, view);
	}

	@Override
	public boolean usesTexture(String name)
	{
		for (Tileset ts : getEffectiveTilesets()) {
			if (ts.texture != null && ts.texture.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The tilesets, or the sprite's image (or blob) as the one tileset when there are none.
	 */
	private List<Tileset> getEffectiveTilesets()
	{
		if (!tilesets.isEmpty()) {
			return tilesets;
		}
		// Empty when there is neither a loaded image texture nor an image, so no gid resolves to a
		// tileset.
		return imageTileset.texture != null || getImage() != null ? imageTilesets : Collections.<Tileset>emptyList();
	}

	private Tileset first()
	{
		// Target of the firstgid, border and margin accessors: the image tileset when no tilesets
		// are set.
		return tilesets.isEmpty() ? imageTileset : tilesets.get(0);
	}

	// Frames

	/**
	 * Advances transforms and the tile animations.
	 */
	@Override
	public void onFrame(QuabeDorGameView view, GL10 gl, long deltaMillis)
	{
		super.onFrame(view, gl, deltaMillis);
		Iterator<Map.Entry<Integer, TileAnimation>> it = animations.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, TileAnimation> entry = it.next();
			TileAnimation a = entry.getValue();
			a.elapsed += deltaMillis;
			// Takes as many steps as elapsed covers, so a long delta skips frames. E.g. interval
			// 100 and elapsed 250 give two steps with 50 ms carried over.
			while (a.elapsed >= a.interval) {
				a.elapsed -= a.interval;
				a.frame++;
				if (a.frame >= a.gids.length) {
					a.loop++;
					// After the last loop the entry is removed before the write below, so the tile
					// keeps the last gid of the cycle.
					if (a.loops > 0 && a.loop >= a.loops) {
						it.remove();
						break;
					}
					a.frame = 0;
				}
				// Indexes stay inside tiles: setMapSize drops animations past the new size and
				// setTiles drops them all.
				tiles[entry.getKey()] = a.gids[a.frame];
			}
		}
	}

	/**
	 * Draws each non-empty tile as a textured quad with the sprite's transform, colour and
	 * blending, in index order.
	 */
	@Override
	public void onDrawFrame(GL10 gl, QuabeDorGameView view)
	{
		if (!isVisible() || !isLoaded()) {
			return;
		}
		beginDraw(gl);
		// Bounded by both values, so neither an array longer than the map nor a map larger than
		// the array is read past its end.
		int count = Math.min(tiles.length, mapWidth * mapHeight);
		for (int i = 0; i < count; i++) {
			Tileset ts = getTileset(tiles[i]);
			float[] texCoords = getTileTexCoords(i);
			if (ts == null || ts.texture == null || texCoords == null) {
				continue;
			}
			float[] offset = getTileOffset(i);
			// The position uses the map's tile size, but the quad uses the tileset's size, so
			// larger tileset tiles overhang their cell.
			drawQuad(gl, ts.texture, offset[0], offset[1], tileWidth(ts), tileHeight(ts), texCoords);
		}
		endDraw(gl);
	}

	/**
	 * The texture coordinates of tile index as getTexCoords orders them (top-left, top-right,
	 * bottom-left, bottom-right), left and right swapped when flipped; null when its gid names no
	 * loaded tile.
	 */
	float[] getTileTexCoords(int index)
	{
		Tileset ts = getTileset(tiles[index]);
		if (ts == null || ts.texture == null) {
			return null;
		}
		// The tile's number within its tileset.
		int n = tiles[index] - ts.firstgid;
		int columns = countX(ts);
		// A gid past the tileset's last tile gives null, and the tile is skipped.
		if (n < 0 || n >= columns * countY(ts)) {
			return null;
		}
		int tw = tileWidth(ts), th = tileHeight(ts);
		float w = ts.texture.getWidth(), h = ts.texture.getHeight();
		// E.g. n 9 with 4 columns, 32-pixel tiles, border 1, margin 2 and a 256x256 image: column
		// 1 gives left = (1 + 34) / 256 ≈ 0.137, and row 2 gives top = (1 + 68) / 256 ≈ 0.27.
		float left = (ts.border + (n % columns) * (tw + ts.margin)) / w;
		float top = (ts.border + (n / columns) * (th + ts.margin)) / h;
		float right = left + tw / w, bottom = top + th / h;
		if (flips[index]) {
			return new float[] { right, top, left, top, right, bottom, left, bottom };
		}
		return new float[] { left, top, right, top, left, bottom, right, bottom };
	}

	// Layout

	/**
	 * The tileset gid belongs to: the one with the greatest firstgid not above it; null for 0.
	 */
	private Tileset getTileset(int gid)
	{
		Tileset found = null;
		if (gid <= 0) {
			return null;
		}
		for (Tileset ts : getEffectiveTilesets()) {
			// Picks the greatest firstgid not above gid, whatever the list order. E.g. with
			// firstgids 1 and 65, gid 64 falls in the first tileset and gid 65 in the second.
			if (ts.firstgid <= gid && (found == null || ts.firstgid > found.firstgid)) {
				found = ts;
			}
		}
		return found;
	}

	private int tileWidth(Tileset ts)
	{
		// A null tileset or a size of 0 falls back to the map's tile size, truncated to an int.
		return ts != null && ts.tileWidth > 0 ? ts.tileWidth : (int) tileWidth;
	}

	private int tileHeight(Tileset ts)
	{
		return ts != null && ts.tileHeight > 0 ? ts.tileHeight : (int) tileHeight;
	}

	private int countX(Tileset ts)
	{
		return ts.texture == null ? 0 : QuabeDorSpriteSheet.cells(ts.texture.getWidth(), tileWidth(ts), ts.border, ts.margin);
	}

	private int countY(Tileset ts)
	{
		return ts.texture == null ? 0 : QuabeDorSpriteSheet.cells(ts.texture.getHeight(), tileHeight(ts), ts.border, ts.margin);
	}

	/**
	 * The isometric steps and the hexagonal row shift, row step: fractions of a tile scaled by
	 * the tilt factors.
	 */
	private float halfWidth()
	{
		return tileWidth / 2 * tiltX;
	}

	private float halfHeight()
	{
		return tileHeight / 2 * tiltY;
	}

	private float rowStep()
	{
		return tileHeight * 0.75f * tiltY;
	}

	/**
	 * {x, y} of tile index's top-left corner from the map's top-left corner.
	 */
	float[] getTileOffset(int index)
	{
		// max(1, …) keeps a map of width 0 from dividing by zero.
		int col = index % Math.max(1, mapWidth), row = index / Math.max(1, mapWidth);
		switch (orientation) {
		case ISOMETRIC:
			// Shifting right by mapHeight - 1 half widths puts the leftmost tile (last row, column
			// 0) at x 0. E.g. on a 3x3 map with 64x32 tiles, tile 0 is at (64, 0) and tile 6 at
			// (0, 32).
			return new float[] { (col - row + mapHeight - 1) * halfWidth(), (col + row) * halfHeight() };
		case HEXAGONAL:
			// Odd rows move half a tile right, and rows overlap by a quarter of a tile.
			return new float[] { col * tileWidth + (row % 2 == 1 ? halfWidth() : 0), row * rowStep() };
		default:
			return new float[] { col * tileWidth, row * tileHeight };
		}
	}

	/**
	 * Sets width and height to the size of the box around the map.
	 */
	private void updateSize()
	{
		float w = 0, h = 0;
		if (mapWidth > 0 && mapHeight > 0) {
			switch (orientation) {
			case ISOMETRIC:
				// E.g. a 3x3 map with 64x32 tiles: w = 4 * 32 + 64 = 192, h = 4 * 16 + 32 = 96.
				w = (mapWidth + mapHeight - 2) * halfWidth() + tileWidth;
				h = (mapWidth + mapHeight - 2) * halfHeight() + tileHeight;
				break;
			case HEXAGONAL:
				// Odd rows add half a tile of width, which exists only when there are at least two
				// rows.
				w = mapWidth * tileWidth + (mapHeight > 1 ? halfWidth() : 0);
				h = (mapHeight - 1) * rowStep() + tileHeight;
				break;
			default:
				w = mapWidth * tileWidth;
				h = mapHeight * tileHeight;
				break;
			}
		}
		setWidth(w);
		setHeight(h);
	}

	/**
	 * The index of the tile under the screen point (scale included, rotation ignored), or -1 off
	 * the map.
	 */
	public int getTileIndexAt(float px, float py)
	{
		if (mapWidth <= 0 || mapHeight <= 0 || tileWidth <= 0 || tileHeight <= 0
				|| getScaleX() == 0 || getScaleY() == 0) {
			return -1;
		}
		float scx = getScaleCenterX(), scy = getScaleCenterY();
		// Undoes the scale about the scale centre to get map-local coordinates. E.g. x 0 and scale
		// 2 about 0 map screen 100 to local 50.
		float lx = scx + (px - getX() - scx) / getScaleX();
		float ly = scy + (py - getY() - scy) / getScaleY();
		int col, row;
		switch (orientation) {
		case ISOMETRIC: {
			// a = col - row and b = col + row at a tile's centre; its diamond reaches half a step
			// either way.
			float a = (lx - tileWidth / 2 - (mapHeight - 1) * halfWidth()) / halfWidth();
			float b = (ly - tileHeight / 2) / halfHeight();
			// Rounding (a + b) / 2 and (b - a) / 2 to the nearest whole number gives col and row.
			// E.g. on a 3x3 map with 64x32 tiles, point (96, 16) gives a = 0 and b = 0, which is
			// tile 0.
			col = (int) Math.floor((a + b) / 2 + 0.5f);
			row = (int) Math.floor((b - a) / 2 + 0.5f);
			break;
		}
		case HEXAGONAL:
			return hexagonalIndexAt(lx, ly);
		default:
			// floor makes points left of or above the map negative, so they come out as -1.
			col = (int) Math.floor(lx / tileWidth);
			row = (int) Math.floor(ly / tileHeight);
			break;
		}
		if (col < 0 || col >= mapWidth || row < 0 || row >= mapHeight) {
			return -1;
		}
		return row * mapWidth + col;
	}

	/**
	 * The tile whose centre is nearest, among those whose box holds the point.
	 */
	private int hexagonalIndexAt(float lx, float ly)
	{
		// Rows overlap, so the point may lie in the row above or below; only three rows, and three
		// columns in each, are tested.
		int near = (int) Math.floor(ly / rowStep());
		int best = -1;
		float bestDistance = Float.MAX_VALUE;
		for (int row = Math.max(0, near - 1); row <= Math.min(mapHeight - 1, near + 1); row++) {
			int col0 = (int) Math.floor((lx - (row % 2 == 1 ? halfWidth() : 0)) / tileWidth);
			for (int col = Math.max(0, col0 - 1); col <= Math.min(mapWidth - 1, col0 + 1); col++) {
				float[] o = getTileOffset(row * mapWidth + col);
				// Only tiles whose box holds the point count; where boxes overlap, the nearer
				// centre wins.
				if (lx < o[0] || lx >= o[0] + tileWidth || ly < o[1] || ly >= o[1] + tileHeight) {
					continue;
				}
				float dx = lx - o[0] - tileWidth / 2, dy = ly - o[1] - tileHeight / 2;
				float distance = dx * dx + dy * dy;
				if (distance < bestDistance) {
					bestDistance = distance;
					best = row * mapWidth + col;
				}
			}
		}
		return best;
	}

	/**
	 * {x, y, width, height} of tile index on the screen (scale included, rotation ignored).
	 */
	public float[] getTileRect(int index)
	{
		Tileset ts = getTileset(tiles[index]);
		float[] o = getTileOffset(index);
		float scx = getScaleCenterX(), scy = getScaleCenterY();
		// Applies the scale about the scale centre, the reverse of the mapping in getTileIndexAt.
		return new float[] { getX() + scx + (o[0] - scx) * getScaleX(), getY() + scy + (o[1] - scy) * getScaleY(),
				tileWidth(ts) * getScaleX(), tileHeight(ts) * getScaleY() };
	}

	// Tiles

	public boolean isOnMap(int index)
	{
		// Checks both bounds, since tiles may be shorter than the map.
		return index >= 0 && index < mapWidth * mapHeight && index < tiles.length;
	}

	public int getGid(int index)
	{
		return tiles[index];
	}

	public boolean isFlipped(int index)
	{
		return flips[index];
	}

	/**
	 * Sets tile index's gid (stopping its animation); false off the map or for a negative gid.
	 */
	public boolean setGid(int index, int gid)
	{
		if (!isOnMap(index) || gid < 0) {
			return false;
		}
		// Ends any animation first; otherwise the next frame would overwrite the new gid.
		animations.remove(index);
		tiles[index] = gid;
		return true;
	}

	public boolean setFlipped(int index, boolean flip)
	{
		if (!isOnMap(index)) {
			return false;
		}
		flips[index] = flip;
		return true;
	}

	public int[] getTiles()
	{
		// Returns the live array, so writes to it change the map.
		return tiles;
	}

	/**
	 * The gids row by row; kept whole while the map has no size, else fitted to it.
	 */
	public void setTiles(int[] gids)
	{
		int size = mapWidth * mapHeight;
		// E.g. a 2x2 map with 6 gids keeps the first 4; with no map size all 6 are kept. The flips
		// are reset either way.
		tiles = new int[size > 0 ? size : gids.length];
		System.arraycopy(gids, 0, tiles, 0, Math.min(gids.length, tiles.length));
		flips = new boolean[tiles.length];
		animations.clear();
	}

	/**
	 * Cycles tile index through gids as frames pass, starting with the first.
	 */
	public void animate(int index, int[] gids, int interval, int loops)
	{
		if (!isOnMap(index) || gids.length == 0) {
			Log.w(TAG, "animate: no tile " + index + " or no gids");
			return;
		}
		TileAnimation a = new TileAnimation();
		a.gids = gids;
		// At least 1 ms, so the stepping loop in onFrame always ends.
		a.interval = Math.max(1, interval);
		a.loops = loops;
		// Shows the first gid at once; any animation already on the index is replaced.
		tiles[index] = gids[0];
		animations.put(index, a);
	}

	/**
	 * Ends tile index's animation; the tile keeps the gid it shows.
	 */
	public void stop(int index)
	{
		animations.remove(index);
	}

	public boolean isAnimating(int index)
	{
		return animations.containsKey(index);
	}

	// State

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		updateSize();
	}

	public float getTileWidth()
	{
		return tileWidth;
	}

	public void setTileWidth(float tileWidth)
	{
		this.tileWidth = tileWidth;
		updateSize();
	}

	public float getTileHeight()
	{
		return tileHeight;
	}

	public void setTileHeight(float tileHeight)
	{
		this.tileHeight = tileHeight;
		updateSize();
	}

	public float getTiltX()
	{
		return tiltX;
	}

	public void setTiltX(float tiltX)
	{
		this.tiltX = tiltX;
		updateSize();
	}

	public float getTiltY()
	{
		return tiltY;
	}

	public void setTiltY(float tiltY)
	{
		this.tiltY = tiltY;
		updateSize();
	}

	public int getMapWidth()
	{
		return mapWidth;
	}

	public int getMapHeight()
	{
		return mapHeight;
	}

	/**
	 * Resizes the map in tiles, keeping the gids of the indexes that remain.
	 */
	public void setMapSize(int width, int height)
	{
		int size = Math.max(0, width) * Math.max(0, height);
		mapWidth = Math.max(0, width);
		mapHeight = Math.max(0, height);
		// The arrays stay as they are when the size is 0 or unchanged. Gids keep their index, not
		// their row and column, so a width change moves tiles between rows.
		if (size > 0 && size != tiles.length) {
			int[] gids = new int[size];
			boolean[] flipped = new boolean[size];
			System.arraycopy(tiles, 0, gids, 0, Math.min(size, tiles.length));
			System.arraycopy(flips, 0, flipped, 0, Math.min(size, flips.length));
			tiles = gids;
			flips = flipped;
			// Drops animations that would index past the new arrays.
			Iterator<Integer> it = animations.keySet().iterator();
			while (it.hasNext()) {
				if (it.next() >= size) {
					it.remove();
				}
			}
		}
		updateSize();
	}

	public List<Tileset> getTilesets()
	{
		return tilesets;
	}

	/**
	 * Replaces the tilesets; a loaded map loads their images on the next frame.
	 */
	public void setTilesets(List<Tileset> sets)
	{
		tilesets.clear();
		tilesets.addAll(sets);
		// A map with no tile size takes the first tileset's size.
		if (tileWidth == 0 && !sets.isEmpty() && sets.get(0).tileWidth > 0) {
			setTileWidth(sets.get(0).tileWidth);
		}
		if (tileHeight == 0 && !sets.isEmpty() && sets.get(0).tileHeight > 0) {
			setTileHeight(sets.get(0).tileHeight);
		}
		if (isLoaded()) {
			// Unloads and loads again, so the new tilesets' images are taken.
			reload();
		}
	}

	public int getFirstgid()
	{
		return first().firstgid;
	}

	public void setFirstgid(int firstgid)
	{
		// With tilesets set this changes the first of them; otherwise it changes the image
		// tileset.
		first().firstgid = firstgid;
	}

	public int getBorder()
	{
		return first().border;
	}

	public void setBorder(int border)
	{
		first().border = border;
	}

	public int getMargin()
	{
		return first().margin;
	}

	public void setMargin(int margin)
	{
		first().margin = margin;
	}

	/**
	 * Tiles across and down the first tileset's image, 0 until it is loaded.
	 */
	public int getTileCountX()
	{
		return countX(first());
	}

	public int getTileCountY()
	{
		return countY(first());
	}

	public boolean isTopLayer()
	{
		return topLayer;
	}

	/**
	 * A top layer draws after the rest of its scene whatever its z; it is then no sub layer.
	 */
	public void setTopLayer(boolean topLayer)
	{
		this.topLayer = topLayer;
		if (topLayer) {
			subLayer = false;
		}
	}

	public boolean isSubLayer()
	{
		return subLayer;
	}

	/**
	 * A sub layer draws before the rest of its scene whatever its z; it is then no top layer.
	 */
	public void setSubLayer(boolean subLayer)
	{
		this.subLayer = subLayer;
		if (subLayer) {
			topLayer = false;
		}
	}

	@Override
	public int getLayer()
	{
		// -1 for a sub layer, 1 for a top layer, 0 for neither.
		return subLayer ? -1 : topLayer ? 1 : 0;
	}
}
