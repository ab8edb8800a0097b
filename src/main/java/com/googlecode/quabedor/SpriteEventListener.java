/*
 * Callbacks for when a sprite loads or unloads and when a transform starts or completes.
 */
package com.googlecode.quabedor;

public interface SpriteEventListener
{
	public void onLoadSprite(QuabeDorSprite sprite);

	public void onUnloadSprite(QuabeDorSprite sprite);

	public void onStartTransform(QuabeDorTransform transform);

	public void onCompleteTransform(QuabeDorTransform transform);
}
