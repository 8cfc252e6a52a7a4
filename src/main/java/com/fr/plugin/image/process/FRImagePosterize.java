/*
 * Posterizes an image as a report formula function. run checks authorization and a count of two
 * arguments, reads the image, and parses the number of levels per channel as an int. setFilter
 * sets that on a PosterizeFilter and writes the result into a new ABGR image matching the source's
 * width and height.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.PosterizeFilter;

import java.awt.image.BufferedImage;

/**
 * Posterizes an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImagePosterize extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImagePosterize", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        // A failed check returns ERROR_VALUE with the check message appended as a single String.
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // numLevels参数指每个颜色通道保留的色阶数
        int numLevels = Integer.parseInt(objects[1].toString());
        // numLevels must be whole-number text. For example, "4" becomes 4, while "4.5" throws
        // NumberFormatException out of run.
        return setFilter(img, numLevels);
    }

    /**
     * 对一张图片做色调分离处理。
     *
     * @param img        原图
     * @param numLevels  色阶数
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage img, int numLevels) {
        // The output image is always 4-byte ABGR at the source's size, so it has alpha even for an
        // opaque source.
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        PosterizeFilter filter = new PosterizeFilter();
        // The level count is passed as given, with no range check in this class.
        filter.setNumLevels(numLevels);
        filter.filter(img, dest);
        return dest;
    }
}
