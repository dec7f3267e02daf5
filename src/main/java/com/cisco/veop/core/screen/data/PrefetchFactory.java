package com.cisco.veop.core.screen.data;

import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.model.ActionRequest;

/**
 * Makes the requests for the previous and next pages of a list.
 */
public class PrefetchFactory {
    private static PrefetchFactory instance;

    public static synchronized PrefetchFactory getInstance() {
        if (instance == null) {
            instance = new PrefetchFactory();
        }
        return instance;
    }

    /**
     * The request for the next (or previous) page of the list of that key, or null.
     */
    public ActionRequest createPrefetch(boolean next, String key) {
        return ActionNames.getInstance().createRequest(next, key);
    }
}
