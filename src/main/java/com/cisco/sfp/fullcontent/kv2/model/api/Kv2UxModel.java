/*
 * Contract for a model: an indexed template list of rows plus one separate crumb-trail item.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2UxModel<I extends Kv2UxItem> extends TemplateList<I>, com.cisco.sfp.common.kv2.model.api.Kv2UxModel, Kv2UxElement {
    Kv2UxItem getCrumbtrail();
}
