package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxAtom;

/**
 * Implementation of {@link KUxAtom}.
 */
public class KUxAtomImpl extends KUxElementImpl implements KUxAtom{
}
