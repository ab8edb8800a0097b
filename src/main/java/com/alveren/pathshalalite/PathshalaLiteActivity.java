/*
 * Empty subclass of TiRootActivity that adds nothing to the inherited Titanium activity behavior.
 */
package com.alveren.pathshalalite;

import org.appcelerator.titanium.TiRootActivity;

public final class PathshalaLiteActivity extends TiRootActivity
{
}
