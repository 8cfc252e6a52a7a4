/*
 * Adjusts an image's gain and bias, read from the second and third formula arguments, and returns
 * a new ABGR image produced by a GainFilter. run returns an error value early when authorization
 * or the argument check fails.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GainFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageColorGain extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageColorGain", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String res = FunctionConstants.CheckArgs(objects, 3);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        float gain, bias;
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        // Both values go through Float.parseFloat, so text such as "1.2" works, while a
        // non-numeric argument throws NumberFormatException out of run.
        gain = Float.parseFloat(objects[1].toString());
        bias = Float.parseFloat(objects[2].toString());
        return setFilter(bufferedImage, gain, bias);
    }

    private BufferedImage setFilter(BufferedImage image, float gain, float bias)
    {
        // A new destination and a new filter are built on every call, so no filter state carries
        // over from one call to the next.
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GainFilter gainFilter = new GainFilter();
        gainFilter.setGain(gain);
        gainFilter.setBias(bias);
        gainFilter.filter(image, image1);
        return image1;
    }

}
