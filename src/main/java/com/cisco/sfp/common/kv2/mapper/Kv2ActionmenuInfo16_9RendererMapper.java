/*
 * Connects a Kv2ActionmenuInfo16_9Renderer model to six child views of one inflated layout. The
 * constructor resolves each view once by id and keeps it in a final field, so a mapper instance
 * stays tied to that one view tree. bind hands each view, with the renderer value read from the
 * getter of the same name, to the Binder. unbind passes the same six views back to the Binder, so
 * each view that bind touches is also released.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ActionmenuInfo16_9Renderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2ActionmenuInfo16_9RendererMapper extends AbstractMapper<Kv2ActionmenuInfo16_9Renderer> {
    public final TimeShiftProgressBar progressBar;
    public final ExtendedLinearLayout info;
    public final View titleMarquee;
    public final TextView title;
    public final ImageView logo;
    public final TextView channel;
    public final TextView icon;

    public Kv2ActionmenuInfo16_9RendererMapper(final View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar);
        info = view.findViewById(R.id.info);
        titleMarquee = view.findViewById(R.id.titleMarquee);
        // title is searched for only below titleMarquee, so the layout must nest it there; if
        // titleMarquee is missing, the lookup above returns null and this call throws
        // NullPointerException.
        title = titleMarquee.findViewById(R.id.title);
        logo = view.findViewById(R.id.logo);
        channel = view.findViewById(R.id.channel);
        icon = view.findViewById(R.id.icon);
    }

    @Override
    public void bind(final Binder binder, final Kv2ActionmenuInfo16_9Renderer renderer) {
        // A view field added to the constructor needs a matching line here and in unbind, or it is
        // never filled or never released.
        binder.bind(progressBar, renderer.getProgressBar());
        binder.bind(info, renderer.getInfo());
        binder.bind(title, renderer.getTitle());
        binder.bind(logo, renderer.getLogo());
        binder.bind(channel, renderer.getChannel());
        binder.bind(icon, renderer.getIcon());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(progressBar);
        binder.unbind(info);
        binder.unbind(title);
        binder.unbind(logo);
        binder.unbind(channel);
        binder.unbind(icon);
    }
}
