/*
 * Resizes an image as a report formula function, using Thumbnailator. run checks authorization and
 * a count of four arguments, then parses width and height as ints and the aspect flag as a
 * boolean. Only after that does it read the image. setFilter asks a Thumbnails builder for the new
 * size, with or without keeping proportions, and returns its BufferedImage.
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
 * change image width and height
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageSize extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageSize", source = Original.PLUGIN)
    public Object run(Object[] objects) throws FormulaException {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Four arguments are expected in the order image, width, height, keep-aspect flag.
        String result = FunctionConstants.CheckArgs(objects, 4);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        // 新的宽、高
        int width = Integer.parseInt(objects[1].toString());
        // Width and height are parsed before the image is read, so whole-number text is required:
        // "100.0" throws NumberFormatException before readImage runs.
        int height = Integer.parseInt(objects[2].toString());
        // 是否按照比例
        boolean keepAspectRatio = Boolean.parseBoolean(objects[3].toString());
        // The flag parsed above is true only when the fourth argument's text equals "true"
        // ignoring case. Texts such as "1" or "yes" give false.
        BufferedImage img = FunctionConstants.readImage(objects[0]);
        // resp stays null when setFilter throws IOException. The stack trace is printed and null
        // is what run returns.
        BufferedImage resp = null;
        try {
            resp = setFilter(img, width, height, keepAspectRatio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * 设置图片大小。
     *
     * @param img 原图
     * @param width 宽度
     * @param height 高度
     * @param keepAspectRatio 是否按照比例
     * @throws IOException
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage img, int width, int height, boolean keepAspectRatio) throws IOException{
        // With keepAspectRatio true, size(100, 100) turns a 400x200 image into 100x50, fitting
        // inside the box. With false, the image is stretched to exactly 100x100.
        return Thumbnails
                .of(img)
                .size(width, height)
                .keepAspectRatio(keepAspectRatio)
                .asBufferedImage();
    }
}
