/*
 * Loads a resource into an ImageView with Glide and, when the result is an animated GIF, caps it
 * at five loops before it stops. Both listener callbacks return false, so Glide still does its
 * normal handling: it sets the image on success and applies its failure handling on error.
 */
package com.unicom.tianmaxing.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LoadMoreGifUtils {

    /**
     * 给 LoadMore 设换 loading 的gif 图
     *
     * @param activity        上下文
     * @param resid           gif图的Id
     * @param loadMoreGifView loading的gif图控件
     */
    public static void setLoadingGif(Activity activity, int resid, ImageView loadMoreGifView) {
        Glide.with(activity)
                .load(resid)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Only a GifDrawable gets a loop count; any other resource type passes
                        // through unchanged. With 5, the animation plays five times and then stops
                        // on its last frame.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(5);
                        }
                        return false;
                    }
                })
                .into(loadMoreGifView);

    }
}
