/*
 * Static helper that narrows a list of media streams to those a StreamFilter accepts, keeping
 * their order; it cannot be instantiated.
 */
package com.cisco.veop.common.data;

import com.cisco.veop.core.media.MediaStream;

import java.util.ArrayList;
import java.util.List;

public final class StreamFilters {

    private StreamFilters() {
    }

    /**
     * Returns the streams that the filter accepts, in their order.
     */
    public static List<MediaStream> filter(List<MediaStream> streams, StreamFilter filter) {
        List<MediaStream> result = new ArrayList<MediaStream>();
        // A null list gives an empty result, never null, and the filter is then not consulted.
        if (streams != null) {
            for (MediaStream stream : streams) {
                if (filter.accept(stream)) {
                    result.add(stream);
                }
            }
        }
        return result;
    }
}
