// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.stable.script;

/**
 * A formula function as the host lists it: its name and the class that runs it. The description
 * is shown to the user and not kept by this stand-in.
 */
public class FunctionDef {
    private final String name;
    private final String className;

    public FunctionDef(String name, String description, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
