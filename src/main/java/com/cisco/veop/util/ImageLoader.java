package com.cisco.veop.util;

import android.graphics.Bitmap;

import com.cisco.veop.core.VeopApplication;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Executors;

/**
 * The app's image loader: Picasso, set up once as the instance that {@code Picasso.with()} returns,
 * with the number of loading threads and the memory cache size given to {@link #configure}.
 */
public class ImageLoader {

    private static final String LOG_TAG = "ImageLoader";

    private static ImageLoader mSharedInstance = null;

    private int threadCount = 0;
    private int memoryCacheSizeMb = 0;

    public static void setSharedInstance(ImageLoader instance) {
        mSharedInstance = instance;
    }

    /**
     * @param threadCount       how many images load at the same time
     * @param memoryCacheSizeMb the size of the cache of loaded images, in MB
     */
    public void configure(int threadCount, int memoryCacheSizeMb) {
        this.threadCount = threadCount;
        this.memoryCacheSizeMb = memoryCacheSizeMb;
    }

    /** Builds the configured Picasso and makes it the app's; Picasso's defaults where not configured. */
    public void start() {
        Picasso.Builder builder = new Picasso.Builder(VeopApplication.getSharedInstance());
        if (threadCount > 0) {
            builder.executor(Executors.newFixedThreadPool(threadCount));
        }
        if (memoryCacheSizeMb > 0) {
            builder.memoryCache(new LruCache(memoryCacheSizeMb * 1024 * 1024));
        }
        Picasso picasso = builder.build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // the app's Picasso already exists (an earlier start, or Picasso.with() before it): keep it
            picasso.shutdown();
            Log2.debug(LOG_TAG, "Picasso already set up: " + e.getMessage());
        }
    }

    /**
     * Told when an image that a requester asked for has loaded or failed to load; may be called
     * off the UI thread.
     */
    public interface ImageLoadCallback {

        void onImageLoaderComplete(Object requester, String url, Bitmap bitmap);

        void onImageLoaderFailed(Object requester, String url, Exception e);
    }
}
