package com.cisco.sfp.common.model.samples;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Codec selection based on JSON object { key=value }
 */
public class CodecSelector<T> implements k<T>, s<T> {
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
        for (Mapping mapping : mappings)
            this.mappings.put(mapping.discriminator, mapping.implementation);
        this.defaultDiscriminator = defaultDiscriminator;
    }

    @Override
    public T deserialize(l json, Type type, j context) {
        l discriminator = json.k().a(discriminatorKey);
        String code = discriminator == null ? null : discriminator.b();
        if (code == null) {
            if (defaultDiscriminator == null)
                throw new p("type is missing in " + json);
            code = defaultDiscriminator;
        }
        Class clazz = mappings.get(code);
        if (clazz == null)
            throw new p(discriminatorKey + "=" + code);
        return context.a(json, clazz);
    }

    @Override
    public l serialize(T src, Type typeOfSrc, r context) {
        return context.a(src, src.getClass());
    }
}
