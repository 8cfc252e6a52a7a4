/*
 * Applies a chrome effect to an image, using bump softness, bump height, amount, exposure and a
 * diffuse color taken from six formula arguments. run checks authorization and the argument count,
 * reads the image, parses the numbers and converts the color text with ColorHexToDec. setFilter
 * then configures a fresh ChromeFilter and renders into a new ABGR image.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.ChromeFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageChrome extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageChrome", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // When the check fails, the formula returns Primitive.ERROR_VALUE joined with the message
        // from CheckArgs instead of an image.
        String res = FunctionConstants.CheckArgs(objects, 6);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        float bumpSoftness, bumpHeight, amount, exposure;
        // The color source is fixed at 1 here and is never read from the arguments.
        final int colorSource = 1;
        bumpSoftness = Float.parseFloat(objects[1].toString());
        bumpHeight = Float.parseFloat(objects[2].toString());
        amount = Float.parseFloat(objects[3].toString());
        exposure = Float.parseFloat(objects[4].toString());
        int dc = FunctionConstants.ColorHexToDec(objects[5].toString());
        // A converted color equal to -16888888 is treated as unconvertible and reported as an
        // error; any other value goes to the filter as the diffuse color.
        if (dc == -16888888)
        {
            return Primitive.ERROR_VALUE + "Color Value";
        }
        return setFilter(bufferedImage, bumpSoftness, bumpHeight, colorSource, amount, exposure, dc);
    }

    private BufferedImage setFilter(BufferedImage image, float bumpSoftness, float bumpHeight, int colorSource, float amount, float exposure, int diffuseColor)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        ChromeFilter chromeFilter = new ChromeFilter();
        chromeFilter.setBumpSoftness(bumpSoftness);
        chromeFilter.setBumpHeight(bumpHeight);
        chromeFilter.setColorSource(colorSource);
        chromeFilter.setAmount(amount);
        chromeFilter.setExposure(exposure);
        chromeFilter.setDiffuseColor(diffuseColor);
        chromeFilter.filter(image, image1);
        return image1;

    }
}
