/*
 * Embosses an image using azimuth, bump height, elevation and an emboss flag from the formula
 * arguments, and returns a new ABGR image. run checks authorization and the five arguments, reads
 * the image and parses the values, and setFilter applies them to a fresh EmbossFilter.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.EmbossFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageEmboss extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageEmboss", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String res = FunctionConstants.CheckArgs(objects, 5);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        BufferedImage image = FunctionConstants.readImage(objects[0]);
        boolean emboss;
        float azimuth, bumpHeight, elevation;
        // The three floats are passed on unchanged, with no unit conversion or range check here.
        azimuth = Float.parseFloat(objects[1].toString());
        bumpHeight = Float.parseFloat(objects[2].toString());
        elevation = Float.parseFloat(objects[3].toString());
        // Only "true", in any letter case, turns the flag on; any other text leaves it false.
        emboss = Boolean.parseBoolean(objects[4].toString());
        return setFilter(image, azimuth, bumpHeight, elevation, emboss);
    }

    /**
     * The parameter named height receives the bump height parsed from index 2.
     */
    private BufferedImage setFilter(BufferedImage image, float azimuth, float height, float elevation, boolean emboss)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        EmbossFilter embossFilter = new EmbossFilter();
        embossFilter.setAzimuth(azimuth);
        embossFilter.setBumpHeight(height);
        embossFilter.setElevation(elevation);
        embossFilter.setEmboss(emboss);
        embossFilter.filter(image, image1);
        return image1;
    }
}
