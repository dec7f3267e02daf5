/*
 * Picks one of three presenters for a list item by its runtime type. The three presenters are
 * built once in the constructor from the same branding and reused, so every item of one kind
 * shares a presenter instance. getPresenters hands back those same three objects in a fixed order.
 */
package com.cisco.sfp.message.kv2.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.mapper.Kv2FreeTextItemPresenter;
import com.cisco.sfp.message.kv2.mapper.Kv2OptionsPresenter;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextItem;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;

public class CompositePresenterSelector extends PresenterSelector {

    private final Kv2ProgressItemPresenter progressItemPresenter;
    private final Kv2FreeTextItemPresenter freeTextItemPresenter;
    private final Kv2OptionsPresenter optionsPresenter;
    /**
     * Fixed order: progress, free text, options. The same array instance is returned on every
     * getPresenters call.
     */
    private final Presenter[] presenters;

    public CompositePresenterSelector(Kv2MessageBranding branding) {
        this.progressItemPresenter = new Kv2ProgressItemPresenter(branding);
        this.freeTextItemPresenter = new Kv2FreeTextItemPresenter(branding, AdvancedPresenter.Mode.Direct);
        this.optionsPresenter = new Kv2OptionsPresenter(branding, AdvancedPresenter.Mode.Direct);

        this.presenters = new Presenter[] {
                progressItemPresenter,
                freeTextItemPresenter,
                optionsPresenter
        };
    }

    @Override
    public Presenter getPresenter(Object item) {
        Kv2AbstractPresenter presenter;

        // Checks run in this order, so an item implementing more than one of these interfaces gets
        // the first match. A null item matches none and reaches the throw with the message "null
        // is not handled".
        if (item instanceof Kv2ProgressItem) {
            presenter = progressItemPresenter;

        } else if (item instanceof Kv2FreeTextItem) {
            presenter = freeTextItemPresenter;

        } else if (item instanceof Kv2SelectableLabelItem) {
            presenter = optionsPresenter;

        } else {
            throw new IllegalArgumentException(item + " is not handled");
        }

        return presenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }
}
