package com.cisco.sfp.common.kv3.model;

/**
 * Kv3 Series Asset
 */
public interface Kv3SeriesAsset {

    /**
     * Returns the summary of the total episodes and seasons
     *
     * @return String that represent a summary of the total episodes and seasons. Possible values: (xxx episodes, xx seasons)
     */
    public String getSummaryLine();
}
