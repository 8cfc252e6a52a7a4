/*
 * Draws a text string in black bold type on a transparent image of a given width and height. run
 * takes the text, font size, width and height from the first four arguments. Unlike the filter
 * functions, it does not call CheckArgs.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.exception.FormulaException;
import com.fr.stable.fun.Authorize;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.function.image.process")
public class FRImageFromText extends AbstractFunction
{

    @Focus(id = "com.fr.plugin.function.image.process", text = "Plugin-Test_Function_FRImageFromText", source = Original.PLUGIN)
    public Object run(final Object[] objects) throws FormulaException
    {
       if(!FunctionConstants.author())
       {
           return FunctionConstants.AUTHOR_ERROR;
       }
        // Each number goes through Integer.parseInt, so a non-integer font size, width or height
        // throws NumberFormatException.
        return ImageFromText(objects[0].toString(), Integer.parseInt(objects[1].toString()),Integer.parseInt(objects[2].toString()),Integer.parseInt(objects[3].toString()) );
    }

    private BufferedImage ImageFromText(String text, int finalFontSize,int width,int height){

        BufferedImage image = new BufferedImage(width, height,BufferedImage.TYPE_4BYTE_ABGR); // 获取大小合适的BufferedImage对象
        Graphics2D image_g = image.createGraphics(); // 获取画笔对象

        Font font = new Font("黑体", Font.BOLD, finalFontSize); // 字体对象,后面是字号大小

        int realWidth = image_g.getFontMetrics(font).stringWidth(text); // 获取文本宽度

        // Centres the text horizontally: for a width of 200 and a measured text width of 80, x is
        // (200 - 80) / 2 = 60. Text wider than the image gives a negative x.
        int x = (width - realWidth) / 2; // x坐标
        // drawString treats y as the baseline, so for a height of 100 and a font size of 20 the
        // baseline sits at 40.
        int y = (height - finalFontSize) / 2; // y坐标

        image_g.setFont(font.deriveFont(new AffineTransform()));
        image_g.setColor(new Color(0, 0, 0)); // 为画笔设置颜色黑色
        image_g.drawString(text, x, y); // 画笔开始绘制,后面数值是坐标
        image_g.dispose(); // 释放此图形的上下文，图形将无法使用。
        return image;
    }
}
