/*
 * Atom interface that adds one string getter, the asset container, to KUxAtom.
 */
package com.cisco.sfp.common.k.model.api.atom;

import com.cisco.sfp.common.k.model.api.KUxAtom;

public interface KAsset16_9 extends KUxAtom {

    String getAssetContainer();

}
