/*
 * Branding whose binder comes from Kv2Binder.newInstance, so a property-selected binder subclass
 * is used; its title and text conversions return their input unchanged.
 */
package com.cisco.sfp.common.kv2;

import android.content.Context;

import com.cisco.sfp.common.misc.AbstractBranding;
import com.cisco.sfp.common.model.api.Media;

/**
 * Implementation of the {@link Kv2Branding} interface.
 */
public class Kv2BrandingImpl extends AbstractBranding implements Kv2Branding {

    public Kv2BrandingImpl(Context context) {
        super(context, Kv2Binder.newInstance(context));
    }

    public final String titleToTitle(String title) {
        return title;
    }

    public final String titleToLine(String title) {
        return title;
    }

    public final String textToLine(String text) {
        return text;
    }

    public final String textToCategory(String text) {
        return text;
    }

    /**
     * Logos go through the same conversion as the logo container, with no extra step.
     */
    public String channelLogosToLogo(Iterable<Media> channelLogos) {
        return channelLogosToLogoContainer(channelLogos);
    }
}
