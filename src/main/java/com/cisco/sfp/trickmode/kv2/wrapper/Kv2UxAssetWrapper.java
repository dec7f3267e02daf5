/*
 * Adapts trickmode assets (fast forward, fast rewind, pause, play and stop) to Kv2UxAsset. build
 * picks a wrapper subclass from the asset's type, and each wrapper asks the branding for its
 * focused and unfocused character text. The subclasses add no behaviour of their own; they only
 * fix the concrete asset type in the generic parameter.
 */
package com.cisco.sfp.trickmode.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.model.api.FastForward;
import com.cisco.sfp.trickmode.model.api.FastRewind;
import com.cisco.sfp.trickmode.model.api.Pause;
import com.cisco.sfp.trickmode.model.api.Play;
import com.cisco.sfp.trickmode.model.api.Stop;
import com.cisco.sfp.trickmode.model.api.asset.Asset;

public abstract class Kv2UxAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2UxAssetBranding, T> implements Kv2UxAsset {
    public Kv2UxAssetWrapper(Kv2UxAssetBranding branding, T delegate) {
        super(branding, delegate);
    }

    // --- Kv2UxAsset ---

    @Override
    public String getCharacter() { return branding.toCharacter(element); }

    /**
     * Both character getters hand the base class's element field to the branding, so the text is
     * computed on every call rather than stored.
     */
    @Override
    public String getCharacterUnfocus() { return branding.toCharacterUnfocus(element); }

    /**
     * Types are tested in a fixed order, so an asset implementing several of these interfaces gets
     * the first match: FastForward, then FastRewind, Pause, Play and Stop. A null asset or any
     * other type fails every instanceof test and throws IllegalArgumentException, for example with
     * the message "Asset: null".
     */
    public static Kv2UxAsset build(Kv2UxAssetBranding branding, Asset asset) {
        Kv2UxAssetWrapper<? extends Asset> result;
        if (asset instanceof FastForward) result = new FastForwardWrapper(branding, (FastForward) asset);
        else if (asset instanceof FastRewind) result = new FastRewindWrapper(branding, (FastRewind) asset);
        else if (asset instanceof Pause) result = new PauseWrapper(branding, (Pause) asset);
        else if (asset instanceof Play) result = new PlayWrapper(branding, (Play) asset);
        else if (asset instanceof Stop) result = new StopWrapper(branding, (Stop) asset);
        else throw new IllegalArgumentException("Asset: " + asset);
        return result;
    }

    public static class StopWrapper extends Kv2UxAssetWrapper<Stop> {
        public StopWrapper(Kv2UxAssetBranding branding, Stop delegate) {
            super(branding, delegate);
        }
    }

    public static class PlayWrapper extends Kv2UxAssetWrapper<Play> {
        public PlayWrapper(Kv2UxAssetBranding branding, Play delegate) {
            super(branding, delegate);
        }
    }

    public static class PauseWrapper extends Kv2UxAssetWrapper<Pause> {
        public PauseWrapper(Kv2UxAssetBranding branding, Pause delegate) {
            super(branding, delegate);
        }
    }

    public static class FastRewindWrapper extends Kv2UxAssetWrapper<FastRewind> {
        public FastRewindWrapper(Kv2UxAssetBranding branding, FastRewind delegate) {
            super(branding, delegate);
        }
    }

    public static class FastForwardWrapper extends Kv2UxAssetWrapper<FastForward> {
        public FastForwardWrapper(Kv2UxAssetBranding branding, FastForward delegate) {
            super(branding, delegate);
        }
    }
}
