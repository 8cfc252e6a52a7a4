// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.plugin.context;

/**
 * The running plug-in as the host sees it. This stand-in is not licensed: isAvailable answers
 * false until a test's own call to setAvailable says otherwise.
 */
public class PluginContext {
    private volatile boolean available;

    /** Whether the plug-in's licence allows it to run. */
    public boolean isAvailable() {
        return available;
    }

    /** For tests only. */
    public void setAvailable(boolean available) {
        this.available = available;
    }
}
