package com.fr.plugin.image.process.Utils;

import java.awt.geom.Point2D;

/**
 * 闪光中心点，横纵坐标为相对图像宽高的比例。
 */
public class FlarePoint2D extends Point2D.Double {
}
