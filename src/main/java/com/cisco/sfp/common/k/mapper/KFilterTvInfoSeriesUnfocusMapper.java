/*
 * Finds the programTitle text view once in the given root, binds it to the element's program title
 * through the binder, and releases it again on unbind.
 */
package com.cisco.sfp.common.k.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.k.model.api.atom.KFilterTvInfoSeriesUnfocus;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class KFilterTvInfoSeriesUnfocusMapper extends AbstractMapper<KFilterTvInfoSeriesUnfocus> {

  public final TextView programTitle;

  public KFilterTvInfoSeriesUnfocusMapper(View root) {
    super(root);

    // findViewById returns null if the layout has no view with this id.
    programTitle = root.findViewById(R.id.programTitle);
  }

  public void bind(Binder binder, KFilterTvInfoSeriesUnfocus el) {
    binder.bind(programTitle, el.getProgramTitle());
  }

  public void unbind(Binder binder) {
    binder.unbind(programTitle);
  }
}
