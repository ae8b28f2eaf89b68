// Stands in for RichText's RichTextConfig (com.zzhoujay.richtext), which no registry serves: the
// settings gathered by RichText.from(...) before into(TextView).
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {

    public static class RichTextConfigBuild {
        final String source;
        Object tag;
        boolean showBorder = true;
        boolean clickable;
        int imageWidth = Integer.MAX_VALUE;
        int imageHeight = Integer.MIN_VALUE;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        /** The tag RichText.clear(tag) releases this text under. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        /** Image size: Integer.MAX_VALUE fits the width, Integer.MIN_VALUE keeps the ratio. */
        public RichTextConfigBuild size(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public RichText into(TextView textView) {
            return RichText.show(this, textView);
        }
    }
}
