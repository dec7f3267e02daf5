/*
 * Adapts a Kv2_2_3TitleUnfocusRenderer to a layout by finding its TextView once in the
 * constructor; bind gives that view and the item's getLine value to the Binder, and unbind gives
 * the same view back.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_2_3TitleUnfocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2_2_3TitleUnfocusRendererMapper extends AbstractMapper<Kv2_2_3TitleUnfocusRenderer> {

  public final TextView line;

  public Kv2_2_3TitleUnfocusRendererMapper(View rootView) {
    super(rootView);
    // The cast throws ClassCastException if the view with id line is not a TextView.
    line = (TextView) rootView.findViewById(R.id.line);
  }

  @Override public void bind(Binder binder, Kv2_2_3TitleUnfocusRenderer item) {
    binder.bind(line, item.getLine());
  }

  @Override public void unbind(Binder binder) {
    binder.unbind(line);
  }
}
