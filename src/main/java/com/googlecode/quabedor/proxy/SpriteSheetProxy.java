/*
 * Gives a sprite sheet its script-side creation: after the common sprite keys are applied, the
 * optional integer keys border and margin are copied onto the sheet made by createSprite.
 */
package com.googlecode.quabedor.proxy;

import org.appcelerator.kroll.KrollDict;

import com.googlecode.quabedor.QuabeDorSprite;
import com.googlecode.quabedor.QuabeDorSpriteSheet;

/**
 * The script object of a sprite sheet: a sprite whose image is cut into frames of its width and
 * height, with the creation keys border and margin.
 */
public class SpriteSheetProxy extends SpriteProxy
{
	@Override
	protected QuabeDorSprite createSprite()
	{
		return new QuabeDorSpriteSheet();
	}

	@Override
	public void handleCreationDict(KrollDict dict)
	{
		// The common keys are handled first, so border and margin are set on a sprite the parent
		// has already configured.
		super.handleCreationDict(dict);
		QuabeDorSpriteSheet sheet = (QuabeDorSpriteSheet) sprite;
		// A key that is absent or null leaves the sheet's own value unchanged.
		if (dict.containsKeyAndNotNull("border")) {
			sheet.setBorder(dict.getInt("border"));
		}
		if (dict.containsKeyAndNotNull("margin")) {
			sheet.setMargin(dict.getInt("margin"));
		}
	}
}
