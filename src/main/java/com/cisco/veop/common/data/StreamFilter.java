package com.cisco.veop.common.data;

import com.cisco.veop.core.media.MediaStream;

/**
 * Picks media streams, see StreamFilters.
 */
public interface StreamFilter {

    boolean accept(MediaStream stream);
}
