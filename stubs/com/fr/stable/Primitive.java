// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable;

/**
 * Special formula values.
 */
public final class Primitive {
    /** The formula error value; functions put it before their error messages. */
    public static final Primitive ERROR_VALUE = new Primitive("#ERROR");

    private final String text;

    private Primitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
