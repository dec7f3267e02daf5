package com.cisco.sfp.fullcontent.kv2.uimodel.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.uimodel.impl.UiResultProxy;

/**
 * Proxy for the extended {@link Kv2UiResult} type.
 * @param <A> the kv2 type of the underlying {@link Kv2UxAsset}
 * @see UiResultProxy
 */
public class Kv2UiResultProxy<A extends Kv2UxAsset>
  extends UiResultProxy<A>
{
}
