package com.cisco.sfp.fullcontent.kv2.uimodel.api;

import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 */
public interface Kv2UiLine<A extends Kv2UxAsset> extends
    Kv2UxItem, UiLine<A>
{
}
