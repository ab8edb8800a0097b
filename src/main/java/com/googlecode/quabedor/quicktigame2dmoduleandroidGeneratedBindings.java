/*
 * Maps each Java class name to its Rhino prototype class in KrollBindings: the module and nine
 * proxy types, ten pairs in all. The proxy names match exactly the strings QuabedorModulePrototype
 * passes to ProxyFactory.createRhinoProxy and KrollBindings.getProxyBinding, so renaming a proxy
 * class means changing both places. init holds no state of its own; it only adds these ten
 * bindings.
 */
package com.googlecode.quabedor;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class quicktigame2dmoduleandroidGeneratedBindings
{
	public static void init()
	{
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SoundPoolProxy",           com.googlecode.quabedor.proxy.SoundPoolProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.TransformProxy",           com.googlecode.quabedor.proxy.TransformProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SceneProxy",               com.googlecode.quabedor.proxy.SceneProxyPrototype.class);
		// The module itself is bound alongside its proxies, so the module name maps to
		// QuabedorModulePrototype.
		KrollBindings.addExternalBinding("com.googlecode.quabedor.QuabedorModule",            com.googlecode.quabedor.QuabedorModulePrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.ParticlesProxy",           com.googlecode.quabedor.proxy.ParticlesProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SpriteProxy",              com.googlecode.quabedor.proxy.SpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.MapSpriteProxy",           com.googlecode.quabedor.proxy.MapSpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.TextSpriteProxy",          com.googlecode.quabedor.proxy.TextSpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.GameViewProxy",            com.googlecode.quabedor.proxy.GameViewProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SpriteSheetProxy",         com.googlecode.quabedor.proxy.SpriteSheetProxyPrototype.class);
	}
}
