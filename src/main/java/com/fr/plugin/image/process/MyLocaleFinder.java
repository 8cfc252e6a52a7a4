/*
 * Supplies the resource path under which this plugin's localized texts are looked up.
 */
package com.fr.plugin.image.process;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

public class MyLocaleFinder extends AbstractLocaleFinder {

	@Override
	public String find() {
		return "com/fr/plugin/image/process";
	}
}
