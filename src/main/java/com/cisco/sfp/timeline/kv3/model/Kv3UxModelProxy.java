/*
 * Proxy over a Kv3UxModel whose source is set through setSource. The no-argument constructor
 * starts with a null source, and setSource only passes the call on to the base proxy.
 */
package com.cisco.sfp.timeline.kv3.model;

import com.cisco.sfp.common.TemplateList;

public class Kv3UxModelProxy extends TemplateList.TemplateListProxy<Kv3UxItem, Kv3UxModel> implements Kv3UxModel {
    public Kv3UxModelProxy() {
        this(null);
    }

    public Kv3UxModelProxy(Kv3UxModel model) {
        super(model);
    }

    @Override
    public void setSource(Kv3UxModel source) {
        super.setSource(source);
    }
}
