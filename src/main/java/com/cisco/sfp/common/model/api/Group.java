package com.cisco.sfp.common.model.api;

/**
 * A collection of {@link Element}s, which can themselves be {@link Group}s.
 */
public interface Group extends Element{
}
