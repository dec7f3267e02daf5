/*
 * Root of this package's asset types, layered over the common asset.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface Asset extends com.cisco.sfp.common.model.api.Asset {

}
