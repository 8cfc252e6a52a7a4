/*
 * Returns a gamma-adjusted copy of an image as a report formula function. run calls
 * FunctionConstants.author() first, then CheckArgs with an expected count of two. It then reads
 * the image from the first argument and parses the gamma as a float from the second. setFilter
 * runs a GammaFilter from the source into a newly allocated image.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GammaFilter;

import java.awt.image.BufferedImage;

/**
 * Adjusts the gamma of an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageGamma extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageGamma", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        // A failed check returns a String built from ERROR_VALUE and the check message together,
        // not the ERROR_VALUE object itself.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage src = FunctionConstants.readImage(objects[0]);
        // gamma参数指图片的伽马值
        float gamma = Float.parseFloat(objects[1].toString());
        // A non-numeric gamma text such as "abc" makes Float.parseFloat throw
        // NumberFormatException before this call, and run does not catch it.
        return setFilter(src, gamma);
    }

    /**
     * 调整一张图片的伽马值。
     *
     * @param src    原图
     * @param gamma  伽马值
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage src, float gamma) {
        // The target has the source's width and height but is always 4-byte ABGR, so the result
        // carries an alpha channel whatever the source type was.
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GammaFilter filter = new GammaFilter();
        filter.setGamma(gamma);
        filter.filter(src, dest);
        return dest;
    }
}
