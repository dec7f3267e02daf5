package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.model.api.Element;

/**
 * A {@link Wrapper} wraps a set of  {@link Element} objects.
 */
public interface Wrapper<E extends Element> extends ActionProvider {
}
