/*
 * Trickmode item contract: an ordered list of trickmode assets that also exposes, through its
 * renderer interfaces, a channel logo, number, time grid and title, a focused category, trickmode
 * progress and speed. Kv2UxItemWrapper builds these values from model items, and Kv2UxItemProxy
 * forwards them from a swappable source, so both answer the same getters.
 */
package com.cisco.sfp.trickmode.kv2.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoWhiteRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNumberWhiteRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTimeFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryFocusWhiteRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TrickmodeProgressRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TrickmodeSpeedRenderer;

public interface Kv2UxItem extends
        TemplateList<Kv2UxAsset>,
        com.cisco.sfp.common.kv2.model.api.Kv2UxItem,
        Kv2ChannellistLogoWhiteRenderer,
        Kv2ChannellistNumberWhiteRenderer,
        Kv2ChannellistTimeFocusRenderer,
        Kv2ChannellistTitleFocusRenderer,
        Kv2TimelineCategoryFocusWhiteRenderer,
        Kv2TrickmodeProgressRenderer,
        Kv2TrickmodeSpeedRenderer,
        Kv2UxElement {
}
