/*
 * Binds an app link asset onto a layout that holds two copies of the same card, a focused one and
 * an unfocused one, and cross-fades between them. Each copy gets its own inner holder. That holder
 * binds the container image, channel name and subtitle through the shared Binder, paints the text
 * background, and loads the icon asynchronously with Picasso into the channel name as its left
 * drawable. bind and unbind run the base class first and then reach both copies.
 */
package com.cisco.sfp.common.kv3.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TextViewWithIcon;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class Kv3AppLinkViewHolder extends Kv2AbstractViewHolder<Kv2AppLinkAsset> {

    private final AppLinkViewHolder focusViewHolder;
    private final AppLinkViewHolder unfocusViewHolder;
    private final Context context;

    public Kv3AppLinkViewHolder(View view, Context context) {
        super(view);
        // The layout must contain both the focus and unfocus copies; if either id is missing,
        // findViewById returns null and the inner constructor throws on it.
        focusViewHolder = new AppLinkViewHolder(view.findViewById(R.id.focus));
        unfocusViewHolder = new AppLinkViewHolder(view.findViewById(R.id.unfocus));
        this.context = context;
    }

    @Override
    public void bind(Binder binder, Kv2AppLinkAsset asset) {
        super.bind(binder, asset);
        unfocusViewHolder.bind(binder, asset);
        focusViewHolder.bind(binder, asset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        unfocusViewHolder.unbind(binder);
        focusViewHolder.unbind(binder);
    }

    /**
     * The two alphas always add up to one: strength 1 shows only the focused copy, 0 shows only
     * the unfocused one, and 0.25 draws the focused copy at 25% over the unfocused copy at 75%.
     * Values are not clamped to 0..1.
     */
    public void setFocusStrength(float strength) {
        focusViewHolder.view.setAlpha(strength);
        unfocusViewHolder.view.setAlpha(1 - strength);
    }

    @Override
    public final View getAsset() {
        // This layout has no single asset view; only the focus and unfocus copies are exposed.
        return null;
    }

    @Override
    public final View getFocus() {
        return focusViewHolder.view;
    }

    @Override
    public final View getUnfocus() {
        return unfocusViewHolder.view;
    }

    private class AppLinkViewHolder extends AdvancedViewHolder<Kv2AppLinkAsset> {

        public final View asset;
        public final ImageView assetContainer;
        public final View gradient;
        public final TextViewWithIcon channelName;
        public final View textBg;
        public final TextView subTitle;

        protected AppLinkViewHolder(View view) {
            super(view);
            asset = view.findViewById(R.id.asset);
            assetContainer = (ImageView) asset.findViewById(R.id.assetContainer);
            gradient = asset.findViewById(R.id.gradient);
            channelName = (TextViewWithIcon) asset.findViewById(R.id.channelName);
            textBg = asset.findViewById(R.id.textBg);
            subTitle = (TextView) textBg.findViewById(R.id.subTitle);
        }

        @Override
        public void bind(Binder binder, Kv2AppLinkAsset item) {
            super.bind(binder, item);
            binder.bind(assetContainer, item.getAssetContainer());
            binder.bind(channelName, item.getChannelName());
            binder.bind(subTitle, item.getSubTitle());

            Integer color = item.getColor();
            // A missing color falls back to black for the text background.
            if (color == null) {
                color = Color.BLACK;
            }
            textBg.setBackgroundColor(color);

            // The icon arrives later through loadTarget. Keeping the target in a field keeps it
            // reachable while the request runs, because Picasso holds targets only weakly.
            Picasso.with(context).load(item.getIcon()).into(loadTarget);
        }

        // Scales the loaded icon to fit the channel name's icon box and tints it white
        private final Target loadTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                    int maxWidth = channelName.getIconWidth();
                    int maxHeight = channelName.getIconHeight();
                    // The longer side is fitted to the icon box and integer division truncates the
                    // other side. With a 40x30 box, a 200x100 icon is wider than tall and gets 40
                    // x (40*100/200) = 40x20. A 100x200 icon gets (30*100/200) x 30 = 15x30. A
                    // square icon takes the else branch and uses the height.
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        d.setBounds(0, 0, maxWidth, maxWidth * bitmap.getHeight() / bitmap.getWidth());
                    } else {
                        d.setBounds(0, 0, maxHeight * bitmap.getWidth() / bitmap.getHeight(), maxHeight);
                    }

                    // mutate gives this drawable its own state, so the white tint does not reach
                    // other drawables that share the same constant state.
                    d.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    channelName.setCompoundDrawablePadding(channelName.getIconPadding());
                    channelName.setCompoundDrawables(d, null, null, null);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        @Override
        public void unbind(Binder binder) {
            super.unbind(binder);
            binder.unbind(assetContainer);
            binder.unbind(channelName);
            binder.unbind(subTitle);
            // Drops the previous asset's icon so a recycled view does not show it while the next
            // icon loads.
            channelName.setCompoundDrawables(null, null, null, null);
            // Loading a null Uri into the same target clears any pending request for it, so a late
            // icon from the previous asset does not land on this view.
            Picasso.with(context).load((Uri) null).into(loadTarget);
        }
    }
}
