/*
 * Overlay handler that follows a SimpleListView as one of its linked scrollers. On each scroll,
 * instant or smooth, it sets the overlay uri the subclass computes from the adapter item at that
 * position. Animation settings play no part: the setters do nothing, the duration is 0 and the
 * interpolator is null.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.animation.Interpolator;

import com.cisco.sfp.common.views.SimpleListView;

@Deprecated
public abstract class ListOfScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandler implements LinkedScroller
{
  private final ObjectAdapter adapter;

  public ListOfScreenLayoutOverlayHandler(String name, Context ctx, SimpleListView linkedRows, ObjectAdapter adapter) {
      super(name, ctx);
      this.adapter = adapter;
      // The handler registers itself here, before any subclass constructor body has run.
      linkedRows.addLinkedScroller(this);
  }

  @Override
  public void smoothScrollToPosition(int position) {
      changeLayout(position);
  }

  protected void changeLayout(int position) {
      String uri;
      // Out-of-range positions give a null uri, e.g. position 3 or -1 with a three-item adapter.
      if (position >= 0 && position < adapter.size()) {
          Object obj = adapter.get(position);
          uri = getUri(obj, position);
      } else {
          uri = null;
      }
      setUri(uri);
  }

  /**
   * Compute the uri or null to remove overlays
   *
   * @param obj current object if position is within range
   * @param position current position in the provided adapter
   * @return overlay uri or null
   */
  protected abstract String getUri(Object obj,int position);

  @Override
  public void scrollToPosition(int position) {
      changeLayout(position);
  }

  /**
   * Duration and interpolator are accepted and discarded, since the overlay changes without
   * animation.
   */
  @Override
  public void setAnimationDuration(int duration) {

  }

  @Override
  public void setAnimationInterpolator(Interpolator interpolator) {

  }

  @Override
  public int getAnimationDuration() {
      return 0;
  }

  @Override
  public Interpolator getAnimationInterpolator() {
      return null;
  }
}
