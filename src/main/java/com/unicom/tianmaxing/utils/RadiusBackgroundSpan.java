package com.unicom.tianmaxing.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a badge: the text in textColor on a rounded box of bgColor, with radius as
 * both the corner radius and the side padding (in px).
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int radius;
    private final int textColor;
    private int width;

    public RadiusBackgroundSpan(int bgColor, int radius, int textColor) {
        this.bgColor = bgColor;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) (paint.measureText(text, start, end) + 2 * radius);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + width, y + paint.descent()), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
