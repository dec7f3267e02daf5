/*
 * Tags assets shown in overview mode and adds no members to Asset.
 */
package com.cisco.sfp.grid.model.api;

public interface OverviewAsset
    extends Asset
{


}
