/*
 * Branding hooks that turn a date into the strings for getLine and getLineUnfocus.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

import java.util.Date;

public interface Kv2DateAssetBranding extends Kv2Branding {

    String dateToLine(Date date);

    String dateToLineUnfocus(Date date);

}
