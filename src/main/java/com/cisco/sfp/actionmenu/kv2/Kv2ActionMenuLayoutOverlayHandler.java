/*
 * Picks the layout overlay image that matches the menu row currently in view. onStateChanged
 * reacts to row changes in action menu events and maps the new row index into the model.
 * buildFilename then chooses a file name from the item's runtime type, and that name is passed to
 * the base handler's setUri.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;

import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2MessageItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.ScreenLayoutOverlayHandler;
import com.cisco.sfp.common.control2.Observer;

/**
 * Selects layout overlays. Uses state to determine layout overlay image URIs.
 */
public class Kv2ActionMenuLayoutOverlayHandler extends ScreenLayoutOverlayHandler implements Observer<Kv2ActionMenuEvent> {

    private static final String NAME_RELATED_16_9 = "K_ActionMenu_related_16_9.png";
    private static final String NAME_RELATED_2_3 = "K_ActionMenu_related_2_3.png";
    private static final String NAME_ACTIONS = "K_ActionMenu_actions.png";
    private static final String NAME_MESSAGE = "K_ActionMenu_message.png";
    private static final String NAME_MESSAGE_OPTIONS = "K_ActionMenu_message_options.png";
    private static final String NAME_FREETEXT = "K_ActionMenu_freetext.png";

    /**
     * Menu model whose items decide the overlay. Its count must be above zero whenever a row
     * change arrives.
     */
    private Kv2UxModel model;

    public Kv2ActionMenuLayoutOverlayHandler(Context context, Kv2UxModel model) {
        super("kv2", context);
        this.model = model;
    }

    /**
     * The checks run in order, so an item implementing several of these types gets the first
     * match. Any type not listed falls back to the free text overlay.
     */
    private String buildFilename(Kv2UxItem item) {
        if (item instanceof Kv2RelatedSixteenByNineItem) {
            return NAME_RELATED_16_9;
        } else if (item instanceof Kv2RelatedTwoByThreeItem) {
            return NAME_RELATED_2_3;
        } else if (item instanceof Kv2SelectableLabelItem) {
            return NAME_ACTIONS;
        } else if (item instanceof Kv2MessageItem) {
            // A message item with a count of zero uses the plain message overlay; any other count
            // picks the overlay with options.
            if (((Kv2MessageItem) item).getCount() == 0) {
                return NAME_MESSAGE;
            } else {
                return NAME_MESSAGE_OPTIONS;
            }
        } else {
            return NAME_FREETEXT;
        }
    }

    @Override
    public void onStateChanged(Kv2ActionMenuEvent s) {
        // An event with no new row value leaves the current overlay unchanged.
        if (s.row.newValue != null) {
            // Wraps the row into the model's range; for example, row 7 with 5 items selects item
            // 2.
            int idx = s.row.newValue % model.getCount();
            setUri(buildFilename(model.get(idx)));
        }
    }
}
