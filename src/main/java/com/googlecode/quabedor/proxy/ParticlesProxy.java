/*
 * Particle emitter proxy that keeps all of SpriteProxy's script API and only makes a
 * QuabeDorParticles its engine sprite.
 */
package com.googlecode.quabedor.proxy;

import com.googlecode.quabedor.QuabeDorParticles;
import com.googlecode.quabedor.QuabeDorSprite;

/**
 * The script object of a particle emitter: a sprite whose image names a particle config.
 */
public class ParticlesProxy extends SpriteProxy
{
	@Override
	protected QuabeDorSprite createSprite()
	{
		return new QuabeDorParticles();
	}
}
