/*
 * Pixelates an image into blocks as a report formula function. run checks authorization and a
 * count of two arguments, reads the image, and parses the block size as an int. setFilter
 * configures a BlockFilter with that size and filters into a new ABGR image with the source's
 * dimensions.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.BlockFilter;

import java.awt.image.BufferedImage;

/**
 * Pixelates an image by dividing it into rectangular blocks.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageMosaic extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageMosaic", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 2);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage src = FunctionConstants.readImage(objects[0]);
        // Integer.parseInt accepts only whole-number text. An argument whose text is "8.0" throws
        // NumberFormatException here and is not caught.
        int blockSize = Integer.parseInt(objects[1].toString());
        return setFilter(src, blockSize);
    }

    private BufferedImage setFilter(BufferedImage src, int blockSize) {
        // The target is allocated with alpha, independent of the source's image type.
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        BlockFilter filter = new BlockFilter();
        // The block size is passed through unchanged, with no range check in this class.
        filter.setBlockSize(blockSize);
        filter.filter(src, dest);
        return dest;
    }
}
