/*
 * Changes an image's exposure by one number from the second formula argument and returns the
 * result as a new ABGR image.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.ExposureFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageExposure extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageExposure", source = Original.PLUGIN)
    public Object run(final Object[] objects) throws FormulaException
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Two arguments are required: the image and the exposure value.
        String res = FunctionConstants.CheckArgs(objects, 2);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        float exposure;
        // The exposure is parsed before the image is read, so a non-numeric argument throws
        // NumberFormatException without the image ever being read.
        exposure = Float.parseFloat(objects[1].toString());
        BufferedImage image = FunctionConstants.readImage(objects[0]);
        return setFilter(image, exposure);
    }

    private BufferedImage setFilter(BufferedImage image, float exposure)
    {
        // The output matches the input size and has an alpha channel; the single ExposureFilter
        // setting is applied before filter writes into it.
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        ExposureFilter exposureFilter = new ExposureFilter();
        exposureFilter.setExposure(exposure);
        exposureFilter.filter(image, image1);
        return image1;
    }
}
