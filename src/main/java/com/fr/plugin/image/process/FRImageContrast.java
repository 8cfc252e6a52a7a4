/*
 * Changes an image's contrast and brightness, taking the two values from the second and third
 * formula arguments and writing the result to a new ABGR image.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.ContrastFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageContrast extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageContrast", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Three arguments are needed: the image, then contrast, then brightness.
        String res = FunctionConstants.CheckArgs(objects, 3);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        float contrast, brightness;
        // Float.parseFloat accepts forms such as "1", "0.8" or "1e0"; non-numeric text throws
        // NumberFormatException, and no value is returned.
        contrast = Float.parseFloat(objects[1].toString());
        brightness = Float.parseFloat(objects[2].toString());
        return setFilter(bufferedImage, contrast, brightness);
    }

    private BufferedImage setFilter(BufferedImage image, float contrast, float brightness)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        ContrastFilter contrastFilter = new ContrastFilter();
        // A new ContrastFilter per call keeps the settings of one formula evaluation out of the
        // next.
        contrastFilter.setContrast(contrast);
        contrastFilter.setBrightness(brightness);
        contrastFilter.filter(image, image1);
        return image1;
    }
}
