/*
 * Positions a watermark at fixed offsets: calculate adds the x and y given to the constructor to
 * the left and top insets.
 */
package com.fr.plugin.image.process.Utils;

import net.coobird.thumbnailator.geometry.Position;

import java.awt.Point;

/**
 * 水印位置：水印左上角距原图左边 x、距顶边 y（在边距之内）。
 */
public class PositionNew implements Position {
    private final int x;
    private final int y;

    public PositionNew(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Point calculate(int enclosingWidth, int enclosingHeight, int width, int height,
                           int insetLeft, int insetRight, int insetTop, int insetBottom) {
        // Insets 2 and 3 with offsets 5 and 7 give the point (7, 10).
        return new Point(insetLeft + x, insetTop + y);
    }
}
