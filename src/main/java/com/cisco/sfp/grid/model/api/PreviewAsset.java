/*
 * Tags assets shown in preview mode and adds no members to Asset.
 */
package com.cisco.sfp.grid.model.api;

public interface PreviewAsset
    extends Asset
{


}
