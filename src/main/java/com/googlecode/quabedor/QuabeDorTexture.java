/*
 * Holds the name, GL id and pixel size of one loaded texture, all fixed at construction. The only
 * thing that can change afterwards is a tag used to group textures.
 */
package com.googlecode.quabedor;

/**
 * One GL texture of a game view's cache: its name (the file name or the name it was loaded
 * under), GL id, image size in pixels and tag.
 */
public class QuabeDorTexture
{
	private final String name;
	private final int textureId;
	private final int width;
	private final int height;
	private String tag;

	public QuabeDorTexture(String name, int textureId, int width, int height)
	{
		this.name = name;
		this.textureId = textureId;
		this.width = width;
		this.height = height;
	}

	public String getName()
	{
		return name;
	}

	public int getTextureId()
	{
		return textureId;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}
}
