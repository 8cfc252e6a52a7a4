/*
 * Gives an image an oil-paint effect as a report formula function. run checks authorization and a
 * count of three arguments, then reads the image. It parses the number of levels and the sampling
 * range as ints from the second and third arguments. setFilter sets both on an OilFilter and
 * writes its output into a new ABGR image of the source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.OilFilter;

import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageOil extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageOil", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        String result = FunctionConstants.CheckArgs(objects, 3);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage src = FunctionConstants.readImage(objects[0]);
        // levels comes from the second argument and range from the third. Each must be
        // whole-number text, since "2.5" makes Integer.parseInt throw NumberFormatException.
        int levels = Integer.parseInt(objects[1].toString());
        int range = Integer.parseInt(objects[2].toString());
        return setFilter(src, levels, range);
    }

    /**
     * 对一张图片做油画效果处理。
     *
     * @param src 原图
     * @param levels 色阶数
     * @param range 取样范围
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage src, int levels, int range) {
        // A fresh 4-byte ABGR target keeps the output's alpha channel regardless of the source
        // type.
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        OilFilter filter = new OilFilter();
        // Both settings are applied before filter runs, and they are passed on without any range
        // check here.
        filter.setLevels(levels);
        filter.setRange(range);
        filter.filter(src, dest);
        return dest;
    }
}
