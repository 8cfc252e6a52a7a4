/*
 * Remaps an image's tonal levels using four numbers from the formula arguments and returns the
 * result as a new ABGR image. run checks authorization and that five arguments are present, reads
 * the image from the first argument and parses the level values from the next four.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.LevelsFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageColorLevel extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageColorLevel", source = Original.PLUGIN)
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
        BufferedImage bufferedImage = FunctionConstants.readImage(objects[0]);
        float highLevel, highOutputLevel, lowLevel, lowOutputLevel;
        // Argument positions are fixed: index 1 is the high input level, 2 is its output level, 3
        // is the low input level and 4 is its output level. Swapping them in a formula swaps the
        // mapping.
        highLevel = Float.parseFloat(objects[1].toString());
        highOutputLevel = Float.parseFloat(objects[2].toString());
        lowLevel = Float.parseFloat(objects[3].toString());
        lowOutputLevel = Float.parseFloat(objects[4].toString());
        return setFilter(bufferedImage, highLevel, highOutputLevel, lowLevel, lowOutputLevel);
    }

    private BufferedImage setFilter(BufferedImage image, float highLevel, float highOutputLevel, float lowLevel, float lowOutputLevel)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        LevelsFilter levelsFilter = new LevelsFilter();
        // Each parsed value goes to its matching LevelsFilter setter before filter runs, so all
        // four are set when the pixels are processed.
        levelsFilter.setHighLevel(highLevel);
        levelsFilter.setHighOutputLevel(highOutputLevel);
        levelsFilter.setLowLevel(lowLevel);
        levelsFilter.setLowOutputLevel(lowOutputLevel);
        levelsFilter.filter(image, image1);
        return image1;
    }
}
