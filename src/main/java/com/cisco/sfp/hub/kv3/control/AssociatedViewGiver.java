/*
 * Supplies the view a list popup should anchor to for a given hub event.
 */
package com.cisco.sfp.hub.kv3.control;

import android.view.View;

public interface AssociatedViewGiver {

    View getRelatedView(Kv3HubEvent event);
}
