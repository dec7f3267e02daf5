package com.cisco.sfp.actionmenu.model.api;

/**
 * A rating value has meaning only together with the system it belongs to.
 */
public interface Rating {

    /**
     * @return The (rating) system of the rating. i.e. "MPAA", "TV ratings"
     */
    String getSystem();

    /**
     * @return The value of the rating. i.e "PG", "PG18"
     */
    String getValue();
}
