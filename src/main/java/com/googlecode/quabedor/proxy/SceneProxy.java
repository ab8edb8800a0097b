/*
 * Script scene object; makes one engine scene along with the proxy and links it back.
 */
package com.googlecode.quabedor.proxy;

import org.appcelerator.kroll.KrollProxy;

import com.googlecode.quabedor.QuabeDorScene;

/**
 * The script object of a scene: holds one engine scene, which a game view pushes and draws.
 */
public class SceneProxy extends KrollProxy
{
	private final QuabeDorScene scene = new QuabeDorScene();

	public SceneProxy()
	{
		// Lets the scene reach its proxy.
		scene.setProxy(this);
	}

	public QuabeDorScene getScene()
	{
		return scene;
	}
}
