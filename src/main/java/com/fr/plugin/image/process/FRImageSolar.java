/*
 * Solarizes an image as a report formula function that takes only the image argument. run checks
 * authorization and an argument count of one, then reads the image. setFilter runs a
 * SolarizeFilter with its default settings into a new 4-byte ABGR image of the same size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.SolarizeFilter;

import java.awt.image.BufferedImage;

/**
 * Solarizes an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageSolar extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageSolar", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Just the image is required, because no solarize setting is taken from the caller.
        String result = FunctionConstants.CheckArgs(objects, 1);
        // A failed check returns a String joining ERROR_VALUE and the check message.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        return setFilter(img);
    }

    private BufferedImage setFilter(BufferedImage img){
        // The ABGR target gives the result an alpha channel even when the source had none.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        SolarizeFilter filter = new SolarizeFilter();
        filter.filter(img, dest);
        return dest;
    }
}
