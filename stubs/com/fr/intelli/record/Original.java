// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.intelli.record;

/**
 * Where a recorded call comes from.
 */
public enum Original {
    PLUGIN
}
