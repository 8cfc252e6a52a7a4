// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.script;

import com.fr.stable.exception.FormulaException;

/**
 * A formula function: the host creates it by class name and calls run with the formula's arguments.
 */
public abstract class AbstractFunction {
    public abstract Object run(Object[] args) throws FormulaException;
}
