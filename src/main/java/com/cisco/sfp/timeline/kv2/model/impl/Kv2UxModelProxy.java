/*
 * Kv2UxModel view over a replaceable source model, built on the shared template-list proxy. The
 * no-arg constructor starts with a null source, and setSource only calls the base version.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxModel;

public class Kv2UxModelProxy extends TemplateList.TemplateListProxy<Kv2UxItem, Kv2UxModel> implements Kv2UxModel {
    public Kv2UxModelProxy(Kv2UxModel source) {
        super(source);
    }

    public Kv2UxModelProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxModel source) {
        super.setSource(source);
    }
}
