/*
 * Gives an image a stamped look as a report formula function. run checks authorization and a count
 * of four arguments, reads the image, and parses radius, softness and threshold as floats.
 * setFilter sets these on a StampFilter and returns the filter call's result directly, instead of
 * filling a pre-allocated ABGR image like the other functions.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.StampFilter;

import java.awt.image.BufferedImage;

/**
 * Produces a stamped effect on an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageStamp extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageStamp", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Four arguments are expected in the order image, radius, softness, threshold.
        String result = FunctionConstants.CheckArgs(objects, 4);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // radius参数指模糊半径，softness和threshold参数控制印章效果的柔和度和阈值
        float radius = Float.parseFloat(objects[1].toString());
        // softness comes from the third argument and threshold from the fourth. For example, (img,
        // 5, 0, 0.5) yields radius 5.0f, softness 0.0f and threshold 0.5f.
        float softness = Float.parseFloat(objects[2].toString());
        float threshold = Float.parseFloat(objects[3].toString());
        // Any float that fails to parse throws NumberFormatException before this call, and it is
        // not caught in run.
        return setFilter(img, radius,  softness, threshold);
    }

    private BufferedImage setFilter(BufferedImage img, float radius, float softness, float threshold){
        // StampFilter ignores a destination it is handed and returns a new image of the source's
        // type and size.
        StampFilter filter = new StampFilter();
        // All three settings are applied before filter runs, so each call uses its own parsed
        // values.
        filter.setRadius(radius);
        filter.setThreshold(threshold);
        filter.setSoftness(softness);
        return filter.filter(img, null);
    }
}
