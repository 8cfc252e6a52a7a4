// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable.fun;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the plug-in whose licence covers the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Authorize {
    String callSignKey();
}
