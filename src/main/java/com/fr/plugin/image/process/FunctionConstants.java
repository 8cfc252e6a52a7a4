/*
 * Holds the steps each image function runs before filtering: first the availability check, then
 * argument validation, whose CHECK_PASS result callers compare as text, then image loading from a
 * path or an already decoded image. A hex color converter is also provided.
 */
package com.fr.plugin.image.process;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.context.PluginContexts;
import com.fr.stable.ArrayUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class FunctionConstants {
    static final String PLUGIN_ID = "com.fr.plugin.function.image.process";

    static final String AUTHOR_ERROR = Toolkit.i18nText("Plugin.Function.ImagProcess_AUTHOR_ERROR");
    /**
     * CHECK_PASS is localized text, so callers must compare it with equals against the string
     * CheckArgs returns.
     */
    static final String CHECK_PASS = Toolkit.i18nText("Plugin.Function.ImagProcess_CHECK_PASS");

    /**
     * 授权检查
     * @return 检查结果
     */
    static final boolean author() {
        return PluginContexts.currentContext().isAvailable();
    }


    /**
     * 将参数封装图片转化为BufferedImage
     * @param param 图片的路径地址
     * @return 图片
     */
    static BufferedImage readImage(Object param){
        // 如果参数已经是一个BufferedImage,直接返回即可
        if (param instanceof BufferedImage) {
            return (BufferedImage) param;
        }

        // 1、获取图片
        String imgPath = param.toString();
        File imgFile = new File(imgPath);
        // 2、加载图片
        try {
            // Disabling the cache makes ImageIO decode in memory instead of through temporary
            // files.
            ImageIO.setUseCache(false);
            // ImageIO.read returns null when no installed reader recognizes the file, so callers
            // may receive null.
            return ImageIO.read(imgFile);
        } catch (IOException e) {
            // The IOException is rethrown as an Error carrying the path and a localized message.
            throw new Error(imgPath + Toolkit.i18nText("Plugin.Function.ImagProcess_ReadImageError"));
        }
    }

    /**
     * 格式化函数入参时的报错信息
     * @param args 计算动作的对象值
     * @param length 规定的参数长度
     * @return 不能报错时，返回CHECK_PASS，否则返回错误信息
     */
    static String CheckArgs(Object[] args,int length) {
        // 1、参数的长度报错
        if (ArrayUtils.getLength(args) != length) {
            return Toolkit.i18nText("Plugin.Function.ImagProcess_ArgsCountError");
        }

        // 2、参数的数据对象创建失败报错
        // (1)未传入BufferedImage类型对象 => 按路径构建Java的File对象时失败
        if (!(args[0] instanceof BufferedImage)) {
            // Only the first argument is checked for existence; a BufferedImage passes without any
            // file lookup.
            String imgPath = args[0].toString();
            if (!new File(imgPath).exists()) {
                return imgPath + Toolkit.i18nText("Plugin.Function.ImagProcess_FileNotFind");
            }
        }

        return CHECK_PASS;
    }

    static int ColorHexToDec(String hex){
        if (hex.length() != 6) {
            return -16888888;
        }

        //将16进制转换为10进制
        int red = Integer.parseInt(hex.substring(0, 2), 16);
        int green = Integer.parseInt(hex.substring(2, 4), 16);
        int blue = Integer.parseInt(hex.substring(4, 6), 16);

        // Two hex digits cannot exceed 255, but a leading sign such as "-f" parses as negative and
        // is caught here.
        if (red > 255 || red < 0){
            return -16888888;
        }
        if (green > 255 || green < 0){
            return -16888888;
        }
        if (blue > 255 || blue < 0){
            return -16888888;
        }
        Color color = new Color(red,green,blue);
        // getRGB packs the channels with alpha 255, so every valid result is an opaque ARGB int.
        return color.getRGB();
    }

}
