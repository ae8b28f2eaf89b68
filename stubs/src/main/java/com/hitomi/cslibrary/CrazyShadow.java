// Stands in for CrazyShadow (com.hitomi.cslibrary), which no registry serves: a shadow behind a
// view. Only the members the app calls; the "drawer" way: the view's background becomes a card of
// the given colour and corner, with a blurred shadow on the sides the direction names.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CrazyShadow {

    /** Direction with the shadow on the right, bottom and left sides; any other value: all sides. */
    private static final int RIGHT_BOTTOM_LEFT = 1 << 11;

    private final Builder builder;
    private final View view;

    private CrazyShadow(Builder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    public void show() {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(builder));
    }

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private float corner;
        private int background = Color.WHITE;
        private String impl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        /**
         * The impl is kept but never read in this stub, which always draws the shadow as the
         * view's background, unlike CrazyShadow, which picks its way of drawing from this value.
         */
        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public CrazyShadow action(View view) {
            return new CrazyShadow(this, view);
        }
    }

    private static final class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;
        private final float corner;
        private final boolean top;

        ShadowDrawable(Builder b) {
            radius = b.shadowRadius;
            corner = b.corner;
            top = b.direction != RIGHT_BOTTOM_LEFT;
            paint.setColor(b.background);
            paint.setShadowLayer(radius, 0, 0, Color.argb(60, 0, 0, 0));
        }

        @Override
        public void draw(Canvas canvas) {
            RectF card = new RectF(getBounds());
            card.inset(radius, 0);
            card.top += top ? radius : 0;
            card.bottom -= radius;
            canvas.drawRoundRect(card, corner, corner, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
