/*
 * An atom that bundles getLine and getTitle into one contract and declares nothing else.
 */
package com.cisco.sfp.message.kv2.model.api.atom;

import com.cisco.sfp.message.kv2.model.api.Kv2UxAtom;

public interface Kv2MessageFreetextComposite
    extends Kv2UxAtom, Kv2MessageRenderer, Kv2MessageTitleFocusRenderer
{


}
