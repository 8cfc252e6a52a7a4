// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.plugin.context;

public final class PluginContexts {
    private static final PluginContext CURRENT = new PluginContext();

    private PluginContexts() {
    }

    /** The context of the plug-in that is running. */
    public static PluginContext currentContext() {
        return CURRENT;
    }
}
