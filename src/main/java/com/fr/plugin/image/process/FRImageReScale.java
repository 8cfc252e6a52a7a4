/*
 * Multiplies the color values of an image by a factor as a report formula function. run checks
 * authorization and a count of two arguments, reads the image, and parses the factor as a float.
 * setFilter sets it on a RescaleFilter and writes the result into a new ABGR image with the
 * source's dimensions.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.RescaleFilter;

import java.awt.image.BufferedImage;

/**
 * Rescales the color values in an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageReScale extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageReScale", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        // On failure the return value is a String made of ERROR_VALUE followed by the message from
        // CheckArgs.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // scale参数指颜色值的缩放倍数
        float scale = Float.parseFloat(objects[1].toString());
        // The factor is parsed as a float, so "1.5" becomes 1.5f. Text that is not a number throws
        // NumberFormatException before this call.
        return setFilter(img, scale);
    }

    /**
     * 按倍数缩放一张图片的颜色值。
     *
     * @param img    原图
     * @param scale  颜色值的缩放倍数
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage img, float scale) {
        // The destination is freshly allocated as 4-byte ABGR, so the output always has alpha.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        RescaleFilter filter = new RescaleFilter();
        // The factor is passed through unchanged, with no range check here.
        filter.setScale(scale);
        filter.filter(img, dest);
        return dest;
    }
}
