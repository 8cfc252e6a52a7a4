// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable.fun.impl;

import com.fr.stable.script.FunctionDef;

/**
 * A plug-in's formula functions, listed by the host under one group.
 */
public abstract class AbstractFunctionDefContainer {
    public abstract FunctionDef[] getFunctionDefs();

    public abstract String getGroupName();
}
