package com.mr.library_login.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image files into ImageViews of a grid: each file is decoded down-sampled to about a third
 * of the screen width on a background thread, cached in memory, and set on the main thread if the
 * view still shows that path. Loading can be paused while the grid flings.
 */
public class ImageWork {

    private final int mImageSize;
    private final LruCache<String, Bitmap> mMemoryCache;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The path each view waits for, touched on the main thread only. A recycled view gets a new
     * one, so a late result for its old path is dropped.
     */
    private final Map<ImageView, String> mWaiting = new WeakHashMap<>();
    private final Object mPauseWorkLock = new Object();
    private boolean mPauseWork = false;

    public ImageWork(Context context) {
        mImageSize = context.getResources().getDisplayMetrics().widthPixels / 3;
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * While true, decoding waits; false lets the waiting work go on.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    public void loadImage(final String path, final ImageView imageView) {
        mWaiting.put(imageView, path);
        Bitmap cached = mMemoryCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mPauseWorkLock) {
                    while (mPauseWork) {
                        try {
                            mPauseWorkLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                final Bitmap bitmap = decode(path);
                if (bitmap == null) {
                    return;
                }
                mMemoryCache.put(path, bitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(mWaiting.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps both sides at least
     * mImageSize; null when the file is no image.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= mImageSize && options.outHeight / (sampleSize * 2) >= mImageSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
