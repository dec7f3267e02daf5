/*
 * Defines named, typed resource attributes and keeps a registry from name to attribute. Each
 * constructor registers its instance under its name, so the static constants fill the registry
 * when the class loads, and getAttribute resolves names coming from configuration. Each subtype
 * converts raw input (a String or an already typed value) in parse and formats a stored value back
 * in toString(Object).
 */
package com.cisco.sfp.common.res;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource attribute
 *
 */
public abstract class Attribute {
    /**
     * name-attribute mapping
     */
    private static final Map<String,Attribute> attributes = new HashMap<String, Attribute>();
    /**
     * The registry map must be declared above these constants, because each constructor writes
     * into it during static initialization. textCase registers under "case", not its field name.
     */
    public static final ColorAttribute fgColor = new ColorAttribute("fgColor");
    public static final ColorAttribute strokeColor = new ColorAttribute("strokeColor");
    public static final IntAttribute strokeWidth = new IntAttribute("strokeWidth");
    public static final IntAttribute pixelPaddingStart = new IntAttribute("pixelPaddingStart");
    public static final IntAttribute pixelPaddingEnd = new IntAttribute("pixelPaddingEnd");
    public static final ColorAttribute bgColor = new ColorAttribute("bgColor");
    public static final ColorAttribute color1 = new ColorAttribute("color1");
    public static final ColorAttribute color2 = new ColorAttribute("color2");
    public static final TextAttribute textCase = new TextAttribute("case");
    public static final TextAttribute frameOrientation = new TextAttribute("frameOrientation");

    /**
     * An unknown name, including null, throws IllegalArgumentException rather than returning null.
     */
    static Attribute getAttribute(String name) {
        Attribute attribute = attributes.get(name);
        if(attribute == null) {
            throw new IllegalArgumentException(name+" is not a valid atttribute name");
        }
        return attribute;
    }

    private final String name;

    Attribute(String name) {
        this.name = name;
        // A second attribute with the same name would replace the first in the registry.
        attributes.put(name, this);
    }
    @Override
    public String toString() {
        return name;
    }

    abstract Object parse(Object value);

    abstract public String toString(Object value);

    public static final class IntAttribute extends Attribute {
        IntAttribute(String name) {
            super(name);

        }
        @Override
        Object parse(Object value) {
            // A non-numeric string throws NumberFormatException; any type other than String or
            // Integer yields null, which put then stores.
            if(value instanceof String) {
                value = Integer.parseInt((String)value);
            } else if(value instanceof Integer) {
                // no-op
            } else {
                value = null;
            }
            return value;
        }
        @Override
        public String toString(Object value) {
            // A null value prints as "null".
            return String.valueOf(value);
        }
    }

    public static class ColorAttribute extends Attribute {
        ColorAttribute(String name) {
            super(name);

        }
        @Override
        Object parse(Object value) {
            if(value instanceof Integer) {
                // no-op
            } else if(value instanceof String) {
                String s = (String)value;
                // The hex digits after '#' are parsed as a long and cast to int, so eight digits
                // keep all 32 bits: "#FF00FF00" becomes 4278255360 and then -16711936. Strings
                // without '#' and values that are neither String nor Integer throw.
                if(s.startsWith("#")) {
                    value = (int) Long.parseLong(s.substring(1), 16);
                } else {
                    throw new IllegalArgumentException(""+value);
                }
            } else {
                throw new IllegalArgumentException(""+value);
            }
            return value;
        }

        @Override
        public String toString(Object value) {
            String s = null;
            if(value instanceof Integer) {
                s = Integer.toHexString((Integer)value);
                // Pads the hex digits to eight with leading zeros: 255 gives "ff", and "#000000"
                // plus "ff" gives "#000000ff"; -16711936 gives "ff00ff00", which needs no padding.
                // Non-Integer values return null.
                s = "#00000000".substring(0,9-s.length())+s;

            }
            return s;
        }
    }

    public static class TextAttribute extends Attribute {
        TextAttribute(String name) {
            super(name);

        }
        @Override
        Object parse(Object value) {
            if(value instanceof String) {
                // no-op
            } else {
                throw new IllegalArgumentException(""+value);
            }
            return value;
        }
        @Override
        public String toString(Object value) {
            // A non-String value here throws ClassCastException.
            return (String)value;
        }
    }
}
