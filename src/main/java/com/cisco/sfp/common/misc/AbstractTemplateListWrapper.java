/*
 * Adds a branding to the template list wrapper cache. The wrapped list goes straight to the
 * superclass, and the branding is kept for subclasses.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Asset;

public abstract class AbstractTemplateListWrapper<B extends Branding, S extends Asset, U extends UxAsset, T extends TemplateList<S>>
        extends TemplateList.TemplateListWrapperCache<S, U, T> {

    protected final B branding;

    public AbstractTemplateListWrapper(B branding, T delegate) {
        super(delegate);
        this.branding = branding;
    }
}
