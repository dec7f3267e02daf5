package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.TemplateList;

import java.util.Date;

/**
 * Grid model: a list of channel items, a start date and the display labels.
 */
public interface Model
    extends TemplateList<Item>, com.cisco.sfp.common.model.api.Model
{

    /**
     * @return the referral date from which point available (EPG) data is loaded.
     */
    Date getStart();

    String getOnAirLabel();

    String getBeforeLabel();

    String getNextLabel();

    String getGridTimelineSectionLabel();

    String getTodaySectionLabel();

    String getBeforeSectionLabel();

    String getTonightLabel();

}
