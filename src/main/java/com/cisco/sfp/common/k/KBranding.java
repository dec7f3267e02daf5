/*
 * Marker interface that adds no members to Branding and serves as the branding bound for this
 * package.
 */
package com.cisco.sfp.common.k;

import com.cisco.sfp.common.misc.Branding;

public interface KBranding extends Branding {
}
