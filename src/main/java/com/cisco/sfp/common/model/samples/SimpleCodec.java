package com.cisco.sfp.common.model.samples;

import com.cisco.sfp.common.Log;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;

/**
 * Codec based on RTTI for non discriminated types
 */
public class SimpleCodec<T> implements k<T>, s<T> {
    private final Class<T> clazz;

    public SimpleCodec(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T deserialize(l json, Type type, j context) {
        Log.d("GSON", "deserialize: json=" + json + " clazz=" + clazz);
        return context.a(json, clazz);
    }

    @Override
    public l serialize(T src, Type typeOfSrc, r context) {
        return context.a(src, clazz);
    }
}
