package com.cisco.sfp.common.kv3.model;

/**
 * Allows for the user to "Agree" to the terms and conditions
 * Multiple agreements can be specified in the columns within the asset grid
 */
public interface Kv3TermsAndConditionsAsset extends Kv3SelectableAsset {

}
