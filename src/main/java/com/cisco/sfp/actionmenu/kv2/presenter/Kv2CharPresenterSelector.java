/*
 * Chooses among four character-key presenters for Kv2CharAsset items using two flags: whether the
 * asset is a special char shown as an icon, and whether it is selectable. All four presenters
 * share the one mixin factory passed in, so each view holder they create gets its mixin from that
 * factory.
 */
package com.cisco.sfp.actionmenu.kv2.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2CharSelectablePresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2CharUnselectablePresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2IconSelectablePresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2IconUnselectablePresenter;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2CharPresenterSelector extends PresenterSelector {

    final Kv2AbstractPresenter[] presenters;

    public Kv2CharPresenterSelector(Kv2ActionMenuBranding branding, AdvancedPresenter.MixinFactory factory) {

        // Order matters: getPresenter indexes this array by position, so reordering the entries
        // changes which presenter serves each kind of asset.
        presenters = new Kv2AbstractPresenter[] {
                new Kv2IconSelectablePresenter(branding, AdvancedPresenter.Mode.Direct),
                new Kv2IconUnselectablePresenter(branding, AdvancedPresenter.Mode.Direct),
                new Kv2CharSelectablePresenter(branding, AdvancedPresenter.Mode.Direct),
                new Kv2CharUnselectablePresenter(branding, AdvancedPresenter.Mode.Direct)
        };

        for (Kv2AbstractPresenter presenter : presenters)
            presenter.setMixinFactory(factory);
    }

    @Override
    public Presenter getPresenter(Object object) {
        // Any other item, null included, throws instead of being rendered.
        if (!(object instanceof Kv2CharAsset))
            throw new IllegalArgumentException("only Kv2CharAsset is allowed here");

        Kv2CharAsset asset = (Kv2CharAsset) object;

        // icons (special chars) occupy slots 0-1, plain chars 2-3; selectable first in each pair
        return presenters[(asset.isSpecialChar() ? 0 : 2) + (asset.isSelectable() ? 0 : 1)];
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }
}
