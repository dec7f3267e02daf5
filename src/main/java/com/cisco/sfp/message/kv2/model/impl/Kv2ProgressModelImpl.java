/*
 * A concrete progress model; list storage, observers and the default index all come from
 * Kv2UxModelImpl.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressModel;

public class Kv2ProgressModelImpl
    extends Kv2UxModelImpl<Kv2ProgressItem>
    implements Kv2ProgressModel
{


}
