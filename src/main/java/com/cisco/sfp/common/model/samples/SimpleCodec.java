/*
 * Gson adapter that binds an interface to one implementation class. It logs each read and hands
 * both directions to Gson's handling of that class.
 */
package com.cisco.sfp.common.model.samples;

import com.cisco.sfp.common.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Codec based on RTTI for non discriminated types
 */
public class SimpleCodec<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    private final Class<T> clazz;

    public SimpleCodec(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Log.d("GSON", "deserialize: json=" + json + " clazz=" + clazz);
        // Deserializing as clazz keeps the call from coming back to this adapter.
        return context.deserialize(json, clazz);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializes with clazz rather than the runtime class, unlike CodecSelector.
        return context.serialize(src, clazz);
    }
}
