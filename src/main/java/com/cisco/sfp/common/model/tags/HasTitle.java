package com.cisco.sfp.common.model.tags;

/**
 * Interface for displayable object having a title.
 *
 */
@Deprecated
public interface HasTitle {

    /**
     * Deprecated together with its interface; nothing here says whether the title may be null.
     */
    String getTitle();
}
