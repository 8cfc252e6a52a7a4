/*
 * Inverts the colors of the image given as the only formula argument and returns the result in a
 * new ABGR image.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.InvertFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageColorInvert extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageColorInvert", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Only one argument is checked for, because the invert filter is used with no settings.
        String res = FunctionConstants.CheckArgs(objects, 1);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        // The image read by FunctionConstants.readImage is passed straight on, and its width and
        // height size the destination built in setFilter.
        return setFilter(bufferedImage);
    }

    private BufferedImage setFilter(BufferedImage image)
    {
        // The buffer matches the source dimensions and has an alpha channel to hold the inverted
        // pixels.
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        InvertFilter invertFilter = new InvertFilter();
        invertFilter.filter(image, image1);
        return image1;
    }
}
