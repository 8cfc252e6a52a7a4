/*
 * Dissolves an image using density and softness from the formula arguments and returns the
 * filtered copy as a new ABGR image, after the authorization check and the three-argument check.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.DissolveFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageDissolve extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageDissolve", source = Original.PLUGIN)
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
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        // Softness is declared first, but parsing follows argument order: index 1 is density and
        // index 2 is softness.
        float softness, density;
        density = Float.parseFloat(objects[1].toString());
        softness = Float.parseFloat(objects[2].toString());
        return setFilter(bufferedImage, density, softness);
    }

    /**
     * setFilter receives density then softness, matching the parse order, and gives each to its
     * own DissolveFilter setter before filtering into the new buffer.
     */
    private BufferedImage setFilter(BufferedImage image, float density, float softness)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        DissolveFilter dissolveFilter = new DissolveFilter();
        dissolveFilter.setDensity(density);
        dissolveFilter.setSoftness(softness);
        dissolveFilter.filter(image, image1);
        return image1;
    }
}
