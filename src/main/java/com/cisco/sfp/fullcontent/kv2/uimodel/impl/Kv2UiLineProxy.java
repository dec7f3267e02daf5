package com.cisco.sfp.fullcontent.kv2.uimodel.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;
import com.cisco.sfp.fullcontent.uimodel.impl.UiLineProxy;

/**
 * Proxy for the {@link Kv2UiLine} type.
 * @param <A> the kv2 type of the underlying {@link Kv2UxAsset}
 * @param <U> the kv2 type of the underlying {@link Kv2UiLine}
 */
public class Kv2UiLineProxy<A extends Kv2UxAsset, U extends Kv2UiLine<A>>
  extends UiLineProxy<A, U>
  implements Kv2UiLine<A>
{
}
