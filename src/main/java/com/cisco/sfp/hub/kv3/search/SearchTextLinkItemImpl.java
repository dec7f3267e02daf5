/*
 * Search text link item type adding nothing to inherited Kv2UxItemImpl.
 */
package com.cisco.sfp.hub.kv3.search;

import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;

public class SearchTextLinkItemImpl extends Kv2UxItemImpl {

}
