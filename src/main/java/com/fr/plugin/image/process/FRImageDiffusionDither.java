/*
 * Dithers an image by error diffusion, using a level count and two flags from the formula
 * arguments, and returns a new ABGR image. Unlike most of the sibling functions, run reads the
 * image only inside the setFilter call, after all arguments are parsed.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.DiffusionFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageDiffusionDither extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageDiffusionDither", source = Original.PLUGIN)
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
        boolean serpentine, colorDither;
        int level;
        // The level must be an integer string: "4" works, while "4.0" throws
        // NumberFormatException.
        level = Integer.parseInt(objects[1].toString());
        // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or "yes"
        // turns the flag off.
        serpentine = Boolean.parseBoolean(objects[2].toString());
        colorDither = Boolean.parseBoolean(objects[3].toString());
        return setFilter(FunctionConstants.readImage(objects[0]), level, serpentine, colorDither);
    }

    private BufferedImage setFilter(BufferedImage image, int level, boolean serpentine, boolean colorDither)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        DiffusionFilter diffusionFilter = new DiffusionFilter();
        diffusionFilter.setLevels(level);
        // The flags are set in the reverse order of their arguments; each goes to its own setter,
        // so only the argument positions matter.
        diffusionFilter.setColorDither(colorDither);
        diffusionFilter.setSerpentine(serpentine);
        diffusionFilter.filter(image, image1);
        return image1;
    }
}
