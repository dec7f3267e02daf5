package com.cisco.sfp.fullcontent.kv2.uimodel.wrapper;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;
import com.cisco.sfp.fullcontent.uimodel.wrapper.UiModelWrapper;

/**
 * @param <A> kv2 type of the underlying {@link Kv2UxAsset}
 * @param <I> kv2 type of the underlying {@link Kv2UxItem}
 * @param <M> kv2 type of the underlying {@link Kv2UxModel}
 */
public abstract class Kv2UiModelWrapper<
    A extends Kv2UxAsset,
    I extends Kv2UxItem<A>,
    M extends Kv2UxModel<I>>
  extends UiModelWrapper<A, I, M>
  implements Kv2UiModel<A, I>
{
  /**
   * Build a {@link Kv2UiModelWrapper kv2 UiModel} based on the given argument
   * and {@linkplain #isSelected(Kv2UxItem) restrictive}.<br>
   * Runs the standard process without optimization criteria. 
   * @param model the source model, mandatory
   * @return the {@link Kv2UiModelWrapper UiModel}
   * @see #build(Kv2UxModel, boolean)
   */
  public static Kv2UiModelWrapper build(Kv2UxModel model)
  {
    return build(model, false);
  }

  /**
   * Build a {@link Kv2UiModelWrapper kv2 UiModel} based on the given argument
   * and {@linkplain #isSelected(Kv2UxItem) restrictive}.<br>
   * If {@code trueKV3} is true, then the
   * {@link Kv2SixteenByNineAsset 16:9 3KV} optimization criteria will be applied.
   * @param model the source model, mandatory
   * @param trueKV3 true for 16:9 3KV
   * @return the {@link Kv2UiModelWrapper UiModel}
   * @see #build(Kv2UxModel)
   */
  public static Kv2UiModelWrapper build(Kv2UxModel model, boolean trueKV3)
  {
    // The check order decides which wrapper a model gets if it implements several of these
    // interfaces. trueKV3 only reaches the 16:9 wrapper; the other layouts ignore it.
    Kv2UiModelWrapper wrapper;
    if (model instanceof Kv2SixteenByNineModel)
    {
      wrapper = new SixteenByNine((Kv2SixteenByNineModel) model, trueKV3);
    }
    else if (model instanceof Kv2TwoByThreeModel)
    {
      wrapper = new TwoByThree((Kv2TwoByThreeModel) model);
    }
    else
    {
      // Any other type ends here. A null model also lands here, because instanceof is false for
      // null, so it gives IllegalArgumentException with message "null" instead of a
      // NullPointerException.
      if (!(model instanceof Kv2MixedModel))
      {
        throw new IllegalArgumentException("" + model);
      }
      wrapper = new Mixed((Kv2MixedModel) model);
    }
    return wrapper;
  }

  /**
   * @param model {@link Kv2UxModel}
   */
  public Kv2UiModelWrapper(M model)
  {
    super(model);
  }

  /**
   * Only selected items are processed.
   */
  @Override
  protected boolean isSelected(I item)
  {
    // item.isSelected() is a Boolean. Comparing with TRUE counts null as not selected and avoids
    // the NullPointerException that unboxing null would throw.
    return Boolean.TRUE.equals(item.isSelected());
  }

  static class TwoByThree
    extends Kv2UiModelWrapper<
      Kv2TwoByThreeAsset, Kv2TwoByThreeItem, Kv2TwoByThreeModel>
    implements Kv2UiModel.TwoByThree
  {
    public TwoByThree(Kv2TwoByThreeModel model)
    {
      super(model);
      // init() is called in each leaf constructor, after that class's own fields are assigned.
      init();
    }

    @Override
    protected UiResult<Kv2TwoByThreeAsset> slice(Kv2TwoByThreeItem item)
    {
      return new Kv2UiResultWrapper.TwoByThree(item);
    }
  }

  static class SixteenByNine
    extends Kv2UiModelWrapper<
      Kv2SixteenByNineAsset, Kv2SixteenByNineItem, Kv2SixteenByNineModel>
    implements Kv2UiModel.SixteenByNine
  {
    private final boolean kv3;

    public SixteenByNine(Kv2SixteenByNineModel model, boolean trueKV3)
    {
      super(model);
      // kv3 must be set before init(). slice passes it on, and a final field read before
      // assignment is still false.
      this.kv3 = trueKV3;
      init();
    }

    @Override
    protected UiResult<Kv2SixteenByNineAsset> slice(Kv2SixteenByNineItem item)
    {
      return new Kv2UiResultWrapper.SixteenByNine(item, kv3);
    }
  }

  static class Mixed
    extends Kv2UiModelWrapper<Kv2MixedAsset, Kv2MixedItem, Kv2MixedModel>
    implements Kv2UiModel.Mixed
  {
    public Mixed(Kv2MixedModel model)
    {
      super(model);
      init();
    }

    @Override
    protected UiResult<Kv2MixedAsset> slice(Kv2MixedItem item)
    {
      return new Kv2UiResultWrapper.Mixed(item);
    }
  }

}
