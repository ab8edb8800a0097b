/*
 * Stand-in for the Titanium runtime: what a binding's Rhino object holds.
 */
package org.appcelerator.kroll;

public interface KrollProxySupport
{
}
