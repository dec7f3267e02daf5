package com.cisco.sfp.fullcontent;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;

/**
 * Adapter for the categories. Categories always starts by one fake element
 * when the data is empty.
 *
 */
public class CategoriesAdapter extends TemplateListAdapter<TemplateList> {

  public CategoriesAdapter(final Presenter presenter, final TemplateList data) {
    super(presenter, data);
  }

  public CategoriesAdapter(final PresenterSelector presenterSelector, final TemplateList data) {
    super(presenterSelector, data);
  }

  @Override
  public int size() {
    // A single element is the fake placeholder, so sizes 0 and 1 both report 0. Sizes of 2 or more
    // are reported unchanged.
    return super.size() > 1 ? super.size() : 0;
  }

  @Override
  public Object get(final int position) {
    // While reported empty, every position gives null instead of the placeholder.
    return size() > 0 ? super.get(position) : null;
  }
}
