/*
 * Timeline model as a typed list of Kv2UxItem rows that is also a common Kv2UxModel.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2UxModel extends TemplateList<Kv2UxItem>, com.cisco.sfp.common.kv2.model.api.Kv2UxModel, Kv2UxElement {

}
