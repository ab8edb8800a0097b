/*
 * Stand-in for the Titanium runtime: the Java side of a module object.
 */
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy
{
}
