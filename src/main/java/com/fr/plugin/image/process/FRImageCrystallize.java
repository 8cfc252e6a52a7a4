/*
 * Renders an image as crystal-like cells and returns a new ABGR image. Scale, randomness, edge
 * thickness, grid type and edge color come from the formula arguments. run checks authorization
 * and the six arguments, reads the image and parses the numbers and the color, then setFilter
 * configures a CrystallizeFilter.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.CrystallizeFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageCrystallize extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageCrystallize", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String res = FunctionConstants.CheckArgs(objects, 6);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        // The image is read before any number is parsed, so a bad numeric argument fails only
        // after readImage has run.
        BufferedImage image = FunctionConstants.readImage(objects[0]);
        float scale, randomness, edgeThickness;
        scale = Float.parseFloat(objects[1].toString());
        randomness = Float.parseFloat(objects[2].toString());
        edgeThickness = Float.parseFloat(objects[3].toString());
        // The grid type is parsed as an integer, so "2.0" throws NumberFormatException here even
        // though the float arguments above would accept it.
        int grid = Integer.parseInt(objects[4].toString());
        int dc = FunctionConstants.ColorHexToDec(objects[5].toString());
        // A ColorHexToDec result of -16888888 marks a color that could not be converted. The error
        // text here ends with an exclamation mark, unlike the other color checks.
        if (dc == -16888888)
        {
            return Primitive.ERROR_VALUE + "Color Value!";
        }
        return setFilter(image, scale, randomness, edgeThickness, grid, dc);
    }

    private BufferedImage setFilter(BufferedImage image, float scale, float randomness, float edgeThickness, int gridType, int dc)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        CrystallizeFilter crystallizeFilter = new CrystallizeFilter();
        crystallizeFilter.setScale(scale);
        crystallizeFilter.setRandomness(randomness);
        crystallizeFilter.setEdgeThickness(edgeThickness);
        crystallizeFilter.setGridType(gridType);
        crystallizeFilter.setEdgeColor(dc);
        crystallizeFilter.filter(image, image1);
        return image1;
    }
}
