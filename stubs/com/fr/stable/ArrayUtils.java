// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The length of the array, 0 for null. */
    public static int getLength(Object[] array) {
        return array == null ? 0 : array.length;
    }
}
