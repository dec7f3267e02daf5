/*
 * Binds the unfocused left-anchor guide model's line text to the line view, which is found once in
 * the constructor. bind and unbind route that view through the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideTitleLeftAnchorUnfocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2GuideTitleLeftAnchorUnfocusRendererMapper extends AbstractMapper<Kv2GuideTitleLeftAnchorUnfocusRenderer> {
    public final TextView line;

    public Kv2GuideTitleLeftAnchorUnfocusRendererMapper(View view) {
        super(view);
        // A missing id leaves this field null, and bind and unbind then pass null to the Binder.
        line = (TextView) view.findViewById(R.id.line);
    }

    @Override
    public void bind(Binder binder, Kv2GuideTitleLeftAnchorUnfocusRenderer model) {
        binder.bind(line, model.getLine());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(line);
    }
}
