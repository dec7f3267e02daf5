/*
 * Binds the generic UI model to kv2 types, where the item type must be an item of the same asset
 * type. The three nested interfaces fix that asset and item pair for each layout, and the matching
 * Kv2UiModelWrapper subclasses implement them.
 */
package com.cisco.sfp.fullcontent.kv2.uimodel.api;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 * @param <I> kv2 type of the underlying {@link Kv2UxItem}
 */
public interface Kv2UiModel<A extends Kv2UxAsset, I extends Kv2UxItem<A>> extends
    UiModel<A, I>
{
  /**
   * Fixes the pair to two-by-three assets and items.
   */
  interface TwoByThree
    extends Kv2UiModel<Kv2TwoByThreeAsset, Kv2TwoByThreeItem>
  {
  }

  /**
   * Fixes the pair to sixteen-by-nine assets and items.
   */
  interface SixteenByNine
    extends Kv2UiModel<Kv2SixteenByNineAsset, Kv2SixteenByNineItem>
  {
  }

  /**
   * Fixes the pair to mixed assets and items.
   */
  interface Mixed
    extends Kv2UiModel<Kv2MixedAsset, Kv2MixedItem>
  {
  }
}
