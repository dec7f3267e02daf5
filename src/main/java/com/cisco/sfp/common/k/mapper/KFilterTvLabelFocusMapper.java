/*
 * Finds the label text view once in the given root, binds it to the focused element's label
 * through the binder, and releases it on unbind.
 */
package com.cisco.sfp.common.k.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.k.model.api.atom.KFilterTvLabelFocus;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class KFilterTvLabelFocusMapper extends AbstractMapper<KFilterTvLabelFocus> {

  public final TextView label;

  public KFilterTvLabelFocusMapper(View root) {
    super(root);

    // findViewById returns null if the layout has no view with this id.
    label = root.findViewById(R.id.label);
  }

  public void bind(Binder binder, KFilterTvLabelFocus el) {
    binder.bind(label, el.getLabel());
  }

  public void unbind(Binder binder) {
    binder.unbind(label);
  }
}
