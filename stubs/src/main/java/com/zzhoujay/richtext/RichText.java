// Stands in for RichText (com.zzhoujay.richtext), which no registry serves: it shows an HTML
// text in a TextView. Only the members the app calls; images are not fetched: each shows as a
// placeholder box of the configured size (with a border if asked); links are clickable when asked.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {

    /** The TextViews filled under each tag (the bound object, else the TextView's context). */
    private static final Map<Object, List<TextView>> bound = new HashMap<>();

    private final TextView textView;

    RichText(TextView textView) {
        this.textView = textView;
    }

    /** Makes the folder where fetched images would be cached. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Forgets the TextViews filled under this tag, so they are no longer kept. */
    public static void clear(Object tag) {
        synchronized (bound) {
            bound.remove(tag);
        }
    }

    /** Integer.MAX_VALUE as width fits the text's width; Integer.MIN_VALUE as height keeps 16:9. */
    private static GradientDrawable placeholder(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        int width = config.imageWidth == Integer.MAX_VALUE
                ? Math.max(textView.getWidth(), textView.getResources().getDisplayMetrics().widthPixels / 2)
                : config.imageWidth;
        int height = config.imageHeight == Integer.MIN_VALUE ? width * 9 / 16 : config.imageHeight;
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#EEEEEE"));
        if (config.showBorder) {
            box.setStroke(2, Color.GRAY);
        }
        box.setBounds(0, 0, width, height);
        return box;
    }

    static RichText show(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        textView.setText(Html.fromHtml(config.source, Html.FROM_HTML_MODE_LEGACY, source -> placeholder(config, textView), null));
        if (config.clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Object tag = config.tag != null ? config.tag : textView.getContext();
        synchronized (bound) {
            List<TextView> views = bound.get(tag);
            if (views == null) {
                views = new ArrayList<>();
                bound.put(tag, views);
            }
            views.add(textView);
        }
        return new RichText(textView);
    }
}
