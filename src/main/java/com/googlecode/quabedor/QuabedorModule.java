package com.googlecode.quabedor;

import org.appcelerator.kroll.KrollModule;

/**
 * The module object that require('com.googlecode.quabedor') returns. Its constants and create*
 * methods live in QuabedorModulePrototype.
 */
public class QuabedorModule extends KrollModule
{
}
