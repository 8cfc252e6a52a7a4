/*
 * Publishes a fixed catalogue of image-processing formula functions to the host reporting
 * platform. The list method builds an array of function definitions. Each definition pairs the
 * name a formula calls, a Chinese help text giving the function's purpose and its numbered
 * parameters, and the fully qualified name of the class that implements it. A second method gives
 * the group label under which the platform lists these functions. No state is kept between calls,
 * so the two methods can be called in any order and any number of times.
 */
package com.fr.plugin.image.process;

import com.fr.intelli.record.Focus;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.fun.impl.AbstractFunctionDefContainer;
import com.fr.stable.script.FunctionDef;

@EnableMetrics
public class ImageProcessFunction extends AbstractFunctionDefContainer {
    @Override
    @Focus(id = "com.fr.plugin.function.image.process", text = "图像处理函数")
    public FunctionDef[] getFunctionDefs() {

        // Each entry takes three arguments in a fixed order: function name, help text, and
        // implementing class name. The class name comes from Class.getName, so renaming or moving
        // an implementing class updates the third argument at compile time. The first argument is
        // not updated that way, and it remains the name formulas use. The help texts use embedded
        // \n escapes to split the purpose line from the parameter lines, and the doubled backslash
        // in c:\\1.png is ordinary Java escaping for a single backslash.
        return new FunctionDef[]{
                new FunctionDef("FRImageFromText", "功能：文本生成图像，可以让其它函数再次处理。  \n" +
                        "参数说明：\n" +
                        "参数1：文本内容。\n" +
                        "参数2：文本字号，整数。\n" +
                        "参数3：图像宽度，整数。\n" +
                        "参数4：图像高度，整数。",
                        FRImageFromText.class.getName()),

                new FunctionDef("FRImageContrast", "功能：设置图像亮度、对比度。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像对比度，取值范围：0-2。\n" +
                        "参数3：图像亮度，取值范围：0-2。",
                        FRImageContrast.class.getName()),

                new FunctionDef("FRImageAdjustRGB", "功能：设置图像RGB通道。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像Red通道，取值范围：0-2。\n" +
                        "参数3：图像Green通道 ，取值范围：0-2，\n" +
                        "参数4：图像Blue通道 ，取值范围：0-2。",
                        FRImageAdjustRGB.class.getName()),

                new FunctionDef("FRImageDiffusionDither", "功能：设置图像发散抖动。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像抖动层级，取值范围：2、4、5、6、8、16。\n" +
                        "参数3：图像是否花纹抖动 ，取值范围：true或false，\n" +
                        "参数4：图像是否颜色抖动 ，取值范围：true或false。",
                        FRImageDiffusionDither.class.getName()),

                new FunctionDef("FRImageExposure", "功能：设置图像胶片曝光。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：调整胶片曝光层级，取值范围：0-5。",
                        FRImageExposure.class.getName()),

                new FunctionDef("FRImageSize", "功能：设置图像大小。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：调整宽度。\n" +
                        "参数3：调整高度。\n" +
                        "参数4：是否遵循原图比例调整大小 。",
                        FRImageSize.class.getName()),

                new FunctionDef("FRImageWaterMark", "功能：给图像增加水印。 \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：水印左边距。\n" +
                        "参数3：水印顶边距。\n" +
                        "参数4：水印内容。\n" +
                        "参数5：水印不透明级别，取值范围：0-1。",
                        FRImageWaterMark.class.getName()),

                new FunctionDef("FRImageScaleRotate", "功能：设置图像旋转缩放。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：缩放比例，取值范围：0-1。\n" +
                        "参数3：旋转度数，取值范围：0-360。",
                        FRImageScaleRotate.class.getName()),

                new FunctionDef("FRImageColorGain", "功能：图像增益效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：增益值，取值范围：0-1。\n" +
                        "参数3：偏置值，取值范围：0-1。",
                        FRImageColorGain.class.getName()),

                new FunctionDef("FRImageGamma", "功能：设置图像伽玛。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：伽玛值，取值范围：0-3。",
                        FRImageGamma.class.getName()),

                new FunctionDef("FRImageGrayScale", "功能：设置图像灰度化。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。",
                        FRImageGrayScale.class.getName()),

                new FunctionDef("FRImageColorInvert", "功能：设置图像颜色反转。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。",
                        FRImageColorInvert.class.getName()),

                new FunctionDef("FRImageColorLevel", "功能：设置图像颜色Level。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：highLevel，取值范围：0-1。\n" +
                        "参数3：highOutputLevel，取值范围：0-1。\n" +
                        "参数4：lowLevel，取值范围：0-1。\n" +
                        "参数5：lowOutputLevel，取值范围：0-1。",
                        FRImageColorLevel.class.getName()),

                new FunctionDef("FRImageMixChannel", "功能：混合图像RGB通道。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：blueGreen，取值范围：0-255。\n" +
                        "参数3：intoRed，取值范围：0-255。\n" +
                        "参数4：redBlue，取值范围：0-255。\n" +
                        "参数5：intoGreen，取值范围：0-255。\n" +
                        "参数6：greenRed，取值范围：0-255。\n" +
                        "参数7：intoBlue，取值范围：0-255。",
                        FRImageMixChannel.class.getName()),

                new FunctionDef("FRImagePosterize", "功能：设置图像招贴画。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：招贴画层级，取值范围：1-30。",
                        FRImagePosterize.class.getName()),

                new FunctionDef("FRImageReScale", "功能：图像重新调节。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像重新调节因子，取值范围：0-5。",
                        FRImageReScale.class.getName()),

                new FunctionDef("FRImageSolar", "功能：设置图像过度曝光。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。",
                        FRImageSolar.class.getName()),

                new FunctionDef("FRImageTransparency", "功能：设置图像不透明级别。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像不透明级别，取值范围（整数）：0-255。",
                        FRImageTransparency.class.getName()),

                new FunctionDef("FRImageGaussianBlur", "功能：设置图像高斯模糊。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像高斯模糊半径，取值范围（浮点）：0-100。",
                        FRImageGaussianBlur.class.getName()),

                new FunctionDef("FRImageEmboss", "功能：设置浮雕图像。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：azimuth，取值范围（浮点）：0-6.28。\n" +
                        "参数3：bumpHeight，取值范围（浮点）：0-1。\n" +
                        "参数4：elevation，取值范围（浮点）：0-1.57。\n" +
                        "参数5：emboss，取值范围（布尔）：true或false。",
                        FRImageEmboss.class.getName()),

                new FunctionDef("FRImageMosaic", "功能：设置图像马赛克。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：设置图像马赛克大小，取值范围（整数）：0-100。",
                        FRImageMosaic.class.getName()),

                new FunctionDef("FRImageWeave", "功能：设置图像编织化。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：XWidth，编织带横向宽度，取值范围（浮点）：1-256。\n" +
                        "参数3：YWidth，编织带纵向宽度，取值范围（浮点）：1-256。\n" +
                        "参数4：XGap，编织空横向宽度，取值范围（浮点）：1-256。\n" +
                        "参数5：YGap，编织空纵向宽度，取值范围（浮点）：1-256。",
                        FRImageWeave.class.getName()),

                new FunctionDef("FRImageGlow", "功能：设置图像产生发光效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：发光半径，取值范围（浮点）：0-100。\n" +
                        "参数3：amount，发光数值，取值范围（浮点）：0-100。",
                        FRImageGlow.class.getName()),

                new FunctionDef("FRImageDissolve", "功能：设置图像溶解效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：图像溶解密度，取值范围（浮点）：0-100。\n" +
                        "参数3：图像溶解柔软度，取值范围（浮点）：0-100。",
                        FRImageDissolve.class.getName()),

                new FunctionDef("FRImageChrome", "功能：图像产生各种金属效果和更广泛的非常沉闷的效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：柔软度bumpSoftness，取值范围：0-50（浮点）。\n" +
                        "参数3：bumpHeight高度，取值范围（浮点）：0-5。\n" +
                        "参数4：amount，取值范围（浮点）：0-100。\n" +
                        "参数5：exposure，取值范围（浮点）：0-5。\n" +
                        "参数6：diffuseColor，取值范围（16进制6位颜色范围,文本用引号括起来）：000000-FFFFFF。",
                        FRImageChrome.class.getName()),

                new FunctionDef("FRImageFlare", "功能：图像产生各种闪光效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：光源横坐标，取值范围（浮点）：0-1。\n" +
                        "参数3：光源纵坐标，取值范围（浮点）：0-1。\n" +
                        "参数4：光源半径，取值范围（浮点）：0-400。\n" +
                        "参数5：光源数量，取值范围（浮点）：0-100。\n" +
                        "参数6：光源环数量，取值范围（浮点）：0-100。\n" +
                        "参数7：光源环宽度，取值范围（浮点）：0-10。\n" +
                        "参数8：光源数量，取值范围（浮点）：0-100。\n" +
                        "参数9：光源颜色，取值范围（16进制6位颜色范围,文本用引号括起来）：000000-FFFFFF。",
                        FRImageFlare.class.getName()),

                new FunctionDef("FRImageOil", "功能：设置图像油画效果。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：设置层级，取值范围（整数）：1-256。\n" +
                        "参数3：设置油画半径，取值范围（整数）：1-5。",
                        FRImageOil.class.getName()),

                new FunctionDef("FRImageCrystallize", "功能：设置图像结晶化效果。  \n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：设置结晶化颗粒大小，取值范围（浮点）：1-10。\n" +
                        "参数3：设置结晶化随机性，取值范围（浮点）：0-1。\n" +
                        "参数4：设置边界，取值范围（浮点）：0-1。\n" +
                        "参数5：设置结晶化类型，取值范围（整数）：1-4。\n" +
                        "参数9：结晶化边界颜色，取值范围（16进制6位颜色范围,文本用引号括起来）：000000-FFFFFF。",
                        FRImageCrystallize.class.getName()),

                new FunctionDef("FRImageStamp", "功能：生成图像黑白图章效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：效果半径，取值范围（浮点）：0-100。\n" +
                        "参数3：图像溶解柔软度，取值范围（浮点）：0-1。\n" +
                        "参数4：图像阈，取值范围（浮点）：0-1。",
                        FRImageStamp.class.getName()),

                new FunctionDef("FRImageSparkle", "功能：生成图像闪耀效果。\n" +
                        "参数说明：\n" +
                        "参数1：图像文件路径，如：c:\\1.png，或包含图像、图像文件路径的单元格。\n" +
                        "参数2：闪耀效果半径，取值范围（整数）：0-300。\n" +
                        "参数3：图像闪耀随机性，取值范围（整数）：0-50。\n" +
                        "参数4：光线数量，取值范围（整数）：0-300。",
                        FRImageSparkle.class.getName()),
        };
    }

    /**
     * Returns the category under which the platform groups every definition above. Because it is a
     * constant literal rather than a computed value, each call returns the same string, and the
     * grouping does not depend on which definitions the list method returned.
     */
    @Override
    public String getGroupName() {
        // The literal means image processing functions and is character for character the same as
        // the @Focus text on the list method. Changing only one of the two makes the recorded
        // label and the displayed group name differ.
        return "图像处理函数";
    }
}
