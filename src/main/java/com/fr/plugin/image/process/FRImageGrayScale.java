/*
 * Converts an image to grayscale as a report formula function that takes only the image argument.
 * run checks authorization and an argument count of one, then reads the image. setFilter writes a
 * GrayscaleFilter pass into a new 4-byte ABGR image of the same width and height.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GrayscaleFilter;

import java.awt.image.BufferedImage;

/**
 * Converts an image to grayscale.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageGrayScale extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageGrayScale", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Only the image is needed, because the grayscale filter takes no settings from the
        // caller.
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
        // The ABGR target gives the gray result an alpha channel even when the source had none.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GrayscaleFilter filter = new GrayscaleFilter();
        filter.filter(img, dest);
        return dest;
    }
}
