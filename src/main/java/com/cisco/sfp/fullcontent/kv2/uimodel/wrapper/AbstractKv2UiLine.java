/*
 * Supplies the three kv2 line kinds that Kv2UiResultWrapper creates in newLine, each over a
 * TemplateList of one asset type and an index passed straight to AbstractUiLine. Each kind answers
 * only two questions for the base class: the maximum size of a line and the size one asset takes.
 */
package com.cisco.sfp.fullcontent.kv2.uimodel.wrapper;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;
import com.cisco.sfp.fullcontent.uimodel.wrapper.AbstractUiLine;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 */
public abstract class AbstractKv2UiLine<A extends Kv2UxAsset>
  extends AbstractUiLine<A>
  implements Kv2UiLine<A>
{
  static class TwoByThree
    extends AbstractKv2UiLine<Kv2TwoByThreeAsset>
  {
    protected TwoByThree(
        TemplateList<Kv2TwoByThreeAsset> list, int index)
    {
      super(list, index);
    }

    @Override
    protected int getMaximumSize()
    {
      // Eight assets of size 1 add up to this maximum exactly.
      return 8;
    }

    @Override
    protected int computeSize(Kv2TwoByThreeAsset asset)
    {
      return 1;
    }
  }

  static class SixteenByNine
    extends AbstractKv2UiLine<Kv2SixteenByNineAsset>
  {
    protected SixteenByNine(
        TemplateList<Kv2SixteenByNineAsset> list, int index)
    {
      super(list, index);
    }

    @Override
    protected int getMaximumSize()
    {
      // Kv2UiResultWrapper.SixteenByNine lowers this to 3 when its kv3 flag is set.
      return 5;
    }

    @Override
    protected int computeSize(Kv2SixteenByNineAsset asset)
    {
      return 1;
    }
  }

  static class Mixed
    extends AbstractKv2UiLine<Kv2MixedAsset>
  {
    protected Mixed(
        TemplateList<Kv2MixedAsset> list, int index)
    {
      super(list, index);
    }

    @Override
    protected int getMaximumSize()
    {
      return 150;
    }

    @Override
    protected int computeSize(Kv2MixedAsset asset)
    {
      final int STANDARD_SIZE = 17;
      final int WIDE_SIZE = 38;

      // A 16:9 mixed asset counts 38 against the maximum of 150, and any other mixed asset counts
      // 17. Eight standard assets sum to 136 and a ninth would make 153, while three wide and two
      // standard assets make 148.
      return asset instanceof Kv2MixedSixteenByNineAsset
          ? WIDE_SIZE
          : STANDARD_SIZE;
    }
  }

  
  protected AbstractKv2UiLine(
      TemplateList<A> list, int index)
  {
    super(list, index);
  }
}
