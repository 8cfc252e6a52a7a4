/*
 * Overlays a second image onto a source image as a formula function. After the availability and
 * argument checks pass, the five arguments are read as source image, X position, Y position,
 * watermark image and opacity. Thumbnailator then draws the watermark at that position and returns
 * a new image of the source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.plugin.image.process.Utils.PositionNew;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;

import java.awt.image.BufferedImage;
import java.io.IOException;

import net.coobird.thumbnailator.Thumbnails;

/**
 * 为图片添加水印效果
 *
 */
@EnableMetrics
@Authorize(callSignKey = FunctionConstants.PLUGIN_ID)
public class FRImageWaterMark extends AbstractFunction {

    @Focus(id = FunctionConstants.PLUGIN_ID,text = "Plugin-Test_Function_FRImageWaterMark", source = Original.PLUGIN)
    @Override
    public Object run(Object[] args) throws FormulaException {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR ;
        }

        // Exactly five arguments are required; a failed check is returned appended to the error
        // value rather than thrown.
        String args_check = FunctionConstants.CheckArgs(args, 5);
        if (!args_check.equals(FunctionConstants.CHECK_PASS)) {
            return Primitive.ERROR_VALUE + args_check;
        }

        BufferedImage image_src = FunctionConstants.readImage(args[0]);
        // Non-numeric position or opacity text throws NumberFormatException here, since the
        // parsing sits outside the try block.
        int watermarkPositionX = Integer.parseInt(args[1].toString());
        int watermarkPositionY = Integer.parseInt(args[2].toString());
        BufferedImage image_water = FunctionConstants.readImage(args[3]);
        float opacity = Float.parseFloat(args[4].toString());
        BufferedImage result = null;
        try {
            result = setFilter(image_src, watermarkPositionX, watermarkPositionY, image_water, opacity);
        } catch (IOException e) {
            // A failed Thumbnailator write leaves result null, so the formula returns null instead
            // of an error value.
            e.printStackTrace();
        }


        return result;
    }
    private BufferedImage setFilter(BufferedImage Src, int watermarkPositionX, int watermarkPositionY, BufferedImage Watermark, float opacity) throws IOException {


        return Thumbnails.of(Src)
                .watermark(new PositionNew(watermarkPositionX, watermarkPositionY),
                        Watermark, opacity)
                .scale(1)
                .asBufferedImage();
    }
}
