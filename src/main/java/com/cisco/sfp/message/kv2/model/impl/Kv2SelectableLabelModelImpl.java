/*
 * A concrete selectable label model; list storage, observers and the default index all come from
 * Kv2UxModelImpl.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelModel;

public class Kv2SelectableLabelModelImpl
    extends Kv2UxModelImpl<Kv2SelectableLabelItem>
    implements Kv2SelectableLabelModel
{


}
