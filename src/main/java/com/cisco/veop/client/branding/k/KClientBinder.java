/*
 * Image binder that hands every bind call to a Kv2ClientBinder created with the same context. It
 * also exposes that class's static logo, poster-configuration and reset operations as static
 * methods of its own.
 */
package com.cisco.veop.client.branding.k;

import android.content.Context;
import android.widget.ImageView;

import com.cisco.sfp.common.k.KBinder;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ImageConfig;
import com.cisco.veop.client.PosterRatio;

public class KClientBinder extends KBinder {

    /** Prefix marking fake URLs. */
    final static public String FAKE_URL = "fake_";

    final Kv2ClientBinder delegate;

    public KClientBinder(Context context) {
        super(context);
        delegate = new Kv2ClientBinder(context);
    }

    @Override
    public void bind(ImageView v, String url) {
        delegate.bind(v, url);
    }




    public static void addUriLogo(String key, ImageConfig normal, ImageConfig logo) {
        Kv2ClientBinder.addUriLogo(key, normal, logo);
    }


    public static void savePosterConfig(String key, PosterRatio ratio, DmEvent event) {
        Kv2ClientBinder.savePosterConfig(key, ratio, event);
    }

    public static void reset() {
        Kv2ClientBinder.reset();
    }
}
