package com.cisco.sfp.common.k.model.api;

/**
 * KUxGroups are the group elements of the KUx model.
 */
public interface KUxGroup extends KUxElement {

}
