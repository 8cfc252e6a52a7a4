// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.intelli.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method whose calls the host records under an id and a text.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Focus {
    String id();

    String text();

    Original source() default Original.PLUGIN;
}
