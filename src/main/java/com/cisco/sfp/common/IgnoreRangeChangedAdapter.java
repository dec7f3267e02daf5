/*
 * A TemplateListAdapter whose ignoreRangeChanged hook answers true for every range, with the same
 * three constructors as its parent.
 */
package com.cisco.sfp.common;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

public class IgnoreRangeChangedAdapter<T extends TemplateList> extends TemplateListAdapter<T>
{

  public IgnoreRangeChangedAdapter(T template) {
    super(template);
  }

  public IgnoreRangeChangedAdapter(Presenter presenter, T template) {
    super(presenter, template);
  }

  public IgnoreRangeChangedAdapter(PresenterSelector itemPresenter, T template) {
    super(itemPresenter, template);

  }

  /**
   * Returns true whatever positionStart and itemCount are.
   */
  @Override
  protected boolean ignoreRangeChanged(int positionStart, int itemCount) {
    return true;
  }
}
