/*
 * Draws sparkles over an image as a report formula function. run checks authorization and a count
 * of four arguments, reads the image, and parses radius, randomness and ray count as ints in that
 * order. setFilter sets all three on a SparkleFilter before filtering into a new ABGR image of the
 * source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.SparkleFilter;

import java.awt.image.BufferedImage;

/**
 * Renders sparkles on top of an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageSparkle extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageSparkle", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Four arguments are expected: image, radius, randomness, rays. For example, (img, 20, 25,
        // 50) sets radius 20, randomness 25 and 50 rays.
        String result = FunctionConstants.CheckArgs(objects, 4);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // Each of the three values must be whole-number text. A value such as "2.5" makes
        // Integer.parseInt throw NumberFormatException, which run leaves uncaught.
        int radius = Integer.parseInt(objects[1].toString());
        int randomness = Integer.parseInt(objects[2].toString());
        int rays = Integer.parseInt(objects[3].toString());
        return setFilter(img, radius, randomness, rays);
    }

    private BufferedImage setFilter(BufferedImage img, int radius, int randomness, int rays){
        // The 4-byte ABGR target is sized like the source and always has alpha.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        SparkleFilter filter = new SparkleFilter();
        // All three settings are applied before filter runs, without range checks here.
        filter.setRadius(radius);
        filter.setRandomness(randomness);
        filter.setRays(rays);
        filter.filter(img, dest);
        return dest;
    }
}
