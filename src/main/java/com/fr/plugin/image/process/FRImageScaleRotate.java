/*
 * Scales and rotates an image as a report formula function, using Thumbnailator instead of a pixel
 * filter. run checks authorization and a count of three arguments, then reads the image. It parses
 * the scale factor and the rotation angle as floats, and setFilter chains them through a
 * Thumbnails builder that returns a BufferedImage. Unlike the filter-based functions, no
 * destination image is allocated here.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;

import java.awt.image.BufferedImage;
import java.io.IOException;

import net.coobird.thumbnailator.Thumbnails;

/**
 * Scale and rotate an image
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageScaleRotate extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageScaleRotate", source = Original.PLUGIN)
    public Object run(Object[] objects) throws FormulaException {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Three arguments are expected in the order image, scale, rotation.
        String result = FunctionConstants.CheckArgs(objects, 3);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // scale参数指缩放倍数，rotate参数指旋转角度
        float scale = Float.parseFloat(objects[1].toString());
        // The rotation comes from the third argument. A non-numeric value throws
        // NumberFormatException out of run, because the try block below covers only IOException.
        float rotate = Float.parseFloat(objects[2].toString());
        // resp starts as null and stays null if setFilter throws IOException. In that case the
        // stack trace is printed and null is returned to the caller.
        BufferedImage resp = null;
        try {
            resp = setFilter(img, scale, rotate);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * 缩放并旋转图片。
     *
     * @param img    原图
     * @param scale  缩放参数
     * @param rotate 旋转角度
     * @throws IOException
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage img, float scale, float rotate) throws IOException{
        // The scale multiplies both sides, so 0.5 turns a 200x100 image into 100x50. The float
        // angle is widened to double for rotate, which takes degrees.
        return Thumbnails
                .of(img)
                .scale(scale)
                .rotate(rotate)
                .asBufferedImage();
    }
}
