package com.cisco.veop.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date and time formats that the server gives for labels.
 */
public class LabelFormats {

    /** A date format, given by its pattern (SimpleDateFormat). */
    public static class FormatProvider {
        private final String pattern;

        @JsonCreator
        public FormatProvider(String pattern) {
            this.pattern = pattern;
        }

        public DateFormat getFormatter() {
            return new SimpleDateFormat(pattern, Locale.getDefault());
        }
    }
}
