/*
 * Top-level model: a template list of Kv3UxItem rows that also meets the older model, the generic
 * UX model and the shared model contracts.
 */
package com.cisco.sfp.timeline.kv3.model;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.share.SfOrUxModel;

public interface Kv3UxModel extends TemplateList<Kv3UxItem>, Kv2UxModel, UxModel, SfOrUxModel {
}
