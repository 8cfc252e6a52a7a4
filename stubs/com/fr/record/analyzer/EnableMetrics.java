// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.record.analyzer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose {@link com.fr.intelli.record.Focus} methods the host records.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableMetrics {
}
