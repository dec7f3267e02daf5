/*
 * A concrete free-text model; list storage, observers and the default index all come from
 * Kv2UxModelImpl.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextItem;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextModel;

public class Kv2FreeTextModelImpl
    extends Kv2UxModelImpl<Kv2FreeTextItem>
    implements Kv2FreeTextModel
{


}
