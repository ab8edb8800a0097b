/*
 * Stand-in for the Titanium runtime: records which bindings have claimed their shared prototype.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;
import java.util.Set;

public class KrollGeneratedBindings
{
	private static final Set<Class<?>> used = new LinkedHashSet<Class<?>>();

	public static void registerUsedPrototypeClass(Class<?> prototype)
	{
		used.add(prototype);
	}
}
