/*
 * Empty base for the text-only asset types, adding no methods.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface FreeTextAsset extends Asset {

}
