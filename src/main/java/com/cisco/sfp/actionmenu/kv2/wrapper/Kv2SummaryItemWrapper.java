/*
 * Adapts action menu items to the Kv2SummaryItem view. build accepts only a SummaryItem and wraps
 * it; both getters pass the same element text to branding, one to form the category and one to
 * form the line.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.actionmenu.model.api.item.AbstractActionMenuItem;
import com.cisco.sfp.actionmenu.model.api.item.Item;
import com.cisco.sfp.actionmenu.model.api.item.SummaryItem;
import com.cisco.sfp.common.misc.AbstractWrapper;

public abstract class Kv2SummaryItemWrapper<T extends Item> extends AbstractWrapper<Kv2SummaryItemBranding, T> implements Kv2SummaryItem {
	public Kv2SummaryItemWrapper(final Kv2SummaryItemBranding branding, final T element) {
		super(branding, element);
	}

	@Override
	public String getCategory() {
		return branding.textToCategory(element.getText());
	}

	@Override
	public String getLine() {
		return branding.textToLine(element.getText());
	}

	/**
	 * A null item fails the first instanceof and throws "Item: null". Any AbstractActionMenuItem
	 * that is not a SummaryItem throws with the "AbstractActionMenuItem: " prefix instead.
	 */
	public static Kv2SummaryItem build(final Kv2SummaryItemBranding branding, final Item item) {
		if (item instanceof AbstractActionMenuItem) {
			if (item instanceof SummaryItem) {
				return new SummaryItemWrapper(branding, (SummaryItem) item);
			} else {
				throw new IllegalArgumentException("AbstractActionMenuItem: " + item);
			}
		} else {
			throw new IllegalArgumentException("Item: " + item);
		}
	}

	/**
	 * Adds no behaviour; SummaryItemWrapper inherits both getters unchanged from the base class.
	 */
	public static abstract class AbstractActionMenuItemWrapper<T extends AbstractActionMenuItem> extends Kv2SummaryItemWrapper<T> {
		public AbstractActionMenuItemWrapper(final Kv2SummaryItemBranding branding, final T item) {
			super(branding, item);
		}
	}

	public static class SummaryItemWrapper extends AbstractActionMenuItemWrapper<SummaryItem> {
		public SummaryItemWrapper(final Kv2SummaryItemBranding branding, final SummaryItem item) {
			super(branding, item);
		}
	}
}
