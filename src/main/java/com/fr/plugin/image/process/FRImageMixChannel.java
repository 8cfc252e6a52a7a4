/*
 * Mixes the color channels of an image as a report formula function. run requires authorization
 * and seven arguments: the image followed by six integer mixing amounts. These are parsed in a
 * fixed order and passed by position to setFilter. setFilter gives each amount to one
 * ChannelMixFilter setter, then filters into a new ABGR image of the source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.ChannelMixFilter;

import java.awt.image.BufferedImage;

/**
 * Mixes the Red, Green and Blue channels of an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageMixChannel extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageMixChannel", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Seven arguments are expected: the image plus six ints. A decimal text such as "0.5" is
        // rejected by Integer.parseInt with a NumberFormatException that run does not catch.
        String result = FunctionConstants.CheckArgs(objects, 7);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // Argument positions one to six are fixed. Reordering these lines, or the setFilter
        // parameters, changes which setter receives which value.
        int blueIntoGreen = Integer.parseInt(objects[1].toString());
        int blueIntoRed = Integer.parseInt(objects[2].toString());
        int redIntoBlue = Integer.parseInt(objects[3].toString());
        int redIntoGreen = Integer.parseInt(objects[4].toString());
        int greenIntoRed = Integer.parseInt(objects[5].toString());
        int greenIntoBlue = Integer.parseInt(objects[6].toString());
        return setFilter(img, blueIntoGreen, blueIntoRed, redIntoBlue, redIntoGreen, greenIntoRed, greenIntoBlue);
    }

    private BufferedImage setFilter(BufferedImage img, int blueIntoGreen, int blueIntoRed, int redIntoBlue, int redIntoGreen, int greenIntoRed, int greenIntoBlue){
        // The 4-byte ABGR target matches the source size, so the mixed result always carries
        // alpha.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        ChannelMixFilter filter = new ChannelMixFilter();
        // Each of the six parameters goes to exactly one setter, and all of them are set before
        // filter runs.
        filter.setBlueGreen(blueIntoGreen);
        filter.setIntoR(blueIntoRed);
        filter.setRedBlue(redIntoBlue);
        filter.setIntoG(redIntoGreen);
        filter.setGreenRed(greenIntoRed);
        filter.setIntoB(greenIntoBlue);
        filter.filter(img, dest);
        return dest;
    }
}
