/*
 * Picks one of two presenters for each list item by asking an aspect-ratio oracle for the item's
 * ratio. A 2:3 item gets the first presenter from the subclass's array, a 16:9 item gets the
 * second, and any other ratio throws IllegalArgumentException. The array is built once, so it must
 * hold at least two entries in that order.
 */
package com.cisco.sfp.fullcontent;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.model.api.AspectRatio;
import com.cisco.sfp.fullcontent.common.AspectRatioOracle;

/**
 * Selects Presenter based on item's aspect ratio
 *
 */
public abstract class AbstractFCPresenterSelector<B extends Branding, A extends UxAsset, O extends AspectRatioOracle<A>> extends PresenterSelector {

  protected final B branding;
  protected final O aspectRatioOracle;
  protected final Presenter[] mPresenters;

  public AbstractFCPresenterSelector(final B branding, O oracle) {
    this.branding = branding;
    aspectRatioOracle = oracle;
    // initPresenters runs inside this superclass constructor, so fields assigned in a subclass
    // constructor are still unset when it runs; only branding and the oracle are ready.
    mPresenters = initPresenters();
  }

  @Override
  public Presenter getPresenter(final Object item) {

    @SuppressWarnings("unchecked")
    final AspectRatio aspectRatio = aspectRatioOracle.getAspectRatio((A) item);
    final Presenter presenter;

    // A null ratio from the oracle makes this switch throw NullPointerException.
    switch (aspectRatio) {
      case _2_3:
        presenter = mPresenters[0];
        break;
      case _16_9:
        presenter = mPresenters[1];
        break;
      default:
        throw new IllegalArgumentException("AbstractFCPresenterSelector cannot handle item of ratio " + aspectRatio);
    }

    return presenter;
  }

  protected abstract Presenter[] initPresenters();

  @Override
  public final Presenter[] getPresenters() {
    return mPresenters;
  }
}
