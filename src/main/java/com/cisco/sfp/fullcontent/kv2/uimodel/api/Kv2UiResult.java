package com.cisco.sfp.fullcontent.kv2.uimodel.api;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

/**
 * A {@link Kv2UiResult} is a result in which a list of the
 * {@link Kv2UxAsset Assets} has been sized for display/viewing and split into
 * nested lists called {@link Kv2UiLine LINEs}.
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 */
public interface Kv2UiResult<A extends Kv2UxAsset> extends
    UiResult<A>
{
}
