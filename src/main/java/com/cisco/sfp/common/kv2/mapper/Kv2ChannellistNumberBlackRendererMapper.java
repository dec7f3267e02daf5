/*
 * Binds the number value of a Kv2ChannellistNumberBlackRenderer to the TextView with id number,
 * which is found once when the mapper is created and passed to the Binder on bind and unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNumberBlackRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ChannellistNumberBlackRendererMapper extends AbstractMapper<Kv2ChannellistNumberBlackRenderer> {
    public final TextView number;

    public Kv2ChannellistNumberBlackRendererMapper(final View view) {
        super(view);
        // A missing id leaves this final field null, and that null is then used by every bind and
        // unbind.
        number = view.findViewById(R.id.number);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistNumberBlackRenderer renderer) {
        binder.bind(number, renderer.getNumber());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(number);
    }
}
