/*
 * Changes an image's opacity as a report formula function. run checks authorization and a count of
 * two arguments, reads the image, and parses the second argument as an int. setFilter passes that
 * int to an OpacityFilter and writes the result into a new ABGR image the size of the source.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.OpacityFilter;

import java.awt.image.BufferedImage;

/**
 * Applies transparency to an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageTransparency extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageTransparency", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        // On failure the caller receives ERROR_VALUE with the check message appended, as one
        // String.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // Whole-number text is required: "0.5" makes Integer.parseInt throw NumberFormatException,
        // which run does not catch.
        int transparency = Integer.parseInt(objects[1].toString());
        return setFilter(img, transparency);
    }

    private BufferedImage setFilter(BufferedImage img, int transparency){
        // The ABGR target provides the alpha channel that the opacity change is written into,
        // whatever the source type.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        OpacityFilter filter = new OpacityFilter();
        // The parsed int goes to setOpacity unchanged, with no range check in this class.
        filter.setOpacity(transparency);
        filter.filter(img, dest);
        return dest;
    }
}
