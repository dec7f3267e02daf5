/*
 * Holds bitmaps in an LRU cache bounded by their total byte size, run as a managed component whose
 * stop and finish both empty the cache.
 */
package com.cisco.veop.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends ManagedComponent {

    private static BitmapCache instance = null;

    public static synchronized BitmapCache getInstance() {
        return instance;
    }

    protected static class LruBitmapCache extends LruCache {

        @Override
        protected int sizeOf(Object key, Object value) {
            // Each entry weighs its byte count, so LruCache evicts the least recently used bitmaps
            // once the total passes the limit.
            return byteCountOf(key, (Bitmap)value);
        }

        protected int byteCountOf(Object key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }

        protected LruBitmapCache() {
            // an eighth of the heap, in bytes as sizeOf counts them
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }
    }

    protected LruBitmapCache cache;

    @Override
    protected void finish() {

        // simply forward to stop
        doStop();
    }

    public synchronized void cacheBitmap(Object key, Bitmap bitmap) {
        // The first bitmap stored under a key wins, and this lookup also marks that entry as
        // recently used.
        if (this.cache.get(key) == null) {
            this.cache.put(key, bitmap);
        }
    }

    @Override
    protected void doStart() {
    }

    @Override
    protected void doStop() {
        this.cache.evictAll();
    }

    @Override
    protected void doPause() {
    }

    @Override
    protected void doResume() {
    }
}
