/*
 * Adds a glow to an image as a report formula function. run requires authorization and a
 * three-argument check, reads the image, then parses radius and amount as floats in that order.
 * setFilter sets both on a GlowFilter before filtering into a new ABGR image of the source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GlowFilter;

import java.awt.image.BufferedImage;

/**
 * Applies a glow effect to an image.
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageGlow extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageGlow", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR;
        }
        // Three arguments are expected in the order image, radius, amount. For example, a call
        // with (img, 5, 0.5) gives radius 5.0f and amount 0.5f.
        String result = FunctionConstants.CheckArgs(objects, 3);
        if (!result.equals(FunctionConstants.CHECK_PASS)) {
            //argument error: return ERROR_VALUE + check message
            return Primitive.ERROR_VALUE + result;
        }
        BufferedImage src = FunctionConstants.readImage(objects[0]);
        // radius参数指发光半径
        // amount参数指发光强度
        float radius = Float.parseFloat(objects[1].toString());
        // The radius is parsed before the amount, so a bad radius throws NumberFormatException
        // before the amount is read. Neither failure is caught in run.
        float amount = Float.parseFloat(objects[2].toString());
        return setFilter(src, radius, amount);
    }

    /**
     * 对一张图片做发光处理。
     *
     * @param src     原图
     * @param radius  发光半径
     * @param amount  发光强度
     * @return 处理后的图片
     */
    private BufferedImage setFilter(BufferedImage src, float radius, float amount) {
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GlowFilter filter = new GlowFilter();
        // Both settings are applied before filter runs, so the glow uses the values parsed from
        // this call.
        filter.setRadius(radius);
        filter.setAmount(amount);
        filter.filter(src, dest);
        return dest;
    }
}
