/*
 * Draws a lens flare over an image and returns a new ABGR image. Nine formula arguments supply the
 * centre, the radius, the base, ring and ray amounts, the ring width and the color. run checks
 * authorization and the arguments, reads the image and parses each value in argument order.
 * setFilter puts the centre into a FlarePoint2D before configuring a FlareFilter.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.plugin.image.process.Utils.FlarePoint2D;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.FlareFilter;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageFlare extends AbstractFunction
{
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageFlare", source = Original.PLUGIN)
    public Object run(final Object[] objects)
    {
        if (!FunctionConstants.author())
        {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String res = FunctionConstants.CheckArgs(objects, 9);
        if (!res.equals(FunctionConstants.CHECK_PASS))
        {
            return Primitive.ERROR_VALUE + res;
        }
        BufferedImage image = FunctionConstants.readImage(objects[0]);
        double centreX, centreY;
        float radius, baseAmount, ringAmount, ringWidth, rayAmount;
        int dc;
        // The centre coordinates stay doubles to match Point2D.setLocation; the other numbers are
        // floats for the filter setters.
        centreX = Double.parseDouble(objects[1].toString());
        centreY = Double.parseDouble(objects[2].toString());
        radius = Float.parseFloat(objects[3].toString());
        baseAmount = Float.parseFloat(objects[4].toString());
        ringAmount = Float.parseFloat(objects[5].toString());
        ringWidth = Float.parseFloat(objects[6].toString());
        rayAmount = Float.parseFloat(objects[7].toString());
        dc = FunctionConstants.ColorHexToDec(objects[8].toString());
        // A color converted to -16888888 is rejected before any filtering, and the error text
        // names the color argument.
        if (dc == -16888888)
        {
            return Primitive.ERROR_VALUE + "Color Value";
        }
        return setFilter(image, centreX, centreY, radius, baseAmount, ringAmount, ringWidth, rayAmount, dc);
    }

    private BufferedImage setFilter(BufferedImage image, double pointX, double pointY, float radius, float baseAmount, float ringAmount, float ringWidth, float rayAmount, int color)
    {
        BufferedImage image1 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        // The point is held through the Point2D type, so setLocation(double, double) sets both
        // coordinates in one call before the point is passed to setCentre.
        Point2D point2D = new FlarePoint2D();
        point2D.setLocation(pointX, pointY);
        FlareFilter flareFilter = new FlareFilter();
        flareFilter.setCentre(point2D);
        flareFilter.setBaseAmount(baseAmount);
        flareFilter.setRadius(radius);
        flareFilter.setRayAmount(rayAmount);
        flareFilter.setRingAmount(ringAmount);
        flareFilter.setRingWidth(ringWidth);
        flareFilter.setColor(color);
        flareFilter.filter(image, image1);
        return image1;
    }

}
