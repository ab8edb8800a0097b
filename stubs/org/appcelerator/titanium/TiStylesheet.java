/*
 * Stand-in for the Titanium runtime: the app's stylesheet (the app's one has no styles).
 */
package org.appcelerator.titanium;

public class TiStylesheet
{
}
