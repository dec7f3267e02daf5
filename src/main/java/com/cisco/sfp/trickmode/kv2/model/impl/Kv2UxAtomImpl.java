/*
 * Concrete trickmode atom that takes all its behaviour from the trickmode element base.
 */
package com.cisco.sfp.trickmode.kv2.model.impl;

import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAtom;

@SuppressWarnings("unused")
public class Kv2UxAtomImpl extends Kv2UxElementImpl implements Kv2UxAtom {}
