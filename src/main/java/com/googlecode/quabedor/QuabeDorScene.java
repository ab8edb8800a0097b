/*
 * Keeps the sprites of one scene in a copy-on-write list and hands them out sorted for drawing.
 * add and remove walk a sprite's children recursively and keep each sprite's scene back-reference
 * in step. A sprite added from another scene is first removed from that one. Once a view is
 * attached, each add asks it to load what is new.
 */
package com.googlecode.quabedor;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sprites of one scene, kept in draw order (ascending z, equal z in the order added).
 */
public class QuabeDorScene
{
	/**
	 * Copy-on-write, so loops over a returned list work on a snapshot and survive adds and removes
	 * made during them.
	 */
	private final List<QuabeDorSprite> sprites = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final SpriteComparator byZ = new SpriteComparator();
	/**
	 * Layer decides first, so a sprite of layer -1 is drawn before any of layer 0 whatever their
	 * z; ties fall through to byZ.
	 */
	private final Comparator<QuabeDorSprite> comparator = new Comparator<QuabeDorSprite>() {
		public int compare(QuabeDorSprite a, QuabeDorSprite b)
		{
			if (a.getLayer() != b.getLayer()) {
				return a.getLayer() < b.getLayer() ? -1 : 1;
			}
			return byZ.compare(a, b);
		}
	};
	private QuabeDorGameView view;
	private Object proxy;

	/**
	 * Adds the sprite and its children; the view loads them when this scene is on top.
	 */
	public void add(QuabeDorSprite sprite)
	{
		// A sprite already present is not added twice, but its children are still walked, so
		// children attached later are picked up.
		if (!sprites.contains(sprite)) {
			if (sprite.getScene() != null && sprite.getScene() != this) {
				sprite.getScene().remove(sprite);
			}
			sprites.add(sprite);
			sprite.setScene(this);
		}
		// Recursion reaches every descendant, since each child's add walks its own children.
		for (QuabeDorSprite child : sprite.getChildren()) {
			add(child);
		}
		if (view != null) {
			view.requestLoad();
		}
	}

	/**
	 * Removes the sprite and its children.
	 */
	public void remove(QuabeDorSprite sprite)
	{
		// The scene reference is cleared only if the sprite was actually here, while its children
		// are walked either way.
		if (sprites.remove(sprite)) {
			sprite.setScene(null);
		}
		for (QuabeDorSprite child : sprite.getChildren()) {
			remove(child);
		}
	}

	/**
	 * The sprites in draw order: sub layers, then by z, then top layers (a stable sort, so equal z
	 * keep the order they were added in).
	 */
	public List<QuabeDorSprite> getSprites()
	{
		// Sorts the stored list in place and returns it, not a copy, so the order holds until the
		// next call.
		sprites.sort(comparator);
		return sprites;
	}

	void setView(QuabeDorGameView view)
	{
		this.view = view;
	}

	/**
	 * The object the scene belongs to in script (its proxy).
	 */
	public Object getProxy()
	{
		return proxy;
	}

	public void setProxy(Object proxy)
	{
		this.proxy = proxy;
	}
}
