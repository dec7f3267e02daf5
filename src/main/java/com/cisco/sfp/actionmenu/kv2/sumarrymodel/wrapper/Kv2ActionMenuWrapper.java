/*
 * Turns an action-menu item into a template list: a summary item is wrapped in a new summary list,
 * an item that is already a template list is returned as it is, and anything else raises
 * IllegalArgumentException. The summary check runs first, so an item of both kinds is wrapped.
 */
package com.cisco.sfp.actionmenu.kv2.sumarrymodel.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryItemListImpl;
import com.cisco.sfp.common.TemplateList;

public class Kv2ActionMenuWrapper {

    @SuppressWarnings("unchecked")
	public static TemplateList<? extends Kv2UxAsset> build(Kv2UxItem item) {
        TemplateList<? extends Kv2UxAsset> result = null;

        if (item instanceof Kv2SummaryItem) {
            result = new Kv2SummaryItemListImpl((Kv2SummaryItem) item);
        } else if (item instanceof TemplateList) {
            result = (TemplateList<? extends Kv2UxAsset>)item;
        } else {
            throw new IllegalArgumentException("" + item);
        }
        return result;
    }

}
