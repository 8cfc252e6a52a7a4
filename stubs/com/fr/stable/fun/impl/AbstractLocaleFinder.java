// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable.fun.impl;

/**
 * Points the host at a plug-in's localized messages.
 */
public abstract class AbstractLocaleFinder {
    /** The base name, with slashes, of the plug-in's resource bundle. */
    public abstract String find();
}
