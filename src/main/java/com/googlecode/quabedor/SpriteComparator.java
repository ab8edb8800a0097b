/*
 * Orders sprites by ascending z, comparing getZ() values directly instead of subtracting them, and
 * treats equal z as 0.
 */
package com.googlecode.quabedor;

import java.util.Comparator;

class SpriteComparator implements Comparator<QuabeDorSprite>
{
	public int compare(QuabeDorSprite sprite1, QuabeDorSprite sprite2)
	{
		return ( (sprite1.getZ() > sprite2.getZ())
					 ? 1
					 : (sprite1.getZ() < sprite2.getZ()) ? -1 : 0);
	}
}
