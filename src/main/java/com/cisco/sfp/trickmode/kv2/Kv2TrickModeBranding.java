/*
 * Combined branding contract for the trick-mode screen: base, asset and item branding together.
 */
package com.cisco.sfp.trickmode.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.trickmode.kv2.wrapper.Kv2UxAssetBranding;
import com.cisco.sfp.trickmode.kv2.wrapper.Kv2UxItemBranding;

public interface Kv2TrickModeBranding extends Kv2Branding, Kv2UxAssetBranding, Kv2UxItemBranding
{
}
