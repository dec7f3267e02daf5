/*
 * Binds one Kv2UxItem to the trick-mode screen by passing it to seven renderer mappers, each
 * wrapping one child view found by its own id. bind and unbind call the base class first and then
 * each mapper in the same fixed order. The item therefore reaches every mapper, and every mapper
 * is released on unbind. The asset, focus and unfocus getters all return null, so the screen
 * offers none of those views to the base class.
 */
package com.cisco.sfp.trickmode.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNumberWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistTimeFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineCategoryFocusWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TrickmodeProgressRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TrickmodeSpeedRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;

/**
 * Cell produced by Kv2TrickModePresenter
 */
public class Kv2TrickModeViewHolder extends Kv2AbstractViewHolder<Kv2UxItem>
{
    /**
     * Each mapper is created once in the constructor and reused across every bind and unbind.
     */
    public final Kv2ChannellistNumberWhiteRendererMapper kv2ChannellistNumberWhiteRenderer;
    public final Kv2ChannellistLogoWhiteRendererMapper kv2ChannellistLogoWhiteRenderer;
    public final Kv2TimelineCategoryFocusWhiteRendererMapper kv2TimelineCategoryFocusWhiteRenderer;
    public final Kv2ChannellistTitleFocusRendererMapper kv2ChannellistTitleFocusRenderer;
    public final Kv2ChannellistTimeFocusRendererMapper kv2ChannellistTimeFocusRenderer;
    public final Kv2TrickmodeProgressRendererMapper kv2TrickmodeProgressRenderer;
    public final Kv2TrickmodeSpeedRendererMapper kv2TrickmodeSpeedRenderer;

    public Kv2TrickModeViewHolder(View view) {
        super(view);
        // Each id is looked up under the view that Kv2TrickModePresenter supplies; a missing id
        // makes findViewById return null, and that null is passed to the mapper.
        kv2ChannellistNumberWhiteRenderer = new Kv2ChannellistNumberWhiteRendererMapper(view.findViewById(R.id.kv2_channellist_number_white_renderer));
        kv2ChannellistLogoWhiteRenderer = new Kv2ChannellistLogoWhiteRendererMapper(view.findViewById(R.id.kv2_channellist_logo_white_renderer));
        kv2TimelineCategoryFocusWhiteRenderer = new Kv2TimelineCategoryFocusWhiteRendererMapper(view.findViewById(R.id.kv2_timeline_category_focus_white_renderer));
        kv2ChannellistTitleFocusRenderer = new Kv2ChannellistTitleFocusRendererMapper(view.findViewById(R.id.kv2_channellist_title_focus_renderer));
        kv2ChannellistTimeFocusRenderer = new Kv2ChannellistTimeFocusRendererMapper(view.findViewById(R.id.kv2_channellist_time_focus_renderer));
        kv2TrickmodeProgressRenderer = new Kv2TrickmodeProgressRendererMapper(view.findViewById(R.id.kv2_trickmode_progress_renderer));
        kv2TrickmodeSpeedRenderer = new Kv2TrickmodeSpeedRendererMapper(view.findViewById(R.id.kv2_trickmode_speed_renderer));
    }

    @Override
    public void bind(Binder binder, Kv2UxItem item) {
        super.bind(binder, item);
        // Every mapper gets the same binder and item. A mapper added to the fields needs a line
        // here and one in unbind, or it is never bound or released.
        kv2ChannellistNumberWhiteRenderer.bind(binder, item);
        kv2ChannellistLogoWhiteRenderer.bind(binder, item);
        kv2TimelineCategoryFocusWhiteRenderer.bind(binder, item);
        kv2ChannellistTitleFocusRenderer.bind(binder, item);
        kv2ChannellistTimeFocusRenderer.bind(binder, item);
        kv2TrickmodeProgressRenderer.bind(binder, item);
        kv2TrickmodeSpeedRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Unbinding follows the same mapper order as bind, after the base class.
        kv2ChannellistNumberWhiteRenderer.unbind(binder);
        kv2ChannellistLogoWhiteRenderer.unbind(binder);
        kv2TimelineCategoryFocusWhiteRenderer.unbind(binder);
        kv2ChannellistTitleFocusRenderer.unbind(binder);
        kv2ChannellistTimeFocusRenderer.unbind(binder);
        kv2TrickmodeProgressRenderer.unbind(binder);
        kv2TrickmodeSpeedRenderer.unbind(binder);
    }

    @Override
    public final View getAsset()
    {
        // Null here and in the two getters below: the screen gives the base class no asset, focus
        // or unfocus view.
        return null;
    }

    @Override
    public final View getFocus()
    {
        return null;
    }

    @Override
    public final View getUnfocus()
    {
        return null;
    }
}
