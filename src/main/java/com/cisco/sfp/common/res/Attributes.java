/*
 * Holds one resource's parsed attribute values keyed by Attribute. Values enter through put by
 * attribute name, which resolves and converts them, and leave through get overloads typed by
 * attribute kind.
 */
package com.cisco.sfp.common.res;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Content for a resource.
 * The key of the map is the attribute, e.g. fgColor, bgColor, etc..
 * The value is attribute value.
 *
 *
 */
public class Attributes {

    private final Map<Attribute, Object> content =
        new HashMap<Attribute, Object>();

    public Attributes() {
    }

    /**
     * An unknown name or a badly formatted value throws before anything is stored; a repeated name
     * overwrites the earlier value.
     */
    void put(String name, Object value) {
        Attribute attribute = Attribute.getAttribute(name);
        value = attribute.parse(value);
        content.put(attribute, value);
    }

    public boolean isEmpty() {
        return content.isEmpty();
    }

    public Integer get(Attribute.IntAttribute attribute) {
        // Returns null when the attribute was never set.
        return (Integer) content.get(attribute);
    }

    public Integer get(Attribute.ColorAttribute attribute) {
        return (Integer) content.get(attribute);
    }

    public String get(Attribute.TextAttribute attribute) {
        return (String) content.get(attribute);
    }

    @Override
    public String toString() {
        // Produces {name=value,...}, e.g. {fgColor=#ff000000,strokeWidth=2}, in HashMap order; an
        // empty set gives "" rather than "{}".
        String s;
        if (content.isEmpty()) {
            s = "";
        } else {
            StringBuilder builder = new StringBuilder();
            Iterator<Entry<Attribute, Object>> iterator =
                content.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Attribute, Object> entry = iterator.next();
                Attribute key = entry.getKey();
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(key.toString());
                builder.append('=');
                builder.append(key.toString(entry.getValue()));
            }
            s = "{" + builder.toString() + "}";
        }
        return s;
    }
}
