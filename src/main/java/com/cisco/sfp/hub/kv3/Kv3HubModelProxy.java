package com.cisco.sfp.hub.kv3;

import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemProxy;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelProxy;

/**
 * Model proxy of the hub; keeps the menu item and a controller view of the model that includes it.
 */

public class Kv3HubModelProxy extends Kv2UxModelProxy {
    /**
     * menu starts as a non-null empty proxy, so hasMenu() is true before any source is set.
     */
    Kv2UxItem           menu              = new Kv2UxItemProxy();
    ControllerProxy     usedByController  = new ControllerProxy();

    @Override
    public void setSource(final Kv2UxModel source) {
        // A null source keeps the previous menu and offset. A source whose getMenu() returns null
        // turns the menu off.
        if (source != null) {
            menu = source.getMenu();
        }
        // The controller view is updated before this proxy.
        usedByController.setSource(source);
        super.setSource(source);
    }

    /**
     * The menu item is at position 0, so we need to account for 1 item when there is a menu
     * @return int
     */
    public int getMenuOffset() {
        return hasMenu() ? 1 : 0;
    }


    boolean hasMenu() {
        return (menu != null);
    }

    public class ControllerProxy extends Kv2UxModelProxy {
        /**
         * The number of items in this list
         *
         * @return the count of items plus the menu
         */
        @Override
        public int getCount() {
            return super.getCount() + Kv3HubModelProxy.this.getMenuOffset();
        }

        @Override
        public Kv2UxItem get(final int position, final boolean blocking) {
            // Position 0 is the menu when there is one; every other position shifts down by the
            // offset. For example, controller position 3 reads source item 2.
            return position == 0 && Kv3HubModelProxy.this.hasMenu() ? Kv3HubModelProxy.this.menu : super.get(position - Kv3HubModelProxy.this.getMenuOffset(), blocking);
        }

        @Override
        public void notifyItemRangeChanged(final int positionStart, final int itemCount) {
            // Source positions are shifted up by the offset to match the controller view. For
            // example, a change at 0 is reported at 1.
            super.notifyItemRangeChanged(Kv3HubModelProxy.this.getMenuOffset() + positionStart, itemCount);
        }

        @Override
        public void notifyItemRangeInserted(final int positionStart, final int itemCount) {
            super.notifyItemRangeInserted(Kv3HubModelProxy.this.getMenuOffset() + positionStart, itemCount);
        }

        @Override
        public void notifyItemRangeRemoved(final int positionStart, final int itemCount) {
            super.notifyItemRangeRemoved(Kv3HubModelProxy.this.getMenuOffset() + positionStart, itemCount);
        }
    }

}
