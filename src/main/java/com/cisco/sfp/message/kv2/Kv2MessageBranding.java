package com.cisco.sfp.message.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.message.kv2.wrapper.Kv2FreeTextItemBranding;
import com.cisco.sfp.message.kv2.wrapper.Kv2ProgressItemBranding;
import com.cisco.sfp.message.kv2.wrapper.Kv2SelectableLabelItemBranding;

/**
 * Branding management for the Kv2MessageViewGroup class.
 */
public interface Kv2MessageBranding extends Kv2Branding,
        Kv2FreeTextItemBranding,
        Kv2ProgressItemBranding,
        Kv2SelectableLabelItemBranding {
}
