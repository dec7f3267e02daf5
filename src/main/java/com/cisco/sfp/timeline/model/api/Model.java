/*
 * Timeline model: a list of items plus display labels for the catch-up, next, now and restart
 * sections.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Model extends com.cisco.sfp.common.model.api.Model, TemplateList<Item> {
    String getCatchupLabel();

    String getNextLabel();

    String getNowLabel();

    String getRestartLabel();
}
