package com.cisco.veop.client.localTv;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.client.models.AbstractUxModel;

/**
 * The model of the local tuner settings screen (KLocalSettings): the TV inputs, whose setup
 * activities it starts.
 */
public abstract class ILocalSettingsModel extends AbstractUxModel<Kv2UxModelImpl> {

    protected ILocalSettingsModel() {
        super(ScreenType2.SETTINGS);
    }

    /**
     * @return true while a TV input's setup activity, started from this screen, covers the app
     */
    public abstract boolean isSetupActivityRunning();

    /**
     * Builds the screen again once the setup activity has returned.
     *
     * @param focusedAsset the asset that had the focus, or null
     */
    public abstract void reloadModel(Kv2UxAsset focusedAsset);
}
