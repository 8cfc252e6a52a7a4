// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable.exception;

/**
 * Thrown when a formula function cannot be evaluated.
 */
public class FormulaException extends Exception {
}
