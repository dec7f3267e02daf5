/*
 * Root of the grid model: a template list of service items that also gives the categories, the
 * titles and a start date.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

import java.util.Date;

public interface Kv2UxModel extends TemplateList<Kv2ServiceItem>, com.cisco.sfp.common.kv2.model.api.Kv2UxModel, Kv2UxElement {

    Kv2CategoryItem getCategories();

    Date getStart();

    Kv2TitleItem getTitles();
}
