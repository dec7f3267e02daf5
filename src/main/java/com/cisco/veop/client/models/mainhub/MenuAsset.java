/*
 * Hub menu label built from a menu item: its name as line, the caller's selection flag, and
 * actions from the ActionMapper. Only the item with id hubTv allows video, and the search and
 * settings items use their name as icon, which MenuMainRow uses to move them to the end.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.api.ActionMapper;

public class MenuAsset extends Kv2LabelAssetImpl implements IVideoAllowed {
    private static final String SETTINGS_ID = "SETTINGS";
    private static final String SEARCH_ID = "SEARCH";
    private static final String ID_TV = "hubTv";
    private final String mIcon;
    private boolean mIsVideoAllowed;

    public MenuAsset(MenuItem2 item, ActionMapper actionMapper, boolean isSelected) {
        setLine(item.getName());
        setSelected(isSelected);
        actionMapper.fillActions(actions);

        mIsVideoAllowed = ID_TV.equals(item.getId());

        // getId must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (item.getId()) {
            case SEARCH_ID:
            case SETTINGS_ID:
                mIcon = item.getName();
                break;
            default:
                mIcon = null;
                break;
        }
    }

    public String getIcon() {
        return mIcon;
    }

    @Override
    public boolean isVideoAllowed() {
        return mIsVideoAllowed;
    }
}
