package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxElement;

/**
 * {@linkplain com.cisco.sfp.common.kv2.model.impl.Kv2UxElementImpl Base class} for data model Kv2UxElement.
 */
public class Kv2UxElementImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxElementImpl implements Kv2UxElement {

}
