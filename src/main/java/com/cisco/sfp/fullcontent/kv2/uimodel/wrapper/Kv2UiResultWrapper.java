/*
 * Wraps one kv2 item as a UI result; the slice methods of Kv2UiModelWrapper create these wrappers.
 * Each layout has one subclass, whose newLine builds the matching AbstractKv2UiLine kind for the
 * item and a given index. Each subclass constructor ends with fill() once its own fields are set,
 * and isSelected reports the item's own flag.
 */
package com.cisco.sfp.fullcontent.kv2.uimodel.wrapper;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;
import com.cisco.sfp.fullcontent.uimodel.wrapper.UiResultWrapper;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 * @param <I> kv2 type of the underlying {@link Kv2UxItem}
 */
public abstract class Kv2UiResultWrapper<
    A extends Kv2UxAsset,
    I extends Kv2UxItem<A>>
  extends UiResultWrapper<A, I>
{
  protected Kv2UiResultWrapper(I source)
  {
    super(source);
  }

  @Override
  public Boolean isSelected()
  {
    // Returns the item's Boolean unchanged, so the result may be null.
    // Kv2UiModelWrapper.isSelected treats anything other than TRUE as not selected.
    return source.isSelected();
  }

  static class TwoByThree
    extends Kv2UiResultWrapper<Kv2TwoByThreeAsset, Kv2TwoByThreeItem>
    implements UiResult<Kv2TwoByThreeAsset>
  {
    TwoByThree(Kv2TwoByThreeItem result)
    {
      super(result);
      fill();
    }

    @Override
    protected UiLine<Kv2TwoByThreeAsset> newLine(
        Kv2TwoByThreeItem list,
        int index)
    {
      return new AbstractKv2UiLine.TwoByThree(list, index);
    }
  }

  static class SixteenByNine
    extends Kv2UiResultWrapper<Kv2SixteenByNineAsset, Kv2SixteenByNineItem>
    implements UiResult<Kv2SixteenByNineAsset>
  {
    private final boolean kv3;

    SixteenByNine(Kv2SixteenByNineItem result, boolean trueKV3)
    {
      super(result);
      // kv3 is assigned before fill(), so any newLine call made while filling sees the flag. If it
      // were assigned afterwards, newLine would read the final field's default value of false.
      this.kv3 = trueKV3;
      fill();
    }

    @Override
    protected UiLine<Kv2SixteenByNineAsset> newLine(
        Kv2SixteenByNineItem list,
        int index)
    {
      // With kv3 set, the anonymous subclass caps a 16:9 line at 3 instead of 5, and each asset
      // still counts 1.
      return kv3
          // @formatter:off
          ? new AbstractKv2UiLine.SixteenByNine(list, index)
          {
            @Override
            protected int getMaximumSize()
            {
              return 3;
            }
          }
          // @formatter:on
          : new AbstractKv2UiLine.SixteenByNine(list, index);
    }
  }

  static class Mixed
    extends Kv2UiResultWrapper<Kv2MixedAsset, Kv2MixedItem>
    implements UiResult<Kv2MixedAsset>
  {
    Mixed(Kv2MixedItem result)
    {
      super(result);
      fill();
    }

    @Override
    protected UiLine<Kv2MixedAsset> newLine(Kv2MixedItem list, int index)
    {
      return new AbstractKv2UiLine.Mixed(list, index);
    }
  }

}
