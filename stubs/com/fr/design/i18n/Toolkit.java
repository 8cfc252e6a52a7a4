// Stand-in for the report engine host's API (stubs/): only the members this plug-in calls.
package com.fr.design.i18n;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Localized texts, looked up in the bundles of the locale finders that the host registered.
 */
public final class Toolkit {
    private static final List<AbstractLocaleFinder> FINDERS = new CopyOnWriteArrayList<>();

    private Toolkit() {
    }

    /** The host's part: makes a plug-in's bundle known. */
    public static void register(AbstractLocaleFinder finder) {
        FINDERS.add(finder);
    }

    /** The text of the key in a registered bundle, else the key itself. */
    public static String i18nText(String key) {
        for (AbstractLocaleFinder finder : FINDERS) {
            try {
                ResourceBundle bundle = ResourceBundle.getBundle(finder.find().replace('/', '.'));
                if (bundle.containsKey(key)) {
                    return bundle.getString(key);
                }
            } catch (MissingResourceException e) {
                // no bundle at that path: try the next finder
            }
        }
        return key;
    }
}
