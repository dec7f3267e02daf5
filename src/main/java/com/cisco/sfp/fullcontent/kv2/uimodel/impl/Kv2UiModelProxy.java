package com.cisco.sfp.fullcontent.kv2.uimodel.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;
import com.cisco.sfp.fullcontent.uimodel.impl.UiModelProxy;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 * @param <I> kv2 type of the underlying {@link Kv2UxItem}
 * @param <U> kv2 type of the underlying {@link Kv2UiModel}
 * @see UiModelProxy
 */
public class Kv2UiModelProxy<
    A extends Kv2UxAsset,
    I extends Kv2UxItem<A>,
    U extends Kv2UiModel<A, I>>
  extends UiModelProxy<A, I, U>
  implements Kv2UiModel<A, I>
{
}
