/*
 * Stand-in for the Titanium runtime: debug logging of the bindings, on with -Dti.logd=true.
 */
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static final boolean LOGD = Boolean.getBoolean("ti.logd");
}
