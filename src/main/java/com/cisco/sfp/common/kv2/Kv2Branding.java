package com.cisco.sfp.common.kv2;

import com.cisco.sfp.common.misc.Branding;

/**
 * Branding interface for Kv2.
 */
public interface Kv2Branding extends Branding {
}
