/*
 * Gson adapter that picks a concrete class for an interface from a discriminator property in the
 * JSON object, then hands the same JSON to Gson for that class. The constructors fill a
 * discriminator-to-class table, defaulting the key to "type" and optionally naming a fallback
 * discriminator used when the key is absent.
 */
package com.cisco.sfp.common.model.samples;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Codec selection based on JSON object { key=value }
 */
public class CodecSelector<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    private final String discriminatorKey;
    private final Map<String, Class<?>> mappings = new HashMap<>();

    public static class Mapping {
        private final String discriminator;
        private final Class<?> implementation;

        public Mapping(String discriminator, Class<?> implementation) {
            this.discriminator = discriminator;
            this.implementation = implementation;
        }
    }

    private final String defaultDiscriminator;

    public CodecSelector(Mapping[] mappings) {
        this("type", mappings);
    }

    public CodecSelector(String discriminatorKey, Mapping[] mappings) {
        this(discriminatorKey, mappings, null);
    }

    public CodecSelector(String discriminatorKey, Mapping[] mappings, String defaultDiscriminator) {
        this.discriminatorKey = discriminatorKey;
        // If a discriminator is repeated, the class from the later mapping is kept.
        for (Mapping mapping : mappings)
            this.mappings.put(mapping.discriminator, mapping.implementation);
        this.defaultDiscriminator = defaultDiscriminator;
    }

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // The JSON must be an object. For {"type":"bitmap"} with the table in GsonBuilder, code is
        // "bitmap" and the result is a BitmapMediaImpl.
        JsonElement discriminator = json.getAsJsonObject().get(discriminatorKey);
        String code = discriminator == null ? null : discriminator.getAsString();
        if (code == null) {
            if (defaultDiscriminator == null)
                throw new JsonParseException("type is missing in " + json);
            code = defaultDiscriminator;
        }
        Class clazz = mappings.get(code);
        if (clazz == null)
            throw new JsonParseException(discriminatorKey + "=" + code);
        // Deserializing as the concrete class avoids re-entering this adapter, which GsonBuilder
        // registers for the interface type.
        return context.deserialize(json, clazz);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        // Uses the runtime class, so the concrete object's fields are written and not only those
        // of T.
        return context.serialize(src, src.getClass());
    }
}
