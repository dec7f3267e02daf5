/*
 * An item type for a progress entry: it joins the free-text composite, percent text and
 * progress-bar rendering with the item contract, and adds no members of its own.
 */
package com.cisco.sfp.message.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageFreetextComposite;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessagePercentRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageProgressbarRenderer;

public interface Kv2ProgressItem
    extends Kv2MessageFreetextComposite, Kv2MessagePercentRenderer, Kv2MessageProgressbarRenderer, Kv2UxItem
{


}
