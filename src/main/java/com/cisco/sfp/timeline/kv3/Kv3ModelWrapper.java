/*
 * Adapts a timeline Model and its Items to the Kv3 UI interfaces, wrapping each item on demand
 * through wrapImpl. Each item becomes a Kv2UxItemWrapper that serves both the Kv2 and the Kv3 item
 * interfaces. Channel name, number, logo and lock icon are converted through the shared branding,
 * the now and restart assets are rewrapped through observing single-value wrappers, and the
 * catchup and next lists through list wrappers. Category labels come from the outer model, or for
 * the now label from the now asset, and fall back to default string resources when missing.
 */
package com.cisco.sfp.timeline.kv3;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.AbstractProxy;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2CategoryAssetImpl;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2CatchupAssetWrapper;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2NowAssetWrapper;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2RestartAssetWrapper;
import com.cisco.sfp.timeline.kv3.model.Kv3CategoryAssetList;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModel;
import com.cisco.sfp.timeline.kv3.wrapper.Kv3NextAssetWrapper;
import com.cisco.sfp.timeline.model.SingleWrapper;
import com.cisco.sfp.timeline.model.api.CatchupAsset;
import com.cisco.sfp.timeline.model.api.CatchupAssetList;
import com.cisco.sfp.timeline.model.api.FutureAsset;
import com.cisco.sfp.timeline.model.api.Item;
import com.cisco.sfp.timeline.model.api.LiveAsset;
import com.cisco.sfp.timeline.model.api.Model;
import com.cisco.sfp.timeline.model.api.NextAssetList;
import com.cisco.sfp.timeline.model.api.RestartAsset;

import java.util.Observer;
import java.util.Set;

/**
 * Item wrappers read their catchup, restart and next labels from this class's delegate model, so
 * every item of one model shows the same label texts.
 */
public class Kv3ModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv3UxItem, Model> implements Kv3UxModel {
    /**
     * Passed to every item wrapper, where it turns raw channel data into display strings and
     * supplies the Context for default labels.
     */
    final Kv2TimeLineBranding branding;

    public Kv3ModelWrapper(Kv2TimeLineBranding branding, Model delegate) {
        super(delegate);
        this.branding = branding;
    }

    /**
     * The position is ignored; the result depends only on the item and the branding.
     */
    @Override
    protected Kv3UxItem wrapImpl(int position, Item delegate) {
        return new Kv2UxItemWrapper(branding, delegate);
    }

    /**
     * An inner class so it can reach the outer model's labels; all child wrappers are built once
     * in the constructor, and the getters return them as they are.
     */
    public class Kv2UxItemWrapper extends AbstractProxy<Item> implements Kv2UxItem, Kv3UxItem {
        private final Kv2TimeLineBranding branding;
        private final NowWrapper nowWrapper;
        private final RestartWrapper restartWrapper;
        private final CatchupListWrapper catchupListWrapper;
        private final NextListWrapper nextListWrapper;
        private final CategoryAssetWrapper catchupLabel, restartLabel, nextLabel, nowLabel;

        public Kv2UxItemWrapper(Kv2TimeLineBranding branding, Item delegate) {
            super(delegate);
            this.branding = branding;
            // nowWrapper must exist before nowLabel is built below, because that label reads the
            // current now asset's category through it.
            nowWrapper = new NowWrapper(delegate);
            restartWrapper = new RestartWrapper(delegate);
            catchupListWrapper = new CatchupListWrapper(delegate.getCatchupAssets());
            nextListWrapper = new NextListWrapper(delegate.getNextAssets());
            Model model = Kv3ModelWrapper.this.delegate;
            catchupLabel = new CategoryAssetWrapper(model.getCatchupLabel(), R.string.k_defaultCatchupLabel);
            restartLabel = new CategoryAssetWrapper(model.getRestartLabel(), R.string.k_defaultRestartLabel);
            nextLabel = new CategoryAssetWrapper(model.getNextLabel(), R.string.k_defaultNextLabel);
            // When there is no now asset, or its category is null, the label falls back to the
            // default now label string.
            nowLabel = new CategoryAssetWrapper(nowWrapper.getWrapper() != null? nowWrapper.getWrapper().getCategory(): null, R.string.k_defaultNowLabel);
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(delegate.getChannelLogos());
        }

        @Override
        public String getNumber() {
            return branding.channelNumberToNumber(delegate.getChannelNumber());
        }

        @Override
        public String getChannelNumber() {
            // Returns the same value as getNumber, so both item interfaces report one formatted
            // channel number.
            return getNumber();
        }

        @Override
        public Kv3CategoryAssetList getCategoryAssetList() {
            return null;
        }

        /**
         * Observers are attached to nowWrapper, which itself observes the item's now asset;
         * removeObserverNow needs the same instance to detach it.
         */
        @Override
        public void addObserverNow(Observer observer) {
            nowWrapper.addObserver(observer);
        }

        @Override
        public void removeObserverNow(Observer observer) {
            nowWrapper.deleteObserver(observer);
        }

        @Override
        public Kv2CatchupAssetList getCatchup() {
            return catchupListWrapper;
        }

        @Override
        public Kv2CategoryAsset getCatchupLabel() {
            return catchupLabel;
        }

        @Override
        public Kv2AssetType getDefaultAssetType() {
            return null;
        }

        @Override
        public String getIcon() {
            return branding.lockedToIcon(delegate.isLocked());
        }

        @Override
        public Kv2NextAssetList getNext() {
            return nextListWrapper;
        }

        @Override
        public Kv2CategoryAsset getNextLabel() {
            return nextLabel;
        }

        @Override
        public Kv2NowAsset getNow() {
            // May be null when the item has no now asset.
            return nowWrapper.getWrapper();
        }

        @Override
        public Kv2RestartAsset getRestart() {
            return restartWrapper.getWrapper();
        }

        @Override
        public Kv2CategoryAsset getRestartLabel() {
            return restartLabel;
        }

        @Override
        public void addObserverRestart(Observer observer) {
            restartWrapper.addObserver(observer);
        }

        @Override
        public void removeObserverRestart(Observer observer) {
            restartWrapper.deleteObserver(observer);
        }

        @Override
        public Set<ActionInput> getActions() {
            return delegate.getActions();
        }

        @Override
        public Action getAction(ActionInput input) {
            return delegate.getAction(input);
        }

        @Override
        public String getChannel() {
            return branding.channelNameAndChannelLogosToChannel(delegate.getChannelName(), delegate.getChannelLogos());
        }

        @Override
        public Kv2CategoryAsset getNowLabel() {
            return nowLabel;
        }

        /**
         * Registers its inherited observer on the item in the constructor; wrap converts each
         * extracted restart asset with the branding.
         */
        class RestartWrapper extends SingleWrapper<RestartAsset, Kv2RestartAsset> {
            public RestartWrapper(Item delegate) {
                super(delegate);
                delegate.addObserverRestartAsset(observer);
            }

            @Override
            protected RestartAsset extract(Item delegate) {
                return delegate.getRestartAsset();
            }

            @Override
            protected Kv2RestartAsset wrap(RestartAsset delegate) {
                return Kv2RestartAssetWrapper.build(branding, delegate);
            }
        }

        /**
         * Follows the same pattern as RestartWrapper for the live now asset, and getWrapper
         * returns the wrapped Kv2NowAsset.
         */
        class NowWrapper extends SingleWrapper<LiveAsset, Kv2NowAsset> {
            public NowWrapper(Item delegate) {
                super(delegate);
                delegate.addObserverNowAsset(observer);
            }

            @Override
            protected LiveAsset extract(Item delegate) {
                return delegate.getNowAsset();
            }

            @Override
            protected Kv2NowAsset wrap(LiveAsset delegate) {
                return Kv2NowAssetWrapper.build(branding, delegate);
            }
        }

        /**
         * Converts the catchup asset at a position with the branding when that position is
         * wrapped.
         */
        class CatchupListWrapper extends TemplateList.TemplateListWrapperCache<CatchupAsset, Kv2CatchupAsset, CatchupAssetList> implements Kv2CatchupAssetList {
            public CatchupListWrapper(CatchupAssetList delegate) {
                super(delegate);
            }

            @Override
            protected Kv2CatchupAsset wrapImpl(int position, CatchupAsset delegate) {
                return Kv2CatchupAssetWrapper.build(branding, delegate);
            }
        }

        /**
         * Next assets go through the Kv3 next-asset wrapper, while the other assets use the Kv2
         * wrappers.
         */
        class NextListWrapper extends TemplateList.TemplateListWrapperCache<FutureAsset, Kv2NextAsset, NextAssetList> implements Kv2NextAssetList {
            public NextListWrapper(NextAssetList delegate) {
                super(delegate);
            }

            @Override
            protected Kv2NextAsset wrapImpl(int position, FutureAsset delegate) {
                return Kv3NextAssetWrapper.build(branding, delegate);
            }
        }

        /**
         * Only null selects the default resource string; an empty category string is kept.
         * Example: if model.getNextLabel() returns null, the label holds the text of
         * R.string.k_defaultNextLabel read through the branding's Context.
         */
        class CategoryAssetWrapper extends Kv2CategoryAssetImpl {
            CategoryAssetWrapper(String category, int labelRid) {
                if (category == null) {
                    this.category = branding.getContext().getString(labelRid);
                } else {
                    this.category = category;
                }
            }
        }
    }
}
