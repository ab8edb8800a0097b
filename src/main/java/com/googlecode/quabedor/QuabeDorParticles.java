/*
 * Runs a particle effect as a sprite kind. onLoad reads the emitter settings from an XML config
 * into fields and loads the texture named there. onFrame ages, moves and kills the live particles,
 * then emits new ones at a fixed interval. onDrawFrame draws each particle as a tinted quad. The
 * configured flag, set once readConfig has parsed the file, gates all simulation, and the
 * particles list shared by these steps is emptied on load and unload. Particle colours are
 * combined with the sprite's colour as premultiplied alpha, matching how the blend factors are
 * taken from the config.
 */
package com.googlecode.quabedor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A particle emitter. Its image names a particle config (the Particle Designer .pex XML) under
 * Resources, whose texture file lies beside it. While the view runs it emits at the sprite's
 * position (maxParticles / particleLifeSpan a second, never more than maxParticles alive, for
 * duration seconds or for ever with -1); each particle flies at its speed and angle under gravity,
 * changes colour and size from the start to the finish values over its life, and dies with it.
 * Angles and gravity keep the config's sense (y up): angle 90 flies up the screen.
 */
public class QuabeDorParticles extends QuabeDorSprite
{
	private static final String TAG = "QuabeDorParticles";

	/**
	 * One live particle, in screen coordinates (its centre) and seconds.
	 */
	static class Particle
	{
		/**
		 * Centre position in pixels and velocity in pixels a second; vy is negative for upward
		 * motion because screen y grows downward.
		 */
		float x, y, vx, vy;
		/**
		 * age counts up from 0 in seconds and the particle is dropped once it reaches life;
		 * newParticle keeps life above 0, so age() never divides by zero.
		 */
		float age, life;
		float size, startSize, finishSize;
		/**
		 * The current RGBA in 0..1, interpolated by age() between the start and finish colours
		 * fixed at birth.
		 */
		final float[] color = new float[4];
		final float[] startColor = new float[4];
		final float[] finishColor = new float[4];
	}

	private final Random random = new Random();
	/**
	 * Live particles in no particular order: dead ones are removed by swapping the last element
	 * into their slot.
	 */
	private final List<Particle> particles = new ArrayList<Particle>();
	/**
	 * False until readConfig has read every setting; onFrame and isEmitting do nothing while it is
	 * false.
	 */
	private boolean configured;
	private float varianceX, varianceY;
	private float speed, speedVariance;
	private float lifeSpan, lifeSpanVariance;
	private float angle, angleVariance;
	private float gravityX, gravityY;
	private final float[] startColor = new float[4], startColorVariance = new float[4];
	private final float[] finishColor = new float[4], finishColorVariance = new float[4];
	private float startSize, startSizeVariance, finishSize, finishSizeVariance;
	/**
	 * Both the cap on live particles and the divisor of the emission interval; 0 or less means
	 * nothing is emitted.
	 */
	private int maxParticles;
	private float duration = -1;
	/**
	 * Seconds spent emitting, compared with duration; it stops counting once emission ends.
	 */
	private float elapsed;
	/**
	 * Seconds of emission owed but not yet spent; each new particle takes one interval off it.
	 */
	private float emitCounter;

	/**
	 * Reads the config named by image and loads its texture; a config that can't be read leaves
	 * an emitter that emits nothing.
	 */
	@Override
	public void onLoad(GL10 gl, QuabeDorGameView view)
	{
		// A reload starts the effect over: no particles, no elapsed time, and no settings until
		// the config is read again.
		particles.clear();
		elapsed = 0;
		emitCounter = 0;
		configured = false;
		String textureName = null;
		if (getImage() != null) {
			textureName = readConfig(getImage());
		}
		if (textureName != null) {
			texture = view.loadTexture(gl, textureName);
			if (texture == null) {
				Log.e(TAG, "Cannot load particle texture " + textureName);
			}
			// Width and height that are still 0 take the texture's size; with no texture they stay
			// as they were.
			defaultSize(texture);
		}
		// Called even when no texture was found, so isLoaded becomes true and onFrame still
		// simulates; onDrawFrame then draws nothing because texture is null.
		onLoadComplete();
	}

	@Override
	public void onUnload(GL10 gl, QuabeDorGameView view)
	{
		// Particles go before the texture, so nothing is left to draw with a deleted texture.
		particles.clear();
		super.onUnload(gl, view);
	}

	/**
	 * Reads the config under Resources; returns its texture's name under Resources, or null.
	 */
	private String readConfig(String name)
	{
		// The config name is a path relative to the application's Resources directory.
		File file = new File(TiApplication.getInstance().getResourcesDir(), name);
		Map<String, Element> config = new HashMap<String, Element>();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement().getChildNodes();
			// Only the root's element children are taken; a repeated name replaces the earlier
			// element in the map.
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node instanceof Element) {
					// Designer files differ in the case of some names.
					config.put(node.getNodeName().toLowerCase(), (Element) node);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Cannot read particle config " + file + ": " + e.getMessage());
			// A failed parse returns before any field is written, so configured stays false and
			// the settings are left as they were.
			return null;
		}
		varianceX = number(config, "sourcePositionVariance", "x", 0);
		varianceY = number(config, "sourcePositionVariance", "y", 0);
		speed = number(config, "speed", "value", 0);
		speedVariance = number(config, "speedVariance", "value", 0);
		// Default life of 1 second when the config gives none; the emission interval depends on
		// it.
		lifeSpan = number(config, "particleLifeSpan", "value", 1);
		lifeSpanVariance = number(config, "particleLifespanVariance", "value", 0);
		angle = number(config, "angle", "value", 0);
		angleVariance = number(config, "angleVariance", "value", 0);
		gravityX = number(config, "gravity", "x", 0);
		gravityY = number(config, "gravity", "y", 0);
		color(config, "startColor", startColor);
		color(config, "startColorVariance", startColorVariance);
		color(config, "finishColor", finishColor);
		color(config, "finishColorVariance", finishColorVariance);
		startSize = number(config, "startParticleSize", "value", 0);
		startSizeVariance = number(config, "startParticleSizeVariance", "value", 0);
		finishSize = number(config, "finishParticleSize", "value", 0);
		finishSizeVariance = number(config, "finishParticleSizeVariance", "value", 0);
		// The float is truncated, so 10.9 becomes 10; when absent, the default 0 leaves the
		// emitter idle.
		maxParticles = (int) number(config, "maxParticles", "value", 0);
		// When absent, the default -1 makes the emitter run for ever.
		duration = number(config, "duration", "value", -1);
		int src = (int) number(config, "blendFuncSource", "value", GL10.GL_ONE);
		int dst = (int) number(config, "blendFuncDestination", "value", GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Textures and particle colours hold premultiplied alpha, so source alpha is already in.
		setBlendFunc(src == GL10.GL_SRC_ALPHA ? GL10.GL_ONE : src, dst);
		// Set before the texture check, so a config without a texture still simulates particles
		// but draws none.
		configured = true;
		Element textureElement = config.get("texture");
		if (textureElement == null || textureElement.getAttribute("name").isEmpty()) {
			Log.e(TAG, "No texture named in particle config " + name);
			return null;
		}
		// The texture sits beside the config: "fx/fire.pex" naming "fire.png" gives "fx/fire.png",
		// while "fire.pex" has no parent and gives "fire.png".
		String parent = new File(name).getParent();
		String textureName = textureElement.getAttribute("name");
		return parent == null ? textureName : parent + "/" + textureName;
	}

	private static float number(Map<String, Element> config, String name, String attribute, float otherwise)
	{
		// Names are lowercased to match the keys readConfig stored; a missing element or empty
		// attribute gives the default without logging.
		Element element = config.get(name.toLowerCase());
		if (element == null || element.getAttribute(attribute).isEmpty()) {
			return otherwise;
		}
		try {
			return Float.parseFloat(element.getAttribute(attribute));
		} catch (NumberFormatException e) {
			Log.w(TAG, "Not a number: " + name + " " + attribute);
			return otherwise;
		}
	}

	/**
	 * Missing channels are 0, so a config without finishColor fades its particles to transparent
	 * black.
	 */
	private static void color(Map<String, Element> config, String name, float[] rgba)
	{
		rgba[0] = number(config, name, "red", 0);
		rgba[1] = number(config, name, "green", 0);
		rgba[2] = number(config, name, "blue", 0);
		rgba[3] = number(config, name, "alpha", 0);
	}

	/**
	 * Ages and moves the live particles, then emits new ones at the sprite's position.
	 */
	@Override
	public void onFrame(QuabeDorGameView view, GL10 gl, long deltaMillis)
	{
		super.onFrame(view, gl, deltaMillis);
		// Until configured and loaded, particles neither age nor emit; the base class has already
		// advanced any transforms.
		if (!configured || !isLoaded()) {
			return;
		}
		// Milliseconds to seconds: a 16 ms frame gives dt 0.016.
		float dt = deltaMillis / 1000f;
		// Walking backward means the element swapped in from the end has already been aged this
		// frame and is not visited twice.
		for (int i = particles.size() - 1; i >= 0; i--) {
			Particle p = particles.get(i);
			p.age += dt;
			if (p.age >= p.life) {
				// Swap the last one in: order does not matter.
				particles.set(i, particles.get(particles.size() - 1));
				particles.remove(particles.size() - 1);
				continue;
			}
			// The config's gravity points y up, so its y part is subtracted from the screen-space
			// vy, which points down.
			p.vx += gravityX * dt;
			p.vy -= gravityY * dt;
			p.x += p.vx * dt;
			p.y += p.vy * dt;
			// Colour and size are refreshed only for survivors; removed particles skip the rest of
			// the loop.
			age(p);
		}
		// Emission stops after duration, but existing particles still live out their lives above.
		if (!isEmitting() || maxParticles <= 0 || lifeSpan <= 0) {
			return;
		}
		// One particle per interval keeps about maxParticles alive: lifeSpan 2 and maxParticles
		// 100 give 0.02 s. With dt 0.05 the counter is 0.05 and emits two (0.05 then 0.03 exceed
		// 0.02), leaving 0.01.
		float interval = lifeSpan / maxParticles;
		emitCounter += dt;
		while (emitCounter > interval && particles.size() < maxParticles) {
			particles.add(newParticle());
			emitCounter -= interval;
		}
		// A full emitter does not save up particles for later.
		emitCounter = Math.min(emitCounter, interval);
		// Only counted while emitting, so a finite duration measures emission time alone.
		elapsed += dt;
	}

	/**
	 * Whether it still emits: loaded, and within duration unless that is -1.
	 */
	public boolean isEmitting()
	{
		return configured && (duration == -1 || elapsed < duration);
	}

	private Particle newParticle()
	{
		Particle p = new Particle();
		// Particles are born at the sprite's current x, y, spread by up to the position variance
		// either way, and keep their own positions afterward, so moving the sprite does not drag
		// particles already alive.
		p.x = getX() + varianceX * spread();
		p.y = getY() + varianceY * spread();
		// The floor keeps life above 0 when the variance would make it zero or negative.
		p.life = Math.max(0.0001f, lifeSpan + lifeSpanVariance * spread());
		double a = Math.toRadians(angle + angleVariance * spread());
		float v = speed + speedVariance * spread();
		p.vx = (float) Math.cos(a) * v;
		// Negated because screen y points down: angle 90 with speed 100 gives vx ≈ 0 and vy =
		// -100, moving up the screen.
		p.vy = -(float) Math.sin(a) * v;
		// Sizes that the variance would push below 0 become 0.
		p.startSize = Math.max(0, startSize + startSizeVariance * spread());
		p.finishSize = Math.max(0, finishSize + finishSizeVariance * spread());
		for (int i = 0; i < 4; i++) {
			// Each RGBA channel is kept in 0..1 after its variance is added.
			p.startColor[i] = clamp(startColor[i] + startColorVariance[i] * spread());
			p.finishColor[i] = clamp(finishColor[i] + finishColorVariance[i] * spread());
		}
		// Age is 0 here, so the new particle starts with exactly its start colour and size.
		age(p);
		return p;
	}

	/**
	 * Sets colour and size for the particle's age: linear from start to finish over its life.
	 */
	private static void age(Particle p)
	{
		// t runs from 0 up to, but not reaching, 1, since onFrame removes particles whose age has
		// reached life before calling this.
		float t = p.age / p.life;
		for (int i = 0; i < 4; i++) {
			p.color[i] = p.startColor[i] + (p.finishColor[i] - p.startColor[i]) * t;
		}
		p.size = p.startSize + (p.finishSize - p.startSize) * t;
	}

	/**
	 * A random value in -1..1, times which a variance spreads a value.
	 */
	private float spread()
	{
		// nextFloat is in [0, 1), so the result is in [-1, 1).
		return random.nextFloat() * 2 - 1;
	}

	private static float clamp(float v)
	{
		return v < 0 ? 0 : v > 1 ? 1 : v;
	}

	/**
	 * Draws each live particle as a quad of its size centred on it, in its colour tinted by the
	 * sprite's colour and alpha.
	 */
	@Override
	public void onDrawFrame(GL10 gl, QuabeDorGameView view)
	{
		if (!isVisible() || texture == null || particles.isEmpty()) {
			return;
		}
		// Sprites share GL blend state, so the factors from the config are set on every draw.
		gl.glBlendFunc(getBlendSrc(), getBlendDst());
		for (Particle p : particles) {
			// Combined alpha premultiplies the colour: particle alpha 0.5 under sprite alpha 0.5
			// gives a = 0.25, so full red is drawn as 0.25.
			float a = p.color[3] * getAlpha();
			gl.glColor4f(p.color[0] * getRed() * a, p.color[1] * getGreen() * a, p.color[2] * getBlue() * a, a);
			// Drawn in the current matrix without beginDraw, so the sprite's rotation and scale
			// don't apply; the quad is size × size with the particle's centre in its middle.
			drawQuad(gl, texture, p.x - p.size / 2, p.y - p.size / 2, p.size, p.size, WHOLE_TEXTURE);
		}
	}

	public int getParticleCount()
	{
		return particles.size();
	}

	/**
	 * The live list itself, not a copy, and it is reordered as particles die.
	 */
	List<Particle> getParticles()
	{
		return particles;
	}
}
