/*
 * Specializes the mapper package's progress presenter, with the mode fixed to Direct, so that its
 * view holder drives the bar differently. A loop is turned on when the item carries no progress
 * bar, and the bar is shown on every bind.
 */
package com.cisco.sfp.message.kv2.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;

public class Kv2ProgressItemPresenter extends com.cisco.sfp.message.kv2.mapper.Kv2ProgressItemPresenter {

    public Kv2ProgressItemPresenter(Kv2MessageBranding branding) {
        super(branding, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected Kv2ProgressItemViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2ProgressItemViewHolder(view);
    }

    static class Kv2ProgressItemViewHolder extends com.cisco.sfp.message.kv2.mapper.Kv2ProgressItemViewHolder {

        public Kv2ProgressItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Binder binder, Kv2ProgressItem item) {

            final TimeShiftProgress progressBar = item.getProgressBar();
            // Passes true when getProgressBar returns null, as the base progress wrapper always
            // does. This is set before super.bind runs.
            this.kv2MessageProgressbarRenderer.progressBar.activateLoop(progressBar == null);

            super.bind(binder, item);

            // Runs after super.bind, so this visibility wins over any visibility the base bind
            // applies.
            this.kv2MessageProgressbarRenderer.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
