package com.cisco.sfp.common.kv3.model;

/**
 * An asset list that uses some or all of the list items to display the asset up-NEXT.
 */
public interface Kv3SplitList {
    /**
     * The index into the list where "Up Next" assets start, or null if no split exists
     *
     * @return The index into the list where "Up Next" assets start
     */
    public Integer getSplitIndex();
}
