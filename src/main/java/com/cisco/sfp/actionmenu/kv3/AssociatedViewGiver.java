/*
 * Supplies the view that an action-menu event refers to, used as the popup anchor.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.view.View;

import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;

public interface AssociatedViewGiver {
	View getRelatedView(Kv3ActionMenuEvent change);
}
