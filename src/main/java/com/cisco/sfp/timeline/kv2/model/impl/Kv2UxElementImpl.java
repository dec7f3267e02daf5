/*
 * Joins the shared element implementation to this module's Kv2UxElement interface, with no added
 * members.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.timeline.kv2.model.api.Kv2UxElement;

public class Kv2UxElementImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxElementImpl implements Kv2UxElement {
}
