package com.cisco.sfp.common.animator;

/**
 * Specialized IntValue class that deals with unix timestamps in seconds.
 */
public class DateValue extends IntValue {

    /**
     * Set the underlying value according to {@code date}, a unix timestamp in milliseconds
     *
     * @param date a unix timestamp in milliseconds
     */
    public void setDateValue(long date) {
        // Sub-second precision is dropped, so 1999 ms is stored as 1 and reads back as 1000.
        setValue((int) (date / 1000));
    }


    /**
     * Get the underlying value as a unix timestamp in milliseconds
     *
     * @return the corresponding unix timestamp in milliseconds
     */
    public long getDateValue() {
        // Multiplying by a long avoids int overflow for any stored second count.
        return getValue() * 1000L;
    }

}
