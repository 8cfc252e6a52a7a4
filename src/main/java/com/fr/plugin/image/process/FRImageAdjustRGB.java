/*
 * Scales an image's red, green and blue channels by three formula arguments and returns the result
 * as a new ABGR image. run checks authorization and the argument count, parses the three factors,
 * reads the image from the first argument and passes everything to setFilter.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.RGBAdjustFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageAdjustRGB extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageAdjustRGB", source = Original.PLUGIN)
    public Object run(final Object[] objects) throws FormulaException
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String res = FunctionConstants.CheckArgs(objects, 4);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        float rFactor, gFactor, bFactor;
        // Each factor is shifted down by one, so an argument of 1 reaches the filter as 0 and 1.5
        // reaches it as 0.5.
        rFactor = Float.parseFloat(objects[1].toString()) - 1;
        gFactor = Float.parseFloat(objects[2].toString()) - 1;
        bFactor = Float.parseFloat(objects[3].toString()) - 1;
        BufferedImage bufImage = FunctionConstants.readImage(objects[0]);
        return setFilter(bufImage, rFactor, gFactor, bFactor);
    }

    private BufferedImage setFilter(BufferedImage image, float r, float g, float b)
    {
        // The output keeps the source's width and height but has an alpha channel, and the filter
        // writes its pixels into this buffer.
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        RGBAdjustFilter rgbAdjustFilter = new RGBAdjustFilter();
        rgbAdjustFilter.setRFactor(r);
        rgbAdjustFilter.setGFactor(g);
        rgbAdjustFilter.setBFactor(b);
        rgbAdjustFilter.filter(image, image1);
        return image1;
    }
}
