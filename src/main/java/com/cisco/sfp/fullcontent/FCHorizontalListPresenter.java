/*
 * Presents one row of the result grid. Each bound item is a TemplateList of assets, shown in a
 * horizontal SimpleListView inflated from the layout id given at construction. Binding attaches
 * the holder's listener and wraps the list in a TemplateListAdapter that uses the subclass's
 * selector, so items in a row get presenters by aspect ratio. Unbinding removes the listener
 * again.
 */
package com.cisco.sfp.fullcontent;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.views.ListParentedViewHolder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.fullcontent.common.AspectRatioOracle;

/**
 * Horizontal list
 *
 */
public abstract class FCHorizontalListPresenter<B extends Branding, A extends UxAsset, O extends AspectRatioOracle<A>>
    extends AbstractPresenter<ListParentedViewHolder, TemplateList<A>> {

  public final B branding;
  public final O aspectRatioOracle;

  private final int layout;

  public FCHorizontalListPresenter(final B branding, final O oracle, final int resId) {
    this.branding = branding;
    aspectRatioOracle = oracle;
    layout = resId;
  }

  @Override
  public Presenter.ViewHolder onCreateViewHolder(final ViewGroup parent) {
    // The inflater comes from the branding's context, not from the parent view.
    final Context context = branding.getContext();

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    // The parent is cast to SimpleListView, so this presenter only works inside such a list; the
    // holder keeps it as the row's parent.
    return new ListParentedViewHolder(inflater.inflate(layout, parent, false), (SimpleListView) parent);
  }

  @Override
  public void onBindViewHolderImpl(final ListParentedViewHolder holder, final TemplateList<A> item) {
    // Paired with removeListener in onUnbindViewHolderImpl.
    holder.addListener();
    // A new adapter is built on every bind, and getSelector is called each time, so subclasses
    // decide whether it returns a shared selector.
    TemplateListAdapter adapter = new TemplateListAdapter<>(getSelector(), item);
    ((SimpleListView) holder.view).setData(adapter, false);
  }

  @SuppressWarnings("rawtypes")
  protected abstract AbstractFCPresenterSelector getSelector();

  @Override
  protected void onUnbindViewHolderImpl(final ListParentedViewHolder holder) {
    holder.removeListener();
  }
}
