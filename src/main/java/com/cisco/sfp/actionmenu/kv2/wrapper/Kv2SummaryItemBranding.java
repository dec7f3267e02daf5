/*
 * Branding hooks that turn one item text into category and line.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2SummaryItemBranding extends Kv2Branding {
	String textToCategory(final String text);

	String textToLine(final String text);
}
