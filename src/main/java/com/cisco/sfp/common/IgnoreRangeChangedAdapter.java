package com.cisco.sfp.common;

import android.support.v17.leanback.widget.t;
import android.support.v17.leanback.widget.u;

public class IgnoreRangeChangedAdapter<T extends TemplateList> extends TemplateListAdapter<T>
{

  public IgnoreRangeChangedAdapter(T template) {
    super(template);
  }

  public IgnoreRangeChangedAdapter(t presenter, T template) {
    super(presenter, template);
  }

  public IgnoreRangeChangedAdapter(u itemPresenter, T template) {
    super(itemPresenter, template);

  }

  @Override
  protected boolean ignoreRangeChanged(int positionStart, int itemCount) {
    return true;
  }
}
