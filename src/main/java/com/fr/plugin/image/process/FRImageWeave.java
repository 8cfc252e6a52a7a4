/*
 * Renders an image as interlaced threads using the JH Labs weave filter. run checks availability
 * and argument count, then parses thread widths and gaps from arguments two to five. setFilter
 * writes the filtered pixels into a new image of the source's size.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.WeaveFilter;

import java.awt.image.BufferedImage;

/**
 * 将原始图片经纬交织
 *
 */
@EnableMetrics
@Authorize(callSignKey = FunctionConstants.PLUGIN_ID)
public class FRImageWeave extends AbstractFunction {

    @Focus(id = FunctionConstants.PLUGIN_ID,text = "Plugin-Test_Function_FRImageWeave", source = Original.PLUGIN)
    @Override
    public Object run(Object[] args) {
        if (!FunctionConstants.author()) {
            return FunctionConstants.AUTHOR_ERROR ;
        }

        String args_check = FunctionConstants.CheckArgs(args, 5);
        if (!args_check.equals(FunctionConstants.CHECK_PASS)) {
                        return Primitive.ERROR_VALUE + args_check;
        }

        BufferedImage img = FunctionConstants.readImage(args[0]);
        // The arguments map in order to X width, Y width, X gap and Y gap; any non-numeric text
        // throws NumberFormatException.
        float XWidth =Float.parseFloat(args[1].toString());
        float YWidth = Float.parseFloat( args[2].toString());
        float horizontal= Float.parseFloat(args[3].toString());
        float vertical= Float.parseFloat(args[4].toString());
        return setFilter(img, XWidth, YWidth, horizontal,vertical);

    }
    private BufferedImage setFilter(BufferedImage Src, float XWidth, float YWidth, float horizontal,float vertical) {

        // The result is 4-byte ABGR, so it always carries alpha whatever the source type.
        BufferedImage result = new BufferedImage(Src.getWidth(), Src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        WeaveFilter weaveFilter = new WeaveFilter();
        weaveFilter.setXWidth(XWidth);
        weaveFilter.setYWidth(YWidth);
        // The values passed in as horizontal and vertical become the gaps between threads, not the
        // thread widths.
        weaveFilter.setXGap(horizontal);
        weaveFilter.setYGap(vertical);
        // The destination already matches the source dimensions, so the filter writes into result
        // instead of allocating its own output.
        weaveFilter.filter(Src, result);
        return result;

    }


}
