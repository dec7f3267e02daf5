/*
 * Filter item type that adds nothing to the inherited Kv2UxItemImpl.
 */
package com.cisco.sfp.hub.kv3.filter;

import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;

public class FilterItemImpl extends Kv2UxItemImpl {

}
