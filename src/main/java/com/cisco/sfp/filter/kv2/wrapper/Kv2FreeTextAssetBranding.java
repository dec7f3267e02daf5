/*
 * Turns free-text contents into display string arrays: Pair sequences become info or title, and
 * plain String arrays become title.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.filter.model.api.asset.Pair;

public interface Kv2FreeTextAssetBranding extends Kv2Branding {

    String[] textsToInfo(Iterable<Pair> texts);

    String[] textsToTitle(Iterable<Pair> texts);

    String[] textsToTitle(String[] texts);

}
