package com.cisco.veop.client.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.LruCache;

import com.caverock.androidsvg.SVG;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.util.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads SVG images (the operator's and the channels' logos) and renders them to bitmaps of the
 * asked size, on its own threads, keeping the rendered bitmaps in a memory cache. The callback
 * is called on a loader thread.
 */
public class SvgLoader {

    private static SvgLoader mSharedInstance = null;

    private final ExecutorService mExecutor;
    private final LruCache<String, Bitmap> mCache;

    /**
     * @param threadCount       how many images load at the same time
     * @param memoryCacheSizeMb the size of the cache of rendered images, in MB
     */
    public SvgLoader(int threadCount, int memoryCacheSizeMb) {
        mExecutor = Executors.newFixedThreadPool(threadCount);
        mCache = new LruCache<String, Bitmap>(memoryCacheSizeMb * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static void setSharedInstance(SvgLoader instance) {
        mSharedInstance = instance;
    }

    /**
     * Loads the SVG image and renders it to a width x height bitmap (the image's own size when
     * either is not positive); the requester comes back to the callback.
     */
    public static void loadFromUrl(final Object requester, final String url, final int width, final int height,
                                   final ImageLoader.ImageLoadCallback callback) {
        mSharedInstance.load(requester, url, width, height, callback);
    }

    private void load(final Object requester, final String url, final int width, final int height,
                      final ImageLoader.ImageLoadCallback callback) {
        final String key = url + "@" + width + "x" + height;
        final Bitmap cached = mCache.get(key);
        if (cached != null) {
            callback.onImageLoaderComplete(requester, url, cached);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = render(download(url), width, height);
                    mCache.put(key, bitmap);
                    callback.onImageLoaderComplete(requester, url, bitmap);
                } catch (Exception e) {
                    callback.onImageLoaderFailed(requester, url, e);
                }
            }
        });
    }

    private static SVG download(String url) throws Exception {
        final SVG[] svg = {null};
        final Exception[] error = {null};
        ResponseCache.getInstance().execute(ResponseCache.Request.fromUrl(url), ResponseCache.ConnectionType.SDK,
                new ResponseCache.ResponseListener() {
                    @Override
                    public void onConnectionComplete(ResponseCache.Request request, InputStream input) {
                        try {
                            svg[0] = SVG.getFromInputStream(input);
                        } catch (Exception e) {
                            error[0] = e;
                        }
                    }

                    @Override
                    public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
                        error[0] = exception;
                    }

                    @Override
                    public void onConnectionCanceled(ResponseCache.Request request) {
                        error[0] = new IOException("canceled: " + url);
                    }
                });
        if (error[0] != null) {
            throw error[0];
        }
        return svg[0];
    }

    private static Bitmap render(SVG svg, int width, int height) throws IOException {
        final int w = width > 0 ? width : (int) Math.ceil(svg.getDocumentWidth());
        final int h = height > 0 ? height : (int) Math.ceil(svg.getDocumentHeight());
        if (w <= 0 || h <= 0) {
            throw new IOException("SVG image without a size");
        }
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        svg.renderToCanvas(new Canvas(bitmap), new RectF(0, 0, w, h));
        return bitmap;
    }
}
