/*
 * Atom implementation adding nothing to its element base beyond the Kv2UxAtom type.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAtom;

public class Kv2UxAtomImpl extends Kv2UxElementImpl implements Kv2UxAtom {

}
