/*
 * Blurs an image with a Gaussian filter as a report formula function. run checks authorization,
 * then checks the arguments for a count of two, reads the image, and parses the blur radius as a
 * float. It passes both to setFilter, which writes the GaussianFilter output into a new image the
 * size of the source.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GaussianFilter;

import java.awt.image.BufferedImage;

/**
 * Applies a Gaussian blur to an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageGaussianBlur extends AbstractFunction {
    /**
     * Entry point taking the image and a blur radius.
     */
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageGaussianBlur", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        // On failure the caller gets one String made of ERROR_VALUE followed by the check message.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage src = FunctionConstants.readImage(objects[0]);
        // radius参数指模糊半径
        float radius = Float.parseFloat(objects[1].toString());
        // The radius is passed on as parsed, so an argument of 3 becomes 3.0f. A non-numeric
        // radius throws NumberFormatException out of run.
        return setFilter(src, radius);
    }

    /**
     * 对一张图片做高斯模糊。
     *
     * @param src     原图
     * @param radius  模糊半径
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage src, float radius) {
        // The destination is allocated here as 4-byte ABGR rather than copied from the source
        // type, so the blurred output always has an alpha channel.
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GaussianFilter filter = new GaussianFilter();
        filter.setRadius(radius);
        filter.filter(src, dest);
        return dest;
    }
}
