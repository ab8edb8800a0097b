/*
 * Empty subclass of TiStylesheet; all its behavior comes from the Titanium base class.
 */
package com.alveren.pathshalalite;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
