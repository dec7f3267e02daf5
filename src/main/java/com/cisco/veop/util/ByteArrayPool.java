/*
 * Hands out one shared ObjectPool of byte arrays for each requested length, created on the first
 * request for that length and reused afterwards.
 */
package com.cisco.veop.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Pools of byte buffers, one pool per buffer size.
 */
public class ByteArrayPool {
    private static final Map<Integer, ObjectPool<byte[]>> pools = new HashMap<>();

    /**
     * Synchronized because the HashMap is not thread-safe, and so that two threads asking for a
     * new size cannot create two pools.
     */
    public static synchronized ObjectPool<byte[]> forSize(final int size) {
        ObjectPool<byte[]> pool = pools.get(size);
        if (pool == null) {
            pool = new ObjectPool<>(1, 8, new ObjectPool.Factory<byte[]>() {
                @Override
                public byte[] newInstance() {
                    return new byte[size];
                }
            });
            pool.setTrimOnReturn(true);
            pools.put(size, pool);
        }
        return pool;
    }
}
